/*
 * Handles incoming Firebase data messages by parsing the "message" entry as JSON into an
 * FCMNotification and choosing one of three paths. A notification marked notify goes to
 * NotificationHandler with a Bundle copy of the data; an unmarked one with code 8 sets the
 * delivery order reference in Session; a payload that yields no object is shown as a Facebook push
 * card when an activity is in front and the data carries fb_push_card.
 */
package in.dalvirel.dalvirel.fcm;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.notification.NotificationHandler;
import in.dalvirel.dalvirel.util.StringUtil;

import com.facebook.notifications.PushCardHandler;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Firebase hands messages and new tokens alike to the one service that receives MESSAGING_EVENT, so
 * this service inherits the token handling of FCMInstanceIDListenerService.
 */
public class FCMListenerService extends FCMInstanceIDListenerService {

    private final String TAG = getClass().getSimpleName();
    private static final String DATA = "message";
    private Gson gson;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.i(TAG, StringUtil.isEmpty(message.getData().get(DATA))? "Data not available" : message.getData().get(DATA));
        Session session = (Session)getApplicationContext();
        // The Bundle copies every key-value pair, so handlers receive the full payload, including
        // keys other than "message".
        Bundle data = new Bundle();
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            data.putString(entry.getKey(), entry.getValue());
        }
        Gson gson = new Gson();
        Type listType = new TypeToken<FCMNotification>() {}.getType();
        // Gson returns null when the entry is absent or empty, which routes the message to the
        // push-card branch below.
        FCMNotification notificationItem = gson.fromJson(message.getData().get(DATA), listType);
        if (notificationItem != null) {
            if (notificationItem.isNotify()) {
                NotificationHandler.handle(FCMListenerService.this, notificationItem, data);
            } else {
                if (notificationItem.getCode() == 8) {
                    Session.saveDeliveryOrderReference(true);
                }
            }
        } else {
            if (Session.currentRunningActivity != null && data.get("fb_push_card") != null) {
                PushCardHandler.showCard(Session.currentRunningActivity, data);
            }
        }
    }
}
