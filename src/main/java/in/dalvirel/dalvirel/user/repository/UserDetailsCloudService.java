/*
 * Implements the user data operations by executing the Retrofit calls declared in
 * IUserDetailsCloudServiceAPIs through one proxy created from the given RestClientService. Most
 * methods return the response body directly. Sign-in, sign-up and the user data fetch also write
 * their result into the optional UserDetailsLocalService. Before that write, the fetch merges the
 * wishlist kept in the local copy into the server copy.
 */
package in.dalvirel.dalvirel.user.repository;

import android.content.Context;

import com.google.gson.JsonObject;

import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;
import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.location.models.RecentLocation;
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
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import retrofit2.Response;

/**
 * Each call runs synchronously with execute(), so it must not run on the Android main thread. A
 * non-2xx response gives a null body rather than an exception. IOException means a transport
 * failure, or a rejected password change or cancel request.
 */
public class UserDetailsCloudService implements IUserDetailsService {

    /**
     * Built once in the constructor; each network method goes through this proxy.
     */
    private final IUserDetailsCloudServiceAPIs service;
    private final Context context;
    /**
     * May be null. Every method that touches it checks for null first, so the service also works
     * without a local store.
     */
    private UserDetailsLocalService userDetailsLocalStore;

    public UserDetailsCloudService(RestClientService restClientService, UserDetailsLocalService userDetailsLocalStore, Context context) {
        this.service = restClientService.createService(IUserDetailsCloudServiceAPIs.class);
        this.userDetailsLocalStore = userDetailsLocalStore;
        this.context = context;
    }

    @Override
    public UserCredential signup(SignInSignUpRequest request) throws IOException {
        // The body, which may be null, is handed to the local store whenever one was supplied.
        UserCredential userCredential = service.signup(request).execute().body();
        if(userDetailsLocalStore != null) {
            userDetailsLocalStore.updateUserAuthDetailsInLocal(userCredential);
        }
        return userCredential;
    }

    @Override
    public UserCredential signin(SignInSignUpRequest request) throws IOException {
        UserCredential userCredential = service.signin(request).execute().body();
        // Only a non-null credential is stored, so a sign-in that returns no body leaves the
        // stored auth details as they were.
        if(userCredential != null && userDetailsLocalStore != null) {
            userDetailsLocalStore.updateUserAuthDetailsInLocal(userCredential);
        }
        return userCredential;
    }

    @Override
    public UserPreferences userInfo() throws IOException {
        return service.userInfo().execute().body();
    }


    @Override
    public UserCredential saveUserCredential(UserCredential authDetails) {
        return null;

    }

    @Override
    public UserPreferences saveUserInfo(UserPreferences userData,String invalidate) throws IOException {
        // Sends userData under its own id and returns that same object. The response body is read
        // and discarded, and a non-2xx status raises nothing.
        service.saveUserData(userData.getId(), userData,invalidate).execute().body();
        return userData;
    }

    @Override
    public UserPreferences saveUserEditInfo(UserPreferences userData) throws IOException {
        service.saveUserEditData(userData).execute().body();
        return userData;
    }

    @Override
    public UserPreferences getUserData(String userId) throws IOException {
        // When the body is null or there is no local store, nothing is merged or cached and the
        // body is returned as is.
        UserPreferences userData = service.getUserData(userId).execute().body();
        if(userData != null && userDetailsLocalStore != null) {
            UserPreferences userPreferences = userDetailsLocalStore.getUserData();

            // Merge the wishlist kept locally without a user id into the fetched one
            if(userPreferences != null && userPreferences.getId() == null) {
                // Merging happens only when the local copy actually holds wishlist entries.
                if(userPreferences.getWishlist().size() > 0) {
                    HashMap<String, Set<String>> localWishlist = userPreferences.getWishlist();
                    HashMap<String, Set<String>> cloudWishlist = userData.getWishlist();

                    if(cloudWishlist == null) {
                        userData.setWishlist(userPreferences.getWishlist());
                    } else {
                        // Each local key is unioned into the fetched wishlist. Example: local
                        // a={x} and fetched a={y}, b={z} give a={x,y}, b={z}.
                        for (String key :localWishlist.keySet()) {
                            if(cloudWishlist.containsKey(key)) {
                                cloudWishlist.get(key).addAll(localWishlist.get(key));
                            } else {
                                cloudWishlist.put(key, localWishlist.get(key));
                            }
                        }
                    }
                }
            }

            // The fetched and possibly merged preferences replace the local copy, with no
            // invalidate value.
            userDetailsLocalStore.saveUserInfo(userData,null);
        }
        return userData;
    }


    @Override
    public boolean triggerOTP(OTPModel otpModel) throws IOException {
        // Passing null leaves out the new-number parameter. Only the HTTP status is reported,
        // since the body is empty.
        Response<Void> voidResponse = service.triggerOTP(otpModel,null).execute();
        return voidResponse.isSuccessful();
    }

