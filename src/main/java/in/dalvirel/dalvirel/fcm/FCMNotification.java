/*
 * Holds the push payload that Gson parses from the "message" entry: notify chooses whether a
 * notification is shown, code selects a silent action, and data carries the notification content.
 */
package in.dalvirel.dalvirel.fcm;

import in.dalvirel.dalvirel.notification.model.NotificationData;

import java.io.Serializable;

public class FCMNotification implements Serializable {

    private boolean notify;
    private boolean popup;
    private int code;
    private NotificationData data;

    public FCMNotification(){}

    public NotificationData getData() {
        return data;
    }

    public boolean isNotify() {
        return notify;
    }

    public boolean isPopup() {
        return popup;
    }

    /**
     * Notification type identifier.
     */
    public int getCode() {
        return code;
    }

    public void setData(NotificationData data) {
        this.data = data;
    }
}
