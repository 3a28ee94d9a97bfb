// Stand-in for com.google.android.gms.location.places.Place (play-services-places).
package com.google.android.gms.location.places;

import com.google.android.gms.common.data.Freezable;
import com.google.android.gms.maps.model.LatLng;

public interface Place extends Freezable<Place> {
    CharSequence getAddress();

    LatLng getLatLng();
}
