package in.dalvirel.dalvirel.notification;

import a.a_2;

import in.dalvirel.dalvirel.application.SharedContext;

/**
 * Assigns the presenter and sharedContext fields directly, so both fields must stay visible to
 * this package.
 */
public final class NotificationActivity_MembersInjector implements a_2<NotificationActivity> {
  private final javax.a.a_2<NotificationPresenter> presenterProvider;

  private final javax.a.a_2<SharedContext> sharedContextProvider;

  public NotificationActivity_MembersInjector(
      javax.a.a_2<NotificationPresenter> presenterProvider,
      javax.a.a_2<SharedContext> sharedContextProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedContextProvider = sharedContextProvider;
  }

  public static a_2<NotificationActivity> create(
      javax.a.a_2<NotificationPresenter> presenterProvider,
      javax.a.a_2<SharedContext> sharedContextProvider) {
    return new NotificationActivity_MembersInjector(presenterProvider, sharedContextProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    // Each injection asks the providers again, presenter first and then sharedContext.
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
