package in.dalvirel.dalvirel.payment.repository;

import a.a.b_2;

import javax.a.a_2;

/**
 * Each get() builds a new PaymentRepository and asks the provider field for its
 * PaymentServiceFactory again.
 */
public final class PaymentRepository_Factory implements b_2<PaymentRepository> {
  private final a_2<PaymentServiceFactory> paymentServiceFactoryProvider;

  public PaymentRepository_Factory(a_2<PaymentServiceFactory> paymentServiceFactoryProvider) {
    this.paymentServiceFactoryProvider = paymentServiceFactoryProvider;
  }

  @Override
  public PaymentRepository get() {
    return new PaymentRepository(paymentServiceFactoryProvider.get());
  }

  /**
   * Static alternative to the constructor. It stores the argument without checking it.
   */
  public static PaymentRepository_Factory create(
      a_2<PaymentServiceFactory> paymentServiceFactoryProvider) {
    return new PaymentRepository_Factory(paymentServiceFactoryProvider);
  }
}
