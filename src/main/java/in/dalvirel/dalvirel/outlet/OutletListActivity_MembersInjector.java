/*
 * Fills five injected fields of an OutletListActivity from Dagger providers: the checkout, user
 * details, location and main presenters, plus the shared context. The constructor stores one
 * provider per field. injectMembers asks each provider for an instance and passes it to the
 * matching static setter, which writes the activity's field directly, so those fields must be
 * visible to this package. The static setters also allow assigning one field in isolation, for
 * example in a test.
 */
package in.dalvirel.dalvirel.outlet;

import dagger.MembersInjector;
import javax.inject.Provider;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.location.LocationPresenter;
import in.dalvirel.dalvirel.main.MainPresenter;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;

public final class OutletListActivity_MembersInjector implements MembersInjector<OutletListActivity> {
  private final Provider<CheckoutPresenter> checkoutPresenterProvider;

  private final Provider<UserDetailsPresenter> userDetailsPresenterProvider;

  private final Provider<LocationPresenter> presenterProvider;

  private final Provider<SharedContext> sharedContextProvider;

  private final Provider<MainPresenter> mainPresenterProvider;

  /**
   * The providers are kept as given and nothing is fetched until injectMembers runs, so building
   * this injector creates no presenter.
   */
  public OutletListActivity_MembersInjector(Provider<CheckoutPresenter> checkoutPresenterProvider,
      Provider<UserDetailsPresenter> userDetailsPresenterProvider,
      Provider<LocationPresenter> presenterProvider, Provider<SharedContext> sharedContextProvider,
      Provider<MainPresenter> mainPresenterProvider) {
    this.checkoutPresenterProvider = checkoutPresenterProvider;
    this.userDetailsPresenterProvider = userDetailsPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.sharedContextProvider = sharedContextProvider;
    this.mainPresenterProvider = mainPresenterProvider;
  }

  /**
   * Static factory taking the same parameters, in the same order, as the constructor.
   */
  public static MembersInjector<OutletListActivity> create(
      Provider<CheckoutPresenter> checkoutPresenterProvider,
      Provider<UserDetailsPresenter> userDetailsPresenterProvider,
      Provider<LocationPresenter> presenterProvider, Provider<SharedContext> sharedContextProvider,
      Provider<MainPresenter> mainPresenterProvider) {
    return new OutletListActivity_MembersInjector(checkoutPresenterProvider,
        userDetailsPresenterProvider, presenterProvider, sharedContextProvider, mainPresenterProvider);
  }

  /**
   * Fields are set in the order of these calls, with one get() per provider on each injection.
   * Repeated injection may yield new or shared instances depending on each provider's scope. If a
   * provider throws, the fields after it stay unset.
   */
  public void injectMembers(OutletListActivity instance) {
    injectCheckoutPresenter(instance, checkoutPresenterProvider.get());
    injectUserDetailsPresenter(instance, userDetailsPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSharedContext(instance, sharedContextProvider.get());
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectCheckoutPresenter(OutletListActivity instance,
      CheckoutPresenter checkoutPresenter) {
    instance.checkoutPresenter = checkoutPresenter;
  }

  public static void injectUserDetailsPresenter(OutletListActivity instance,
      UserDetailsPresenter userDetailsPresenter) {
    instance.userDetailsPresenter = userDetailsPresenter;
  }

  /**
   * The LocationPresenter is stored in the field named presenter, not in a location-specific
   * field.
   */
  public static void injectPresenter(OutletListActivity instance, LocationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedContext(OutletListActivity instance,
      SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }

  public static void injectMainPresenter(OutletListActivity instance,
      MainPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
