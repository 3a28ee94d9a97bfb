// Stand-in for com.google.android.gms.location.places.AutocompletePrediction (play-services-places).
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

import com.google.android.gms.common.data.Freezable;

import java.util.List;

public interface AutocompletePrediction extends Freezable<AutocompletePrediction> {
    CharSequence getFullText(CharacterStyle matchStyle);

    CharSequence getPrimaryText(CharacterStyle matchStyle);

    CharSequence getSecondaryText(CharacterStyle matchStyle);

    String getPlaceId();

    List<Integer> getPlaceTypes();
}
