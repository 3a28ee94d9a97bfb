// Stand-in for Google's web APIs (geocode, place autocomplete, place details, distance matrix), answered from the places file (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stubserver.StubServer.*;

class GoogleApi {
    private static final int MAX_RESULTS = 5;
    private static final double MAX_GEOCODE_METRES = 50000;
    private final StubServer s;

    GoogleApi(StubServer s) {
        this.s = s;
        s.on("GET", "/maps/api/geocode/json", this::geocode);
        s.on("GET", "/maps/api/place/autocomplete/json", this::autocomplete);
        s.on("GET", "/maps/api/place/details/json", r -> {
            String id = r.q("placeid") != null ? r.q("placeid") : r.q("place_id");
            JsonObject res = new JsonObject();
            for (JsonElement e : s.places) {
                if (str(e.getAsJsonObject(), "place_id").equals(id)) {
                    res.add("result", result(e.getAsJsonObject()));
                }
            }
            res.addProperty("status", res.has("result") ? "OK" : "NOT_FOUND");
            return json(res);
        });
        s.on("GET", "/maps/api/distancematrix/json", this::distanceMatrix);
    }

    private static JsonObject result(JsonObject place) {
        JsonObject r = new JsonObject(), geometry = new JsonObject(), location = new JsonObject();
        location.addProperty("lat", num(place, "lat"));
        location.addProperty("lng", num(place, "lng"));
        geometry.add("location", location);
        r.addProperty("place_id", str(place, "place_id"));
        r.addProperty("name", str(place, "name"));
        r.addProperty("formatted_address", str(place, "address"));
        r.add("address_components", arr(place, "address_components"));
        r.add("geometry", geometry);
        return r;
    }

    private static double[] latLng(String text) {
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** Reverse geocode: the known places within 50 km of latlng, nearest first. */
    private Res geocode(Req r) {
        JsonObject res = new JsonObject();
        JsonArray results = new JsonArray();
        // Only reverse lookups are answered here, so a request by address gets ZERO_RESULTS.
        // Google's Geocoding API geocodes an address, and answers INVALID_REQUEST when neither
        // address nor latlng is given.
        if (r.q("latlng") != null) {
            double[] at = latLng(r.q("latlng"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.places) {
                JsonObject p = e.getAsJsonObject();
                // Google returns addresses describing the point itself. This stub instead offers
                // listed places up to 50 km away, so the first result can be a place several
                // kilometres from latlng.
                if (distance(at[0], at[1], num(p, "lat"), num(p, "lng")) <= MAX_GEOCODE_METRES) {
                    list.add(p);
                }
            }
            list.sort(Comparator.comparingDouble(p -> distance(at[0], at[1], num(p, "lat"), num(p, "lng"))));
            for (JsonObject p : list.subList(0, Math.min(MAX_RESULTS, list.size()))) {
                results.add(result(p));
            }
        }
        res.add("results", results);
        res.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        return json(res);
    }

    /** Places whose name or address contains the input, ignoring case. */
    private Res autocomplete(Req r) {
        String input = String.valueOf(r.q("input")).toLowerCase(Locale.ROOT).trim();
        JsonArray predictions = new JsonArray();
        for (JsonElement e : s.places) {
            JsonObject p = e.getAsJsonObject();
            String name = str(p, "name"), address = String.valueOf(str(p, "address"));
            if (!input.isEmpty() && (name.toLowerCase(Locale.ROOT).contains(input) || address.toLowerCase(Locale.ROOT).contains(input))) {
                JsonObject pr = new JsonObject(), formatting = new JsonObject();
                pr.addProperty("place_id", str(p, "place_id"));
                pr.addProperty("id", str(p, "place_id"));
                pr.addProperty("description", address.startsWith(name) ? address : name + ", " + address);
                formatting.addProperty("main_text", name);
                formatting.addProperty("secondary_text", address);
                pr.add("structured_formatting", formatting);
                predictions.add(pr);
            }
        }
        JsonObject res = new JsonObject();
        res.add("predictions", predictions);
        res.addProperty("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        return json(res);
    }

    /** Great-circle distance from every origin to every destination ("lat,lng" joined by '|'), in metres with text. */
    private Res distanceMatrix(Req r) {
        String[] origins = String.valueOf(r.q("origins")).split("\\|"), destinations = String.valueOf(r.q("destinations")).split("\\|");
        JsonArray rows = new JsonArray(), originAddresses = new JsonArray(), destinationAddresses = new JsonArray();
        for (String o : origins) {
            // Google fills origin_addresses and destination_addresses with the addresses it
            // resolved. Here they echo the raw query strings, such as the "lat,lng" text.
            originAddresses.add(o);
        }
        for (String d : destinations) {
            destinationAddresses.add(d);
        }
        for (String o : origins) {
            JsonArray elements = new JsonArray();
            for (String d : destinations) {
                JsonObject element = new JsonObject(), dist = new JsonObject(), duration = new JsonObject();
                try {
                    double[] a = latLng(o), b = latLng(d);
                    // Google measures along roads and takes travel time from its routing data.
                    // This stub uses a straight line between the two points and a fixed speed.
                    long metres = Math.round(distance(a[0], a[1], b[0], b[1]));
                    long seconds = Math.round(metres / (20 / 3.6)); // 20 km/h city traffic
                    dist.addProperty("value", metres);
                    dist.addProperty("text", metres < 1000 ? metres + " m" : String.format(Locale.ROOT, "%.1f km", metres / 1000.0));
                    duration.addProperty("value", seconds);
                    duration.addProperty("text", Math.max(1, seconds / 60) + " mins");
                    element.add("distance", dist);
                    element.add("duration", duration);
                    element.addProperty("status", "OK");
                } catch (RuntimeException e) {
                    element.addProperty("status", "NOT_FOUND");
                }
                elements.add(element);
            }
            JsonObject row = new JsonObject();
            row.add("elements", elements);
            rows.add(row);
        }
        JsonObject res = new JsonObject();
        res.add("origin_addresses", originAddresses);
        res.add("destination_addresses", destinationAddresses);
        res.add("rows", rows);
        res.addProperty("status", "OK");
        return json(res);
    }
}
