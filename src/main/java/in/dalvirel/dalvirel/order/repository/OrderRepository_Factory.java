/*
 * Dagger provider that builds an OrderRepository from a provided OrderServiceFactory. Every get()
 * call creates a new repository.
 */
package in.dalvirel.dalvirel.order.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRepository_Factory implements Factory<OrderRepository> {
  private final Provider<OrderServiceFactory> orderServiceFactoryProvider;

  public OrderRepository_Factory(Provider<OrderServiceFactory> orderServiceFactoryProvider) {
    this.orderServiceFactoryProvider = orderServiceFactoryProvider;
  }

  @Override
  public OrderRepository get() {
    // The service factory is fetched from its provider each time, so each repository gets whatever
    // instance that provider supplies.
    return new OrderRepository(orderServiceFactoryProvider.get());
  }

  public static OrderRepository_Factory create(Provider<OrderServiceFactory> orderServiceFactoryProvider) {
    return new OrderRepository_Factory(orderServiceFactoryProvider);
  }
}
