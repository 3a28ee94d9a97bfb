// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): a plain
// Service; a run delivers a push by creating the app's subclass and calling onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
