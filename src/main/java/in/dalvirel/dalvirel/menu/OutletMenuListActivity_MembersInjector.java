/*
 * Fills four fields of an OutletMenuListActivity from javax.inject providers. The providers are
 * fixed when the injector is built, directly or through create. injectMembers takes one value from
 * each provider and passes it to the matching static inject method, which assigns the activity
 * field directly. Because these assignments reach the activity's fields from this package, those
 * fields cannot be private.
 */
package in.dalvirel.dalvirel.menu;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;

import javax.inject.Provider;

public final class OutletMenuListActivity_MembersInjector
    implements MembersInjector<OutletMenuListActivity> {
  /**
   * Each provider is kept for the injector's lifetime and asked again on every injectMembers call.
   * Whether two injected activities share an instance depends on the provider, not on this class.
   */
  private final Provider<SharedContext> sharedContextProvider;

  private final Provider<OutletMenuListPresenter> presenterProvider;

  private final Provider<UserDetailsPresenter> userDetailsPresenterProvider;

  private final Provider<CheckoutPresenter> checkOutPresenterProvider;

  public OutletMenuListActivity_MembersInjector(
      Provider<SharedContext> sharedContextProvider,
      Provider<OutletMenuListPresenter> presenterProvider,
      Provider<UserDetailsPresenter> userDetailsPresenterProvider,
      Provider<CheckoutPresenter> checkOutPresenterProvider) {
    this.sharedContextProvider = sharedContextProvider;
    this.presenterProvider = presenterProvider;
    this.userDetailsPresenterProvider = userDetailsPresenterProvider;
    this.checkOutPresenterProvider = checkOutPresenterProvider;
  }

  /**
   * Returns the same object the constructor would build, typed as the MembersInjector interface.
   */
  public static MembersInjector<OutletMenuListActivity> create(
      Provider<SharedContext> sharedContextProvider,
      Provider<OutletMenuListPresenter> presenterProvider,
      Provider<UserDetailsPresenter> userDetailsPresenterProvider,
      Provider<CheckoutPresenter> checkOutPresenterProvider) {
    return new OutletMenuListActivity_MembersInjector(
        sharedContextProvider, presenterProvider, userDetailsPresenterProvider, checkOutPresenterProvider);
  }

  @Override
  public void injectMembers(OutletMenuListActivity instance) {
    injectSharedContext(instance, sharedContextProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectUserDetailsPresenter(instance, userDetailsPresenterProvider.get());
    injectCheckOutPresenter(instance, checkOutPresenterProvider.get());
  }

  /**
   * Each static setter assigns one field on its own, so a caller holding a single dependency can
   * set it without building a full injector.
   */
  public static void injectSharedContext(
      OutletMenuListActivity instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }

  public static void injectPresenter(
      OutletMenuListActivity instance, OutletMenuListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserDetailsPresenter(
      OutletMenuListActivity instance, UserDetailsPresenter userDetailsPresenter) {
    instance.userDetailsPresenter = userDetailsPresenter;
  }

  public static void injectCheckOutPresenter(
      OutletMenuListActivity instance, CheckoutPresenter checkOutPresenter) {
    instance.checkOutPresenter = checkOutPresenter;
  }
}
