/*
 * A presenter that passes user account, OTP, order, outlet, address and anonymous-data requests to
 * UserDetailsInteractor. Most request methods pass the presenter itself as the callback. Results
 * come back through the listener overrides below, and each one reaches the attached view only if
 * that view implements the matching interface: IUserDetails, IOTPListener, IPastOrderListener or
 * INewAddressListener. Error callbacks hide the loading indicator before showing a message.
 * setView must run before results arrive, or they are dropped. Sign-in, sign-up and OTP
 * verification results also start a local credential save before the view is told.
 */
package in.dalvirel.dalvirel.user;

import com.google.android.gms.maps.model.LatLng;

import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.interactor.InteractorCallback;
import in.dalvirel.dalvirel.framework.view.BaseView;
import in.dalvirel.dalvirel.framework.view.Presenter;
import in.dalvirel.dalvirel.location.models.LocationFragmentModel;
import in.dalvirel.dalvirel.location.models.RecentLocation;
import in.dalvirel.dalvirel.main.models.MainActivityModel;
import in.dalvirel.dalvirel.user.interfaces.INewAddressListener;
import in.dalvirel.dalvirel.user.interfaces.IOTPListener;
import in.dalvirel.dalvirel.user.interfaces.IPastOrderListener;
import in.dalvirel.dalvirel.user.interfaces.IUserDetails;
import in.dalvirel.dalvirel.user.models.CancellationReason;
import in.dalvirel.dalvirel.user.models.OTPModel;
import in.dalvirel.dalvirel.user.models.PastOrdersDataModel;
import in.dalvirel.dalvirel.user.models.RecommendOutletModel;
import in.dalvirel.dalvirel.user.models.SignInSignUpRequest;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.List;

