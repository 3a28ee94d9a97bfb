package in.dalvirel.dalvirel.outlet.repository;

import a.a.b_2;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

import javax.a.a_2;

/**
 * Every get() reads all three providers again and returns a new OutletServiceFactory. A null
 * Context from the provider makes the constructor throw IllegalArgumentException.
 */
public final class OutletServiceFactory_Factory implements b_2<OutletServiceFactory> {
  private final a_2<Context> contextProvider;

  private final a_2<RestClientService> serviceProvider;

  private final a_2<DatabaseManager> databaseManagerProvider;

  public OutletServiceFactory_Factory(
      a_2<Context> contextProvider,
      a_2<RestClientService> serviceProvider,
      a_2<DatabaseManager> databaseManagerProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public OutletServiceFactory get() {
    return new OutletServiceFactory(
        contextProvider.get(), serviceProvider.get(), databaseManagerProvider.get());
  }

  public static OutletServiceFactory_Factory create(
      a_2<Context> contextProvider,
      a_2<RestClientService> serviceProvider,
      a_2<DatabaseManager> databaseManagerProvider) {
    return new OutletServiceFactory_Factory(contextProvider, serviceProvider, databaseManagerProvider);
  }
}
