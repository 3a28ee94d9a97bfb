/*
 * Supplies a RestClientService by collecting its three dependencies from separate providers and
 * passing them to ApplicationModule.provideRestClientService. On each get, the context,
 * SharedContext and DatabaseManager providers are read in that order, and then the module builds a
 * new service from them. proxyProvideRestClientService takes the three values directly and skips
 * the providers.
 */
package in.dalvirel.dalvirel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRestClientServiceFactory
    implements Factory<RestClientService> {
  /**
   * The module and the three providers are fixed at construction and never replaced, so every get
   * reuses the same sources.
   */
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SharedContext> sharedContextProvider;
  private final Provider<DatabaseManager> databaseManagerProvider;

  public ApplicationModule_ProvideRestClientServiceFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<SharedContext> sharedContextProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedContextProvider = sharedContextProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public RestClientService get() {
    // Java evaluates the arguments left to right, so the context provider runs before the
    // SharedContext and DatabaseManager providers; if any of them throws, the module method is
    // never called. A null service throws NullPointerException through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(
        module.provideRestClientService(
            contextProvider.get(), sharedContextProvider.get(), databaseManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideRestClientServiceFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<SharedContext> sharedContextProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    return new ApplicationModule_ProvideRestClientServiceFactory(
        module, contextProvider, sharedContextProvider, databaseManagerProvider);
  }

  /** This static method acts a compile-time assertion for {@link #get()}'s return type. */
  public static RestClientService proxyProvideRestClientService(
      ApplicationModule instance,
      Context context,
      SharedContext sharedContext,
      DatabaseManager databaseManager) {
    return Preconditions.checkNotNull(
        instance.provideRestClientService(context, sharedContext, databaseManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
