/*
 * Fills the two injected fields of a UserRecommendOutletActivity from the Dagger providers it was
 * built with. injectMembers takes one SharedContext and one UserDetailsPresenter from their
 * providers and passes each to a static setter. The static setters can also be called directly
 * with a value the caller already holds.
 */
package in.dalvirel.dalvirel.user;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;

import javax.inject.Provider;

public final class UserRecommendOutletActivity_MembersInjector implements MembersInjector<UserRecommendOutletActivity> {
  private final Provider<SharedContext> sharedContextProvider;
  private final Provider<UserDetailsPresenter> presenterProvider;

  public UserRecommendOutletActivity_MembersInjector(Provider<SharedContext> sharedContextProvider,
      Provider<UserDetailsPresenter> presenterProvider) {
    this.sharedContextProvider = sharedContextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserRecommendOutletActivity> create(
      Provider<SharedContext> sharedContextProvider,
      Provider<UserDetailsPresenter> presenterProvider) {
    return new UserRecommendOutletActivity_MembersInjector(sharedContextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UserRecommendOutletActivity instance) {
    // The shared context is assigned before the presenter, each from a single get call on its
    // provider.
    injectSharedContext(instance, sharedContextProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectSharedContext(UserRecommendOutletActivity instance,
      SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }

  /**
   * Writes the field directly, so the activity's presenter field has to be visible from this
   * package rather than private.
   */
  public static void injectPresenter(UserRecommendOutletActivity instance,
      UserDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
