package in.dalvirel.dalvirel.user;

import a.a.b_2;

import javax.a.a_2;

/**
 * Supplies UserDetailsPresenter instances built from an interactor provider.
 */
public final class UserDetailsPresenter_Factory implements b_2<UserDetailsPresenter> {
  private final a_2<UserDetailsInteractor> interactorProvider;

  public UserDetailsPresenter_Factory(a_2<UserDetailsInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UserDetailsPresenter get() {
    // Every call builds a new presenter, because this factory keeps no instance.
    return new UserDetailsPresenter(interactorProvider.get());
  }

  public static UserDetailsPresenter_Factory create(
      a_2<UserDetailsInteractor> interactorProvider) {
    return new UserDetailsPresenter_Factory(interactorProvider);
  }
}
