// Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps).
package com.google.android.gms.maps;

public final class UiSettings {
    private final GoogleMap map;
    boolean myLocationButtonEnabled = true;

    UiSettings(GoogleMap map) {
        this.map = map;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        map.updateMyLocationButton();
    }
}
