// Stand-in for the Facebook notifications library's com.facebook.notifications.PushCardHandler (not served): logs the card payload, shows nothing.
package com.facebook.notifications;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class PushCardHandler {
    public static void showCard(Activity activity, Bundle payload) {
        Log.i("PushCardHandler", "card for " + activity.getLocalClassName() + ": " + payload);
    }
}
