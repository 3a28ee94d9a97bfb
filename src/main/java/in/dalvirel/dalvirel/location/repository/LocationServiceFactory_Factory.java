package in.dalvirel.dalvirel.location.repository;

import a.a.b_2;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

import javax.a.a_2;

/**
 * Each get() builds a new LocationServiceFactory from the current values of all three fields.
 */
public final class LocationServiceFactory_Factory implements b_2<LocationServiceFactory> {
  private final a_2<Context> contextProvider;
  private final a_2<RestClientService> serviceProvider;
  private final a_2<DatabaseManager> databaseManagerProvider;

  public LocationServiceFactory_Factory(a_2<Context> contextProvider,
                                        a_2<RestClientService> serviceProvider,
                                        a_2<DatabaseManager> databaseManagerProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public LocationServiceFactory get() {
    // A null context from contextProvider makes the LocationServiceFactory constructor throw
    // IllegalArgumentException.
    return new LocationServiceFactory(contextProvider.get(), serviceProvider.get(), databaseManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it keeps the three arguments without calling them.
   */
  public static LocationServiceFactory_Factory create(a_2<Context> contextProvider,
                                                      a_2<RestClientService> serviceProvider,
                                                      a_2<DatabaseManager> databaseManagerProvider) {
    return new LocationServiceFactory_Factory(contextProvider, serviceProvider, databaseManagerProvider);
  }
}
