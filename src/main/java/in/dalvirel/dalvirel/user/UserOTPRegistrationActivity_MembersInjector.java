/*
 * Fills the two injected fields of a UserOTPRegistrationActivity from the Dagger providers it was
 * built with. injectMembers takes one SharedContext and one UserDetailsPresenter from their
 * providers and passes each to a static setter. The static setters can also be called directly
 * with a value the caller already holds.
 */
package in.dalvirel.dalvirel.user;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;

import javax.inject.Provider;

public final class UserOTPRegistrationActivity_MembersInjector implements MembersInjector<UserOTPRegistrationActivity> {
  private final Provider<SharedContext> sharedContextProvider;
  private final Provider<UserDetailsPresenter> presenterProvider;

  public UserOTPRegistrationActivity_MembersInjector(Provider<SharedContext> sharedContextProvider,
      Provider<UserDetailsPresenter> presenterProvider) {
    this.sharedContextProvider = sharedContextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserOTPRegistrationActivity> create(
      Provider<SharedContext> sharedContextProvider,
      Provider<UserDetailsPresenter> presenterProvider) {
    return new UserOTPRegistrationActivity_MembersInjector(sharedContextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UserOTPRegistrationActivity instance) {
    // The shared context is assigned before the presenter, each from a single get call on its
    // provider.
    injectSharedContext(instance, sharedContextProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so the activity's field has to be visible from this package rather
   * than private.
   */
  public static void injectSharedContext(UserOTPRegistrationActivity instance,
      SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }

  public static void injectPresenter(UserOTPRegistrationActivity instance,
      UserDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
