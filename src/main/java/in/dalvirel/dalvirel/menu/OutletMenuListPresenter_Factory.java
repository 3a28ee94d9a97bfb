/*
 * Creates a new OutletMenuListPresenter on each get call, resolving the interactor from its
 * provider at that moment rather than when this factory is built.
 */
package in.dalvirel.dalvirel.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutletMenuListPresenter_Factory implements Factory<OutletMenuListPresenter> {
  private final Provider<OutletMenuListInteractor> interactorProvider;

  public OutletMenuListPresenter_Factory(Provider<OutletMenuListInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public OutletMenuListPresenter get() {
    return new OutletMenuListPresenter(interactorProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static OutletMenuListPresenter_Factory create(Provider<OutletMenuListInteractor> interactorProvider) {
    return new OutletMenuListPresenter_Factory(interactorProvider);
  }
}
