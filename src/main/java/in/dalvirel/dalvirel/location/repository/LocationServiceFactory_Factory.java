/*
 * Dagger factory for LocationServiceFactory that holds providers for the context, REST client and
 * database manager. Each get() asks all three providers and passes the results to a new
 * LocationServiceFactory; nothing is cached here, so any sharing of instances depends on the
 * providers. That constructor throws IllegalArgumentException when the context provider yields
 * null.
 */
package in.dalvirel.dalvirel.location.repository;

import dagger.internal.Factory;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

import javax.inject.Provider;

public final class LocationServiceFactory_Factory implements Factory<LocationServiceFactory> {
  private final Provider<Context> contextProvider;
  private final Provider<RestClientService> serviceProvider;
  private final Provider<DatabaseManager> databaseManagerProvider;

  public LocationServiceFactory_Factory(Provider<Context> contextProvider,
                                        Provider<RestClientService> serviceProvider,
                                        Provider<DatabaseManager> databaseManagerProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public LocationServiceFactory get() {
    // Provider results are passed in constructor order: context, REST client, database manager.
    return new LocationServiceFactory(contextProvider.get(), serviceProvider.get(), databaseManagerProvider.get());
  }

  public static LocationServiceFactory_Factory create(Provider<Context> contextProvider,
                                                      Provider<RestClientService> serviceProvider,
                                                      Provider<DatabaseManager> databaseManagerProvider) {
    return new LocationServiceFactory_Factory(contextProvider, serviceProvider, databaseManagerProvider);
  }
}
