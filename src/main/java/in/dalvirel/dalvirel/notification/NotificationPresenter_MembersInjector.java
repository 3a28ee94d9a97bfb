/*
 * Fills the interactor field of an already built NotificationPresenter for Dagger. injectMembers
 * takes one NotificationInteractor from the provider and hands it to the static injectInteractor,
 * which assigns the field directly, so that field must be visible within this package.
 */
package in.dalvirel.dalvirel.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationPresenter_MembersInjector implements MembersInjector<NotificationPresenter> {
  private final Provider<NotificationInteractor> interactorProvider;

  public NotificationPresenter_MembersInjector(Provider<NotificationInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<NotificationPresenter> create(Provider<NotificationInteractor> interactorProvider) {
    return new NotificationPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(NotificationPresenter instance) {
    // get() is called again on every injectMembers call, so whether presenters share an interactor
    // depends on the provider's binding.
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(NotificationPresenter instance,
      NotificationInteractor interactor) {
    instance.interactor = interactor;
  }
}
