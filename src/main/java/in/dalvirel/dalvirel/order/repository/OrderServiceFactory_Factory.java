/*
 * Dagger provider that collects a context, a REST client and a database manager from their
 * providers and builds an OrderServiceFactory from them. Each get() call produces a new factory,
 * and with it new local and cloud services.
 */
package in.dalvirel.dalvirel.order.repository;

import dagger.internal.Factory;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

import javax.inject.Provider;

public final class OrderServiceFactory_Factory implements Factory<OrderServiceFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<RestClientService> serviceProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  public OrderServiceFactory_Factory(Provider<Context> contextProvider,
      Provider<RestClientService> serviceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public OrderServiceFactory get() {
    // Each call builds a new OrderServiceFactory, whose local table opens a database through
    // databaseManager.openDatabase(). All three providers are read on every call.
    return new OrderServiceFactory(contextProvider.get(), serviceProvider.get(),
        databaseManagerProvider.get());
  }

  public static OrderServiceFactory_Factory create(Provider<Context> contextProvider,
      Provider<RestClientService> serviceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    return new OrderServiceFactory_Factory(contextProvider, serviceProvider, databaseManagerProvider);
  }
}
