/*
 * Dependency-injection factory for the repository. Each get() pulls a service factory from its
 * provider and wraps it in a new repository, so whether that service factory is shared or rebuilt
 * is decided by the provider.
 */
package in.dalvirel.dalvirel.payment.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentRepository_Factory implements Factory<PaymentRepository> {
  private final Provider<PaymentServiceFactory> paymentServiceFactoryProvider;

  public PaymentRepository_Factory(Provider<PaymentServiceFactory> paymentServiceFactoryProvider) {
    this.paymentServiceFactoryProvider = paymentServiceFactoryProvider;
  }

  @Override
  public PaymentRepository get() {
    return new PaymentRepository(paymentServiceFactoryProvider.get());
  }

  public static PaymentRepository_Factory create(
      Provider<PaymentServiceFactory> paymentServiceFactoryProvider) {
    return new PaymentRepository_Factory(paymentServiceFactoryProvider);
  }
}
