/*
 * Dagger Factory that creates a new MainPresenter on each get call, giving it the MainInteractor
 * from the stored provider.
 */
package in.dalvirel.dalvirel.main;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<MainInteractor> interactorProvider;

  public MainPresenter_Factory(Provider<MainInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MainPresenter get() {
    return new MainPresenter(interactorProvider.get());
  }

  public static MainPresenter_Factory create(Provider<MainInteractor> interactorProvider) {
    return new MainPresenter_Factory(interactorProvider);
  }
}
