package in.dalvirel.dalvirel.payment.repository;

import a.a.b_2;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

import javax.a.a_2;

/**
 * get() reads the three provider fields in the order context, service, database manager, then
 * constructs the factory.
 */
public final class PaymentServiceFactory_Factory implements b_2<PaymentServiceFactory> {
  private final a_2<Context> contextProvider;

  private final a_2<RestClientService> serviceProvider;

  private final a_2<DatabaseManager> databaseManagerProvider;

  public PaymentServiceFactory_Factory(
      a_2<Context> contextProvider,
      a_2<RestClientService> serviceProvider,
      a_2<DatabaseManager> databaseManagerProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public PaymentServiceFactory get() {
    // PaymentServiceFactory throws IllegalArgumentException if the context it receives is null.
    // This method does not catch it.
    return new PaymentServiceFactory(
        contextProvider.get(), serviceProvider.get(), databaseManagerProvider.get());
  }

  public static PaymentServiceFactory_Factory create(
      a_2<Context> contextProvider,
      a_2<RestClientService> serviceProvider,
      a_2<DatabaseManager> databaseManagerProvider) {
    return new PaymentServiceFactory_Factory(contextProvider, serviceProvider, databaseManagerProvider);
  }
}
