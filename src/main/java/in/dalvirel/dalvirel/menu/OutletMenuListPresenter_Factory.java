package in.dalvirel.dalvirel.menu;

import a.a.b_2;

import javax.a.a_2;

/**
 * Creates a new OutletMenuListPresenter on every get(). Each one wraps the interactor that the
 * held source returns at that moment.
 */
public final class OutletMenuListPresenter_Factory implements b_2<OutletMenuListPresenter> {
  private final a_2<OutletMenuListInteractor> interactorProvider;

  public OutletMenuListPresenter_Factory(a_2<OutletMenuListInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public OutletMenuListPresenter get() {
    return new OutletMenuListPresenter(interactorProvider.get());
  }

  public static OutletMenuListPresenter_Factory create(a_2<OutletMenuListInteractor> interactorProvider) {
    return new OutletMenuListPresenter_Factory(interactorProvider);
  }
}
