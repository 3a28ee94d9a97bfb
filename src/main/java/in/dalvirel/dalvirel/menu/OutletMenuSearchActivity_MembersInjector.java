/*
 * Sets the four injected fields of an OutletMenuSearchActivity from Dagger providers. The
 * constructor, or create, keeps one provider per dependency. injectMembers then asks each provider
 * for an instance and passes it to the matching static inject method, which writes it straight
 * into the activity's field. Fields are filled in a fixed order: shared context, list presenter,
 * user details presenter, checkout presenter. So each provider's get runs before the ones after
 * it.
 */
package in.dalvirel.dalvirel.menu;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;

import javax.inject.Provider;

public final class OutletMenuSearchActivity_MembersInjector implements MembersInjector<OutletMenuSearchActivity> {
  /**
   * The providers are kept for the injector's lifetime. Each injectMembers call calls get again,
   * so whether an activity receives a fresh or a shared instance depends on how the provider is
   * scoped.
   */
  private final Provider<SharedContext> sharedContextProvider;

  private final Provider<OutletMenuListPresenter> presenterProvider;

  private final Provider<UserDetailsPresenter> userDetailsPresenterProvider;

  private final Provider<CheckoutPresenter> checkOutPresenterProvider;

  public OutletMenuSearchActivity_MembersInjector(Provider<SharedContext> sharedContextProvider,
      Provider<OutletMenuListPresenter> presenterProvider,
      Provider<UserDetailsPresenter> userDetailsPresenterProvider,
      Provider<CheckoutPresenter> checkOutPresenterProvider) {
    this.sharedContextProvider = sharedContextProvider;
    this.presenterProvider = presenterProvider;
    this.userDetailsPresenterProvider = userDetailsPresenterProvider;
    this.checkOutPresenterProvider = checkOutPresenterProvider;
  }

  public static MembersInjector<OutletMenuSearchActivity> create(
      Provider<SharedContext> sharedContextProvider,
      Provider<OutletMenuListPresenter> presenterProvider,
      Provider<UserDetailsPresenter> userDetailsPresenterProvider,
      Provider<CheckoutPresenter> checkOutPresenterProvider) {
    // Takes the arguments in the same order as the constructor.
    return new OutletMenuSearchActivity_MembersInjector(sharedContextProvider, presenterProvider, userDetailsPresenterProvider, checkOutPresenterProvider);
  }

  @Override
  public void injectMembers(OutletMenuSearchActivity instance) {
    // Instances are fetched only at injection time, not when the injector is built.
    injectSharedContext(instance, sharedContextProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectUserDetailsPresenter(instance, userDetailsPresenterProvider.get());
    injectCheckOutPresenter(instance, checkOutPresenterProvider.get());
  }

  public static void injectSharedContext(OutletMenuSearchActivity instance, SharedContext sharedContext) {
    // This writes the field directly, so the activity's field must not be private. That is why
    // this class sits in the activity's package.
    instance.sharedContext = sharedContext;
  }

  public static void injectPresenter(OutletMenuSearchActivity instance, OutletMenuListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserDetailsPresenter(OutletMenuSearchActivity instance, UserDetailsPresenter userDetailsPresenter) {
    instance.userDetailsPresenter = userDetailsPresenter;
  }

  public static void injectCheckOutPresenter(OutletMenuSearchActivity instance, CheckoutPresenter checkOutPresenter) {
    instance.checkOutPresenter = checkOutPresenter;
  }
}
