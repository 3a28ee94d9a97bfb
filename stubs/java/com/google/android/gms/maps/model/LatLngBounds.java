// Stand-in for com.google.android.gms.maps.model.LatLngBounds (play-services-maps).
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // A southwest latitude above the northeast one is accepted here, where the library throws
        // IllegalArgumentException.
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
