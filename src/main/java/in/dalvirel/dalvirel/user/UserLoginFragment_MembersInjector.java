/*
 * Fills the three injected fields of UserLoginFragment from providers held by the injector.
 * injectMembers asks each provider for a value in a fixed order (shared context, presenter,
 * checkout presenter) and assigns it through the matching static inject method. The static methods
 * let a caller set one field without an injector instance, and create builds an injector from the
 * three providers.
 */
package in.dalvirel.dalvirel.user;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;

public final class UserLoginFragment_MembersInjector implements MembersInjector<UserLoginFragment> {
  private final javax.inject.Provider<SharedContext> sharedContextProvider;

  private final javax.inject.Provider<UserDetailsPresenter> presenterProvider;

  private final javax.inject.Provider<CheckoutPresenter> checkoutPresenterProvider;

  public UserLoginFragment_MembersInjector(javax.inject.Provider<SharedContext> sharedContextProvider, javax.inject.Provider<UserDetailsPresenter> presenterProvider, javax.inject.Provider<CheckoutPresenter> checkoutPresenterProvider) {  
    this.sharedContextProvider = sharedContextProvider;
    this.presenterProvider = presenterProvider;
    this.checkoutPresenterProvider = checkoutPresenterProvider;
  }

  @Override
  public void injectMembers(UserLoginFragment instance) {
    // Each call asks the providers again, so whether the fragment gets a shared or a new object
    // depends on how each provider is scoped.
    injectSharedContext(instance, sharedContextProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectCheckoutPresenter(instance, checkoutPresenterProvider.get());
  }

  public static MembersInjector<UserLoginFragment> create(javax.inject.Provider<SharedContext> sharedContextProvider, javax.inject.Provider<UserDetailsPresenter> presenterProvider, javax.inject.Provider<CheckoutPresenter> checkoutPresenterProvider) {
    return new UserLoginFragment_MembersInjector(sharedContextProvider, presenterProvider, checkoutPresenterProvider);
  }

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
