/*
 * Fills the two injected fields of ChooseLocationOnMapActivity, its MainPresenter and its
 * SharedContext, from providers held since construction. injectMembers fetches a value from each
 * provider at call time, presenter first and shared context second. The static inject methods let
 * a caller assign either field directly, without a provider.
 */
package in.dalvirel.dalvirel.location;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.main.MainPresenter;

public final class ChooseLocationOnMapActivity_MembersInjector
    implements MembersInjector<ChooseLocationOnMapActivity> {
  private final javax.inject.Provider<MainPresenter> mainPresenterProvider;

  private final javax.inject.Provider<SharedContext> sharedContextProvider;

  public ChooseLocationOnMapActivity_MembersInjector(
      javax.inject.Provider<MainPresenter> mainPresenterProvider,
      javax.inject.Provider<SharedContext> sharedContextProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.sharedContextProvider = sharedContextProvider;
  }

  public static MembersInjector<ChooseLocationOnMapActivity> create(
      javax.inject.Provider<MainPresenter> mainPresenterProvider,
      javax.inject.Provider<SharedContext> sharedContextProvider) {
    return new ChooseLocationOnMapActivity_MembersInjector(mainPresenterProvider, sharedContextProvider);
  }

  @Override
  public void injectMembers(ChooseLocationOnMapActivity instance) {
    // Each call invokes get() again, so whether the activity receives a shared or a new instance
    // depends on how the provider is scoped.
    injectMainPresenter(instance, mainPresenterProvider.get());
    injectSharedContext(instance, sharedContextProvider.get());
  }

  public static void injectMainPresenter(
      ChooseLocationOnMapActivity instance, MainPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }

  public static void injectSharedContext(
      ChooseLocationOnMapActivity instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }
}
