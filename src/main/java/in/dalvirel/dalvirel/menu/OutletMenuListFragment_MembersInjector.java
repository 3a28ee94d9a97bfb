/*
 * Fills the four package-visible service fields of OutletMenuListFragment. The constructor and
 * create keep one Provider per field. injectMembers calls get() on each provider every time it
 * runs and assigns the results, while the static inject methods each set a single field from a
 * value passed in. The constructor takes its parameters in the order presenter, shared context,
 * user-details presenter, checkout presenter, which differs from the field order, so callers of
 * create must pass them in that order.
 */
package in.dalvirel.dalvirel.menu;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;

import javax.inject.Provider;

public final class OutletMenuListFragment_MembersInjector
    implements MembersInjector<OutletMenuListFragment> {
  private final Provider<OutletMenuListPresenter> menuListPresenterProvider;

  private final Provider<CheckoutPresenter> checkOutPresenterProvider;

  private final Provider<SharedContext> sharedContextProvider;

  private final Provider<UserDetailsPresenter> userDetailsPresenterProvider;

  public OutletMenuListFragment_MembersInjector(
      Provider<OutletMenuListPresenter> menuListPresenterProvider,
      Provider<SharedContext> sharedContextProvider,
      Provider<UserDetailsPresenter> userDetailsPresenterProvider,
      Provider<CheckoutPresenter> checkOutPresenterProvider) {
    this.menuListPresenterProvider = menuListPresenterProvider;
    this.sharedContextProvider = sharedContextProvider;
    this.userDetailsPresenterProvider = userDetailsPresenterProvider;
    this.checkOutPresenterProvider = checkOutPresenterProvider;
  }

  /**
   * Returns a new injector on each call; the providers are only stored here and are not asked for
   * values until injectMembers runs.
   */
  public static MembersInjector<OutletMenuListFragment> create(
      Provider<OutletMenuListPresenter> menuListPresenterProvider,
      Provider<SharedContext> sharedContextProvider,
      Provider<UserDetailsPresenter> userDetailsPresenterProvider,
      Provider<CheckoutPresenter> checkOutPresenterProvider) {
    return new OutletMenuListFragment_MembersInjector(menuListPresenterProvider, sharedContextProvider, userDetailsPresenterProvider, checkOutPresenterProvider);
  }

  @Override
  public void injectMembers(OutletMenuListFragment instance) {
    instance.menuListPresenter = menuListPresenterProvider.get();
    instance.sharedContext = sharedContextProvider.get();
    instance.userDetailsPresenter = userDetailsPresenterProvider.get();
    instance.checkOutPresenter = checkOutPresenterProvider.get();
  }

  /**
   * Sets this one field directly from the given value, bypassing the providers.
   */
  public static void injectMenuListPresenter(
      OutletMenuListFragment instance, OutletMenuListPresenter menuListPresenter) {
    instance.menuListPresenter = menuListPresenter;
  }

  public static void injectSharedContext(
      OutletMenuListFragment instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }

  public static void injectUserDetailsPresenter(
      OutletMenuListFragment instance,
      UserDetailsPresenter userDetailsPresenter) {
    instance.userDetailsPresenter = userDetailsPresenter;
  }

  public static void injectCheckOutPresenter(
      OutletMenuListFragment instance,
      CheckoutPresenter checkOutPresenter) {
    instance.checkOutPresenter = checkOutPresenter;
  }
}
