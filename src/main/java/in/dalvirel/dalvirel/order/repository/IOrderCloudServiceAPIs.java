/*
 * Declares the Retrofit HTTP endpoints for order, cart, delivery, logging and store lookups. Each
 * method only builds a Call, and nothing is sent until the caller executes it. Relative paths
 * resolve against the base URL of the RestClientService that creates the proxy. One endpoint uses
 * an absolute URL and so bypasses that base.
 */
package in.dalvirel.dalvirel.order.repository;

import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.order.models.LogData;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IOrderCloudServiceAPIs {
    /**
     * Only this endpoint carries the auth-required header, and its version=2 query value is fixed
     * in the path.
     */
    @Headers({"auth-required:true"})
    @POST("v1/app/user/{userId}/order/place?version=2")
    Call<CartModel> placeOrder(
            @Path("userId") String userId,
            @Body CartModel order);

    @DELETE("v1/app/user/order/{orderId}")
    Call<Void> deleteOrder(
            @Path("orderId") String orderId,
            @Query("userId") String userId);

    @POST("v1/app/user/order/validate")
    Call<CartModel> validate(
            @Body CartModel order, @Query("page") String page);

    @GET("v1/app/user/{uuid}/cart")
    Call<CartModel> getCart(
            @Path("uuid") String uuid);

    /**
     * Because the URL is absolute, Retrofit ignores the base URL and calls the Google Distance
     * Matrix service directly; origins and destinations are appended as extra query parameters.
     */
    @GET("https://maps.googleapis.com/maps/api/distancematrix/json?key=YOUR_GOOGLE_MAPS_API_KEY&sensor=true")
    Call<DistanceMatrix> getDeliveryDistance(@Query("origins") String origins, @Query("destinations") String destinations);

    /**
     * The parameter is named areaId but is sent as the city query value.
     */
    @GET("v1/app/common/delivery/info")
    Call<ResponseBody> getDeliveryHelpDocument(@Query("city") String areaId);

    @POST("v1/logger/log/submit")
    Call<Void> postLog(@Body LogData data);

    /**
     * The latitude and longitude doubles are written into the path, and the remaining five values
     * become query parameters.
     */
    @GET("v1/app/stores/list/lat/{latitude}/lon/{longitude}")
    Call<StoreListResponse> getStoresById(@Path("latitude") double latitude, @Path("longitude") double longitude,
                                          @Query("storeIds") String storeId, @Query("im") boolean inMenu,
                                          @Query("type") String type, @Query("filter") String filter, @Query("city") String city);
}
