/*
 * Creates a NotificationPresenter and injects its interactor. get() pulls a new interactor from
 * the provider for every presenter it builds.
 */
package in.dalvirel.dalvirel.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
  private final Provider<NotificationInteractor> interactorProvider;

  public NotificationPresenter_Factory(Provider<NotificationInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NotificationPresenter get() {
    NotificationPresenter instance = new NotificationPresenter();
    NotificationPresenter_MembersInjector.injectInteractor(instance, interactorProvider.get());
    return instance;
  }

  public static NotificationPresenter_Factory create(Provider<NotificationInteractor> interactorProvider) {
    return new NotificationPresenter_Factory(interactorProvider);
  }

  /**
   * Returns a presenter without an interactor, which must be injected before loadNotifications or
   * saveNotification is called.
   */
  public static NotificationPresenter newNotificationPresenter() {
    return new NotificationPresenter();
  }
}
