/*
 * Retrofit declaration of the HTTP endpoints for outlets, menus, variants, reviews, image upload,
 * push logging and place lookup. Each method returns an unexecuted Call, which the caller runs
 * with execute or enqueue. Relative paths resolve against the base URL of the client that builds
 * the proxy. The two maps lookups carry absolute URLs that bypass that base. Path placeholders are
 * filled from @Path arguments, and @Query arguments become URL parameters, with null values left
 * out.
 */
package in.dalvirel.dalvirel.outlet.repository;

import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.menu.models.OutletMenuListResponseDataModel;
import in.dalvirel.dalvirel.menu.models.ProductList;
import in.dalvirel.dalvirel.menu.models.SignedUrlResponseModel;
import in.dalvirel.dalvirel.menu.models.Unit;
import in.dalvirel.dalvirel.menu.models.VariantResponseModel;
import in.dalvirel.dalvirel.outlet.models.LogPushData;
import in.dalvirel.dalvirel.outlet.models.ReviewModel;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.outlet.models.Stores;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IOutletCloudServiceAPIs {

    @GET("v1/app/outlet/{id}")
    Call<Store> getOutletById(@Path("id") String id);

    /**
     * The literal auth-required header is added to this request and to the review post. This code
     * sets only that header and supplies no credential itself.
     */
    @Headers("auth-required: true")
    @GET("v1/app/user/{id}/pending-reviews")
    Call<ReviewModel> getRating(@Path("id") String id);

    @Headers("auth-required: true")
    @POST("v1/app/user/{id}/reviews")
    Call<ReviewModel> postRating(@Path("id") String id, @Body ReviewModel reviewModel);

    /**
     * Array query values repeat the key, so receivedTypes {a, b} becomes
     * receivedTypes=a&receivedTypes=b. A null Boolean, String or array argument drops its
     * parameter, but pageIndex is an int and is always sent. The parameter order here differs from
     * IOutletService.getStoreList, which puts city before pageIndex.
     */
    @GET("v1/app/stores/list/lat/{latitude}/lon/{longitude}")
    Call<StoreListResponse> getStoreList(@Path("latitude") double latitude, @Path("longitude") double longitude, @Query("im") Boolean populateImages, @Query("q") String filters,
                                         @Query("pageIndex") int pageIndex, @Query("city") String city, @Query("category") String category,@Query("receivedTypes") String[] receivedTypes,
                                         @Query("uuid") String uuid,@Query("userId") String userId);

    @GET("v2/app/outlets/lat/{latitude}/lon/{longitude}")
    Call<Stores> getOutletsList(@Path("latitude") double latitude, @Path("longitude") double longitude, @Query("avoidMockOutlets") Boolean avoidMockOutlets,
                                @Query("q") String filter);

    @GET("v1/app/outlet/{id}/menu")
    Call<OutletMenuListResponseDataModel> getOutletMenuList(@Path("id") String outletId, @Query("alias") String alias, @Query("groups") String[] groups, @Query("categories") String[] categories);

    @GET("v2/app/outlet/{id}/menu")
    Call<ProductList> getOutletMenuListV2(@Path("id") String outletId, @Query("alias") String alias);

    @GET("v1/app/outlet/{id}/product/{itemId}/variants")
    Call<VariantResponseModel> getProductVariants(@Path("id") String outletId, @Path("itemId") String itemId);

    @GET("v1/app/outlet/{id}/product/{itemId}/units")
    Call<List<Unit>> getSelectedUnits(@Path("id") String outletId, @Path("itemId") String itemId);

    @GET("v1/app/user/asset/upload/signed-url")
    Call<SignedUrlResponseModel> getSignedUrl(@Query("fileName") String fileName);

    @Headers("Cache-Control: max-age=640000")
    @PUT
    @Multipart
    Call<Void> uploadImage(@Url String uploadUrl, @Part MultipartBody.Part body);

    @GET("v1/app/outlet/{id}/menu/groups")
    Call<OutletMenuListResponseDataModel> getOutletMenuGroups(@Path("id") String outletId, @Query("alias") String alias, @Query("categories") String[] categories);

    /**
     * The absolute URL ignores the base URL and keeps its fixed parameters in place. The input is
     * appended after them, so typing abc adds input=abc after components=country:in.
     */
    @GET("https://maps.googleapis.com/maps/api/place/autocomplete/json?key=YOUR_API_KEY&components=country:in")
    Call<PlacesPrediction> predictPlaces(@Query("input") String text);

    /**
     * latLng is one preformatted string rather than two numbers, so the caller joins the
     * coordinates itself in the comma form the geocoding service reads, e.g. 12.97,77.59.
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json?key=YOUR_API_KEY&sensor=true")
    Call<GeoAddress> getLocationAddress(@Query("latlng") String latLng);

    @POST("v1/logger/log/push-notification/{pushId}")
    Call<Void> postPushId(@Path("pushId") String pushId, @Body LogPushData logPushData);

    @POST("v1/app/outlet/{outletId}/product/{itemId}/variants/validate")
    Call<VariantResponseModel> validateVariant(@Path("outletId") String outletId, @Path("itemId") String itemId, @Body SubOrder.Item item);
}
