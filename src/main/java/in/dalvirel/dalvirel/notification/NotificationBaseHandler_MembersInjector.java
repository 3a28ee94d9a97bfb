/*
 * Sets the presenter field of a NotificationBaseHandler. injectMembers takes one value from the
 * provider on each call, and injectPresenter assigns a given presenter directly, which needs the
 * field to be package-visible.
 */
package in.dalvirel.dalvirel.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationBaseHandler_MembersInjector implements MembersInjector<NotificationBaseHandler> {
  private final Provider<NotificationPresenter> presenterProvider;

  public NotificationBaseHandler_MembersInjector(Provider<NotificationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationBaseHandler> create(Provider<NotificationPresenter> presenterProvider) {
      return new NotificationBaseHandler_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationBaseHandler instance) {
    // Whether this is a fresh presenter or a shared one depends on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NotificationBaseHandler instance, NotificationPresenter presenter) {
    instance.presenter = presenter;
  }
}
