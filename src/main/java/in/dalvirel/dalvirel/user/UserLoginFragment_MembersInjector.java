package in.dalvirel.dalvirel.user;

import a.a_2;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;

/**
 * Assigns the three fields of a UserLoginFragment directly, so those fields must not be private.
 */
public final class UserLoginFragment_MembersInjector implements a_2<UserLoginFragment> {
  private final javax.a.a_2<SharedContext> sharedContextProvider;

  private final javax.a.a_2<UserDetailsPresenter> presenterProvider;

  private final javax.a.a_2<CheckoutPresenter> checkoutPresenterProvider;

  public UserLoginFragment_MembersInjector(javax.a.a_2<SharedContext> sharedContextProvider, javax.a.a_2<UserDetailsPresenter> presenterProvider, javax.a.a_2<CheckoutPresenter> checkoutPresenterProvider) {  
    this.sharedContextProvider = sharedContextProvider;
    this.presenterProvider = presenterProvider;
    this.checkoutPresenterProvider = checkoutPresenterProvider;
  }

  @Override
  public void injectMembers(UserLoginFragment instance) {
    // get() is called on every injectMembers() call, so each instance receives whatever the
    // supplier returns at that moment. Fields are set in this order: sharedContext, presenter,
    // checkoutPresenter.
    injectSharedContext(instance, sharedContextProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectCheckoutPresenter(instance, checkoutPresenterProvider.get());
  }

  public static a_2<UserLoginFragment> create(javax.a.a_2<SharedContext> sharedContextProvider, javax.a.a_2<UserDetailsPresenter> presenterProvider, javax.a.a_2<CheckoutPresenter> checkoutPresenterProvider) {
    return new UserLoginFragment_MembersInjector(sharedContextProvider, presenterProvider, checkoutPresenterProvider);
  }

  /**
   * These static setters assign one value each and call no get().
   */
  public static void injectSharedContext(UserLoginFragment instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }

  public static void injectPresenter(UserLoginFragment instance, UserDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCheckoutPresenter(UserLoginFragment instance, CheckoutPresenter checkoutPresenter) {
    instance.checkoutPresenter = checkoutPresenter;
  }
}
