// Stand-in for com.google.android.gms.common.GooglePlayServicesRepairableException (play-services-basement).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    /**
     * The status code is dropped here, while the library keeps it, along with a resolution Intent,
     * for getConnectionStatusCode() and getIntent().
     */
    public GooglePlayServicesRepairableException(int connectionStatusCode, String msg) {
        super(msg);
    }
}
