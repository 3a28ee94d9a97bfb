// Stand-in for com.google.android.gms.maps.Projection (play-services-maps): Web Mercator around the
// camera target, which sits at the centre of the padded map view; 256 dp world width at zoom 0.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final LatLng target;
    private final double worldPx;
    private final float centreX, centreY;

    Projection(LatLng target, float zoom, float density, float centreX, float centreY) {
        this.target = target;
        this.worldPx = 256.0 * density * Math.pow(2, zoom);
        this.centreX = centreX;
        this.centreY = centreY;
    }

    public LatLng fromScreenLocation(Point point) {
        double x = (target.longitude + 180.0) / 360.0 + (point.x - centreX) / worldPx;
        double sin = Math.sin(Math.toRadians(target.latitude));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI) + (point.y - centreY) / worldPx;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, x * 360.0 - 180.0);
    }
}
