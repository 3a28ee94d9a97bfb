/*
 * Fills the three injected fields of OutletAllProductListActivity from providers. injectMembers
 * asks each provider for a value in turn (SharedContext, then UserDetailsPresenter, then
 * CheckoutPresenter) and assigns it directly to the package-visible field, so those fields cannot
 * be private. The static inject methods also let each field be set on its own.
 */
package in.dalvirel.dalvirel.menu;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;

public final class OutletAllProductListActivity_MembersInjector implements MembersInjector<OutletAllProductListActivity> {
  private final javax.inject.Provider<SharedContext> sharedContextProvider;
  private final javax.inject.Provider<UserDetailsPresenter> userDetailsPresenterProvider;
  private final javax.inject.Provider<CheckoutPresenter> checkOutPresenterProvider;

  public OutletAllProductListActivity_MembersInjector(javax.inject.Provider<SharedContext> sharedContextProvider,
      javax.inject.Provider<UserDetailsPresenter> userDetailsPresenterProvider,
      javax.inject.Provider<CheckoutPresenter> checkOutPresenterProvider) {
    this.sharedContextProvider = sharedContextProvider;
    this.userDetailsPresenterProvider = userDetailsPresenterProvider;
    this.checkOutPresenterProvider = checkOutPresenterProvider;
  }

  /**
   * Static factory that just wraps the constructor with the same three providers.
   */
  public static MembersInjector<OutletAllProductListActivity> create(javax.inject.Provider<SharedContext> sharedContextProvider, javax.inject.Provider<UserDetailsPresenter> userDetailsPresenterProvider, javax.inject.Provider<CheckoutPresenter> checkOutPresenterProvider) {
      return new OutletAllProductListActivity_MembersInjector(sharedContextProvider, userDetailsPresenterProvider, checkOutPresenterProvider);
  }

  @Override
  public void injectMembers(OutletAllProductListActivity instance) {
    // Whether get() returns a new or a shared instance depends on the provider's scope.
    injectSharedContext(instance, sharedContextProvider.get());
    injectUserDetailsPresenter(instance, userDetailsPresenterProvider.get());
    injectCheckOutPresenter(instance, checkOutPresenterProvider.get());
  }

  public static void injectSharedContext(OutletAllProductListActivity instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }

  public static void injectUserDetailsPresenter(OutletAllProductListActivity instance, UserDetailsPresenter userDetailsPresenter) {
    instance.userDetailsPresenter = userDetailsPresenter;
  }

  public static void injectCheckOutPresenter(OutletAllProductListActivity instance, CheckoutPresenter checkOutPresenter) {
    instance.checkOutPresenter = checkOutPresenter;
  }
}
