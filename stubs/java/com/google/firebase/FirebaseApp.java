// Stand-in for com.google.firebase.FirebaseApp (firebase-common): the default app over the process's
// Application (the real one is set up by a manifest ContentProvider; this one looks the Application up).
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app == null) throw new IllegalStateException("no Application yet");
                instance = new FirebaseApp((Context) app);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process", e);
            }
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
