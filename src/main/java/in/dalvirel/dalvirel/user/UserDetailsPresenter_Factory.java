/*
 * Builds a new UserDetailsPresenter on each get call, taking a fresh interactor from the held
 * provider each time. create is a static shortcut to the constructor.
 */
package in.dalvirel.dalvirel.user;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDetailsPresenter_Factory implements Factory<UserDetailsPresenter> {
  private final Provider<UserDetailsInteractor> interactorProvider;

  public UserDetailsPresenter_Factory(Provider<UserDetailsInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UserDetailsPresenter get() {
    // Calls the provider again on every get, so each presenter receives whatever instance the
    // provider returns at that moment.
    return new UserDetailsPresenter(interactorProvider.get());
  }

  public static UserDetailsPresenter_Factory create(
      Provider<UserDetailsInteractor> interactorProvider) {
    return new UserDetailsPresenter_Factory(interactorProvider);
  }
}
