// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (not used on this machine): logs the call, contacts nothing.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    public static synchronized void sdkInitialize(Context applicationContext) {
        Log.i("FacebookSdk", "sdkInitialize " + applicationContext.getPackageName());
    }
}
