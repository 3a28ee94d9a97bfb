package in.dalvirel.dalvirel.di;

import a.a.b_2;
import a.a.d;

import android.content.Context;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

import javax.a.a_2;

/**
 * All three dependencies are held as providers and resolved again on every get().
 */
public final class ApplicationModule_ProvideRestClientServiceFactory
    implements b_2<RestClientService> {
  private final ApplicationModule module;
  private final a_2<Context> contextProvider;
  private final a_2<SharedContext> sharedContextProvider;
  private final a_2<DatabaseManager> databaseManagerProvider;

  public ApplicationModule_ProvideRestClientServiceFactory(
      ApplicationModule module,
      a_2<Context> contextProvider,
      a_2<SharedContext> sharedContextProvider,
      a_2<DatabaseManager> databaseManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedContextProvider = sharedContextProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public RestClientService get() {
    // Each get() resolves Context, SharedContext and DatabaseManager, then builds a new
    // RestClientService through the module.
    return d.a(
        module.provideRestClientService(
            contextProvider.get(), sharedContextProvider.get(), databaseManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideRestClientServiceFactory create(
      ApplicationModule module,
      a_2<Context> contextProvider,
      a_2<SharedContext> sharedContextProvider,
      a_2<DatabaseManager> databaseManagerProvider) {
    // This only wraps the arguments, so nothing is resolved until get() runs.
    return new ApplicationModule_ProvideRestClientServiceFactory(
        module, contextProvider, sharedContextProvider, databaseManagerProvider);
  }

  /** This static method acts a compile-time assertion for {@link #get()}'s return type. */
  public static RestClientService proxyProvideRestClientService(
      ApplicationModule instance,
      Context context,
      SharedContext sharedContext,
      DatabaseManager databaseManager) {
    // This makes the same construction as get(), but with caller-supplied values, bypassing all
    // three providers.
    return d.a(
        instance.provideRestClientService(context, sharedContext, databaseManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
