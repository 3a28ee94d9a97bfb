package in.dalvirel.dalvirel.di;

import a.a.b_2;
import a.a.d;

import android.content.Context;

import in.dalvirel.dalvirel.application.SharedContext;

import javax.a.a_2;

public final class ApplicationModule_ProvideSharedContextFactory
    implements b_2<SharedContext> {
  private final ApplicationModule module;
  /**
   * The provider is kept so the Context is fetched at each get().
   */
  private final a_2<Context> contextProvider;

  public ApplicationModule_ProvideSharedContextFactory(
      ApplicationModule module,
      a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedContext get() {
    // Each get() builds a new SharedContext through the module, and nothing is cached here.
    return d.a(
        module.provideSharedContext(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideSharedContextFactory create(
      ApplicationModule module,
      a_2<Context> contextProvider) {
    return new ApplicationModule_ProvideSharedContextFactory(module, contextProvider);
  }

  /** This static method acts a compile-time assertion for {@link #get()}'s return type. */
  public static SharedContext proxyProvideSharedContext(
      ApplicationModule instance,
      Context applicationContext) {
    // This uses the given Context directly instead of the provider.
    return d.a(
        instance.provideSharedContext(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
