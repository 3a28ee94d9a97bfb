/*
 * Supplies AboutOutletPresenter to Dagger. Each get builds a new presenter around whatever
 * IInteractor the provider returns at that moment.
 */
package in.dalvirel.dalvirel.about;

import dagger.internal.Factory;

import in.dalvirel.dalvirel.framework.interactor.IInteractor;

import javax.inject.Provider;

public final class AboutOutletPresenter_Factory implements Factory<AboutOutletPresenter> {
  private final Provider<IInteractor> interactorProvider;

  public AboutOutletPresenter_Factory(Provider<IInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AboutOutletPresenter get() {
    return new AboutOutletPresenter(interactorProvider.get());
  }

  /**
   * Static shortcut for the constructor; the provider is not asked for an interactor until get.
   */
  public static AboutOutletPresenter_Factory create(Provider<IInteractor> interactorProvider) {
    return new AboutOutletPresenter_Factory(interactorProvider);
  }
}
