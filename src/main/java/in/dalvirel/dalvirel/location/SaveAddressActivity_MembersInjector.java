package in.dalvirel.dalvirel.location;

import a.a_2;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.main.MainPresenter;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;

/**
 * Fills the four injected fields of SaveAddressActivity from the providers passed in.
 */
public final class SaveAddressActivity_MembersInjector implements a_2<SaveAddressActivity> {
  private final javax.a.a_2<MainPresenter> mainPresenterProvider;

  private final javax.a.a_2<UserDetailsPresenter> userDetailsPresenterProvider;

  private final javax.a.a_2<CheckoutPresenter> checkoutPresenterProvider;

  private final javax.a.a_2<SharedContext> sharedContextProvider;

  public SaveAddressActivity_MembersInjector(
      javax.a.a_2<MainPresenter> mainPresenterProvider,
      javax.a.a_2<UserDetailsPresenter> userDetailsPresenterProvider,
      javax.a.a_2<CheckoutPresenter> checkoutPresenterProvider,
      javax.a.a_2<SharedContext> sharedContextProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.userDetailsPresenterProvider = userDetailsPresenterProvider;
    this.checkoutPresenterProvider = checkoutPresenterProvider;
    this.sharedContextProvider = sharedContextProvider;
  }

  public static a_2<SaveAddressActivity> create(
      javax.a.a_2<MainPresenter> mainPresenterProvider,
      javax.a.a_2<UserDetailsPresenter> userDetailsPresenterProvider,
      javax.a.a_2<CheckoutPresenter> checkoutPresenterProvider,
      javax.a.a_2<SharedContext> sharedContextProvider) {
    return new SaveAddressActivity_MembersInjector(
        mainPresenterProvider,
        userDetailsPresenterProvider,
        checkoutPresenterProvider,
        sharedContextProvider);
  }

  /**
   * Calls get() on each provider once per injection, in field order: main presenter, user details,
   * checkout, shared context. Whether get() hands back a new or a shared instance is up to the
   * provider.
   */
  @Override
  public void injectMembers(SaveAddressActivity instance) {
    injectMainPresenter(instance, mainPresenterProvider.get());
    injectUserDetailsPresenter(instance, userDetailsPresenterProvider.get());
    injectCheckoutPresenter(instance, checkoutPresenterProvider.get());
    injectSharedContext(instance, sharedContextProvider.get());
  }

  /**
   * These static setters assign the fields directly, so those fields in SaveAddressActivity cannot
   * be private.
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
