package in.dalvirel.dalvirel.outlet;

import a.a_2;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;

/**
 * Sets the package-private fields sharedContext and checkoutPresenter directly. Every
 * injectMembers call asks each provider for a value once, sharedContext first.
 */
public final class OutletSearchActivity_MembersInjector
    implements a_2<OutletSearchActivity> {
  private final javax.a.a_2<SharedContext> sharedContextProvider;

  private final javax.a.a_2<CheckoutPresenter> checkoutPresenterProvider;

  public OutletSearchActivity_MembersInjector(
      javax.a.a_2<SharedContext> sharedContextProvider,
      javax.a.a_2<CheckoutPresenter> checkoutPresenterProvider) {
    this.sharedContextProvider = sharedContextProvider;
    this.checkoutPresenterProvider = checkoutPresenterProvider;
  }

  public static a_2<OutletSearchActivity> create(
      javax.a.a_2<SharedContext> sharedContextProvider,
      javax.a.a_2<CheckoutPresenter> checkoutPresenterProvider) {
    return new OutletSearchActivity_MembersInjector(
        sharedContextProvider, checkoutPresenterProvider);
  }

  @Override
  public void injectMembers(OutletSearchActivity instance) {
    injectSharedContext(instance, sharedContextProvider.get());
    injectCheckoutPresenter(instance, checkoutPresenterProvider.get());
  }

  /**
   * Static so that a single field can be set without a provider.
   */
  public static void injectSharedContext(
      OutletSearchActivity instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }

  public static void injectCheckoutPresenter(
      OutletSearchActivity instance, CheckoutPresenter checkoutPresenter) {
    instance.checkoutPresenter = checkoutPresenter;
  }
}
