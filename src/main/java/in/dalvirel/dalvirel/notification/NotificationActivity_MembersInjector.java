/*
 * Fills the presenter and sharedContext fields of NotificationActivity from two providers.
 * injectMembers calls get() on each provider every time it runs, setting the presenter first and
 * then the shared context. The static helpers assign the fields directly, so those fields must
 * stay non-private and in this package.
 */
package in.dalvirel.dalvirel.notification;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;

public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final javax.inject.Provider<NotificationPresenter> presenterProvider;

  private final javax.inject.Provider<SharedContext> sharedContextProvider;

  public NotificationActivity_MembersInjector(
      javax.inject.Provider<NotificationPresenter> presenterProvider,
      javax.inject.Provider<SharedContext> sharedContextProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedContextProvider = sharedContextProvider;
  }

  public static MembersInjector<NotificationActivity> create(
      javax.inject.Provider<NotificationPresenter> presenterProvider,
      javax.inject.Provider<SharedContext> sharedContextProvider) {
    return new NotificationActivity_MembersInjector(presenterProvider, sharedContextProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    // Each call asks the providers again, so whether the instance is new or shared depends on how
    // the providers are scoped.
    injectPresenter(instance, presenterProvider.get());
    injectSharedContext(instance, sharedContextProvider.get());
  }

  public static void injectPresenter(
      NotificationActivity instance, NotificationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedContext(NotificationActivity instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }
}
