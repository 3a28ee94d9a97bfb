/*
 * Fills the three injected fields of a CategoryActivity from Dagger providers. The providers are
 * stored when the injector is built. Each injectMembers call takes one instance from every
 * provider and hands it to the matching static setter, which assigns the activity's field
 * directly. The static setters can also be called on their own to set a single field, so the
 * fields must be reachable from this package.
 */
package in.dalvirel.dalvirel.outlet;

import dagger.MembersInjector;
import javax.inject.Provider;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.location.LocationPresenter;

public final class CategoryActivity_MembersInjector implements MembersInjector<CategoryActivity> {
  private final Provider<CheckoutPresenter> checkoutPresenterProvider;

  private final Provider<LocationPresenter> presenterProvider;

  private final Provider<SharedContext> sharedContextProvider;

  public CategoryActivity_MembersInjector(Provider<CheckoutPresenter> checkoutPresenterProvider,
      Provider<LocationPresenter> presenterProvider, Provider<SharedContext> sharedContextProvider) {
    this.checkoutPresenterProvider = checkoutPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.sharedContextProvider = sharedContextProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the three providers in the same order.
   */
  public static MembersInjector<CategoryActivity> create(
      Provider<CheckoutPresenter> checkoutPresenterProvider,
      Provider<LocationPresenter> presenterProvider, Provider<SharedContext> sharedContextProvider) {
    return new CategoryActivity_MembersInjector(checkoutPresenterProvider, presenterProvider,
        sharedContextProvider);
  }

  /**
   * Fields are set in the order checkout presenter, location presenter, shared context, with one
   * get() per provider on each call. Whether a repeated injection receives the same or a new
   * presenter depends on how the provider is scoped. If a provider throws, the fields after it
   * stay unset.
   */
  public void injectMembers(CategoryActivity instance) {
    injectCheckoutPresenter(instance, checkoutPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSharedContext(instance, sharedContextProvider.get());
  }

  public static void injectCheckoutPresenter(CategoryActivity instance,
      CheckoutPresenter checkoutPresenter) {
    instance.checkoutPresenter = checkoutPresenter;
  }

  public static void injectPresenter(CategoryActivity instance, LocationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedContext(CategoryActivity instance,
      SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }
}
