// Stand-in for com.google.android.gms.location.places.PlaceBufferResponse (play-services-places).
package com.google.android.gms.location.places;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public class PlaceBufferResponse extends AbstractDataBuffer<Place> {
    PlaceBufferResponse(List<Place> places) {
        super(places);
    }
}
