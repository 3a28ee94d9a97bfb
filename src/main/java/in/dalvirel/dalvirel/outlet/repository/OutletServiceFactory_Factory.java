/*
 * Supplies OutletServiceFactory instances for dependency injection by reading the context, REST
 * client and database manager providers.
 */
package in.dalvirel.dalvirel.outlet.repository;

import dagger.internal.Factory;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

import javax.inject.Provider;

public final class OutletServiceFactory_Factory implements Factory<OutletServiceFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<RestClientService> serviceProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  public OutletServiceFactory_Factory(
      Provider<Context> contextProvider,
      Provider<RestClientService> serviceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public OutletServiceFactory get() {
    // Each call asks all three providers again and builds a new OutletServiceFactory. A null
    // context from its provider therefore throws IllegalArgumentException here.
    return new OutletServiceFactory(
        contextProvider.get(), serviceProvider.get(), databaseManagerProvider.get());
  }

  /**
   * Static helper that builds the factory from the three providers, the same as calling the
   * constructor.
   */
  public static OutletServiceFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<RestClientService> serviceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    return new OutletServiceFactory_Factory(contextProvider, serviceProvider, databaseManagerProvider);
  }
}
