/*
 * Runs the app's launch screen. It checks Play services, reads deep-link and push extras from the
 * intent, and sets a device id from a stored preference or the advertising id. It then routes the
 * user onward. If a last selected location and a city are already stored, it goes straight to the
 * outlet list. Otherwise it checks the device location settings and the fine-location permission,
 * loads the stored user data and credential through the presenter, and ends on the delivery
 * location search screen. Control moves through asynchronous callbacks: an AsyncTask and a
 * Firebase task for the id, the settings client's listeners, onActivityResult and
 * onRequestPermissionsResult for system dialogs, and the IUserDetails callbacks for presenter
 * results. The campaign, store and item fields filled by handleIntent are the shared state that
 * both exits forward as extras.
 */
package in.dalvirel.dalvirel.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.common.DisplayTextView;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.location.CustomMapFragment;
import in.dalvirel.dalvirel.location.SearchDeliveryLocationActivity;
import in.dalvirel.dalvirel.main.di.DaggerMainComponent;
import in.dalvirel.dalvirel.main.di.MainModule;
import in.dalvirel.dalvirel.main.models.MainActivityModel;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;
import in.dalvirel.dalvirel.user.interfaces.IUserDetails;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.io.IOException;

public class SplashActivity extends BaseActivity<MainActivityModel> implements ResultCallback<LocationSettingsResult>, OnFailureListener, OnSuccessListener<com.google.android.gms.location.LocationSettingsResponse>, IUserDetails{
    public static final String NOTIFICATION = "notification";
    /**
     * Request code given to the Play services error dialog. Its outcome comes back to
     * onActivityResult, where OK resumes at the location check and cancel ends the process.
     */
    protected static final int SERVICE_VERSION_UPDATE_REQUIRED = 5;
    @BindView(R.id.slogan)
    DisplayTextView myTextView;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.main_content)
    LinearLayout mainContent;
    @BindView(R.id.splash_view)
    RelativeLayout splashView;
    private GoogleMap googleMap;
    private String campaignId;
    private String campaignUid;
    private String storeId;
    private String itemId;
    private static final String TAG = SplashActivity.class.getName();
    private static final int REQUEST_CODE_LOCATION = 1;
    private String pushId;
    private String screen;
    private static final String LOG_TAG = SplashActivity.class.getSimpleName();
    /**
     * Gates fetchCurrentLocation, which checks the permission only when this is true. It is set
     * true by a successful settings check or an accepted settings dialog, and false by a cancelled
     * one.
     */
    private Boolean isLocationSettingsEnabled = false;
    private com.google.android.gms.analytics.Tracker appTracker;
    /**
     * Written directly by SplashActivity_MembersInjector, so it must be filled before
     * initPresenter dereferences it.
     */
    public UserDetailsPresenter userDetailsPresenter;
    /**
     * Also injected. It holds the user preferences and credential that the presenter callbacks
     * store, merge and save.
     */
    SharedContext sharedContext;
    /**
     * Request code for the location settings resolution dialog, answered in onActivityResult.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 7;
    protected LocationRequest mLocationRequest;
    /**
     * Equals REQUEST_CODE_LOCATION, and that is the case onRequestPermissionsResult matches for
     * this request.
     */
    int PERMISSION_ALL = 1;
    /**
     * Only the first entry, fine location, is checked before asking. Both are requested together,
     * and the result at index 0 decides what follows.
     */
    String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.GET_ACCOUNTS};

    @Override
    protected int getContentViewId() {
        return R.layout.splash_activity;
    }

    @Override
    protected void initializeInjector() {
        // Builds the Dagger component and injects this activity, filling userDetailsPresenter and
        // sharedContext.
        DaggerMainComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule()).mainModule(new MainModule(this)).build().inject(this);
    }

    @Override
    protected void onActivityCreated() {
        // The presenter gets this view first so its callbacks have a target. Without Play services
        // the method stops here, and the flow continues only from the error dialog's result.
        initPresenter();
        if (!checkPlayServices()) {
            return;
        }
        // The tracker must be set before handleIntent, because handleIntent sends a screen view
        // hit to it for app links that carry UTM parameters.
        appTracker = ((Session) getApplicationContext()).getAppTracker();
        handleIntent(getIntent());
        // Starts the chain that ends in navigateToOutletListPage, either at once or after the
        // advertising id lookup.
        setDeviceUuid();
        initializeMap();
    }

    private void initializeMap() {
        if (googleMap == null) {
            // hide the map view
            CustomMapFragment myMapFragment = (CustomMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            // Keeps the map fragment in the layout but makes its view invisible. Nothing happens
            // if the fragment or its view is absent.
            if (myMapFragment != null && myMapFragment.getView() != null) {
                View myView = myMapFragment.getView();
                myView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // 0 means Play services are available
        if (result != 0) {
            // A dialog is shown only when googleAPI.isUserResolvableError(result) is true; any non-zero result returns
            // false.
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result,
                        SERVICE_VERSION_UPDATE_REQUIRED).show();
            }
            return false;
        }

        return true;
    }

    @Override
    public void onAnonymousContentPosted() {
        // DOES NOT do anything at all
    }

    @Override
    public void onSaveUserEditDataCompleted() {
        // DOES NOT do anything at all
    }

    /**
     * Uses a stored "userUuid" preference as the GAID when present and navigates at once. When it
     * is absent or empty, the advertising id is fetched off the main thread first.
     */
    private void setDeviceUuid(){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        String uniqueID = null;
        if(settings != null && settings.getString("userUuid", null) != null) {
            uniqueID = settings.getString("userUuid", null);
        }
        if (StringUtil.isEmpty(uniqueID)) {
            // GetGAIDTask calls navigateToOutletListPage itself when it finishes, so nothing
            // follows here.
            new GetGAIDTask(this).execute();
        } else {
            Utils.setGAID(uniqueID);
            navigateToOutletListPage();
        }
    }


    /**
     * Goes straight to OutletListActivity only when a last selected location and a non-empty city
     * are stored; otherwise it starts the location settings flow. The campaign, store, item,
     * push and screen extras may be null and are passed as they are.
     */
    private void navigateToOutletListPage() {
        Session session = (Session) getApplicationContext();
        if (session != null && session.preferences != null && session.preferences.getLastSelectedLocation() != null && StringUtil.isNotEmpty(session.preferences.getSelectedCity())) {
            Intent intent = new Intent(this, OutletListActivity.class);
            intent.putExtra("campaignId", campaignId);
            intent.putExtra("campaignUid", campaignUid);
            intent.putExtra("storeId", storeId);
            intent.putExtra("itemId", itemId);
            intent.putExtra("pushId", pushId);
            intent.putExtra("screen", screen);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so going back from the outlet list
            // does not return here.
            finish();
        } else {
            // Without a stored location or city, the location settings flow begins, and it ends in
            // preloadItems or goMain.
            initializeCoreApis();
        }
    }

    /**
     * Fetches the advertising id on a background thread and stores it as the GAID, then fetches
     * the Firebase instance token before navigating. It holds the activity as a Context and casts
     * it back to SplashActivity in its callbacks.
     */
    private static class GetGAIDTask extends AsyncTask<String, Integer, String>{
        @SuppressLint("StaticFieldLeak")
        Context mContext;

        GetGAIDTask (Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... params) {
            // Each caught exception leaves adInfo null, so the task then returns null.
            AdvertisingIdClient.Info adInfo = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            }
            // Null is returned both when the lookup fails and when the id is empty.
            if (adInfo != null && StringUtil.isNotEmpty(adInfo.getId())) {
                return adInfo.getId();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String uuid) {
            // Runs on the main thread, and the GAID is set even when uuid is null.
            Utils.setGAID(uuid);
            FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
            // Navigation happens on both success and failure, so the token lookup never holds the
            // splash back. A null result just leaves Session.gcmToken unchanged.
            instanceId.getInstanceId().addOnSuccessListener(result -> {
                if (result != null) {
                    Session.gcmToken = result.getToken();
                }
                ((SplashActivity) mContext).navigateToOutletListPage();
            }).addOnFailureListener(e -> ((SplashActivity) mContext).navigateToOutletListPage());
        }
    }

    private void initPresenter() {
        userDetailsPresenter.setView(this);
    }

    /**
     * The location request must be built first, because the settings request adds mLocationRequest
     * to its builder.
     */
    private void initializeCoreApis() {
        initializeLocationRequest();
        initializeLocationSettingsRequest();
    }

    //
    // START LocationRequest STEPS
    //
    private void initializeLocationRequest() {
        // High accuracy, with a 2000 ms interval and a 1000 ms fastest interval. The request
        // serves here only as input to the settings check.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(2000L);
        mLocationRequest.setFastestInterval(1000L);
    }

    //
    // START LocationSettingsRequest STEPS
    //
    private void initializeLocationSettingsRequest() {
        // setAlwaysShow(true) asks that the settings dialog be offered whenever a change is
        // needed.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .setAlwaysShow(true)
                .addLocationRequest(mLocationRequest);
        Task<com.google.android.gms.location.LocationSettingsResponse> result =
                com.google.android.gms.location.LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        // The activity itself receives onSuccess and onFailure.
        result.addOnSuccessListener(this);
        result.addOnFailureListener(this);
    }

    @Override
    public void onSuccess(com.google.android.gms.location.LocationSettingsResponse locationSettingsResponse) {
        // Settings are satisfied, so the permission step in fetchCurrentLocation can run.
        isLocationSettingsEnabled = true;
        fetchCurrentLocation();
    }

    @Override
    public void onFailure(@NonNull Exception ex) {
        // Only a resolvable RESOLUTION_REQUIRED shows the system dialog, which is answered in
        // onActivityResult under REQUEST_CHECK_SETTINGS. Any other failure loads user data without
        // location.
        if (ex instanceof ResolvableApiException && ((ResolvableApiException) ex).getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            try {
                ((ResolvableApiException) ex).startResolutionForResult(this, REQUEST_CHECK_SETTINGS);
            } catch (IntentSender.SendIntentException | ClassCastException e) {
                // continue as if the settings dialog was cancelled
                preloadItems();
            }
        } else {
            preloadItems();
        }
    }
    //
    // END LocationSettingsRequest STEPS
    //

    private void fetchCurrentLocation() {
        // There are three outcomes. Settings fine and permission missing asks for the permission;
        // settings fine and permission held loads user data; settings not confirmed reruns the
        // settings check, building the location request first if it does not exist yet.
        if (isLocationSettingsEnabled) {
            if (!Utils.hasPermissions(this, PERMISSIONS[0])) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
            } else {
                preloadItems();
            }
        } else {
            if (mLocationRequest != null)
                initializeLocationSettingsRequest();
            else
                displayLocationSettingsRequest();
        }
    }

    /**
     * Builds both requests from scratch, and is reached when mLocationRequest is still null.
     */
    private void displayLocationSettingsRequest() {
        initializeCoreApis();
    }

    /**
     * required for campaignId when getting app link and set Google Analytics tracker.
     */
    @Override
    protected void onNewIntent(Intent i) {
        super.onNewIntent(i);
        handleIntent(i);
    }

    private void handleIntent(Intent i) {
        // pushId, screen, storeId and itemId are overwritten on every intent, possibly with null.
        // campaignId and campaignUid are set only when matching link parameters exist, so
        // otherwise they keep their earlier values.
        pushId = i.getStringExtra("pushId");
        screen = i.getStringExtra("screen");
        // "topic" takes precedence, and "storeId" is read only when topic is null or empty.
        storeId = i.getStringExtra("topic");
        if (StringUtil.isEmpty(storeId)) {
            storeId = i.getStringExtra("storeId");
        }
        itemId = i.getStringExtra("itemId");
        String appLinkAction = i.getAction();
        Uri appLinkData = i.getData();
        // Only VIEW intents with data are treated as app links. Their path segments can override
        // storeId and itemId from the extras.
        if (appLinkData != null && Intent.ACTION_VIEW.equals(appLinkAction)) {
            Log.e("appLinkData", appLinkData.toString());
            // The UTM pair needs both source and campaign and sets only campaignId. The mc_ pair
            // is checked only when the UTM pair is incomplete, and it sets both ids.
            if (StringUtil.isNotEmpty(appLinkData.getQueryParameter("utm_source")) && StringUtil.isNotEmpty(appLinkData.getQueryParameter("utm_campaign"))) {
                // Send the app link's campaign data to the tracker
                appTracker.send(new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(appLinkData.toString()).build());
                campaignId = appLinkData.getQueryParameter("utm_campaign");
            } else if (StringUtil.isNotEmpty(appLinkData.getQueryParameter("mc_cid")) && StringUtil.isNotEmpty(appLinkData.getQueryParameter("mc_eid"))) {
                campaignUid = appLinkData.getQueryParameter("mc_eid");
                campaignId = appLinkData.getQueryParameter("mc_cid");
            }
            // Segment 1 is taken as the store and segment 2 as the item. For a path like /s/42/7,
            // storeId becomes 42 and itemId comes from 7 after Utils.urlDecodedImagePath.
            if (appLinkData.getPathSegments() != null && appLinkData.getPathSegments().size() >= 2 && appLinkData.getPathSegments().get(1) != null)
                storeId = appLinkData.getPathSegments().get(1);
            if (appLinkData.getPathSegments() != null && appLinkData.getPathSegments().size() >= 3 && appLinkData.getPathSegments().get(2) != null)
                itemId = Utils.urlDecodedImagePath(appLinkData.getPathSegments().get(2));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                // grantResults[0] is the fine location result, the first permission requested. On
                // grant, fetchCurrentLocation now finds the permission and loads user data. On
                // denial or an empty result, data loading is skipped and goMain runs at once.
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, request current location
                    fetchCurrentLocation();
                } else {
                    // permission was denied, continue to the main screen
                    goMain(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three request codes are handled, and any other code or result code is ignored.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.i(TAG, "User agreed to make required location settings changes.");
                        isLocationSettingsEnabled = true;
                        fetchCurrentLocation();
                        break;
                    case Activity.RESULT_CANCELED:
                        isLocationSettingsEnabled = false;
                        preloadItems();
                        Log.i(TAG, "User chose not to make required location settings changes.");
                        break;
                    default:
                        break;
                }
                break;
            // Request code 20000 is handled as if the settings were accepted.
            case 20000:
                isLocationSettingsEnabled = true;
                fetchCurrentLocation();
                break;
            case SERVICE_VERSION_UPDATE_REQUIRED:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // When Play services failed at start, isLocationSettingsEnabled is still
                        // false, so this runs the settings check and builds the request first. The
                        // intent and GAID steps of onActivityCreated are not run on this path.
                        fetchCurrentLocation();
                        break;
                    case Activity.RESULT_CANCELED:
                        finish();
                        // Cancelling the Play services dialog ends the activity and kills the app
                        // process.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        final com.google.android.gms.common.api.Status status = locationSettingsResult.getStatus();
        // Codes not listed get no action, and SETTINGS_CHANGE_UNAVAILABLE only logs, so no navigation follows either.
        switch (status.getStatusCode()) {
            // Same outcome as onSuccess: the flag is set and the permission step follows.
            case LocationSettingsStatusCodes.SUCCESS:
                Log.i(TAG, "All location settings are satisfied.");
                isLocationSettingsEnabled = true;
                fetchCurrentLocation();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to" +
                        "upgrade location settings ");
                try {
                    // Show the dialog, and check the result
                    // in onActivityResult().
                    status.startResolutionForResult(this, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    Log.i(TAG, "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog " +
                        "not created.");
                break;
        }
    }
    //
    // END LocationSettingsRequest STEPS
    //

    @Override
    public void render(MainActivityModel model) {

    }

    /**
     * Asks the presenter for stored preferences and the stored credential. The results arrive
     * through onGetUserDataFromLocalCompleted and onGetUserCredentialCompleted, and the credential
     * result drives the rest of the chain toward goMain.
     */
    private void preloadItems() {
        userDetailsPresenter.getUserDataLocal();
        userDetailsPresenter.getUserCredentialLocal();
    }

    @Override
    public void onSignInSignUpRequestCompleted(UserCredential userCredential) {

    }

    @Override
    public void onGetUserDataFromLocalCompleted(UserPreferences userPreferences) {
        // A null result keeps whatever preferences sharedContext already held.
        if (userPreferences != null) {
            sharedContext.setUserPreferences(userPreferences);
        }
    }

    @Override
    public void onGetUserCredentialCompleted(UserCredential userCredential) {
        // The credential is stored even when null. A signed-in user is refreshed through
        // getUserInfo; otherwise anonymous data is requested with the device uuid, which leads to
        // goMain.
        sharedContext.setUserCredential(userCredential);
        if (userCredential != null) {
            userDetailsPresenter.getUserInfo();
        } else {
            userDetailsPresenter.getAnonymousData(Utils.getDeviceUuid(this));
        }
    }

    @Override
    public void onUserInfoRequestCompleted(UserPreferences userPreferences) {
        // A non-null result gets the current GCM token and is merged into the shared preferences
        // with flag true, then preferences are requested by the merged id. A null result requests
        // nothing more.
        if (userPreferences != null) {
            userPreferences.setGcmToken(Utils.getGCMToken());
            // Requires sharedContext.getUserPreferences() to be non-null at this point.
            sharedContext.getUserPreferences().merge(userPreferences, true);
            userDetailsPresenter.getUserPreference(sharedContext.getUserPreferences().getId());
        }
    }

    @Override
    public void onGetUserDataFromCloudCompleted(UserPreferences userPreferences) {
        // The uuid is read before the merge, so saveUserData receives the pre-merge value.
        // userPreferences must be non-null here.
        String authorUuid = sharedContext.getUserPreferences().getUuid();
        userPreferences.setGcmToken(Utils.getGCMToken());
        sharedContext.getUserPreferences().merge(userPreferences, false);
        userDetailsPresenter.saveUserData(sharedContext.getUserPreferences(), authorUuid);
    }

    @Override
    public void onSaveUserDataCompleted() {
        // When the save completes, the signed-in path leaves through goMain.
        goMain(this);
    }

    @Override
    public void onSaveUserCredentialCompleted(UserCredential userCredential) {
        sharedContext.setUserCredential(userCredential);
    }

    @Override
    public void onSaveUserDataLocalCompleted(UserPreferences userPreferences) {
        if (userPreferences == null) {
            // A null save result still leaves fresh default preferences in sharedContext.
            sharedContext.setUserPreferences(new UserPreferences(this));
        } else {
            sharedContext.setUserPreferences(userPreferences);
        }
    }

    @Override
    public void onGetAnonymousDataCompleted(UserPreferences userPreferences) {
        if (userPreferences != null) {
            sharedContext.setUserPreferences(userPreferences);
        }
        // Navigates whether or not anonymous data came back.
        goMain(this);
    }

    /**
     * Picks extras in priority order: campaign with uid, campaign alone, store with item, store
     * alone, then none. For example, campaignId "c1" with an empty campaignUid and storeId "s9"
     * takes the second branch and drops storeId. Every branch opens SearchDeliveryLocationActivity
     * single-top and then finishes this activity.
     */
    private void goMain(Activity activity) {
        Log.d(LOG_TAG, "go main");
        if (StringUtil.isNotEmpty(campaignId) && StringUtil.isNotEmpty(campaignUid)) {
            activity.startActivity(new Intent(activity, SearchDeliveryLocationActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("campaignId", campaignId)
                    .putExtra("campaignUid", campaignUid)
            );
        } else if (StringUtil.isNotEmpty(campaignId)) {
            activity.startActivity(new Intent(activity, SearchDeliveryLocationActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("campaignId", campaignId)
            );
        } else if (StringUtil.isNotEmpty(storeId) && StringUtil.isNotEmpty(itemId)) {
            activity.startActivity(new Intent(activity, SearchDeliveryLocationActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("storeId", storeId)
                    .putExtra("itemId", itemId)
            );
        } else if (StringUtil.isNotEmpty(storeId)) {
            activity.startActivity(new Intent(activity, SearchDeliveryLocationActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("storeId", storeId)
            );
        } else {
            activity.startActivity(new Intent(activity, SearchDeliveryLocationActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            );
        }
        activity.finish();
    }

    @Override
    public void showError(ErrorBundle errorBundle) {
        // Any presenter error swaps the main content for the retry layout.
        showRetryAgain();
    }

    @Override
    public void dataNotFound() {
        // DOES NOT do anything at all
    }

    public void showRetryAgain() {
        mainContent.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

}
