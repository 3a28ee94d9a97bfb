package in.dalvirel.dalvirel.order.repository;

import a.a.b_2;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

import javax.a.a_2;

/**
 * Each get() creates a new OrderServiceFactory. That builds a new CartOrdersTable, which calls
 * databaseManager.openDatabase() again.
 */
public final class OrderServiceFactory_Factory implements b_2<OrderServiceFactory> {
  private final a_2<Context> contextProvider;

  private final a_2<RestClientService> serviceProvider;

  private final a_2<DatabaseManager> databaseManagerProvider;

  public OrderServiceFactory_Factory(a_2<Context> contextProvider,
      a_2<RestClientService> serviceProvider,
      a_2<DatabaseManager> databaseManagerProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public OrderServiceFactory get() {
    // The providers are queried on every call. A null context makes the OrderServiceFactory
    // constructor throw IllegalArgumentException.
    return new OrderServiceFactory(contextProvider.get(), serviceProvider.get(),
        databaseManagerProvider.get());
  }

  public static OrderServiceFactory_Factory create(a_2<Context> contextProvider,
      a_2<RestClientService> serviceProvider,
      a_2<DatabaseManager> databaseManagerProvider) {
    return new OrderServiceFactory_Factory(contextProvider, serviceProvider, databaseManagerProvider);
  }
}
