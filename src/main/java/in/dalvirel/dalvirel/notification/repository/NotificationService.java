/*
 * Storage contract for notifications: save one record, and read all stored records, where the read
 * may fail with IOException.
 */
package in.dalvirel.dalvirel.notification.repository;

import in.dalvirel.dalvirel.notification.model.NotificationData;

import java.io.IOException;
import java.util.List;

public interface NotificationService {

    List<NotificationData> getAll() throws IOException;

    void save(NotificationData data);
}
