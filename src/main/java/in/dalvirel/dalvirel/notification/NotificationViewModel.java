/*
 * Serializable holder for the notification screen that carries either a list of notifications or a
 * single one, depending on which constructor built it; the other field stays null.
 */
package in.dalvirel.dalvirel.notification;

import in.dalvirel.dalvirel.notification.model.NotificationData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class NotificationViewModel implements Serializable {

  private List<NotificationData> notifications;
  private NotificationData notification;

  NotificationViewModel(List<NotificationData> notifications) {
    this.notifications = notifications;
  }

  public NotificationViewModel(NotificationData notification) {
    this.notification = notification;
  }

  public List<NotificationData> getNotifications() {
    // Returns a shallow copy, so adding or removing items does not touch the stored list.
    return new ArrayList<>(notifications);
  }

  public NotificationData getNotification() {
    return notification;
  }
}
