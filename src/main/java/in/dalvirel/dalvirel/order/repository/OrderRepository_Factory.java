package in.dalvirel.dalvirel.order.repository;

import a.a.b_2;

import javax.a.a_2;

/**
 * Each get() builds a new OrderRepository from whatever the provider returns at that moment.
 * Nothing is cached here.
 */
public final class OrderRepository_Factory implements b_2<OrderRepository> {
  private final a_2<OrderServiceFactory> orderServiceFactoryProvider;

  public OrderRepository_Factory(a_2<OrderServiceFactory> orderServiceFactoryProvider) {
    this.orderServiceFactoryProvider = orderServiceFactoryProvider;
  }

  @Override
  public OrderRepository get() {
    return new OrderRepository(orderServiceFactoryProvider.get());
  }

  public static OrderRepository_Factory create(a_2<OrderServiceFactory> orderServiceFactoryProvider) {
    return new OrderRepository_Factory(orderServiceFactoryProvider);
  }
}
