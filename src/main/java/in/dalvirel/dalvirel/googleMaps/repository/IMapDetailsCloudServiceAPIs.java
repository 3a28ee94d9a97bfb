package in.dalvirel.dalvirel.googleMaps.repository;

import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * All the APIs have types as input and output.
 */

public interface IMapDetailsCloudServiceAPIs {
    /**
     * @param searchKeyword
     * @return returns list of places that match
     */
    @GET("https://maps.googleapis.com/maps/api/place/autocomplete/json?key=YOUR_API_KEY&components=country:in")
    Call<PlacesPrediction> predictPlaces(@Query("input") String searchKeyword);

    /**
     * latlng makes this a reverse-geocoding request, so the argument is a coordinate string, not a
     * search term. Retrofit uses absolute URLs like these as given and ignores the base URL.
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json?key=YOUR_API_KEY&sensor=true")
    Call<GeoAddress> getLocationAddress(@Query("latlng") String searchKeyword);
}
