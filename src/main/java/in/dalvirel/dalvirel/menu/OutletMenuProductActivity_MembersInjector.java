/*
 * Fills the four injectable fields of OutletMenuProductActivity from their providers: the shared
 * context, the menu presenter, the checkout presenter and the user details presenter.
 * injectMembers resolves each provider once per call, in that order, and assigns the values
 * through the static inject methods. Those methods can also be called on their own to set a single
 * field. The activity's fields must be reachable from this package for the assignments to work.
 */
package in.dalvirel.dalvirel.menu;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;

public final class OutletMenuProductActivity_MembersInjector implements MembersInjector<OutletMenuProductActivity> {
  private final javax.inject.Provider<SharedContext> sharedContextProvider;

  private final javax.inject.Provider<OutletMenuListPresenter> menuPresenterProvider;

  private final javax.inject.Provider<CheckoutPresenter> checkOutPresenterProvider;

  private final javax.inject.Provider<UserDetailsPresenter> userDetailsPresenterProvider;

  /**
   * Providers are stored, not resolved, so each injection receives whatever the providers return
   * at the time it runs.
   */
  public OutletMenuProductActivity_MembersInjector(javax.inject.Provider<SharedContext> sharedContextProvider, javax.inject.Provider<OutletMenuListPresenter> menuPresenterProvider, javax.inject.Provider<CheckoutPresenter> checkOutPresenterProvider, javax.inject.Provider<UserDetailsPresenter> userDetailsPresenterProvider) {  
    this.sharedContextProvider = sharedContextProvider;
    this.menuPresenterProvider = menuPresenterProvider;
    this.checkOutPresenterProvider = checkOutPresenterProvider;
    this.userDetailsPresenterProvider = userDetailsPresenterProvider;
  }

  public static MembersInjector<OutletMenuProductActivity> create(javax.inject.Provider<SharedContext> sharedContextProvider, javax.inject.Provider<OutletMenuListPresenter> menuPresenterProvider, javax.inject.Provider<CheckoutPresenter> checkOutPresenterProvider, javax.inject.Provider<UserDetailsPresenter> userDetailsPresenterProvider) {  
      return new OutletMenuProductActivity_MembersInjector(sharedContextProvider, menuPresenterProvider, checkOutPresenterProvider, userDetailsPresenterProvider);
  }

  /**
   * Must run before the activity touches any of these fields; calling it again assigns fresh
   * provider results over the earlier ones.
   */
  @Override
  public void injectMembers(OutletMenuProductActivity instance) {  
    injectSharedContext(instance, sharedContextProvider.get());
    injectMenuPresenter(instance, menuPresenterProvider.get());
    injectCheckOutPresenter(instance, checkOutPresenterProvider.get());
    injectUserDetailsPresenter(instance, userDetailsPresenterProvider.get());
  }

  /**
   * Direct field write with no null check; passing null leaves the field null.
   */
  public static void injectSharedContext(OutletMenuProductActivity instance, SharedContext sharedContext) {  
    instance.sharedContext = sharedContext;
  }

  public static void injectMenuPresenter(OutletMenuProductActivity instance, OutletMenuListPresenter menuPresenter) {  
    instance.menuPresenter = menuPresenter;
  }

  public static void injectCheckOutPresenter(OutletMenuProductActivity instance, CheckoutPresenter checkOutPresenter) {  
    instance.checkOutPresenter = checkOutPresenter;
  }

  public static void injectUserDetailsPresenter(OutletMenuProductActivity instance, UserDetailsPresenter userDetailsPresenter) {  
    instance.userDetailsPresenter = userDetailsPresenter;
  }
}
