/*
 * Sets the four injected fields of an OutletMenuVariantActivity from Dagger providers. The
 * constructor, or create, keeps one provider per dependency. injectMembers asks each provider for
 * an instance and passes it to the matching static inject method, which assigns the activity's
 * field directly. The order is list presenter, user details presenter, shared context, checkout
 * presenter, and both the constructor and create take their arguments in that same order.
 */
package in.dalvirel.dalvirel.menu;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;

import javax.inject.Provider;

public final class OutletMenuVariantActivity_MembersInjector implements MembersInjector<OutletMenuVariantActivity> {
  /**
   * The providers are kept for the injector's lifetime. Each injectMembers call calls get again,
   * so whether instances are shared depends on the provider's scope.
   */
  private final Provider<OutletMenuListPresenter> presenterProvider;

  private final Provider<UserDetailsPresenter> userDetailsPresenterProvider;

  private final Provider<SharedContext> sharedContextProvider;

  private final Provider<CheckoutPresenter> checkOutPresenterProvider;

  public OutletMenuVariantActivity_MembersInjector(
      Provider<OutletMenuListPresenter> presenterProvider,
      Provider<UserDetailsPresenter> userDetailsPresenterProvider,
      Provider<SharedContext> sharedContextProvider,
      Provider<CheckoutPresenter> checkOutPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.userDetailsPresenterProvider = userDetailsPresenterProvider;
    this.sharedContextProvider = sharedContextProvider;
    this.checkOutPresenterProvider = checkOutPresenterProvider;
  }

  public static MembersInjector<OutletMenuVariantActivity> create(
      Provider<OutletMenuListPresenter> presenterProvider,
      Provider<UserDetailsPresenter> userDetailsPresenterProvider,
      Provider<SharedContext> sharedContextProvider,
      Provider<CheckoutPresenter> checkOutPresenterProvider) {
    // The argument order must match the constructor's. Swapping two providers of different types
    // would not compile, but the order is still fixed.
    return new OutletMenuVariantActivity_MembersInjector(presenterProvider, userDetailsPresenterProvider, sharedContextProvider, checkOutPresenterProvider);
  }

  @Override
  public void injectMembers(OutletMenuVariantActivity instance) {
    // Each get happens only at injection time, one after another in the order written here.
    injectPresenter(instance, presenterProvider.get());
    injectUserDetailsPresenter(instance, userDetailsPresenterProvider.get());
    injectSharedContext(instance, sharedContextProvider.get());
    injectCheckOutPresenter(instance, checkOutPresenterProvider.get());
  }

  public static void injectPresenter(OutletMenuVariantActivity instance, OutletMenuListPresenter presenter) {
    // This assigns the field directly, so the activity's field must be visible within this
    // package.
    instance.presenter = presenter;
  }

  public static void injectUserDetailsPresenter(OutletMenuVariantActivity instance, UserDetailsPresenter userDetailsPresenter) {
    instance.userDetailsPresenter = userDetailsPresenter;
  }

  public static void injectSharedContext(OutletMenuVariantActivity instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }

  public static void injectCheckOutPresenter(OutletMenuVariantActivity instance, CheckoutPresenter checkOutPresenter) {
    instance.checkOutPresenter = checkOutPresenter;
  }
}
