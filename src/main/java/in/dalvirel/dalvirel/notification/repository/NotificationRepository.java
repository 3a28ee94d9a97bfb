/*
 * Entry point for notification storage: it fills in missing defaults on a notification and then
 * passes it to a local SQLite-backed service, and it reads the stored list back from that service.
 * The service removes expired entries before each read.
 */
package in.dalvirel.dalvirel.notification.repository;

import android.content.Context;

import com.google.gson.Gson;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;
import in.dalvirel.dalvirel.notification.model.NotificationData;
import in.dalvirel.dalvirel.util.Utils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class NotificationRepository {

    private final Context context;

    private final NotificationLocalService localService;
    private final DatabaseManager databaseManager;
    private final RestClientService service;

    public NotificationRepository(Context context, RestClientService service, DatabaseManager databaseManager, Gson gson) {
        this.service = service;
        this.databaseManager = databaseManager;
        // Only context is checked; a null service, database manager or Gson is accepted here.
        if ((context == null)) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }

        // Holds the application context instead of the caller's context, so this object does not
        // keep a shorter-lived context alive.
        this.context = context.getApplicationContext();
        this.localService = new NotificationLocalService(this.databaseManager, gson);
    }

    public List<NotificationData> getAll() throws IOException {
        return localService.getAll();
    }

    public void save(NotificationData data) {
        // Defaults must be set first, because insert reads the timestamp and the expiry string for
        // its own columns.
        setNotificationData(data);
        localService.save(data);
    }

    private void setNotificationData(NotificationData data) {
        if (data == null) {
            return;
        }
        // A timestamp of zero or less is treated as unset and becomes the current time in
        // milliseconds.
        if (data.getTimestamp() <= 0) {
            data.setTimestamp(System.currentTimeMillis());
        }

        // A missing expiry is parsed from the app-wide default string. If that text does not match
        // the layout, the error is printed, expiresOn stays null, and the saved row is never
        // removed as expired.
        if (data.getExpiresOn() == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                data.setExpiresOn(sdf.parse(Utils.getDefaultNotificationExpireTimeStamp()));
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
        }
    }
}
