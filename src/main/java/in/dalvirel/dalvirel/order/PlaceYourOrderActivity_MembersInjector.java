/*
 * Dagger member injector that fills two fields, presenter and sharedContext, on a
 * PlaceYourOrderActivity that already exists. injectMembers takes one value from each provider and
 * assigns them through the static helpers, presenter first. The static helpers also let other code
 * set a single field without going through the providers.
 */
package in.dalvirel.dalvirel.order;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;

import javax.inject.Provider;

public final class PlaceYourOrderActivity_MembersInjector implements MembersInjector<PlaceYourOrderActivity> {
  private final Provider<CheckoutPresenter> presenterProvider;

  private final Provider<SharedContext> sharedContextProvider;

  public PlaceYourOrderActivity_MembersInjector(
      Provider<CheckoutPresenter> presenterProvider,
      Provider<SharedContext> sharedContextProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedContextProvider = sharedContextProvider;
  }

  public static MembersInjector<PlaceYourOrderActivity> create(
      Provider<CheckoutPresenter> presenterProvider,
      Provider<SharedContext> sharedContextProvider) {
    return new PlaceYourOrderActivity_MembersInjector(
      presenterProvider, sharedContextProvider);
  }

  @Override
  public void injectMembers(PlaceYourOrderActivity instance) {
    // Both providers are asked again on every call, so injecting twice may give different objects
    // depending on their bindings. If the presenter provider throws, sharedContext is left unset.
    injectPresenter(instance, presenterProvider.get());
    injectSharedContext(instance, sharedContextProvider.get());
  }

  public static void injectPresenter(PlaceYourOrderActivity instance,
      CheckoutPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedContext(PlaceYourOrderActivity instance,
      SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }
}
