/*
 * Builds CheckoutPresenter instances for Dagger. Each get call pulls a cart interactor, a payment
 * interactor and a shared context from the three providers and passes them to the constructor;
 * create wraps the given providers in a new factory.
 */
package in.dalvirel.dalvirel.cart;

import dagger.internal.Factory;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.payment.PaymentInteractor;

import javax.inject.Provider;

public final class CheckoutPresenter_Factory implements Factory<CheckoutPresenter> {
  private final Provider<CartInteractor> cartInteractorProvider;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  private final Provider<SharedContext> sharedContextProvider;

  public CheckoutPresenter_Factory(
      Provider<CartInteractor> cartInteractorProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<SharedContext> sharedContextProvider) {
    this.cartInteractorProvider = cartInteractorProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.sharedContextProvider = sharedContextProvider;
  }

  @Override
  public CheckoutPresenter get() {
    // There is no caching here: every call creates a new presenter and asks each provider again,
    // in constructor-argument order.
    return new CheckoutPresenter(
        cartInteractorProvider.get(),
        paymentInteractorProvider.get(),
        sharedContextProvider.get());
  }

  public static CheckoutPresenter_Factory create(
      Provider<CartInteractor> cartInteractorProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<SharedContext> sharedContextProvider) {
    return new CheckoutPresenter_Factory(
        cartInteractorProvider, paymentInteractorProvider, sharedContextProvider);
  }
}
