/*
 * Supplies a SharedContext by reading a Context from its provider and passing it to
 * ApplicationModule.provideSharedContext, which constructs a new SharedContext around it. Each get
 * repeats both steps, so separate calls yield separate objects. proxyProvideSharedContext takes
 * the context directly. Both wrap the result in Preconditions.checkNotNull, which throws
 * NullPointerException on null.
 */
package in.dalvirel.dalvirel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import in.dalvirel.dalvirel.application.SharedContext;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSharedContextFactory
    implements Factory<SharedContext> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSharedContextFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedContext get() {
    return Preconditions.checkNotNull(
        module.provideSharedContext(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideSharedContextFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideSharedContextFactory(module, contextProvider);
  }

  /** This static method acts a compile-time assertion for {@link #get()}'s return type. */
  public static SharedContext proxyProvideSharedContext(
      ApplicationModule instance,
      Context applicationContext) {
    return Preconditions.checkNotNull(
        instance.provideSharedContext(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
