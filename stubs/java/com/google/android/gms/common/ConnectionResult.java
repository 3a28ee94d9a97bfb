// Stand-in for com.google.android.gms.common.ConnectionResult (play-services-basement): status constants.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int RESOLUTION_REQUIRED = 6;

    private ConnectionResult() {
    }
}
