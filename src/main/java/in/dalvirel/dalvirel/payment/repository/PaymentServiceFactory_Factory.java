/*
 * Injection factory for PaymentServiceFactory that holds three providers and resolves all of them
 * afresh on each get(), passing them in the order context, REST client, database manager. A null
 * context from its provider makes get() throw IllegalArgumentException from the
 * PaymentServiceFactory constructor. The static create method only wraps the providers and
 * resolves none of them.
 */
package in.dalvirel.dalvirel.payment.repository;

import dagger.internal.Factory;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

import javax.inject.Provider;

public final class PaymentServiceFactory_Factory implements Factory<PaymentServiceFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<RestClientService> serviceProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  public PaymentServiceFactory_Factory(
      Provider<Context> contextProvider,
      Provider<RestClientService> serviceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public PaymentServiceFactory get() {
    return new PaymentServiceFactory(
        contextProvider.get(), serviceProvider.get(), databaseManagerProvider.get());
  }

  public static PaymentServiceFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<RestClientService> serviceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    return new PaymentServiceFactory_Factory(contextProvider, serviceProvider, databaseManagerProvider);
  }
}
