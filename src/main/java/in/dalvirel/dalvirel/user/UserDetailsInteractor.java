/*
 * Runs user, account, OTP, order, outlet and location operations against UserDetailsRepository and
 * reports each result back to a caller-supplied callback. Each public operation passes null, the
 * callback and a DefaultExecutable to the inherited execute method. The executable's run method
 * calls one repository method, then hands the result to a private helper. The helper posts a
 * Runnable to postExecutionThread that casts the callback to one of four listener interfaces
 * (IUserDetails, IOTPListener, IPastOrderListener or INewAddressListener) and invokes the matching
 * method. A caller must therefore pass a callback that implements the interface the chosen
 * operation casts to.
 */
package in.dalvirel.dalvirel.user;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.BaseInteractor;
import in.dalvirel.dalvirel.framework.interactor.InteractorCallback;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.location.models.LocationFragmentModel;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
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
import in.dalvirel.dalvirel.user.repository.UserDetailsRepository;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

@PerActivity
public class UserDetailsInteractor extends BaseInteractor<IUserDetails> {

    /**
     * Not set by the constructor; the factory injects it right after construction, so it is still
     * null while the constructor runs.
     */
    SharedContext sharedContext;
    /**
     * Fixed at construction and shared by every operation below; each executable reads it when it
     * runs, not when the operation is called.
     */
    private UserDetailsRepository repository;