@PerActivity
public class UserDetailsPresenter extends Presenter implements InteractorCallback<IUserDetails>,
        INewAddressListener, IOTPListener, IPastOrderListener, IUserDetails {

    /**
     * Null until setView runs. Every callback either checks for null or uses instanceof, which is
     * false for null, so results that arrive with no view attached are dropped.
     */
    private BaseView<IUserDetails> view;
    /**
     * Set once by the constructor and never reassigned here. Every request below goes through it.
     */
    UserDetailsInteractor interactor;

    public UserDetailsPresenter(UserDetailsInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * Does nothing. Data reaches the view only through the specific completion callbacks further
     * down.
     */
    @Override
    public void dataLoaded(IUserDetails data) {

    }

    /**
     * Hides loading before the message so the progress indicator does not stay on screen after a
     * failed call. onError, dataNotFound and onApplicationError follow the same order.
     */
    @Override
    public void onConnectionError() {
        if (view != null) {
            view.hideLoading();
            view.showConnectionErrorMessage();
        }
    }

    @Override
    public void onError(ErrorBundle errorBundle) {
        if (view != null) {
            view.hideLoading();
            view.showError(errorBundle);
        }
    }

    @Override
    public void dataNotFound() {
        if(view != null) {
            view.hideLoading();
            view.dataNotFound();
        }
    }

    @Override
    public void onApplicationError(ErrorBundle errorBundle) {
        if(view != null) {
            view.hideLoading();
            view.showApplicationError(errorBundle);
        }
    }

    /**
     * A null argument skips the request entirely, so no callback fires and the view gets neither a
     * completion nor an error.
     */
    public void saveUserEditData(UserPreferences userPreferences) {
        if(userPreferences != null) {
            interactor.saveUserEditData(userPreferences, this);
        }
    }

    /**
     * Accepts any BaseView and stores it under the BaseView<IUserDetails> type without checking
     * it. Which results reach it depends only on the listener interfaces it implements.
     */
    @Override
    public <T extends BaseView> void setView(T view) {
        this.view = view;
    }

    /**
     * signup and signin pass the request through unchanged. The override that handles their
     * result, onSignInSignUpRequestCompleted, also saves the credential locally.
     */
    public void signup(SignInSignUpRequest signInSignUpRequest) {
        interactor.signup(signInSignUpRequest, this);
    }

    public void signin(SignInSignUpRequest signInSignUpRequest) {
        interactor.signin(signInSignUpRequest, this);
    }

    public void getUserInfo() {
        interactor.userInfo(this);
    }

    /**
     * Also called internally after sign-in, sign-up and OTP verification, with the credential from
     * that response.
     */
    public void saveUserCredentialLocal(UserCredential userCredential) {
        interactor.saveUserCredential(userCredential, this);
    }

    public void getUserCredentialLocal() {
        interactor.getUserAuthLocal(this);
    }

    /**
     * Despite the name, this asks the interactor for the user's data from the cloud, using the
     * given token. The override for cloud results is onGetUserDataFromCloudCompleted.
     */
    public void getUserPreference(String accessToken) {
        interactor.getUserDataFromCloud(accessToken, this);
    }

    public void getUserDataLocal() {
        interactor.getUserDataLocal(this);
    }

    /**
     * saveUserData and saveUserDataLocal reach different interactor methods. The local variant's
     * override is onSaveUserDataLocalCompleted.
     */
    public void saveUserData(UserPreferences userPreferences, String accessToken) {
        interactor.saveUserData(userPreferences, accessToken ,this);
    }

    public void saveUserDataLocal(UserPreferences userPreferences, String accessToken) {
        interactor.saveUserDataLocal(userPreferences, accessToken, this);
    }

    /**
     * Overload without an access token. The version below also passes the token to the interactor.
     */
    public void triggerOTP(OTPModel otpModel) {
        interactor.triggerOTP(otpModel, this);
    }

    public void triggerOTP(OTPModel otpModel, String accessToken) {
        interactor.triggerOTP(otpModel, accessToken, this);
    }

    public void forgotPasswordTriggerOTP(OTPModel otpModel) {
        interactor.forgotPassword(otpModel, this);
    }

    /**
     * isFromSignup is passed through unchanged. The matching override, onVerifyOTPCompleted,
     * stores the returned credential locally.
     */
    public void verifyOTP(String otp, boolean isFromSignup) {
        interactor.verifyOTP(otp, isFromSignup, this);
    }

    public void changePassword(String changePasswordPayload) {
        interactor.changePassword(changePasswordPayload, this);
    }

    public void getCurrentOrder(String accessToken) {
        // If StringUtil.isNotEmpty rejects the token, no request is made and no callback reaches
        // the view.
        if(StringUtil.isNotEmpty(accessToken)) {
            interactor.getCurrentOrder(accessToken, this);
        }
    }

    public void getFavouriteOrder(String accessToken) {
        interactor.getFavouriteOrder(accessToken, this);
    }

    public void getPastOrder(String accessToken) {
        interactor.getPastOrder(accessToken, this);
    }

    public void getPastOrderDetails(String accessToken, String orderId) {
        interactor.getPastOrderDetails(accessToken, orderId, this);
    }

    public void saveRecommendOutlet(RecommendOutletModel recommendOutletModel) {
        interactor.saveRecommendOutlet(recommendOutletModel, this);
    }

    public void getOutlets(double latitude, double longitude, boolean reFetch) {
        interactor.getOutlets(latitude, longitude, reFetch, this);
    }

    /**
     * Same as getOutlets, but the offset string is passed on unchanged to a separate interactor
     * method.
     */
    public void getOutletsList(double latitude, double longitude, boolean reFetch, String offset) {
        interactor.getOutletsList(latitude, longitude, reFetch, offset, this);
    }

    @Override
    public void onSignInSignUpRequestCompleted(UserCredential response) {
        // The local save starts before the view is told about sign-in. Its own result, if any,
        // comes back separately through onSaveUserCredentialCompleted.
        saveUserCredentialLocal(response);
        // Works as a null check and a type check at once. A view without IUserDetails never
        // receives this result.
        if(view instanceof IUserDetails) {
            ((IUserDetails)view).onSignInSignUpRequestCompleted(response);
        }
    }

    @Override
    public void onUserInfoRequestCompleted(UserPreferences response) {
        if(view instanceof IUserDetails) {
            ((IUserDetails)view).onUserInfoRequestCompleted(response);
        }
    }

    @Override
    public void onSaveUserDataCompleted() {
        if(view instanceof IUserDetails) {
            ((IUserDetails)view).onSaveUserDataCompleted();
        }
    }

    @Override
    public void onSaveUserEditDataCompleted() {
        if (view instanceof IUserDetails) {
            ((IUserDetails) view).onSaveUserEditDataCompleted();
        }
    }

    @Override
    public void onGetUserDataFromLocalCompleted(UserPreferences userPreferences) {
        if(view instanceof IUserDetails) {
            ((IUserDetails)view).onGetUserDataFromLocalCompleted(userPreferences);
        }
    }

    @Override
    public void onGetUserDataFromCloudCompleted(UserPreferences userPreferences) {
        if(view instanceof IUserDetails) {
            ((IUserDetails)view).onGetUserDataFromCloudCompleted(userPreferences);
        }
    }

    @Override
    public void onGetUserCredentialCompleted(UserCredential response) {
        if(view instanceof IUserDetails) {
            ((IUserDetails)view).onGetUserCredentialCompleted(response);
        }
    }

    @Override
    public void onSaveUserCredentialCompleted(UserCredential response) {
        if(view instanceof IUserDetails) {
            ((IUserDetails)view).onSaveUserCredentialCompleted(response);
        }
    }

    @Override
    public void onSaveUserDataLocalCompleted(UserPreferences response) {
        if(view instanceof IUserDetails) {
            ((IUserDetails)view).onSaveUserDataLocalCompleted(response);
        }
    }

    /**
     * The OTP and password callbacks in this group forward only to views that implement
     * IOTPListener.
     */
    @Override
    public void onTriggerOTPCompleted(boolean status) {
        if(view instanceof IOTPListener) {
            ((IOTPListener)view).onTriggerOTPCompleted(status);
        }
    }

    @Override
    public void onVerifyOTPCompleted(UserCredential response) {
        // Same order as sign-in: the credential is saved locally first, then an IOTPListener view
        // gets the response.
        saveUserCredentialLocal(response);
        if(view instanceof IOTPListener) {
            ((IOTPListener)view).onVerifyOTPCompleted(response);
        }
    }

    @Override
    public void onForgotPasswordCompleted() {
        if(view instanceof IOTPListener) {
            ((IOTPListener)view).onForgotPasswordCompleted();
        }
    }

    @Override
    public void onChangePasswordCompleted() {
        if(view instanceof IOTPListener) {
            ((IOTPListener)view).onChangePasswordCompleted();
        }
    }

    /**
     * The order and outlet callbacks in this group forward only to views that implement
     * IPastOrderListener.
     */
    @Override
    public void onGetPastOrderCompleted(List<PastOrdersDataModel> response) {
        if(view instanceof IPastOrderListener) {
            ((IPastOrderListener)view).onGetPastOrderCompleted(response);
        }
    }

    @Override
    public void onGetPastOrderDetailsCompleted(CartModel cartModel) {
        if(view instanceof IPastOrderListener) {
            ((IPastOrderListener)view).onGetPastOrderDetailsCompleted(cartModel);
        }
    }

    @Override
    public void onRecommendStoreCompleted() {
        if(view instanceof IPastOrderListener) {
            ((IPastOrderListener)view).onRecommendStoreCompleted();
        }
    }

    @Override
    public void onGetOutletDetailsCompleted(LocationFragmentModel locationFragmentModel) {
        if(view instanceof IPastOrderListener) {
            ((IPastOrderListener)view).onGetOutletDetailsCompleted(locationFragmentModel);
        }
    }

    /**
     * Does nothing here. The order state passed in is ignored, as are the arguments of
     * gettingCurrentOrderDetails.
     */
    @Override
    public void displayCurrentOrderDetails(String orderState) {

    }

    @Override
    public void gettingCurrentOrderDetails(String s, Double[] doubles) {

    }

    /**
     * The only success callback here that hides loading itself. It does so only when the view is
     * an IPastOrderListener.
     */
    @Override
    public void onUpdateCurrentOrder() {
        if(view instanceof IPastOrderListener) {
            view.hideLoading();
            ((IPastOrderListener)view).onUpdateCurrentOrder();
        }
    }

    /**
     * The result is forwarded by onGetAddressCompleted, and only to INewAddressListener views.
     */
    public void getLocationAddress(LatLng latLng) {
        interactor.getLocationAddress(latLng, this);
    }

    @Override
    public void onGetAddressCompleted(MainActivityModel mainActivityModels) {
        if(view instanceof INewAddressListener) {
            ((INewAddressListener) view).onGetAddressCompleted(mainActivityModels);
        }
    }

    /**
     * Uses the caller's callback instead of this presenter, so predictions skip the view checks in
     * this class.
     */
    public void predictPlaces(String query, InteractorCallback interactorCallback) {
        interactor.predictPlaces(query, interactorCallback);
    }

    /**
     * getRecentLocations and updateRecentLocation both report back through INewAddressListener
     * overrides.
     */
    public void getRecentLocations() {
        interactor.getRecentLocations(this);
    }

    @Override
    public void onGetRecentLocationCompleted(MainActivityModel mainActivityModels) {
        if(view instanceof INewAddressListener) {
            ((INewAddressListener)view).onGetRecentLocationCompleted(mainActivityModels);
        }
    }

    public void updateRecentLocation(RecentLocation recentLocation) {
        interactor.updateRecentLocation(recentLocation, this);
    }

    @Override
    public void onUpdateRecentLocationCompleted(MainActivityModel mainActivityModels) {
        if(view instanceof INewAddressListener) {
            ((INewAddressListener)view).onUpdateRecentLocationCompleted(mainActivityModels);
        }
    }

    /**
     * The two anonymous-data callbacks forward only to IUserDetails views.
     */
    @Override
    public void onAnonymousContentPosted() {
        if(view instanceof IUserDetails) {
            ((IUserDetails)view).onAnonymousContentPosted();
        }
    }

    @Override
    public void onGetAnonymousDataCompleted(UserPreferences userPreferences) {
        if(view instanceof IUserDetails) {
            ((IUserDetails)view).onGetAnonymousDataCompleted(userPreferences);
        }
    }

    /**
     * Does nothing here. Cancellation requests go through cancelCurrentOrder instead.
     */
    @Override
    public void cancelOrder(String tenantId, CancellationReason cancellationReason) {

    }

    /**
     * Passes the token, order id and reason to the interactor unchanged.
     */
    public void cancelCurrentOrder(String accessToken, String orderId, CancellationReason cancellationReason) {
        interactor.cancelCurrentOrder(accessToken, orderId, cancellationReason, this);
    }

    @Override
    public void displayPastOrderDetails(int pos) {

    }

    /**
     * Sends the uuid without the emptiness check that getAnonymousData applies.
     */
    public void postAnonymousContent(UserPreferences userPreferences, String uuid) {
        interactor.postAnonymousContent(userPreferences, uuid, this);
    }

    public void getAnonymousData(String uuid) {
        if(StringUtil.isNotEmpty(uuid)) {
            interactor.getAnonymousData(uuid, this);
        } else {
            // An empty uuid is only logged, so no callback follows and the view's loading state is
            // not cleared here.
            Utils.postErrorLog("UUID value is null", "Get anonymous data call failed", "", "");
        }
    }
}
