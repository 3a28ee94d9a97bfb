/*
 * Supplies a LayoutInflater by fetching a Context from the provider and handing it to
 * ApplicationModule.provideLayoutInflater, which calls LayoutInflater.from. Because the module is
 * given the application context, the inflater is bound to that context rather than to an activity.
 * Both get and the proxy method wrap the result in Preconditions.checkNotNull, so a null inflater
 * ends in a NullPointerException.
 */
package in.dalvirel.dalvirel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;
import android.view.LayoutInflater;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLayoutInflaterFactory
    implements Factory<LayoutInflater> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideLayoutInflaterFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LayoutInflater get() {
    return Preconditions.checkNotNull(
        module.provideLayoutInflater(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideLayoutInflaterFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideLayoutInflaterFactory(module, contextProvider);
  }

  /** This static method acts a compile-time assertion for {@link #get()}'s return type. */
  public static LayoutInflater proxyProvideLayoutInflater(
      ApplicationModule instance,
      Context applicationContext) {
    return Preconditions.checkNotNull(
        instance.provideLayoutInflater(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
