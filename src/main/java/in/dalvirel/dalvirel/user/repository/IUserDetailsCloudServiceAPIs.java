/*
 * Declares the Retrofit HTTP endpoints for accounts, profile data, one-time passwords, orders,
 * outlet lookup and place search; each method returns a Call that the caller executes. Relative
 * paths resolve against the base URL of the Retrofit instance that creates this interface. The
 * last two methods use absolute URLs to an external maps service instead. Most profile, OTP and
 * order endpoints carry an auth-required header, while sign-up, sign-in, the anonymous endpoints,
 * outlet lookup and the maps calls carry none.
 */
package in.dalvirel.dalvirel.user.repository;

import com.google.gson.JsonObject;

import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.Stores;
import in.dalvirel.dalvirel.user.models.CancellationReason;
import in.dalvirel.dalvirel.user.models.OTPModel;
import in.dalvirel.dalvirel.user.models.PastOrdersDataModel;
import in.dalvirel.dalvirel.user.models.RecommendOutletModel;
import in.dalvirel.dalvirel.user.models.SignInSignUpRequest;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.user.models.UserQuery;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IUserDetailsCloudServiceAPIs {

    @POST("v1/app/user/identity/signup")
    Call<UserCredential> signup(@Body SignInSignUpRequest request);

    @POST("v1/app/user/identity/signin")
    Call<UserCredential> signin(@Body SignInSignUpRequest request);

    @GET("v1/identity/userinfo")
    @Headers("auth-required: true")
    Call<UserPreferences> userInfo();

    /**
     * userId fills the path and invalidate is sent as the oId query parameter. Retrofit drops a
     * null query value, so passing null leaves oId out of the URL.
     */
    @PUT("v1/app/user/{userId}")
    @Headers("auth-required: true")
    Call<Void> saveUserData(@Path("userId") String userId ,@Body UserPreferences userData, @Query("oId") String invalidate);

    @POST("v1/identity/changeClaims")
    @Headers("auth-required: true")
    Call<Void> saveUserEditData(@Body UserPreferences userData);

    @GET("v1/app/user/{userId}")
    @Headers("auth-required: true")
    Call<UserPreferences> getUserData(@Path("userId") String userId);

    /**
     * A null newNumber omits the n parameter; the one-argument triggerOTP in
     * UserDetailsCloudService calls it this way.
     */
    @POST("v1/identity/otp")
    @Headers("auth-required: true")
    Call<Void> triggerOTP(@Body OTPModel otpModel, @Query("n") String newNumber);

    /**
     * edit is always sent, as edit=true or edit=false.
     */
    @POST("v1/identity/verify/mobile")
    @Headers("auth-required: true")
    Call<UserCredential> verifyOTP(@Body OTPModel otp, @Query("edit") boolean edit);

    @POST("v1/identity/changePassword")
    @Headers("auth-required: true")
    Call<Void> changePassword(@Body JsonObject data);

    @POST("v1/identity/forgot")
    @Headers("auth-required: true")
    Call<Void> checkAccountAvailTriggerOTP(@Body OTPModel otpModel);

    /**
     * Keyed by a device uuid rather than a user id, and sent without the auth-required header.
     */
    @POST("v1/app/anonymous/{uuid}")
    Call<Void> postAnonymousContent(@Path("uuid") String uuid, @Body UserPreferences userPreferences);

    @POST("v1/app/anonymous/{uuid}/query")
    Call<Void> postQuery(@Path("uuid") String uuid, @Body UserQuery userQuery);

    @GET("v1/app/user/{userId}/orders/current")
    @Headers("auth-required: true")
    Call<List<PastOrdersDataModel>> getCurrentOrder(@Path("userId") String userId);

    @GET("v1/app/user/{userId}/orders/past")
    @Headers("auth-required: true")
    Call<List<PastOrdersDataModel>> getPastOrder(@Path("userId") String userId);

    @GET("v1/app/user/{userId}/orders/favourite")
    @Headers("auth-required: true")
    Call<List<PastOrdersDataModel>> getFavouriteOrder(@Path("userId") String userId);

    /**
     * The new status is a path segment of the URL, and the reason travels in the body.
     */
    @PUT("v1/app/user/{userId}/order/{orderId}/status/{statusCode}")
    @Headers("auth-required: true")
    Call<Void> cancelCurrentOrder(@Path("userId") String userId, @Path("orderId") String orderId, @Path("statusCode") String statusCode, @Body CancellationReason cancellationReason);

    @GET("v1/app/user/{userId}/order/{orderId}")
    @Headers("auth-required: true")
    Call<CartModel> getPastOrderDetails(@Path("userId") String userid,@Path("orderId") String id);

    @POST("v1/app/user/recommend/outlet")
    @Headers("auth-required: true")
    Call<Void> saveRecommendOutlet(@Body RecommendOutletModel recommendOutletModel);

    /**
     * Latitude and longitude become path segments in their string form; for example, 10.5 and
     * 20.25 give lat/10.5/lon/20.25. A null avoidMockOutlets omits that parameter.
     */
    @GET("v1/app/outlets/lat/{latitude}/lon/{longitude}")
    Call<List<Store>> getOutlets(@Path("latitude") double latitude,
                                 @Path("longitude") double longitude,
                                 @Query("avoidMockOutlets") Boolean avoidMockOutlets);

    /**
     * The v2 outlet lookup returns a Stores wrapper instead of a plain list and adds an optional q
     * search term.
     */
    @GET("v2/app/outlets/lat/{latitude}/lon/{longitude}")
    Call<Stores> getOutletsList(@Path("latitude") double latitude,
                                @Path("longitude") double longitude,
                                @Query("avoidMockOutlets") Boolean avoidMockOutlets,
                                @Query("q") String query);

    @GET("v1/app/anonymous/{uuid}")
    Call<UserPreferences> getAnonymousData(@Path("uuid") String uuid);


    /**
     * An absolute URL overrides the base URL. latlng is expected as latitude and longitude joined
     * by a comma, which is the format the geocoding service takes.
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json?key=YOUR_API_KEY&sensor=true")
    Call<GeoAddress> getLocationAddress(@Query("latlng") String latlng);

    /**
     * The user's text is sent as the input parameter to a URL that already restricts predictions
     * to one country.
     */
    @GET("https://maps.googleapis.com/maps/api/place/autocomplete/json?key=YOUR_API_KEY&components=country:in")
    Call<PlacesPrediction> predictPlaces(@Query("input") String input);

}
