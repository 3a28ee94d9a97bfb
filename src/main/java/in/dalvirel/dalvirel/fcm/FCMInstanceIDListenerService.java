/*
 * Receives refreshed Firebase push tokens, registers each with the Facebook app-events logger,
 * caches it in Session and starts an UpdateFcmTokenAsync task that sends it to the backend. Any
 * exception along the way is printed and swallowed, so a failure never reaches Firebase.
 */
package in.dalvirel.dalvirel.fcm;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.messaging.FirebaseMessagingService;

import in.dalvirel.dalvirel.application.Session;

public class FCMInstanceIDListenerService extends FirebaseMessagingService {

    private final String TAG = getClass().getSimpleName();
    int PERMISSION_ALL = 1;
    String[] PERMISSIONS = {android.Manifest.permission.GET_ACCOUNTS};

    @Override
    public void onNewToken(final String token) {
        super.onNewToken(token);
        try {
            AppEventsLogger.setPushNotificationsRegistrationId(token);
            checkAndUpdateFCMTokenInBackend(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkAndUpdateFCMTokenInBackend(String token) {
        // The task reads the token itself through Utils.getGCMToken(), which returns this cache.
        Session.gcmToken = token;
        // The service itself is passed as the Context; the task reaches Session through its
        // application context.
        new UpdateFcmTokenAsync(this).execute();
    }
}
