/*
 * Dagger factory that assembles a MainServiceFactory from three providers. The providers are
 * stored at construction and queried only inside get(). Each get() call therefore fetches the
 * current Context, RestClientService and DatabaseManager and builds a new MainServiceFactory from
 * them. If the Context provider returns null, the MainServiceFactory constructor throws
 * IllegalArgumentException.
 */
package in.dalvirel.dalvirel.main.repository;

import dagger.internal.Factory;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

import javax.inject.Provider;

public final class MainServiceFactory_Factory implements Factory<MainServiceFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<RestClientService> serviceProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  public MainServiceFactory_Factory(
      Provider<Context> contextProvider,
      Provider<RestClientService> serviceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public MainServiceFactory get() {
    return new MainServiceFactory(
        contextProvider.get(), serviceProvider.get(), databaseManagerProvider.get());
  }

  /**
   * Static creator equivalent to calling the constructor.
   */
  public static MainServiceFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<RestClientService> serviceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    return new MainServiceFactory_Factory(contextProvider, serviceProvider, databaseManagerProvider);
  }
}
