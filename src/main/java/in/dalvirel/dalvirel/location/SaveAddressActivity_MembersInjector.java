/*
 * Fills four fields of a SaveAddressActivity from javax.inject providers. injectMembers calls get
 * on each provider in a fixed order and passes the result to a static setter that assigns the
 * matching field directly. The static create factory and the public per-field setters let a Dagger
 * component build this injector or set one field on its own. Because the fields are written from
 * outside the activity class, they must be non-private and visible within this package.
 */
package in.dalvirel.dalvirel.location;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.main.MainPresenter;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;

public final class SaveAddressActivity_MembersInjector implements MembersInjector<SaveAddressActivity> {
  private final javax.inject.Provider<MainPresenter> mainPresenterProvider;

  private final javax.inject.Provider<UserDetailsPresenter> userDetailsPresenterProvider;

  private final javax.inject.Provider<CheckoutPresenter> checkoutPresenterProvider;

  private final javax.inject.Provider<SharedContext> sharedContextProvider;

  public SaveAddressActivity_MembersInjector(
      javax.inject.Provider<MainPresenter> mainPresenterProvider,
      javax.inject.Provider<UserDetailsPresenter> userDetailsPresenterProvider,
      javax.inject.Provider<CheckoutPresenter> checkoutPresenterProvider,
      javax.inject.Provider<SharedContext> sharedContextProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.userDetailsPresenterProvider = userDetailsPresenterProvider;
    this.checkoutPresenterProvider = checkoutPresenterProvider;
    this.sharedContextProvider = sharedContextProvider;
  }

  public static MembersInjector<SaveAddressActivity> create(
      javax.inject.Provider<MainPresenter> mainPresenterProvider,
      javax.inject.Provider<UserDetailsPresenter> userDetailsPresenterProvider,
      javax.inject.Provider<CheckoutPresenter> checkoutPresenterProvider,
      javax.inject.Provider<SharedContext> sharedContextProvider) {
    return new SaveAddressActivity_MembersInjector(
        mainPresenterProvider,
        userDetailsPresenterProvider,
        checkoutPresenterProvider,
        sharedContextProvider);
  }

  /**
   * Each get may build a new object or return a shared one, depending on the provider. Injecting
   * the same activity twice overwrites all four fields.
   */
  @Override
  public void injectMembers(SaveAddressActivity instance) {
    injectMainPresenter(instance, mainPresenterProvider.get());
    injectUserDetailsPresenter(instance, userDetailsPresenterProvider.get());
    injectCheckoutPresenter(instance, checkoutPresenterProvider.get());
    injectSharedContext(instance, sharedContextProvider.get());
  }

  /**
   * The value is stored without any check, so a null from a provider ends up in the field as is.
   */
  public static void injectMainPresenter(
      SaveAddressActivity instance, MainPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }

  public static void injectUserDetailsPresenter(
      SaveAddressActivity instance, UserDetailsPresenter userDetailsPresenter) {
    instance.userDetailsPresenter = userDetailsPresenter;
  }

  public static void injectCheckoutPresenter(
      SaveAddressActivity instance, CheckoutPresenter checkoutPresenter) {
    instance.checkoutPresenter = checkoutPresenter;
  }

  public static void injectSharedContext(
      SaveAddressActivity instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }
}