    /**
     * Protected, so the factory in this package can call it; the SharedContext is supplied
     * separately after this returns.
     */
    protected UserDetailsInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, Context context, UserDetailsRepository userInfoRepository) {
        super(threadExecutor, postExecutionThread, context);
        this.repository = userInfoRepository;
    }


    /**
     * If repository.signup throws, onSignInSignUpRequestCompleted is skipped and no listener
     * method is called from here; any error handling is left to execute.
     */
    public void signup(final SignInSignUpRequest signInSignUpRequest, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                UserCredential response = repository.signup(signInSignUpRequest);
                // Signup and signin share this helper, so the listener gets the same
                // onSignInSignUpRequestCompleted call for both and cannot tell from the call which
                // request produced it.
                onSignInSignUpRequestCompleted(response, interactorCallback);
            }

        });
    }

    public void signin(final SignInSignUpRequest signInSignUpRequest, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                UserCredential response = repository.signin(signInSignUpRequest);
                onSignInSignUpRequestCompleted(response, interactorCallback);
            }

        });
    }

    /**
     * The cast happens inside the posted Runnable, so a callback that does not implement
     * IUserDetails fails with ClassCastException on the posting thread, not in the caller.
     */
    private void onSignInSignUpRequestCompleted(final UserCredential model, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IUserDetails) interactorCallback).onSignInSignUpRequestCompleted(model);
            }
        });
    }

    /**
     * Passes on whatever repository.userInfo returns, null included, without checking it.
     */
    public void userInfo(final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                UserPreferences response = repository.userInfo();
                onGetUserInfoCompleted(response, interactorCallback);
            }

        });
    }

    private void onGetUserInfoCompleted(final UserPreferences model, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IUserDetails) interactorCallback).onUserInfoRequestCompleted(model);
            }
        });
    }

    /**
     * Reports completion with no data; the listener learns only that saveUserData returned without
     * throwing.
     */
    public void saveUserData(final UserPreferences updatedUserData, final String oUserId, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                repository.saveUserData(updatedUserData, oUserId);
                onSaveUserDataCompleted(interactorCallback);
            }

        });
    }

    private void onSaveUserDataCompleted(final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IUserDetails) interactorCallback).onSaveUserDataCompleted();
            }
        });
    }

    /**
     * Unlike saveUserData, this takes no user id; only the preferences are handed to the
     * repository.
     */
    public void saveUserEditData(final UserPreferences updatedUserData, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                repository.saveUserEditData(updatedUserData);
                onSaveUserEditDataCompleted(interactorCallback);
            }

        });
    }

    private void onSaveUserEditDataCompleted(final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IUserDetails) interactorCallback).onSaveUserEditDataCompleted();
            }
        });
    }

    /**
     * Loads a given user's preferences through repository.getUserData and reports them via
     * onGetUserDataFromCloudCompleted.
     */
    public void getUserDataFromCloud(final String userId, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                UserPreferences response = repository.getUserData(userId);
                onGetUserDataFromCloudCompleted(response, interactorCallback);
            }

        });
    }

    private void onGetUserDataFromCloudCompleted(final UserPreferences userPreferences, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IUserDetails) interactorCallback).onGetUserDataFromCloudCompleted(userPreferences);
            }
        });
    }

    /**
     * Counterpart of getUserDataFromCloud that takes no user id and reports through
     * onGetUserDataFromLocalCompleted, so one IUserDetails listener can tell the two sources
     * apart.
     */
    public void getUserDataLocal(final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                UserPreferences response = repository.getUserDataLocal();
                onGetUserDataFromLocalCompleted(response, interactorCallback);
            }

        });
    }

    private void onGetUserDataFromLocalCompleted(final UserPreferences userPreferences, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IUserDetails) interactorCallback).onGetUserDataFromLocalCompleted(userPreferences);
            }
        });
    }

    /**
     * Reports the UserPreferences that the repository returns from the save, not the userData
     * argument, so the listener sees the repository's version.
     */
    public void saveUserDataLocal(final UserPreferences userData, final String oUserId, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                UserPreferences response = repository.saveUserDataLocal(userData, oUserId);
                onSaveUserDataLocalCompleted(response, interactorCallback);
            }

        });
    }

    private void onSaveUserDataLocalCompleted(final UserPreferences userPreferences, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IUserDetails) interactorCallback).onSaveUserDataLocalCompleted(userPreferences);
            }
        });
    }

    /**
     * Its run declares no checked exception, matching repository.saveAuthLocal; the stored
     * credential it returns is what the listener gets.
     */
    public void saveUserCredential(final UserCredential userAuth, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() {
                UserCredential response = repository.saveAuthLocal(userAuth);
                onSaveUserCredentialCompleted(response, interactorCallback);
            }

        });
    }

    private void onSaveUserCredentialCompleted(final UserCredential userCredential, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IUserDetails) interactorCallback).onSaveUserCredentialCompleted(userCredential);
            }
        });
    }


    /**
     * Reads stored credentials with no network argument; the repository result goes to
     * onGetUserCredentialCompleted unchanged.
     */
    public void getUserAuthLocal(final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() {
                UserCredential response = repository.getUserCredentials();
                onGetUserCredentialCompleted(response, interactorCallback);
            }

        });
    }

    private void onGetUserCredentialCompleted(final UserCredential userCredential, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IUserDetails) interactorCallback).onGetUserCredentialCompleted(userCredential);
            }
        });
    }

    /**
     * Both triggerOTP overloads report through onTriggerOTPCompleted, so the boolean the listener
     * receives comes straight from whichever repository overload ran.
     */
    public void triggerOTP(final OTPModel OTPModel, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                boolean response = repository.triggerOTP(OTPModel);
                onTriggerOTPCompleted(response, interactorCallback);
            }

        });
    }

    /**
     * Same as the single-argument form but also passes newNumber to the repository, for sending
     * the OTP to a number other than the one in OTPModel.
     */
    public void triggerOTP(final OTPModel OTPModel, final String newNumber, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                boolean response = repository.triggerOTP(OTPModel, newNumber);
                onTriggerOTPCompleted(response, interactorCallback);
            }

        });
    }

    /**
     * Casts to IOTPListener rather than IUserDetails, so OTP callers need a callback implementing
     * that interface.
     */
    private void onTriggerOTPCompleted(final boolean result, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IOTPListener) interactorCallback).onTriggerOTPCompleted(result);
            }
        });
    }

    /**
     * Calls checkAccountAvailTriggerOTP and reports only completion; no result value reaches the
     * listener, so a failure shows up only if the repository throws.
     */
    public void forgotPassword(final OTPModel OTPModel, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                repository.checkAccountAvailTriggerOTP(OTPModel);
                onForgotPasswordCompleted(interactorCallback);
            }

        });
    }

    private void onForgotPasswordCompleted(final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IOTPListener) interactorCallback).onForgotPasswordCompleted();
            }
        });
    }

    /**
     * isEditNumber is passed through unchanged to the repository; the credential it returns goes
     * to onVerifyOTPCompleted.
     */
    public void verifyOTP(final String otp, final boolean isEditNumber, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                UserCredential response = repository.verifyOTP(otp, isEditNumber);
                onVerifyOTPCompleted(response, interactorCallback);
            }

        });
    }

    private void onVerifyOTPCompleted(final UserCredential userCredential, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IOTPListener) interactorCallback).onVerifyOTPCompleted(userCredential);
            }
        });
    }

    /**
     * The new password goes to the repository; onChangePasswordCompleted carries no data.
     */
    public void changePassword(final String password, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                repository.changePassword(password);
                onChangePasswordCompleted(interactorCallback);
            }

        });
    }

    private void onChangePasswordCompleted(final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IOTPListener) interactorCallback).onChangePasswordCompleted();
            }
        });
    }

    /**
     * Current, favourite and past orders all report through onGetPastOrderCompleted, so the
     * listener receives a plain list and must track which request it made.
     */
    public void getCurrentOrder(final String userId, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                List<PastOrdersDataModel> response = repository.getCurrentOrder(userId);
                onGetPastOrderCompleted(response, interactorCallback);
            }

        });
    }

    /**
     * Same flow as getCurrentOrder but reads repository.getFavouriteOrder.
     */
    public void getFavouriteOrder(final String userId, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                List<PastOrdersDataModel> response = repository.getFavouriteOrder(userId);
                onGetPastOrderCompleted(response, interactorCallback);
            }

        });
    }

    /**
     * Same flow as getCurrentOrder but reads repository.getPastOrder.
     */
    public void getPastOrder(final String userId, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                List<PastOrdersDataModel> response = repository.getPastOrder(userId);
                onGetPastOrderCompleted(response, interactorCallback);
            }

        });
    }

    private void onGetPastOrderCompleted(final List<PastOrdersDataModel> list, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IPastOrderListener) interactorCallback).onGetPastOrderCompleted(list);
            }
        });
    }

    /**
     * Needs both userId and orderId; the order comes back as a CartModel rather than a
     * PastOrdersDataModel.
     */
    public void getPastOrderDetails(final String userId, final String orderId, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                CartModel response = repository.getPastOrderDetails(userId, orderId);
                onGetPastOrderDetailsCompleted(response, interactorCallback);
            }

        });
    }

    private void onGetPastOrderDetailsCompleted(final CartModel cartModel, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IPastOrderListener) interactorCallback).onGetPastOrderDetailsCompleted(cartModel);
            }
        });
    }

    /**
     * Reports completion as onRecommendStoreCompleted on an IPastOrderListener, not on
     * IUserDetails.
     */
    public void saveRecommendOutlet(final RecommendOutletModel recommendOutletModel, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                repository.saveRecommendOutlet(recommendOutletModel);
                onRecommendStoreCompleted(interactorCallback);
            }

        });
    }

    private void onRecommendStoreCompleted(final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IPastOrderListener) interactorCallback).onRecommendStoreCompleted();
            }
        });
    }

    // Reports to the interactor's stored callback; the presenter argument is not used.
    public void getOutlets(final double latitude, final double longitude, final boolean avoidMockOutlets, final UserDetailsPresenter presenter) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException, ParseException {
                // Only the outlets property of this new model is set; the listener receives it
                // through the same callback method as getOutletsList.
                LocationFragmentModel locationFragmentModel = new LocationFragmentModel();
                locationFragmentModel.setOutlets(repository.getOutlets(latitude, longitude, avoidMockOutlets));
                onGetOutletDetailsCompleted(locationFragmentModel, UserDetailsInteractor.this.interactorCallback);
            }

        });
    }

    /**
     * Also passes sharedStoreName to the repository; both repository calls here may throw
     * ParseException as well as IOException.
     */
    public void getOutletsList(final double latitude, final double longitude, final boolean avoidMockOutlets, final String sharedStoreName, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException, ParseException {
                LocationFragmentModel locationFragmentModel = new LocationFragmentModel();
                // Fills outletsList instead of outlets, so a listener shared with getOutlets must
                // check which property is populated.
                locationFragmentModel.setOutletsList(repository.getOutletsList(latitude, longitude, avoidMockOutlets, sharedStoreName));
                onGetOutletDetailsCompleted(locationFragmentModel, interactorCallback);
            }

        });
    }

    /**
     * Like the other helpers, this one posts the listener call to postExecutionThread instead of
     * running it on whatever thread execute used.
     */
    private void onGetOutletDetailsCompleted(final LocationFragmentModel locationFragmentModel, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IPastOrderListener) interactorCallback).onGetOutletDetailsCompleted(locationFragmentModel);
            }
        });
    }

    /**
     * Builds a MainActivityModel holding only the address and reports it via INewAddressListener.
     */
    public void getLocationAddress(final LatLng latLng, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                MainActivityModel mainActivityModel = new MainActivityModel();
                // The query is the two doubles joined by a comma with Java's default formatting:
                // LatLng(12.97, 77.59) becomes "12.97,77.59", and a value below 0.001 in
                // magnitude, such as 0.0001, prints as "1.0E-4".
                mainActivityModel.setAddress(repository.getLocationAddress(latLng.latitude + "," + latLng.longitude));
                updateLocationAddress(mainActivityModel, interactorCallback);
            }

        });
    }

    private void updateLocationAddress(final MainActivityModel mainActivityModel, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((INewAddressListener) interactorCallback).onGetAddressCompleted(mainActivityModel);
            }
        });
    }

    /**
     * The query string goes to the repository as given; empty or partial input is not checked
     * here.
     */
    public void predictPlaces(final String query, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                PlacesPrediction response = repository.predictPlaces(query);
                updatePredictPlace(response, interactorCallback);
            }

        });
    }

    private void updatePredictPlace(final PlacesPrediction model, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                // Uses the generic dataLoaded on InteractorCallback, so unlike the other helpers
                // this needs no listener interface and cannot fail on a cast.
                interactorCallback.dataLoaded(model);
            }
        });
    }

    /**
     * Wraps the repository's recent locations in a new MainActivityModel before reporting them.
     */
    public void getRecentLocations(final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() {
                MainActivityModel mainActivityModel = new MainActivityModel();
                mainActivityModel.setRecentLocations(repository.getRecentLocations());
                onGetRecentLocation(mainActivityModel, interactorCallback);
            }

        });
    }

    private void onGetRecentLocation(final MainActivityModel mainActivityModel, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((INewAddressListener) interactorCallback).onGetRecentLocationCompleted(mainActivityModel);
            }
        });
    }

    /**
     * Updates the stored location and then reports a fresh, empty MainActivityModel; nothing the
     * repository does is reflected in what the listener receives.
     */
    public void updateRecentLocation(final RecentLocation recentLocation, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() {
                repository.updateRecentLocation(recentLocation);
                MainActivityModel mainActivityModel = new MainActivityModel();
                onUpdateRecentLocationModel(mainActivityModel, interactorCallback);
            }

        });
    }

    private void onUpdateRecentLocationModel(final MainActivityModel mainActivityModel, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((INewAddressListener) interactorCallback).onUpdateRecentLocationCompleted(mainActivityModel);
            }
        });
    }

    /**
     * Passes the user, order id and reason to the repository and reports only completion through
     * onUpdateCurrentOrder.
     */
    public void cancelCurrentOrder(final String userId, final String id, final CancellationReason cancellationReason, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                repository.cancelCurrentOrder(userId, id, cancellationReason);
                onUpdateCurrentOrder(interactorCallback);
            }

        });
    }

    private void onUpdateCurrentOrder(final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IPastOrderListener) interactorCallback).onUpdateCurrentOrder();
            }
        });
    }

    /**
     * Sends the preferences keyed by uuid and reports completion without data.
     */
    public void postAnonymousContent(final UserPreferences anonymousUserModel, final String uuid, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                repository.postAnonymousContent(anonymousUserModel, uuid);
                onAnonymousContentPosted(interactorCallback);
            }

        });
    }

    private void onAnonymousContentPosted(final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IUserDetails) interactorCallback).onAnonymousContentPosted();
            }
        });
    }


    /**
     * Package-private, unlike the other operations, so it is callable only from
     * in.dalvirel.dalvirel.user.
     */
    void getAnonymousData(final String deviceUuid, final InteractorCallback interactorCallback) {

        // Loads preferences keyed by device uuid; the repository result, null included, is
        // forwarded unchanged.
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                UserPreferences response = repository.getAnonymousData(deviceUuid);
                onGetAnonymousDataCompleted(response, interactorCallback);
            }

        });
    }

    private void onGetAnonymousDataCompleted(final UserPreferences userPreferences, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IUserDetails) interactorCallback).onGetAnonymousDataCompleted(userPreferences);
            }
        });
    }


    /**
     * Has no body; all work goes through the DefaultExecutable each operation passes to execute.
     */
    @Override
    public void run() {

    }
}
