/*
 * Dagger members injector for UserEditProfileActivity: it holds providers for SharedContext and
 * UserDetailsPresenter. injectMembers takes one value from each provider and writes it into the
 * activity's package-private fields, sharedContext first and then presenter.
 */
package in.dalvirel.dalvirel.user;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;

import javax.inject.Provider;

public final class UserEditProfileActivity_MembersInjector implements MembersInjector<UserEditProfileActivity> {
  private final Provider<SharedContext> sharedContextProvider;

  private final Provider<UserDetailsPresenter> presenterProvider;

  public UserEditProfileActivity_MembersInjector(
      Provider<SharedContext> sharedContextProvider,
      Provider<UserDetailsPresenter> presenterProvider) {
    this.sharedContextProvider = sharedContextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserEditProfileActivity> create(
      Provider<SharedContext> sharedContextProvider,
      Provider<UserDetailsPresenter> presenterProvider) {
    return new UserEditProfileActivity_MembersInjector(sharedContextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UserEditProfileActivity instance) {
    injectSharedContext(instance, sharedContextProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static setters let other injection code set one field directly without going through the
   * providers.
   */
  public static void injectSharedContext(UserEditProfileActivity instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }

  public static void injectPresenter(UserEditProfileActivity instance, UserDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
