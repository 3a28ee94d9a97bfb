// Stand-in for com.google.android.gms.location.places.GeoDataClient (play-services-places): answers from
// the place data file shared with the stand-in server (system property stub.places, default
// stubs/data/places.json): a prediction for each place whose name or address contains the query.
package com.google.android.gms.location.places;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.CharacterStyle;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class GeoDataClient {

    GeoDataClient(Context context) {
    }

    private static JSONArray places() throws IOException, JSONException {
        String path = System.getProperty("stub.places", "stubs/data/places.json");
        return new JSONArray(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    /**
     * The bounds and filter are ignored here, and a place matches when its name or address
     * contains the query, ignoring case; the library biases results toward the bounds and ranks
     * them itself.
     */
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query, LatLngBounds bounds,
                                                                                 AutocompleteFilter filter) {
        try {
            JSONArray places = places();
            String needle = query.toLowerCase(Locale.ROOT);
            List<AutocompletePrediction> found = new ArrayList<>();
            for (int i = 0; i < places.length(); i++) {
                JSONObject p = places.getJSONObject(i);
                String name = p.getString("name");
                String address = p.getString("address");
                if (name.toLowerCase(Locale.ROOT).contains(needle) || address.toLowerCase(Locale.ROOT).contains(needle)) {
                    found.add(new Prediction(p.getString("place_id"), name, address, needle));
                }
            }
            return Tasks.forResult(new AutocompletePredictionBufferResponse(found));
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }

    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        try {
            JSONArray places = places();
            List<Place> found = new ArrayList<>();
            for (String id : placeIds) {
                for (int i = 0; i < places.length(); i++) {
                    JSONObject p = places.getJSONObject(i);
                    if (p.getString("place_id").equals(id)) {
                        found.add(new PlaceEntry(p.getString("address"), new LatLng(p.getDouble("lat"), p.getDouble("lng"))));
                    }
                }
            }
            return Tasks.forResult(new PlaceBufferResponse(found));
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }

    private static final class Prediction implements AutocompletePrediction {
        private final String placeId, name, address, needle;

        Prediction(String placeId, String name, String address, String needle) {
            this.placeId = placeId;
            this.name = name;
            this.address = address;
            this.needle = needle;
        }

        /**
         * Only the first case-insensitive occurrence of the whole query gets the style, whereas
         * the library styles each matched substring.
         */
        private CharSequence styled(String text, CharacterStyle style) {
            int at = text.toLowerCase(Locale.ROOT).indexOf(needle);
            if (style == null || at < 0 || needle.isEmpty()) return text;
            SpannableString s = new SpannableString(text);
            s.setSpan(CharacterStyle.wrap(style), at, at + needle.length(), 0);
            return s;
        }

        @Override
        public CharSequence getFullText(CharacterStyle matchStyle) {
            return styled(name + ", " + address, matchStyle);
        }

        @Override
        public CharSequence getPrimaryText(CharacterStyle matchStyle) {
            return styled(name, matchStyle);
        }

        @Override
        public CharSequence getSecondaryText(CharacterStyle matchStyle) {
            return styled(address, matchStyle);
        }

        @Override
        public String getPlaceId() {
            return placeId;
        }

        @Override
        public List<Integer> getPlaceTypes() {
            // This list is always empty here, while the library returns the place's type codes.
            return Collections.emptyList();
        }

        @Override
        public AutocompletePrediction freeze() {
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
    }

    private static final class PlaceEntry implements Place {
        private final String address;
        private final LatLng latLng;

        PlaceEntry(String address, LatLng latLng) {
            this.address = address;
            this.latLng = latLng;
        }

        @Override
        public CharSequence getAddress() {
            return address;
        }

        @Override
        public LatLng getLatLng() {
            return latLng;
        }

        @Override
        public Place freeze() {
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
    }
}
