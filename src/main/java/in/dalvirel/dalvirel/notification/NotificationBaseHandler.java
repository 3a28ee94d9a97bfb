/*
 * Base for handlers that turn one FCM push into a system notification. The constructor stores the
 * context and push, builds a Dagger component to inject the presenter, then gives that presenter
 * an empty view so its calls update no screen. handle() asks the subclass for a builder, makes
 * sure the notification channel exists on Android O and later, and attaches a tap intent built
 * from getActivity() and putExtra(). It then posts the notification under a counter id.
 */
package in.dalvirel.dalvirel.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.di.ActivityModule;
import in.dalvirel.dalvirel.di.ApplicationComponent;
import in.dalvirel.dalvirel.fcm.FCMNotification;
import in.dalvirel.dalvirel.framework.view.BaseView;

import java.io.IOException;

public abstract class NotificationBaseHandler {
    protected Context context;
    /**
     * Shared by every handler instance and subclass, so each posted notification gets the next id
     * (0, 1, 2, ...) instead of replacing the previous one.
     */
    private static int number = 0;
    NotificationPresenter presenter;
    Bitmap notificationLargeIconBitmap;

    public NotificationBaseHandler(Context context, FCMNotification FCMNotification) {
        this.context = context;
        this.fcmNotification = FCMNotification;
        // Must come before setView, because presenter stays null until injection fills it.
        injectInitializer();
        presenter.setView(new BaseView.EmptyView());
    }

    FCMNotification fcmNotification;

    protected abstract NotificationCompat.Builder getBuilder() throws IOException;

    protected abstract Class<?> getActivity();

    abstract String getContent();

    protected int getNotificationIcon() {
        // From API 21 on, the drawable icon is used; below that, the launcher mipmap is used.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.notification_icon : R.mipmap.ic_launcher;
    }

    private void injectInitializer() {
        // Decoded once per handler; some subclasses pass it to setLargeIcon.
        notificationLargeIconBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);
        // ActivityModule gets null because no activity exists here; the component's inject sets
        // the presenter field.
        DaggerNotificationComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(null))
                .build()
                .inject(this);
    }

    protected ApplicationComponent getApplicationComponent() {
        // Assumes the application object is a Session; any other Application class would throw
        // ClassCastException here.
        return (((Session) (getContext().getApplicationContext())).getComponent());
    }

    public void handle() throws IOException {
        // Built first, so a subclass failure such as an image download IOException stops before
        // anything is posted.
        NotificationCompat.Builder builder = getBuilder();
        NotificationManager manager = (NotificationManager) Session.sessionContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                // Uses the same "push_notif" id that the subclasses pass as CHANNEL_ID; creating a
                // channel that already exists does not add a second one.
                NotificationChannel notificationChannel = new NotificationChannel("push_notif", "Channel human readable title", importance);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setLightColor(Color.YELLOW);
                manager.createNotificationChannel(notificationChannel);
            }
            setContentIntent(builder);
            // Auto-cancel removes the notification once the user taps it.
            builder.setAutoCancel(true);
            Notification n = builder.build();
            manager.notify(number++, n);
        }
    }

    protected void setContentIntent(NotificationCompat.Builder builder) {
        Intent intent = new Intent(Session.sessionContext, getActivity());
        putExtra(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and replaces
        // its extras with this intent's.
        PendingIntent pIntent = PendingIntent.getActivity(Session.sessionContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pIntent);
    }

    /**
     * Hook for subclasses to add extras to the tap intent; by default it adds none.
     */
    protected void putExtra(Intent intent) {
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
