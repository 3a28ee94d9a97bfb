/*
 * Sends the current push token, device UUID and location to the backend on a background thread.
 * When the shared context already holds user preferences, they are updated in place and then
 * posted as anonymous content or saved as user data; when none are held, a new preferences object
 * is built and posted only for a logged-out user. On both paths a live coordinate wins for coord
 * and the last selected location wins for lastSelectedLocation, each falling back to the other.
 * Coordinates are stored as [longitude, latitude].
 */
package in.dalvirel.dalvirel.fcm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.preferences.Preferences;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.io.IOException;

public class UpdateFcmTokenAsync extends AsyncTask<Void, Void, Void> {

    private String TAG = UpdateFcmTokenAsync.class.getName();

    @SuppressLint("StaticFieldLeak")
    private Context context;
    private Preferences preferences;

    public UpdateFcmTokenAsync(Context context) {
        this.context = context;
        preferences = new Preferences(context);
    }

    /**
     * The Session is reached through the application context because the constructor may be given
     * any Context, such as the messaging service.
     */
    protected Void doInBackground(Void... voids) {
        Session session = (Session) context.getApplicationContext();
        try {
            // Whether this is null decides between updating the stored preferences and building
            // new ones below.
            UserPreferences matterSaveUserPreferences = session.sharedContext.getUserPreferences();
            String token = Utils.getGCMToken();
            if (matterSaveUserPreferences != null) {
                // The Facebook registration id is refreshed only when a stored token exists and
                // differs from the new one; with no stored token this call is skipped.
                if(StringUtil.isNotEmpty(matterSaveUserPreferences.getGcmToken()) && !matterSaveUserPreferences.getGcmToken().equals(token)) {
                    AppEventsLogger.setPushNotificationsRegistrationId(token);
                }
                matterSaveUserPreferences.setGcmToken(token);
                matterSaveUserPreferences.setUuid(Utils.getDeviceUuid(context));

                if (session.preferences != null && session.preferences.getLastSelectedLocation() != null) {
                    // Longitude comes first, e.g. a location at latitude 12.9, longitude 77.6 is
                    // stored as {77.6, 12.9}.
                    double [] lastSelectedLocationCoords = { session.preferences.getLastSelectedLocation().longitude,
                            session.preferences.getLastSelectedLocation().latitude};
                    // The last selected location fills coord only when no live coordinate exists;
                    // otherwise the next block sets coord from the live one.
                    if (session.sharedContext.getUserCurrentCoords() == null) {
                        matterSaveUserPreferences.setCoord(lastSelectedLocationCoords);
                    }
                    matterSaveUserPreferences.setLastSelectedLocation(lastSelectedLocationCoords);
                }

                if (session.sharedContext.getUserCurrentCoords() != null) {
                    double [] currentCoordinateses = { session.sharedContext.getUserCurrentCoords().longitude,
                            session.sharedContext.getUserCurrentCoords().latitude};

                    // A live coordinate becomes the last selected location only when
                    // session.preferences exists and holds none; if session.preferences is null it
                    // stays unset.
                    if (session.preferences != null && session.preferences.getLastSelectedLocation() == null) {
                        matterSaveUserPreferences.setLastSelectedLocation(currentCoordinateses);
                    }
                    matterSaveUserPreferences.setCoord(currentCoordinateses);
                }

                // Anonymous posting needs a non-empty device UUID; a logged-out user without one
                // falls into the else branch and is saved with saveUserData, and the shared
                // context is not updated there.
                if (!session.sharedContext.getIsUserLoggedIn() && StringUtil.isNotEmpty(Utils.getDeviceUuid(context))) {
                    session.sharedContext.setUserPreferences(matterSaveUserPreferences);
                    session.userDetailsRepository.postAnonymousContent(matterSaveUserPreferences, Utils.getDeviceUuid(context));
                } else {
                    session.userDetailsRepository.saveUserData(matterSaveUserPreferences, matterSaveUserPreferences.getUuid());
                }
            } else {
                // With no stored preferences a logged-in user gets no update at all; only a
                // logged-out user gets a new record.
                if (!session.sharedContext.getIsUserLoggedIn()) {
                    UserPreferences userPreferences = new UserPreferences();

                    if (session.preferences != null && session.preferences.getLastSelectedLocation() != null) {
                        double [] lastSelectedLocationCoords = {session.preferences.getLastSelectedLocation().longitude,
                                session.preferences.getLastSelectedLocation().latitude};
                        if (session.sharedContext.getUserCurrentCoords() == null) {
                            userPreferences.setCoord(lastSelectedLocationCoords);
                        }
                        userPreferences.setLastSelectedLocation(lastSelectedLocationCoords);
                    }

                    if (session.sharedContext.getUserCurrentCoords() != null) {
                        double [] currentCoordinateses = { session.sharedContext.getUserCurrentCoords().longitude,
                                session.sharedContext.getUserCurrentCoords().latitude};
                        if (session.preferences != null && session.preferences.getLastSelectedLocation() == null) {
                            userPreferences.setLastSelectedLocation(currentCoordinateses);
                        }
                        userPreferences.setCoord(currentCoordinateses);
                    }

                    userPreferences.setGcmToken(token);
                    preferences.setFCMToken(token);

                    if (session.preferences != null && !session.preferences.getFCMToken().equals(token)) {
                        AppEventsLogger.setPushNotificationsRegistrationId(token);
                    }
                    // Without a device UUID nothing is posted and the preferences built here are
                    // dropped.
                    if (StringUtil.isNotEmpty(Utils.getDeviceUuid(context))) {
                        session.userDetailsRepository.postAnonymousContent(userPreferences, Utils.getDeviceUuid(context));
                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return null;
    }
}
