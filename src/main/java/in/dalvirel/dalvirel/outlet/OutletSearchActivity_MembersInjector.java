/*
 * Fills OutletSearchActivity's sharedContext and checkoutPresenter fields from two providers. The
 * create factory returns a new injector, and injectMembers calls get once on each provider per
 * injection. The static inject methods assign the fields directly, so those fields cannot be
 * private.
 */
package in.dalvirel.dalvirel.outlet;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;

public final class OutletSearchActivity_MembersInjector
    implements MembersInjector<OutletSearchActivity> {
  private final javax.inject.Provider<SharedContext> sharedContextProvider;

  private final javax.inject.Provider<CheckoutPresenter> checkoutPresenterProvider;

  public OutletSearchActivity_MembersInjector(
      javax.inject.Provider<SharedContext> sharedContextProvider,
      javax.inject.Provider<CheckoutPresenter> checkoutPresenterProvider) {
    this.sharedContextProvider = sharedContextProvider;
    this.checkoutPresenterProvider = checkoutPresenterProvider;
  }

  public static MembersInjector<OutletSearchActivity> create(
      javax.inject.Provider<SharedContext> sharedContextProvider,
      javax.inject.Provider<CheckoutPresenter> checkoutPresenterProvider) {
    return new OutletSearchActivity_MembersInjector(
        sharedContextProvider, checkoutPresenterProvider);
  }

  @Override
  public void injectMembers(OutletSearchActivity instance) {
    // SharedContext is assigned before the presenter; both are set by the time this call returns.
    injectSharedContext(instance, sharedContextProvider.get());
    injectCheckoutPresenter(instance, checkoutPresenterProvider.get());
  }

  public static void injectSharedContext(
      OutletSearchActivity instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }

  public static void injectCheckoutPresenter(
      OutletSearchActivity instance, CheckoutPresenter checkoutPresenter) {
    instance.checkoutPresenter = checkoutPresenter;
  }
}
