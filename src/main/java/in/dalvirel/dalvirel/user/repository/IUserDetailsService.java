/*
 * Defines the user data operations (sign-in, profile save and fetch, OTP, orders, outlets, place
 * lookup and recent locations) as plain blocking methods. UserDetailsCloudService implements them
 * by running the matching HTTP calls, so the methods that declare IOException may reach the
 * network. The credential and recent-location methods declare no IOException.
 */
package in.dalvirel.dalvirel.user.repository;

import in.dalvirel.dalvirel.cart.models.CartModel;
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

import java.io.IOException;
import java.util.List;

public interface IUserDetailsService {

    UserCredential saveUserCredential(UserCredential credential);

    /**
     * In the cloud implementation, invalidate is forwarded as a query parameter of the save
     * request.
     */
    UserPreferences saveUserInfo(UserPreferences userData, String invalidate) throws IOException;

    UserPreferences saveUserEditInfo(UserPreferences userData) throws IOException;

    UserPreferences getUserData(String userId) throws IOException;

    /**
     * Returns whether the request succeeded; the two-argument overload also sends a new number.
     */
    boolean triggerOTP(OTPModel otpModel) throws IOException;

    boolean triggerOTP(OTPModel otpModel, String newNumber) throws IOException;

    /**
     * The cloud implementation wraps otp in an OTPModel and passes edit through as a query flag.
     */
    UserCredential verifyOTP(String otp, boolean edit) throws IOException;

    void changePassword(String newPassword) throws IOException;

    void checkAccountAvailTriggerOTP(OTPModel otpModel) throws IOException;

    /**
     * The no-argument overload of getUserData; the cloud implementation returns null from it.
     */
    UserPreferences getUserData() throws IOException;

    void postAnonymousContent(UserPreferences userPreferences, String uuid) throws IOException;

    void postQuery(UserQuery userQuery, String uuid) throws IOException;

    List<PastOrdersDataModel> getCurrentOrder(String userId) throws IOException;

    List<PastOrdersDataModel> getPastOrder(String userId) throws IOException;

    List<PastOrdersDataModel> getFavouriteOrder(String userId) throws IOException;

    void cancelCurrentOrder(String userId, String orderId, CancellationReason cancellationReason) throws IOException;

    CartModel getPastOrderDetails(String userId,String orderId) throws IOException;

    void saveRecommendOutlet(RecommendOutletModel recommendOutletModel) throws IOException;

    List<Store> getOutlets(double latitude, double longitude, boolean avoidMockOutlet) throws IOException;

    Stores getOutletsList(double latitude, double longitude, boolean avoidMockOutlet, String query) throws IOException;

    /**
     * Fetches the preferences stored under a device uuid.
     */
    UserPreferences getAnonymousData(String uuid) throws IOException;

    UserCredential getUserCredential();

    UserCredential signup(SignInSignUpRequest request) throws IOException;

    UserCredential signin(SignInSignUpRequest request) throws IOException;

    UserPreferences userInfo() throws IOException;

    GeoAddress getLocationAddress(String latlng) throws IOException;

    PlacesPrediction predictPlaces(String term) throws IOException;

    /**
     * Declares no IOException. The cloud implementation throws UnsupportedOperationException here
     * and points callers to the local service.
     */
    List<RecentLocation> getRecentLocations();

    void updateRecentLocation(RecentLocation recentLocations);
}