    @Override
    public boolean triggerOTP(OTPModel otpModel, String newNumber) throws IOException {
        return service.triggerOTP(otpModel, newNumber).execute().isSuccessful();
    }

    @Override
    public UserCredential verifyOTP(String otp, boolean edit) throws IOException {
        // Only the otp field is set on the request model.
        OTPModel otpModel = new OTPModel.Builder().setOtp(otp).build();
        return service.verifyOTP(otpModel, edit).execute().body();
    }

    @Override
    public void changePassword(String newPassword) throws IOException {
        JsonObject data = new JsonObject();
        // The request body is a JSON object with the single field new_password.
        data.addProperty("new_password",newPassword);
        Response<?> response = service.changePassword(data).execute();
        // A non-2xx status such as 401 becomes an IOException whose message reads Password change
        // failed with HTTP 401, so callers see a rejection the same way as a transport failure.
        if (!response.isSuccessful()) {
            throw new IOException("Password change failed with HTTP " + response.code());
        }
    }

    @Override
    public void checkAccountAvailTriggerOTP(OTPModel otpModel) throws IOException {
        // The result is discarded, so a non-2xx response is not reported to the caller.
        service.checkAccountAvailTriggerOTP(otpModel).execute().body();
    }

    @Override
    public UserPreferences getUserData() {
        return null;
    }

    @Override
    public void postAnonymousContent(UserPreferences userPreferences, String uuid) throws IOException {
        // With a null or empty uuid, no request is sent; an error log is posted and the method
        // returns normally. When a request is sent, its response is ignored.
        if (StringUtil.isNotEmpty(uuid)) {
            service.postAnonymousContent(uuid, userPreferences).execute();
        } else {
            Utils.postErrorLog("UUID value is null", "Post anonymous data call failed", "", "");
        }
    }

    @Override
    public void postQuery(UserQuery userQuery, String uuid) throws IOException {
        // Uses the same uuid guard and logging as postAnonymousContent.
        if (StringUtil.isNotEmpty(uuid)) {
            service.postQuery(uuid, userQuery).execute();
        } else {
            Utils.postErrorLog("UUID value is null", "Post query call failed", "", "");
        }
    }

    @Override
    public List<PastOrdersDataModel> getCurrentOrder(String userId) throws IOException {
        return service.getCurrentOrder(userId).execute().body();
    }

    @Override
    public List<PastOrdersDataModel> getPastOrder(String userId) throws IOException {
        return service.getPastOrder(userId).execute().body();
    }

    @Override
    public List<PastOrdersDataModel> getFavouriteOrder(String userId) throws IOException {
        List<PastOrdersDataModel> pastOrdersDataModels = service.getFavouriteOrder(userId).execute().body();
        return pastOrdersDataModels;
    }
    @Override
    public void cancelCurrentOrder(String userId, String orderId, CancellationReason cancellationReason) throws IOException {
        // The status path segment is always 6. A non-2xx response raises an IOException that
        // carries the HTTP code.
        Response<?> response = service.cancelCurrentOrder(userId,orderId,"6",cancellationReason).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Cancel order failed with HTTP " + response.code());
        }
    }

    @Override
    public CartModel getPastOrderDetails(String userId,String orderId) throws IOException {
        return  service.getPastOrderDetails(userId,orderId).execute().body();
    }

    @Override
    public void saveRecommendOutlet(RecommendOutletModel recommendOutletModel) throws IOException {
        // The response is not inspected, so only transport failures reach the caller.
        service.saveRecommendOutlet(recommendOutletModel).execute();
    }

    @Override
    public List<Store> getOutlets(double latitude, double longitude, boolean avoidMockOutlet) throws IOException {
        // avoidMockOutlet is a primitive here, so the query flag is always sent as true or false
        // and never omitted.
        List<Store> outlets = service.getOutlets(latitude, longitude, avoidMockOutlet).execute().body();
        return outlets;
    }

    @Override
    public Stores getOutletsList(double latitude, double longitude, boolean avoidMockOutlet, String query) throws IOException {
        Stores outlets = service.getOutletsList(latitude, longitude, avoidMockOutlet, query).execute().body();
        return outlets;
    }

    @Override
    public UserPreferences getAnonymousData(String uuid) throws IOException {
        return service.getAnonymousData(uuid).execute().body();
    }

    @Override
    public UserCredential getUserCredential() {
        return null;
    }

    @Override
    public GeoAddress getLocationAddress(String latlng) throws IOException {
        return service.getLocationAddress(latlng).execute().body();
    }

    @Override
    public PlacesPrediction predictPlaces(String term) throws IOException {
        return service.predictPlaces(term).execute().body();
    }


    @Override
    public List<RecentLocation> getRecentLocations() {
        throw new UnsupportedOperationException("Recent location should be fetched from localservice");
    }

    @Override
    public void updateRecentLocation(RecentLocation recentLocations) {

    }

}
