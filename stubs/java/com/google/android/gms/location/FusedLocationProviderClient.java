// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location):
// the last location is the platform LocationManager's last known fix, GPS first, then network.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    public FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    @SuppressWarnings("MissingPermission")
    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix == null) fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // The task comes back already complete, unlike the library's, which completes later from
        // the fused provider.
        return Tasks.forResult(fix);
    }
}
