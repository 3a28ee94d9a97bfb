/*
 * Describes HTTP endpoints for Retrofit, which turns each method into a Call that the caller
 * executes later. Relative paths resolve against the base URL of the Retrofit instance that
 * creates this interface, while the two absolute URLs go directly to the Google Places
 * autocomplete and Geocoding services. Each parameter becomes a query value or a path segment
 * according to its annotation.
 */
package in.dalvirel.dalvirel.main.repository;

import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.Stores;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IMainServiceCloudAPIs {

    /**
     * Same endpoint as getAppInfo, with an extra country query value.
     */
    @GET("v1/app/bootstrap/config")
    Call<BootstrapModel> getMockAppInfo(@Query("current_version_android") String appVersion,
                                        @Query("city") String city,
                                        @Query("lat") double lat,
                                        @Query("lng") double lng,
                                        @Query("country") String country
    );

    @GET("v1/app/bootstrap/config")
    Call<BootstrapModel> getAppInfo(@Query("current_version_android") String appVersion,
                                    @Query("city") String city,
                                    @Query("lat") double lat,
                                    @Query("lng") double lng
    );

    /**
     * Retrofit appends the input query after the parameters already written into this URL.
     */
    @GET("https://maps.googleapis.com/maps/api/place/autocomplete/json?key=YOUR_GOOGLE_MAPS_API_KEY&components=country:in")
    Call<PlacesPrediction> predictPlaces(@Query("input") String input);

    /**
     * The latlng value is sent unchanged, and the Geocoding service expects the form
     * "latitude,longitude", for example "12.97,77.59".
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json?key=YOUR_GOOGLE_MAPS_API_KEY&sensor=true")
    Call<GeoAddress> getLocationAddress(@Query("latlng") String latlng);

    /**
     * Each double fills its path placeholder, so lat 12.97 and lng 77.59 give
     * v1/app/outlets/lat/12.97/lon/77.59. Because the flag is a boxed Boolean, Retrofit leaves out
     * avoidMockOutlets when it is null.
     */
    @GET("v1/app/outlets/lat/{lat}/lon/{lng}")
    Call<List<Store>> getOutlets(@Path("lat") double lat,
                                 @Path("lng") double lng,
                                 @Query("avoidMockOutlets") Boolean isMock);

    /**
     * The v2 route returns a Stores wrapper instead of a bare list and adds the q search term.
     */
    @GET("v2/app/outlets/lat/{lat}/lon/{lng}")
    Call<Stores> getOutletsList(@Path("lat") double lat,
                                @Path("lng") double lng,
                                @Query("avoidMockOutlets") Boolean isMock,
                                @Query("q") String q);

}
