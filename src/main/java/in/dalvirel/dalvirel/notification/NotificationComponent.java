/*
 * Activity-scoped Dagger component that fills the injected fields of notification handlers and
 * NotificationActivity.
 */
package in.dalvirel.dalvirel.notification;

import in.dalvirel.dalvirel.di.ActivityComponent;
import in.dalvirel.dalvirel.di.PerActivity;

@PerActivity
public interface NotificationComponent extends ActivityComponent {
        void inject(NotificationBaseHandler handler);
        void inject(NotificationActivity notificationActivity);
}
