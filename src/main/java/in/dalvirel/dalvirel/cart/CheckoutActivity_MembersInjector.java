/*
 * Fills CheckoutActivity's presenter, layout inflater and shared context fields from providers.
 * injectMembers reads each provider once per call, in the order presenter, inflater, shared
 * context. The static inject methods let a caller set a single field directly. They write the
 * fields by assignment, so those fields must be visible from this package.
 */
package in.dalvirel.dalvirel.cart;

import dagger.MembersInjector;

import android.view.LayoutInflater;

import in.dalvirel.dalvirel.application.SharedContext;

import javax.inject.Provider;

public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  private final Provider<CheckoutPresenter> presenterProvider;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  private final Provider<SharedContext> sharedContextProvider;

  public CheckoutActivity_MembersInjector(
      Provider<CheckoutPresenter> presenterProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<SharedContext> sharedContextProvider) {
    this.presenterProvider = presenterProvider;
    this.layoutInflaterProvider = layoutInflaterProvider;
    this.sharedContextProvider = sharedContextProvider;
  }

  public static MembersInjector<CheckoutActivity> create(
      Provider<CheckoutPresenter> presenterProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<SharedContext> sharedContextProvider) {
    return new CheckoutActivity_MembersInjector(
        presenterProvider, layoutInflaterProvider, sharedContextProvider);
  }

  /**
   * Pulls a fresh value from each provider on every call and assigns all three fields of the given
   * activity.
   */
  @Override
  public void injectMembers(CheckoutActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectLayoutInflater(instance, layoutInflaterProvider.get());
    injectSharedContext(instance, sharedContextProvider.get());
  }

  public static void injectPresenter(CheckoutActivity instance, CheckoutPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLayoutInflater(CheckoutActivity instance, LayoutInflater layoutInflater) {
    instance.layoutInflater = layoutInflater;
  }

  public static void injectSharedContext(CheckoutActivity instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }
}
