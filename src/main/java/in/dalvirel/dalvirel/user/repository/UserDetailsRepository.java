/*
 * Single entry point for user, order, outlet and location data: each method asks
 * UserDetailsServiceFactory for a service and forwards its arguments unchanged. Three routes are
 * used: getLocalService for the SQLite copy of profile, credentials and recent locations;
 * getCloudService for OTP, orders, places, queries and edits; and createCacheService for sign-in,
 * sign-up, profile fetch and outlet lookup. A new service object is built on every call, so
 * nothing is shared between calls through this class; shared state lives in the database or behind
 * the services. saveUserData is the only method that uses two services in one call.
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
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.io.IOException;
import java.util.List;

public class UserDetailsRepository {

    /**
     * The factory is the only state this class keeps.
     */
    private final UserDetailsServiceFactory userDataStoreFactory;

    public UserDetailsRepository(final UserDetailsServiceFactory userDataStoreFactory) {
        this.userDataStoreFactory = userDataStoreFactory;
    }

    public UserCredential signup(final SignInSignUpRequest signInUpRequest) throws IOException {
        // createCacheService returns a UserDetailsCloudService wrapping a fresh local service.
        return this.userDataStoreFactory.createCacheService().signup(signInUpRequest);
    }
    public UserCredential signin(final SignInSignUpRequest signInSignUpRequest) throws IOException {
        return this.userDataStoreFactory.createCacheService().signin(signInSignUpRequest);
    }
    public UserPreferences userInfo() throws IOException {
        return this.userDataStoreFactory.createCacheService().userInfo();
    }
    public UserPreferences saveUserData(final UserPreferences userPreferences, String token) throws IOException {
        // The local save runs first, so the device copy is already written if the cloud call that
        // follows throws IOException.
        final UserPreferences userPreferences1 = this.userDataStoreFactory.getLocalService().saveUserInfo(userPreferences, token);
        // When the profile has an id, a trimmed copy from Utils.setMinUserData goes to the cloud
        // service and that result is returned; otherwise the locally stored copy is returned and
        // nothing is sent.
        if(StringUtil.isNotEmpty(userPreferences.getId()))   {
            return this.userDataStoreFactory.getCloudService().saveUserInfo(Utils.setMinUserData(userPreferences), token);
        }   else    {
            return userPreferences1;
        }
    }
    public UserPreferences saveUserEditData(final UserPreferences userPreferences) throws IOException {
        // Goes only through the cloud service; this method does not write the local table itself.
        return this.userDataStoreFactory.getCloudService().saveUserEditInfo(userPreferences);
    }
    public UserPreferences getUserData(String userId) throws IOException {
        return this.userDataStoreFactory.createCacheService().getUserData(userId);
    }
    public boolean triggerOTP(final OTPModel model) throws IOException    {
        return this.userDataStoreFactory.getCloudService().triggerOTP(model);
    }
    public boolean triggerOTP(final OTPModel model, String via) throws IOException    {
        return this.userDataStoreFactory.getCloudService().triggerOTP(model, via);
    }
    public void checkAccountAvailTriggerOTP(final OTPModel model) throws IOException    {
        this.userDataStoreFactory.getCloudService().checkAccountAvailTriggerOTP(model);
    }

    public UserCredential verifyOTP(String otpCode, boolean isLogin) throws IOException    {
        return this.userDataStoreFactory.getCloudService().verifyOTP(otpCode, isLogin);

    }
    public void changePassword(String pwd) throws IOException    {
        this.userDataStoreFactory.getCloudService().changePassword(pwd);
    }
    public UserPreferences getUserDataLocal() throws IOException {
        // Reads only the SQLite copy and returns null when no profile has been saved.
        return this.userDataStoreFactory.getLocalService().getUserData();
    }
    public UserCredential getUserCredentials() {
        // Local only: the first stored credential, or null when none is stored.
        return this.userDataStoreFactory.getLocalService().getUserCredential();
    }
    public List<PastOrdersDataModel> getCurrentOrder(final String userId) throws IOException {
        return this.userDataStoreFactory.getCloudService().getCurrentOrder(userId);
    }
    public List<PastOrdersDataModel> getPastOrder(final String userId) throws IOException {
        return this.userDataStoreFactory.getCloudService().getPastOrder(userId);
    }
    public List<PastOrdersDataModel> getFavouriteOrder(final String userId) throws IOException {
        return this.userDataStoreFactory.getCloudService().getFavouriteOrder(userId);
    }
    public CartModel getPastOrderDetails(final String userId, final String pastOrderId) throws IOException {
        return this.userDataStoreFactory.getCloudService().getPastOrderDetails(userId, pastOrderId);
    }
    public UserPreferences saveUserDataLocal(final UserPreferences userPreferences, String token) throws IOException {
        // Writes the local table only; unlike saveUserData, nothing is sent on.
        return this.userDataStoreFactory.getLocalService().saveUserInfo(userPreferences, token);
    }
    public UserCredential saveAuthLocal(final UserCredential authResponse) {
        // Passing null clears every stored credential, because the local save treats null as a
        // delete.
        return this.userDataStoreFactory.getLocalService().saveUserCredential(authResponse);
    }

    public void postAnonymousContent(final UserPreferences userPreferences, String token) throws IOException {
        this.userDataStoreFactory.getCloudService().postAnonymousContent(userPreferences, token);
    }

    public void postQuery(UserQuery userQuery, String token) throws IOException    {
        this.userDataStoreFactory.getCloudService().postQuery(userQuery, token);
    }
    public void saveRecommendOutlet(RecommendOutletModel recommendOutletModel) throws IOException    {
        this.userDataStoreFactory.getCloudService().saveRecommendOutlet(recommendOutletModel);
    }

    public List<Store> getOutlets(double lon, double lat, boolean force) throws IOException    {
        // force is passed as the service's round parameter.
        return this.userDataStoreFactory.createCacheService().getOutlets(lon, lat, force);
    }
    public Stores getOutletsList(double lon, double lat, boolean force, String keyword) throws IOException  {
        return this.userDataStoreFactory.createCacheService().getOutletsList(lon, lat, force, keyword);
    }
    public GeoAddress getLocationAddress(final String location) throws IOException    {
        return this.userDataStoreFactory.getCloudService().getLocationAddress(location);
    }
    public PlacesPrediction predictPlaces(final String searchKeyword) throws IOException    {
        return this.userDataStoreFactory.getCloudService().predictPlaces(searchKeyword);
    }
    public List<RecentLocation> getRecentLocations() {
        // Comes from the local table, which is trimmed on insert to at most six rows.
        return this.userDataStoreFactory.getLocalService().getRecentLocations();
    }
    public void updateRecentLocation(RecentLocation recentLocation) {
        this.userDataStoreFactory.getLocalService().updateRecentLocation(recentLocation);
    }
    public void cancelCurrentOrder(String cartID, String cancellationText, CancellationReason reason) throws IOException {
        this.userDataStoreFactory.getCloudService().cancelCurrentOrder(cartID, cancellationText, reason);
    }

    public UserPreferences getAnonymousData(String firebaseToken) throws IOException {
        // The token is passed as the service's key argument.
        return this.userDataStoreFactory.getCloudService().getAnonymousData(firebaseToken);
    }


}
