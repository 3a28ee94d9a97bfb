// Stand-in for com.google.android.gms.location.places.Places (play-services-places).
package com.google.android.gms.location.places;

import android.content.Context;

public class Places {
    private Places() {
    }

    public static GeoDataClient getGeoDataClient(Context context) {
        return new GeoDataClient(context);
    }
}
