package in.dalvirel.dalvirel.main;

import a.a.b_2;

import javax.a.a_2;

/**
 * Each get() builds a new MainPresenter around whatever MainInteractor the provider returns.
 */
public final class MainPresenter_Factory implements b_2<MainPresenter> {
  private final a_2<MainInteractor> interactorProvider;

  public MainPresenter_Factory(a_2<MainInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MainPresenter get() {
    return new MainPresenter(interactorProvider.get());
  }

  public static MainPresenter_Factory create(a_2<MainInteractor> interactorProvider) {
    return new MainPresenter_Factory(interactorProvider);
  }
}
