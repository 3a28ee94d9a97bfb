// Stand-in for Fabric's io.fabric.sdk.android.Fabric (not served): records the kits in the log; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private static Fabric singleton;

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i("Fabric", "with " + kit);
        }
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }
}
