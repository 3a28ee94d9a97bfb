/*
 * Lets the user pick a delivery location in four ways: typing for place predictions, tapping a
 * prediction to resolve it into coordinates and an address, reverse-geocoding the device's last
 * known position into the current-address row, or choosing, editing or deleting a saved address.
 * Each choice is written into SharedContext, Session statics and preferences. Control then moves
 * to the save-address, map, outlet list, checkout or place-order screen, depending on which launch
 * flag arrived in the intent. Fetching the position waits on a location-settings check: a
 * successful check or an accepted resolution dialog sets isLocationSettingsEnabled and calls
 * fetchCurrentLocation again. Presenters report back through render, onCurrentAddressCompleted,
 * onBootstrapCompleted and the user-data callbacks.
 */
package in.dalvirel.dalvirel.location;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.location.places.PlaceBufferResponse;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutActivity;
import in.dalvirel.dalvirel.config.Config;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.interfaces.OnNetworkChangeListener;
import in.dalvirel.dalvirel.location.di.DaggerLocationComponent;
import in.dalvirel.dalvirel.location.di.LocationModule;
import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.LocationFragmentModel;
import in.dalvirel.dalvirel.location.models.OutletsCountModel;
import in.dalvirel.dalvirel.location.models.PromotionsModel;
import in.dalvirel.dalvirel.main.MainPresenter;
import in.dalvirel.dalvirel.main.interfaces.IBootstrap;
import in.dalvirel.dalvirel.main.interfaces.ILocationListener;
import in.dalvirel.dalvirel.main.interfaces.IMainActivity;
import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.main.models.MainActivityModel;
import in.dalvirel.dalvirel.order.PlaceYourOrderActivity;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.outlet.models.LogPushData;
import in.dalvirel.dalvirel.outlet.models.ReviewModel;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppEditText;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.UserAuthActivity;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;
import in.dalvirel.dalvirel.user.adapter.SavedAddressRecyclerAdapter;
import in.dalvirel.dalvirel.user.interfaces.IUserDetails;
import in.dalvirel.dalvirel.user.models.AddressDataModel;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * SearchDeliveryLocationActivity activity lets allows users
 * choose location.
 *
 */
public class SearchDeliveryLocationActivity extends BaseActivity<LocationFragmentModel> implements View.OnClickListener, ResultCallback<LocationSettingsResult>,
        OnFailureListener, OnSuccessListener<com.google.android.gms.location.LocationSettingsResponse>, OnNetworkChangeListener, IBootstrap, ILocationListener, IMainActivity,
        SavedAddressRecyclerAdapter.SavedAddressListCallBack, IUserDetails {
    /**
     * Compared with the request code in onRequestPermissionsResult. Permissions are requested with
     * PERMISSION_ALL, which is also 1, so the two values must stay equal or granted permissions
     * will never trigger a fetch.
     */
    private static final int REQUEST_CODE_LOCATION = 1;
    /**
     * Request code checked in onActivityResult. On RESULT_OK it only calls declareSideDrawerMenu,
     * which does nothing in this activity.
     */
    private static final int MAIN_LOGIN = 2;
    /**
     * Passed to startResolutionForResult by both onFailure and onResult, and read back in
     * onActivityResult to learn whether the user accepted the location settings dialog.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 7;
    /**
     * Created in initializeUI. It is shared by the prediction adapter and by the getPlaceById
     * lookup, so it must exist before initializeAutocompleteAdapter runs.
     */
    protected GeoDataClient mGeoDataClient;
    final static private String TAG = SearchDeliveryLocationActivity.class.getCanonicalName();
    /**
     * Provides the entry point to the Fused Location Provider API.
     */
    FusedLocationProviderClient mFusedLocationClient;
    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    private LocationRequest mLocationRequest;
    /**
     * Filled by locationPresenter.predictPlaces as the user types, and cleared whenever the search
     * box becomes empty or back is pressed while predictions are showing.
     */
    PlaceAutocompleteAdapter autocompleteAdapter;
    /**
     * The most recently tapped prediction row. Rows flagged isHeader are skipped before any lookup
     * starts.
     */
    PlaceAutocompleteAdapter.AutocompletePrediction selectedLocation;
    /**
     * Holds the city of the saved address chosen while isSaveCurrentLocation is set, just before
     * proceedWithSelectedAddress runs.
     */
    private String selectedAddressCity;
    /**
     * Its text decides which list is visible: empty text shows saved addresses, any other text
     * shows predictions and the attribution logo.
     */
    @BindView(R.id.search_box)
    AppEditText searchView;
    @BindView(R.id.choose_map_text)
    TextView chooseMapText;
    @BindView(R.id.map_icon)
    ImageView chooseMapIcon;
    @BindView(R.id.choose_map_sub_text)
    AppTextView chooseMapSubText;
    @BindView(R.id.choose_on_map_container)
    LinearLayout chooseonMapContainer;
    @BindView(R.id.current_address_icon)
    ImageView displayCurrentAddressIcon;
    @BindView(R.id.address_title)
    TextView currentAddressTitle;
    @BindView(R.id.address_head)
    AppTextView displayCurrentAddress;
    @BindView(R.id.address_body)
    AppTextView displayCurrentAddressBody;
    /**
     * Zoomed in by showLoadingForCurrentLocation and zoomed out by hideLoadingForCurrentLocation.
     * It is only made visible or invisible when each animation ends.
     */
    @BindView(R.id.current_loading_container)
    RelativeLayout currentLoadingContainer;
    @BindView(R.id.current_progress)
    ProgressBar currentProgressView;
    @BindView(R.id.current_na)
    ImageView currentServiceNA;
    @BindView(R.id.current_location_container)
    RelativeLayout displayCurrentAddressContainer;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView toolbarTitle;
    @BindView(R.id.login_container)
    LinearLayout loginContainer;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.login_now)
    TextView loginNow;
    @BindView(R.id.saved_address_title)
    TextView savedAddressTitle;
    @BindView(R.id.address_recycler_view)
    RecyclerView addressRecyclerView;
    @BindView(R.id.powered_by_google)
    ImageView poweredByGoogle;
    /**
     * A ListView that shows prediction rows, not a RecyclerView. Scrolling it hides the soft
     * keyboard.
     */
    @BindView(R.id.suggestion_recyclerView)
    ListView autocompleteListView;
    private com.google.android.gms.analytics.Tracker appTracker;
    /**
     * Last fix returned by getCurrentLocation. Its coordinates are copied into SharedContext and
     * sent for address lookup.
     */
    private Location location;
    MainPresenter mainPresenter;
    public LocationPresenter locationPresenter;
    public UserDetailsPresenter userDetailsPresenter;
    SharedContext sharedContext;
    private SavedAddressRecyclerAdapter mSavedAddressAdapter;
    /**
     * These flags, together with index, become extras for SaveAddressActivity in
     * navigateToSaveAddressPage. index is set only by the long-press edit path, so every other
     * path sends its previous value, which starts at 0.
     */
    boolean isCurrentAddressSelected;
    boolean isEditMode;
    private int index;
    private SharedPreferences sharedPreferences;
    private List<PromotionsModel> ads = null;
    /**
     * isLocationSettingsEnabled becomes true only after a settings check succeeds, the user
     * accepts the dialog, or request code 20000 comes back. fetchCurrentLocation branches on it.
     * isCurrentAddressClicked is set by tapping the current-address row, so that a later
     * onCurrentAddressCompleted goes on to the save-address page instead of only filling the row.
     */
    private boolean isLocationSettingsEnabled = false, isCurrentAddressClicked;
    /**
     * onResumeCalled is set in onPause, so onResume refreshes saved addresses and the login prompt
     * only after the activity has been paused, not on its first resume.
     */
    private boolean doubleBackToExitPressedOnce = false, onResumeCalled;
    /**
     * The first three flags come from intent extras. They are forwarded with the priority store,
     * then place order, then checkout, so at most one is passed on. When
     * isAddressSelectedWithNewCity is true, the next completed bootstrap clears it and proceeds
     * with the selected address.
     */
    private boolean isLaunchedFromStore, isLaunchedFromPlaceOrder, isLaunchedFromCheckout,
            isAddressSelectedWithNewCity;
    /**
     * Request code for the location permission prompt. It has the same value as
     * REQUEST_CODE_LOCATION, which onRequestPermissionsResult checks.
     */
    int PERMISSION_ALL = 1;
    GeoAddress geoAddress = null;
    private List<AddressDataModel> addresses = new ArrayList<>();
    /**
     * Only fine location is requested, and Utils.hasPermissions checks this same array, so adding
     * a permission here changes both the prompt and the check.
     */
    String[] PERMISSIONS = {
            android.Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Campaign and share extras from the launching intent. setDataFromCampaign copies them into
     * SharedContext only when they are non-empty.
     */
    private String campaignId, campaignUid, sharedScreenName, sharedStoreId, sharedProductId;

    @Override
    protected void onActivityCreated() {
        // Must run first: it creates the fused location and place clients and attaches this view
        // to the injected presenters, which later steps call.
        initializeUI();
        prepareActionBar();
        // Runs before initSavedAddressAdapter and setDataFromCampaign, because both read the
        // launch flags and campaign extras it fills.
        getDataFromIntent();
        // Replays a bootstrap already cached in Session, so the city, topic subscriptions and
        // service flag are set without a new request.
        if (Session.getBootstrapModel() != null) {
            onBootstrapCompleted(Session.getBootstrapModel());
        }
        // A current address resolved earlier is shown at once; the row is not left empty while a
        // new fetch runs.
        if (sharedContext.getUserCurrentGeoAddress() != null && StringUtil.isNotEmpty(sharedContext.getUserCurrentGeoAddress().getAddress())) {
            setDisplayCurrentAddress(sharedContext.getUserCurrentGeoAddress().getAddress());
        }
        setCurrentAddressBg();
        //checking gps is enabled or not
        if (Utils.isGpsEnabled(this)) {
            if (sharedContext.getUserCurrentCoords() == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Utils.hasPermissions(this, PERMISSIONS)) {
                        fetchCurrentLocation();
                    }
                } else {
                    fetchCurrentLocation();
                }
            }
        }
        setDataFromCampaign();
        initializeAutocompleteAdapter();
        initOnClickListeners();
        initSavedAddressAdapter();
        // The login prompt is shown only to anonymous users. onResume repeats this check after the
        // user returns from the login screen.
        if (sharedContext.getIsUserLoggedIn()) {
            loginContainer.setVisibility(View.GONE);
        } else {
            loginContainer.setVisibility(View.VISIBLE);
        }
        autocompleteListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (view != null) {
                    // Scrolling predictions hides the keyboard so more rows are visible. A missing
                    // input service is tolerated.
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Missing boolean extras default to false and missing strings to null. The tracked page name
     * gives checkout priority over place order; a launch from the store is tracked as plain
     * Location.
     */
    private void getDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            isLaunchedFromStore = intent.getBooleanExtra("fromStore", false);
            isLaunchedFromPlaceOrder = intent.getBooleanExtra("fromPlaceOrder", false);
            isLaunchedFromCheckout = intent.getBooleanExtra("fromCheckout", false);
            campaignId = intent.getStringExtra("campaignId");
            campaignUid = intent.getStringExtra("campaignUid");
            sharedScreenName = intent.getStringExtra("screen");
            sharedStoreId = intent.getStringExtra("storeId");
            sharedProductId = intent.getStringExtra("itemId");
        }
        if (isLaunchedFromCheckout) {
            Session.trackPage(appTracker, "Checkout - Location", this);
        } else if (isLaunchedFromPlaceOrder) {
            Session.trackPage(appTracker, "PlaceOrder - Location", this);
        } else {
            Session.trackPage(appTracker, "Location", this);
        }
    }

    /**
     * Empty extras do not overwrite values already stored in SharedContext, so a campaign or share
     * id from an earlier launch survives a plain launch.
     */
    private void setDataFromCampaign() {
        if (StringUtil.isNotEmpty(campaignId)) {
            sharedContext.setCampaignId(campaignId);
        }
        if (StringUtil.isNotEmpty(campaignUid)) {
            sharedContext.setCampaignUid(campaignUid);
        }
        if (StringUtil.isNotEmpty(sharedScreenName)) {
            sharedContext.setSharedScreenName(sharedScreenName);
        }
        if (StringUtil.isNotEmpty(sharedStoreId)) {
            sharedContext.setSharedStoreId(sharedStoreId);
        }
        if (StringUtil.isNotEmpty(sharedProductId)) {
            sharedContext.setSharedProductId(sharedProductId);
        }
        // When the shared screen is checkout, the store and product ids are cleared, even ones set
        // from this intent a few lines above.
        if (StringUtil.isNotEmpty(sharedContext.getSharedScreenName()) && sharedContext.getSharedScreenName().equals("checkout")) {
            sharedContext.setSharedStoreId(null);
            sharedContext.setSharedProductId(null);
        }
    }

    /**
     * initialize UserAddress saved from server or local using adapter
     */
    private void initSavedAddressAdapter() {
        // Saved addresses from the user preferences are shown whether or not the user is logged
        // in. With no preferences or an empty list, the field keeps its previous list (empty at
        // first) and the list view is hidden.
        if (sharedContext.getIsUserLoggedIn() && sharedContext.getUserPreferences() != null
                && sharedContext.getUserPreferences().getAddresses() != null
                && sharedContext.getUserPreferences().getAddresses().size() > 0) {
            addresses = sharedContext.getUserPreferences().getAddresses();
            addressRecyclerView.setVisibility(View.VISIBLE);
        } else if (sharedContext.getUserPreferences() != null
                && sharedContext.getUserPreferences().getAddresses() != null
                && sharedContext.getUserPreferences().getAddresses().size() > 0) {
            addresses = sharedContext.getUserPreferences().getAddresses();
            addressRecyclerView.setVisibility(View.VISIBLE);
        } else {
            addressRecyclerView.setVisibility(View.GONE);
        }
        addressRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this);
        addressRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the last selected location and the place-order and checkout flags.
        // It calls back into this activity through the SavedAddressListCallBack methods below for
        // selection, long press, edit and delete.
        mSavedAddressAdapter = new SavedAddressRecyclerAdapter(this, addresses,
                sharedContext.getLastSelectedLocation(), sharedContext, isLaunchedFromPlaceOrder, isLaunchedFromCheckout);
        addressRecyclerView.setAdapter(mSavedAddressAdapter);
        mSavedAddressAdapter.notifyDataSetChanged();

    }

    /**
     * initialize autocomplete Adapter
     */
    private void initializeAutocompleteAdapter() {
        // Depends on mGeoDataClient from initializeUI. The click listener field is already
        // initialized at construction, so attaching it here is valid.
        autocompleteAdapter = new PlaceAutocompleteAdapter(this, mGeoDataClient, R.layout.autocomplete_item);
        autocompleteListView.setAdapter(autocompleteAdapter);
        autocompleteListView.setOnItemClickListener(mAutocompleteClickListener);
    }

    /**
     * itemclick listener for autocomplete listView Item onClick
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @SuppressLint("RestrictedApi")
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedLocation = autocompleteAdapter.getItem(position);
            if (selectedLocation != null && selectedLocation.isHeader) {
                return;
            }
            // showSuggestionPanel clears the search box and predictions before the place lookup
            // finishes. Because the box becomes empty, the saved-address list shows again.
            final com.google.android.gms.location.places.AutocompletePrediction item = autocompleteAdapter.getItemPosition(position);
            showSuggestionPanel();
            if (item == null) {
                return;
            }
            final String placeId = item.getPlaceId();
            final CharSequence primaryText = item.getPrimaryText(null);
            Log.i(TAG, "Autocomplete item selected: " + primaryText);
            final SearchDeliveryLocationActivity activity = SearchDeliveryLocationActivity.this;
            // The lookup runs asynchronously. An unsuccessful task, a null result or an empty
            // buffer ends quietly, and a RuntimeRemoteException is ignored, so the user sees no
            // message on failure.
            mGeoDataClient.getPlaceById(placeId).addOnCompleteListener(task -> {
                try {
                    if (!task.isSuccessful() || task.getResult() == null) {
                        return;
                    }
                    PlaceBufferResponse placeBuffer = task.getResult();
                    if (placeBuffer == null || placeBuffer.getCount() == 0) {
                        return;
                    }
                    final com.google.android.gms.location.places.Place place = placeBuffer.get(0);
                    // UI and SharedContext updates are posted to the main thread. The place
                    // becomes the last selected location, the current geo address is cleared, and
                    // isCurrentAddressSelected is false, which marks this as a searched place
                    // rather than the device location for the save-address page.
                    activity.runOnUiThread(() -> {
                        showSuggestionPanel();
                        activity.sharedContext.setLastSelectedLocation(place.getLatLng());
                        activity.sharedContext.setCurrentGeoAddress(null);
                        if (place.getAddress() != null) {
                            activity.sharedContext.setUserSelectedAddress(place.getAddress().toString());
                        }
                        activity.isCurrentAddressSelected = false;
                        activity.isEditMode = false;
                        activity.navigateToSaveAddressPage();
                    });
                    placeBuffer.release();
                } catch (RuntimeRemoteException ignored) {
                }
            });
        }
    };

    /**
     * initlaize onClick listeners for particular views
     */

    private void initOnClickListeners() {
        // Every view in each row gets the same listener, so a tap anywhere on the map row, the
        // current-address row or the login row has the same effect.
        chooseMapIcon.setOnClickListener(this);
        chooseMapText.setOnClickListener(this);
        chooseMapSubText.setOnClickListener(this);
        chooseonMapContainer.setOnClickListener(this);

        currentAddressTitle.setOnClickListener(this);
        displayCurrentAddress.setOnClickListener(this);
        displayCurrentAddressIcon.setOnClickListener(this);
        displayCurrentAddressBody.setOnClickListener(this);
        displayCurrentAddressContainer.setOnClickListener(this);
        loginContainer.setOnClickListener(this);
        loginText.setOnClickListener(this);
        loginNow.setOnClickListener(this);

        //show place predictions while typing, saved addresses when the box is empty
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke with non-empty text asks the presenter for predictions and swaps
                // the saved-address list for the prediction list. Clearing the text reverses the
                // swap and empties the adapter.
                if (s.length() == 0) {
                    if (autocompleteAdapter.getCount() > 0) {
                        autocompleteAdapter.clearItems();
                    }
                    autocompleteListView.setVisibility(View.GONE);
                    addressRecyclerView.setVisibility(View.VISIBLE);
                    poweredByGoogle.setVisibility(View.GONE);
                } else {
                    locationPresenter.predictPlaces(s.toString(), autocompleteAdapter);
                    autocompleteListView.setVisibility(View.VISIBLE);
                    addressRecyclerView.setVisibility(View.GONE);
                    poweredByGoogle.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Map row taps open the map picker, current-address row taps start the GPS and permission
        // check, and login row taps open sign-in. Ids not listed are ignored.
        switch (v.getId()) {
            case R.id.map_icon:
            case R.id.choose_map_text:
            case R.id.choose_map_sub_text:
            case R.id.choose_on_map_container:
                navigateToMapPage();
                break;
            case R.id.address_head:
            case R.id.address_title:
            case R.id.current_location_container:
            case R.id.address_body:
            case R.id.current_address_icon:
                checkGPSAndFetchCurrentAddress();
                break;
            case R.id.login_container:
            case R.id.login_text:
            case R.id.login_now:
                navigateToLogin();
                break;
        }
    }

    /**
     * method navigates user to login
     */
    private void navigateToLogin() {
        // Started without a result request, so onActivityResult never sees MAIN_LOGIN from here.
        // The login row is updated in onResume instead, and the Session flag is set before the
        // screen opens.
        Intent signInIntent = new Intent(this, UserAuthActivity.class);
        Session.isNavigatedFromSearchPage = true;
        startActivity(signInIntent);
    }

    /**
     * method initializes UI components
     */
    private void initializeUI() {
        // Uses the injected sharedContext and presenters, which must be non-null by now.
        // Registering this activity as currentActivity and as the presenters' view lets their
        // callbacks reach the methods below.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        appTracker = ((Session) getApplicationContext()).getAppTracker();
        mFusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this);
        mGeoDataClient = Places.getGeoDataClient(this);
        sharedContext.currentActivity = this;
        mainPresenter.setView(this);
        locationPresenter.setView(this);
        userDetailsPresenter.setView(this);
    }

    @Override
    protected void prepareActionBar() {
        // The support action bar is kept in the inherited actionBar field after it is configured.
        setSupportActionBar(toolbar);
        toolbarTitle.setText(getResources().getString(R.string.delivery_location));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(4);
        }
        actionBar = getSupportActionBar();
    }

    private void navigateToMapPage() {
        // Uses the same flag priority as addIntentData. This screen is not finished, so back from
        // the map returns here.
        Intent intent = new Intent(SearchDeliveryLocationActivity.this, ChooseLocationOnMapActivity.class);
        if (isLaunchedFromStore) {
            intent.putExtra("fromStore", true);
        } else if (isLaunchedFromPlaceOrder) {
            intent.putExtra("fromPlaceOrder", true);
        } else if (isLaunchedFromCheckout) {
            intent.putExtra("fromCheckout", true);
        }
        startActivity(intent);
    }

    private void setServiceNotAvailable() {
        // Marks delivery as unavailable in SharedContext only; no preference is written, unlike
        // onBootstrapCompleted.
        sharedContext.setServiceAvailable(false);
    }

    /**
     * method shows the fetched current address while it is still loading
     * and re-applies the bootstrap data when the address is not null.
     */
    private void setAddressOnSearchTextBox(LocationFragmentModel model) {
        // The row text is replaced only while it still shows the fetching placeholder and settings
        // are enabled, so a later render cannot overwrite an address already displayed. The cached
        // bootstrap is then applied again; onBootstrapCompleted returns at once if it is null.
        final GeoAddress address = model.getAddress();
        if (address != null) {
            if (isLocationSettingsEnabled && displayCurrentAddressBody != null &&
                    StringUtil.isNotEmpty(displayCurrentAddressBody.getText().toString()) &&
                    displayCurrentAddressBody.getText().toString().equals(getResources().
                            getString(R.string.fetching_current_location))) {
                hideLoadingForCurrentLocation();
                setDisplayCurrentAddress(address.getAddress());
            }
            onBootstrapCompleted(Session.getBootstrapModel());
        }
    }

    /**
     * method sets the user currentLocation in CurrentAddressContainer
     */

    private void setDisplayCurrentAddress(String address) {
        // A null or empty address leaves the row as it is. Otherwise the row is shown with trimmed
        // text, so " Park Road " becomes "Park Road".
        if (StringUtil.isNotEmpty(address)) {
            displayCurrentAddressContainer.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(address)) {
                displayCurrentAddressBody.setText(address.trim());
            }
        }
    }

    /**
     * method sets the CurrentAddressContainer background color
     */
    private void setCurrentAddressBg() {
        // In test mode the row gets a purple background. Missing preferences fall back to the
        // normal translucent color.
        Session context = (Session) getApplicationContext();
        if (context != null && context.preferences != null) {
            if (context.preferences.getEnableTestMode()) {
                displayCurrentAddressContainer.setBackgroundColor(ContextCompat.getColor(getContext(),
                        R.color.purple_color));
            } else {
                displayCurrentAddressContainer.setBackgroundColor(ContextCompat.getColor(getContext(),
                        R.color.white_trans_layer_color));
            }
        } else {
            displayCurrentAddressContainer.setBackgroundColor(ContextCompat.getColor(getContext(),
                    R.color.white_trans_layer_color));
        }
    }

    /**
     * Empties the adapter and the search box. The TextWatcher's empty-text branch then hides
     * predictions and shows saved addresses.
     */
    public void showSuggestionPanel() {
        if (autocompleteAdapter != null && autocompleteAdapter.getCount() > 0) {
            autocompleteAdapter.clearItems();
        }
        searchView.setText("");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.empty_menu, menu);
        return true;
    }

    @Override
    public void onBootstrapCompleted(BootstrapModel model) {
        // Caches the model in Session before reading the city, so later replays from
        // setAddressOnSearchTextBox and onActivityCreated use this same model. A missing city
        // stops before any topic subscription or service flag change.
        if (model == null) {
            return;
        }
        Session.setBootstrapModel(model);
        Session context = (Session) getApplicationContext();

        final BootstrapModel.City city = Session.getBootstrapModel().getCity();
        if (city == null) {
            return;
        }
        sharedContext.setSelectedCity(city);
        String announcement, promo;
        // The announcements topic name depends only on the build environment and is subscribed on
        // every bootstrap.
        if (Config.isProduction()) {
            announcement = "dalvirel_announcements";
        } else {
            announcement = "dev_dalvirel_announcements";
        }
        FirebaseMessaging.getInstance().subscribeToTopic(announcement);
        Log.i("FCM Subscription", announcement);
        // Topic names carry a dev_ prefix outside production. For example, city id 12 gives
        // "dalvirel_12_ads" in production and "dev_dalvirel_12_ads" otherwise. Spaces are removed
        // afterwards, so an id "a b" becomes "dalvirel_ab_ads".
        if (Config.isProduction()) {
            promo = "dalvirel_" + city.getId() + "_ads";
        } else {
            promo = "dev_dalvirel_" + city.getId() + "_ads";
        }
        promo = promo.replaceAll(" ", "");
        FirebaseMessaging.getInstance().subscribeToTopic(promo);
        Log.i("FCM Subscription", promo);
        // Campaign sub-topics are subscribed exactly as given, without the dev prefix or space
        // removal used for the city topic.
        if (model.getCampaigns() != null) {
            if (model.getCampaigns().getSubTopics() != null && model.getCampaigns().getSubTopics().length > 0) {
                for (String subTopic : model.getCampaigns().getSubTopics()) {
                    FirebaseMessaging.getInstance().subscribeToTopic(subTopic);
                }
            }
        }
        // Service counts as unavailable only when a service object says unavailable and also has a
        // non-empty description. An unavailable service with no description is treated as
        // available. The noServiceToday preference mirrors the flag.
        if (city.getService() != null && !city.getService().isAvailable()
                && StringUtil.isNotEmpty(city.getService().getDesc())) {
            final SharedPreferences.Editor e = sharedPreferences.edit();
            sharedContext.setServiceAvailable(false);
            e.putBoolean("noServiceToday", true);
            e.apply();
        } else {
            sharedContext.setServiceAvailable(true);
            final SharedPreferences.Editor e = sharedPreferences.edit();
            e.putBoolean("noServiceToday", false);
            e.apply();
            sharedContext.setServiceAvailable(true);
        }

        // Finishes a selection that was deferred until city data arrived, and clears the flag
        // first so it runs once.
        if (isAddressSelectedWithNewCity) {
            isAddressSelectedWithNewCity = false;
            proceedWithSelectedAddress();
        }
    }

    @Override
    public void showError(ErrorBundle errorBundle) {
        // Delegates to showRetryAgain, which is empty here, so presenter errors show nothing on
        // this screen.
        showRetryAgain();
    }

    @Override
    public void onSaveUserDataCompleted() {
        // Ends the busy dialog opened by the delete handlers. The list is refreshed because the
        // address was removed in place, and it is hidden once no addresses are left.
        busyDialog.hide();
        if (mSavedAddressAdapter != null) {
            mSavedAddressAdapter.notifyDataSetChanged();
        }
        if (sharedContext.getUserPreferences() != null) {
            if (sharedContext.getUserPreferences().getAddresses() != null) {
                if (sharedContext.getUserPreferences().getAddresses().size() == 0) {
                    addressRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onSaveUserEditDataCompleted() {

    }

    @Override
    public void onSaveUserCredentialCompleted(UserCredential response) {
        sharedContext.setUserCredential(response);
    }

    @Override
    public void onGetUserCredentialCompleted(UserCredential response) {

    }

    @Override
    public void onGetUserDataFromLocalCompleted(UserPreferences response) {

    }

    @Override
    public void onSaveUserDataLocalCompleted(UserPreferences response) {
        // A null response is replaced with fresh preferences, so SharedContext never receives null
        // from this callback.
        if (response == null) {
            UserPreferences userPreferences = new UserPreferences(this);
            sharedContext.setUserPreferences(userPreferences);
        } else {
            sharedContext.setUserPreferences(response);
        }
    }

    @Override
    public void onGetUserDataFromCloudCompleted(UserPreferences response) {

    }

    @Override
    public void onGetAnonymousDataCompleted(UserPreferences response) {
        // Anonymous preferences are stored, and the saved-address list is rebuilt only for users
        // who are not logged in.
        if (response != null) {
            sharedContext.setUserPreferences(response);
            if (sharedContext != null) {
                if (!sharedContext.getIsUserLoggedIn()) {
                    initSavedAddressAdapter();
                }
            }
        }
    }

    @Override
    public void onCurrentAddressCompleted(MainActivityModel model) {
        // Only the Addresses method is handled. The result becomes both the current and the user's
        // current geo address, and sets the current city and selected address. Navigation to the
        // save page happens only if the user tapped the row; the automatic fetch at start only
        // fills the row.
        if (model.method.equalsIgnoreCase("Addresses")) {
            geoAddress = model.getAddress();
            if (geoAddress != null) {
                sharedContext.setCurrentGeoAddress(geoAddress);
                sharedContext.setUserCurrentGeoAddress(geoAddress);
                hideLoadingForCurrentLocation();
                setDisplayCurrentAddress(geoAddress.getAddress());
                sharedContext.setUserCurrentCity(geoAddress.getCity());
                sharedContext.setUserSelectedAddress(geoAddress.getAddress());
                Session.trackEvent(appTracker, geoAddress.getCity(), geoAddress.getArea(), "User Current Selection", this);
                isCurrentAddressSelected = true;
                if (isCurrentAddressClicked) {
                    navigateToSaveAddressPage();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An item with the home id goes through onBackPressed, so search clearing and exit
        // handling apply. The item is still passed to the superclass afterwards.
        if (item.getItemId() == R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onGetOutletsCountCompleted(List<OutletsCountModel> model) {

    }

    @Override
    public void onGetOutletsCompleted(MainActivityModel model) {

    }

    @Override
    public void exitFromApp() {
        // Sends the user to the launcher without finishing this activity.
        appForceClose();
    }

    @Override
    public void updateCartValue() {

    }

    @Override
    public void showRetryAgain() {

    }

    @Override
    public void showConnectionErrorMessage() {

    }

    @Override
    public void dataNotFound() {

    }

    @Override
    public SharedContext getSharedContext() {
        return sharedContext;
    }

    @Override
    protected void initializeInjector() {
        // Builds the location component, passing this activity to LocationModule, and injects the
        // presenters and SharedContext used throughout.
        DaggerLocationComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule())
                .locationModule(new LocationModule(this))
                .build().inject(this);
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
        // Records that a pause happened, so the next onResume refreshes data that another screen
        // may have changed.
        onResumeCalled = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        // After returning from save-address, edit or login, the adapter's list is replaced with
        // the current preferences. The list view is shown when addresses exist but is never hidden
        // here.
        if (onResumeCalled) {
            onResumeCalled = false;
            if (mSavedAddressAdapter != null) {
                if (sharedContext.getUserPreferences() != null && sharedContext.getUserPreferences().getAddresses() != null) {
                    mSavedAddressAdapter.clearAndAdd(sharedContext.getUserPreferences().getAddresses());
                    if (sharedContext.getUserPreferences().getAddresses().size() > 0) {
                        addressRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (sharedContext.getIsUserLoggedIn()) {
                loginContainer.setVisibility(View.GONE);
            } else {
                loginContainer.setVisibility(View.VISIBLE);
            }
        }
        super.onResume();
    }

    @Override
    public void networkStateChanged(Boolean isNetworkConnected) {
        super.networkStateChanged(isNetworkConnected);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.search_delivery_location_activity;
    }

    @Override
    public void closeDrawer() {

    }

    @Override
    public void postPushId(String authToken, LogPushData data) {

    }

    @Override
    public void hideAppIntroScreen() {

    }

    @Override
    public void declareSideDrawerMenu() {

    }

    @Override
    public void setDrawerLocked(boolean lock) {

    }

    @Override
    public void onGetAddressCompleted(MainActivityModel response) {

    }

    @Override
    public void showApplicationError(ErrorBundle errorBundle) {
        super.showApplicationError(errorBundle);
    }

    @Override
    public void onStoreListCompleted(StoreListResponse response) {
    }

    @Override
    public void enableActionBar() {

    }

    @Override
    public void getRatingCompleted(ReviewModel response) {

    }

    @Override
    public void onClearCart() {

    }

    @Override
    public void onCartClicked() {

    }

    @Override
    public void onAnonymousContentPosted() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void showUserLookupDialog() {

    }

    @Override
    public void onUserInfoRequestCompleted(UserPreferences response) {

    }

    @Override
    public void onSignInSignUpRequestCompleted(UserCredential response) {

    }

    /**
     * method checks for gps is enabled or disabled.
     * if not show locationPermissionDialog else get current address.
     */
    private void checkGPSAndFetchCurrentAddress() {
        // Only the GPS provider counts as enabled. isCurrentAddressClicked is set first so an
        // address that arrives later still leads to the save page. If the row shows the
        // location-off or location-failed text, the fetch is retried. Any other text, including
        // the fetching placeholder, goes straight to the save page with the current-address flag
        // set.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        isCurrentAddressClicked = true;
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (!Utils.hasPermissions(this, PERMISSIONS)) {
                // The permission result comes back through onRequestPermissionsResult, which calls
                // fetchCurrentLocation and not this method, so no navigation follows a grant.
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
            } else {
                if (displayCurrentAddressBody != null && StringUtil.isNotEmpty(displayCurrentAddressBody.
                        getText().toString()) && displayCurrentAddressBody.getText().toString().
                        equals(getResources().getString(R.string.device_location_off))) {
                    showLoadingForCurrentLocation();
                    getCurrentLocation();
                } else if (displayCurrentAddressBody != null && StringUtil.isNotEmpty(displayCurrentAddressBody.
                        getText().toString()) && displayCurrentAddressBody.getText().toString().
                        equals(getResources().getString(R.string.device_location_failed))) {
                    showLoadingForCurrentLocation();
                    getCurrentLocation();
                } else {
                    isCurrentAddressSelected = true;
                    isEditMode = false;
                    navigateToSaveAddressPage();
                }
            }
        } else {
            // With GPS off, a high-accuracy settings check is started, which can show the system
            // dialog to turn location on.
            displayLocationSettingsRequest();
        }
    }

    /**
     * method fetches the current location of the user using GoogleApi
     */
    private void fetchCurrentLocation() {
        // Three paths. With settings confirmed, permission is requested or the fetch starts.
        // Without confirmation, an existing request is checked again, or one is created first. For
        // example, on first entry with no request: displayLocationSettingsRequest runs, onSuccess
        // sets the flag and calls back here, and the first path then shows loading and fetches.
        if (isLocationSettingsEnabled) {
            if (!Utils.hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
            } else {
                showLoadingForCurrentLocation();
                getCurrentLocation();
            }
        } else {
            if (mLocationRequest != null) {
                initializeLocationSettingsRequest();
            } else {
                displayLocationSettingsRequest();
            }
        }
    }

    private void showLoadingForCurrentLocation() {
        // The placeholder text is set before the animation, because setAddressOnSearchTextBox
        // compares the row text against this same string.
        displayCurrentAddressBody.setText(getResources().getString(R.string.fetching_current_location));
        // The container is made visible only when the zoom-in ends, while the progress bar is
        // shown at once.
        YoYo.with(Techniques.ZoomIn).duration(100).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentLoadingContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(currentLoadingContainer);
        currentProgressView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingForCurrentLocation() {
        // Both views become invisible when the zoom-out ends. INVISIBLE keeps their layout space,
        // so the row does not jump.
        YoYo.with(Techniques.ZoomOut).duration(100).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentLoadingContainer.setVisibility(View.INVISIBLE);
                currentProgressView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(currentLoadingContainer);
    }

    /**
     * displays LocationPermissionDialog to turnOn gpsDevice
     */
    private void displayLocationSettingsRequest() {
        initializeCoreApis();
    }

    /**
     * initialze location Setting for a request(using Api)
     */
    private void initializeCoreApis() {
        initializeLocationRequest();
        initializeLocationSettingsRequest();
    }

    /**
     * method sets locationRequest attributes
     */
    private void initializeLocationRequest() {
        // 2000 ms interval and 1000 ms fastest interval at high accuracy. Here the request is only
        // passed to the settings check; positions come from getLastLocation.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(2000L);
        mLocationRequest.setFastestInterval(1000L);
    }

    /**
     * set the location requests
     */
    private void initializeLocationSettingsRequest() {
        // The check is marked as requiring location. This activity receives both outcomes as
        // success and failure listeners.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().setAlwaysShow(true)
                .addLocationRequest(mLocationRequest);
        com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> result =
                com.google.android.gms.location.LocationServices.getSettingsClient(this)
                        .checkLocationSettings(builder.build());
        result.addOnSuccessListener(this);
        result.addOnFailureListener(this);

    }

    /**
     * Result callback if locationRequest is added
     */
    @Override
    public void onSuccess(com.google.android.gms.location.LocationSettingsResponse locationSettingsResponse) {
        // The settings are already satisfied, so the flag is set and fetchCurrentLocation takes
        // its permission-and-fetch path.
        isLocationSettingsEnabled = true;
        fetchCurrentLocation();
    }

    /**
     * result callback for failureResult
     */
    @Override
    public void onFailure(@NonNull Exception e) {
        // Only a resolvable failure with RESOLUTION_REQUIRED opens the settings dialog. Other
        // failures leave the flag false and show nothing. A failed launch is ignored.
        if (e instanceof ResolvableApiException) {
            ResolvableApiException rae = (ResolvableApiException) e;
            int statusCode = rae.getStatusCode();
            if (statusCode == ConnectionResult.RESOLUTION_REQUIRED) {
                try {
                    rae.startResolutionForResult(this, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException | ClassCastException ignored) {
                }
            }
        }
    }

    /**
     * method gets the last known location of the user from the fused location client
     */
    private void getCurrentLocation() {
        // The listener is tied to this activity's lifecycle. A successful task with no cached fix
        // also reaches the else branch, so the row shows the failed text, and tapping it then
        // retries.
        mFusedLocationClient.getLastLocation()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        location = task.getResult();
                        if (location != null) {
                            // The same coordinates become the user's current and last selected
                            // location, then the presenter is asked to resolve them to an address.
                            // The loading view stays until an address arrives or the fetch fails.
                            sharedContext.setUserCurrentCoords(new LatLng(location.getLatitude(), location.getLongitude()));
                            sharedContext.setLastSelectedLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                            locationPresenter.getCurrentAddress(new LatLng(location.getLatitude(), location.getLongitude()));
                        }

                    } else {
                        Log.w(TAG, "getLastLocation:exception", task.getException());
                        hideLoadingForCurrentLocation();
                        displayCurrentAddressBody.setText(getResources().getString(R.string.device_location_failed));
                    }
                });
    }

    /**
     * callBack implementation for gpsDialog
     */
    @Override
    public void onResult(@NonNull LocationSettingsResult result) {
        // Uses the status-based settings API and handles it the same way as onSuccess and
        // onFailure. When settings cannot be changed, only a log entry is written.
        Status status = result.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                Log.i(TAG, "All location settings are satisfied.");
                isLocationSettingsEnabled = true;
                fetchCurrentLocation();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to" +
                        "upgrade location settings ");
                try {
                    status.startResolutionForResult(SearchDeliveryLocationActivity.this, REQUEST_CHECK_SETTINGS);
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

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Continues only when exactly one permission was granted, which matches the single-entry
        // PERMISSIONS array. A denial leaves the row unchanged.
        if (requestCode == REQUEST_CODE_LOCATION && grantResults.length == 1
                && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            fetchCurrentLocation();
        }
    }

    /**
     * callback for onActivityResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepting the settings dialog sets the flag and fetches; cancelling clears it and leaves
        // the row text as it was. Request code 20000 is treated like an accepted change.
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
                        Log.i(TAG, "User chosen " +
                                "not to make required location settings changes.");
                        break;
                }
                break;
            case 20000:
                isLocationSettingsEnabled = true;
                fetchCurrentLocation();
                break;
            case MAIN_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    declareSideDrawerMenu();
                }
                break;

        }
    }

    @Override
    public void render(LocationFragmentModel model) {
        // A null model or method is ignored. RecentLocations only logs.
        if (model == null || model.method == null) {
            return;
        }
        if (model.method.equalsIgnoreCase("RecentLocations") && autocompleteAdapter != null) {
            Log.i("To enable", "recentLocation");

        } else if (model.method.equalsIgnoreCase("Addresses")) {
            // Updates the row first, then stores the address as the current geo address and the
            // selected address. Unlike onCurrentAddressCompleted, it does not set the user's
            // current geo address or city.
            setAddressOnSearchTextBox(model);
            geoAddress = model.getAddress();
            if (geoAddress != null) {
                sharedContext.setCurrentGeoAddress(geoAddress);
                sharedContext.setUserSelectedAddress(geoAddress.getAddress());
                Session.trackEvent(appTracker, geoAddress.getCity(), geoAddress.getArea(), "By Previous Selection", this);
            }
        }
    }

    @Override
    public void onDeleteCurrentAddress(int index) {
        onDeleteAddress(index);
    }

    public void onDeleteAddress(final int index) {
        // Opens a confirmation dialog that cannot be dismissed by touching outside it. If no
        // inflater is available, nothing is shown and nothing is deleted.
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            final View deleteView = inflater.inflate(R.layout.ok_cancel_dialog, null,
                    false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(deleteView);

            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }

            AppTextView title = dialog.findViewById(R.id.txt_dialog_title);
            title.setText(getString(R.string.delete_address));
            AppTextView dialogText = dialog.findViewById(R.id.txt_dialog_message);
            dialogText.setText(getString(R.string.are_you_sure_delete_address));
            AppButton dialogButtonYes = dialog.findViewById(R.id.dialog_ok_button);
            dialogButtonYes.setOnClickListener(v -> {

                // The address is removed in place from the preferences list by position, then
                // saved remotely. The busy dialog stays until onSaveUserDataCompleted hides it.
                final UserPreferences userPreferences = sharedContext.getUserPreferences();
                List<AddressDataModel> addresses = userPreferences.getAddresses();
                addresses.remove(index);
                userPreferences.setAddresses(addresses);
                busyDialog.showText(getResources().getString(R.string.loading_add_address));
                busyDialog.show();
                userDetailsPresenter.saveUserData(userPreferences, userPreferences.getUuid());
                dialog.cancel();
            });

            AppButton dialogButtonCancel = dialog.findViewById(R.id.dialog_cancel_button);
            dialogButtonCancel.setOnClickListener(v -> dialog.cancel());
            dialog.show();
        }
    }

    @Override
    public void updateCurrentSelectAddress(int index) {
        Session.trackEvent(appTracker, "Checkout", "Click", "Edit Old Address", this);
        // This screen finishes before the edit page opens, so back from there does not return
        // here. The launch flag is forwarded with the index and edit mode.
        finish();
        Intent intent = new Intent(this, SaveAddressActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("isEditMode", true);
        addIntentData(intent);
        startActivity(intent);
    }

    @Override
    public void onAddressSelectedForPickUp(final int selectedDeliveryAddressIndex, RelativeLayout addressSelectedRV, boolean isSaveCurrentLocation) {
        // The basket check runs first and may open the edit page and return false. Pickup uses
        // order type and delivery type 2, where delivery uses 1. An address with empty text stops
        // the method after the cart order type is already set.
        if (isUpdateUserAddressInBasket(selectedDeliveryAddressIndex)) {
            sharedContext.getCartModel().setOrderType(2);
            if (sharedContext.getUserPreferences() != null && sharedContext.getUserPreferences().getAddresses() != null
                    && sharedContext.getUserPreferences().getAddresses().size() > 0) {
                if (StringUtil.isEmpty(sharedContext.getUserPreferences().getAddresses().get(
                        selectedDeliveryAddressIndex).getAddress())) {
                    return;
                }
            }
            sharedContext.setDeliveryType(2);
            // The static index must be set before proceedWithSelectedAddress, which reads it
            // instead of the parameter.
            Session.selectedDeliveryAddressIndex = selectedDeliveryAddressIndex;
            sharedContext.setProfiledAddress(true);
            Session context = (Session) getApplicationContext();
            if (context != null && context.preferences != null) {
                context.preferences.setSelectedCity(sharedContext.getUserPreferences().getAddresses().get(
                        selectedDeliveryAddressIndex).getCity());
                context.preferences.setSelectedAddress(sharedContext.getUserPreferences().getAddresses().get(
                        selectedDeliveryAddressIndex));

                // The last selected location is stored only when not launched from checkout or
                // place order, so those flows keep their previous map position.
                if (!isLaunchedFromCheckout && !isLaunchedFromPlaceOrder) {
                    sharedContext.setLastSelectedLocation(sharedContext.getUserPreferences().getAddresses().get(
                            selectedDeliveryAddressIndex).getLastSelectedLocation());
                    context.preferences.setLastSelectedLocation(sharedContext.getUserPreferences().getAddresses().get(
                            selectedDeliveryAddressIndex).getLastSelectedLocation());
                }
            }
            // For pickup without any launch flag and without isSaveCurrentLocation, the data is
            // stored but no navigation follows, and the user stays on this screen.
            if (isSaveCurrentLocation && !isLaunchedFromCheckout && !isLaunchedFromPlaceOrder) {
                selectedAddressCity = sharedContext.getUserPreferences().getAddresses().get(
                        selectedDeliveryAddressIndex).getCity();
                proceedWithSelectedAddress();
            } else {
                if (!isLaunchedFromPlaceOrder && !isLaunchedFromCheckout) {
                    final SharedPreferences.Editor e = sharedPreferences.edit();
                    e.putString("selectedArea", sharedContext.getUserPreferences().getAddresses().get(
                            selectedDeliveryAddressIndex).getArea());
                    e.apply();
                }
                sharedContext.setUserSelectedAddress(sharedContext.getUserPreferences().getAddresses().get(
                        selectedDeliveryAddressIndex).getAddress());
                sharedContext.setLastSelectedLocation(sharedContext.getUserPreferences().getAddresses().get(
                        selectedDeliveryAddressIndex).getLastSelectedLocation());
                sharedContext.setServiceAvailable(true);
                if (isLaunchedFromCheckout) {
                    navigateToCheckout();
                } else if (isLaunchedFromPlaceOrder) {
                    navigateToPlaceOrder();
                } else if (isLaunchedFromStore) {
                    navigateToStorePage();
                }
            }
        }
    }

    @Override
    public void onAddressSelectedForDelivery(final int selectedDeliveryAddressIndex, RelativeLayout addressSelectedRV, boolean isSaveCurrentLocation) {
        // Same sequence as pickup, with type 1. The routing differs: without checkout or
        // place-order flags it opens the store page, and either of those flags leads to place
        // order, never the checkout screen.
        if (isUpdateUserAddressInBasket(selectedDeliveryAddressIndex)) {
            sharedContext.getCartModel().setOrderType(1);
            if (sharedContext.getUserPreferences() != null && sharedContext.getUserPreferences().getAddresses() != null
                    && sharedContext.getUserPreferences().getAddresses().size() > 0) {
                if (StringUtil.isEmpty(sharedContext.getUserPreferences().getAddresses().get(
                        selectedDeliveryAddressIndex).getAddress())) {
                    return;
                }
            }
            sharedContext.setDeliveryType(1);
            Session.selectedDeliveryAddressIndex = selectedDeliveryAddressIndex;
            sharedContext.setProfiledAddress(true);
            Session context = (Session) getApplicationContext();
            if (context != null && context.preferences != null) {
                context.preferences.setSelectedCity(sharedContext.getUserPreferences().getAddresses().get(
                        selectedDeliveryAddressIndex).getCity());
                context.preferences.setSelectedAddress(sharedContext.getUserPreferences().getAddresses().get(
                        selectedDeliveryAddressIndex));
                if (!isLaunchedFromCheckout && !isLaunchedFromPlaceOrder) {
                    sharedContext.setLastSelectedLocation(sharedContext.getUserPreferences().getAddresses().get(
                            selectedDeliveryAddressIndex).getLastSelectedLocation());
                    context.preferences.setLastSelectedLocation(sharedContext.getUserPreferences().getAddresses().get(
                            selectedDeliveryAddressIndex).getLastSelectedLocation());
                }

            }
            if (isSaveCurrentLocation && !isLaunchedFromCheckout && !isLaunchedFromPlaceOrder) {
                selectedAddressCity = sharedContext.getUserPreferences().getAddresses().get(
                        selectedDeliveryAddressIndex).getCity();
                proceedWithSelectedAddress();
            } else {
                Session.trackEvent(appTracker, "Checkout", "Click", "Delivery", this);
                if (!isLaunchedFromPlaceOrder && !isLaunchedFromCheckout) {
                    final SharedPreferences.Editor e = sharedPreferences.edit();
                    e.putString("selectedArea", sharedContext.getUserPreferences().getAddresses().get(
                            selectedDeliveryAddressIndex).getArea());
                    e.apply();
                }
                sharedContext.setUserSelectedAddress(sharedContext.getUserPreferences().getAddresses().get(
                        selectedDeliveryAddressIndex).getAddress());
                sharedContext.setLastSelectedLocation(sharedContext.getUserPreferences().getAddresses().get(
                        selectedDeliveryAddressIndex).getLastSelectedLocation());
                sharedContext.setServiceAvailable(true);
                if (!isLaunchedFromPlaceOrder && !isLaunchedFromCheckout) {
                    navigateToStorePage();
                } else {
                    navigateToPlaceOrder();
                }
            }
        }
    }

    /**
     * navigate to the outlet list
     */
    private void navigateToStorePage() {
        // Finishes first so this screen leaves the back stack, then opens the outlet list with the
        // forwarded launch flag.
        finish();
        Intent intent = new Intent(this, OutletListActivity.class);
        addIntentData(intent);
        startActivity(intent);
    }

    /**
     * navigate to checkOut Activity
     */
    private void navigateToCheckout() {
        finish();
        Intent intent = new Intent(this, CheckoutActivity.class);
        addIntentData(intent);
        startActivity(intent);
    }

    /**
     * method navigates to saveAddress page from CurentAddressContainer
     */
    final void navigateToSaveAddressPage() {
        // This screen is not finished, so onPause and onResume refresh the saved addresses when
        // the user comes back.
        Intent addressIntent = new Intent(SearchDeliveryLocationActivity.this, SaveAddressActivity.class);
        addIntentData(addressIntent);
        addressIntent.putExtra("isCurrentAddressSelected", isCurrentAddressSelected);
        addressIntent.putExtra("isEditMode", isEditMode);
        addressIntent.putExtra("index", index);
        startActivity(addressIntent);
    }

    /**
     * add Intentdata to particular intent using boolean value
     */
    private void addIntentData(Intent intent) {
        // Forwards one flag only, by priority: store, then place order, then checkout.
        if (isLaunchedFromStore) {
            intent.putExtra("fromStore", true);
        } else if (isLaunchedFromPlaceOrder) {
            intent.putExtra("fromPlaceOrder", true);
        } else if (isLaunchedFromCheckout) {
            intent.putExtra("fromCheckout", true);
        }
    }

    private void navigateToPlaceOrder() {
        // An editable cart loses its coordinates before leaving. Both branches finish. A launch
        // from place order opens nothing and only sets Session.isValidate before returning to the
        // screen beneath; other launches open place order.
        if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getIsEditable()) {
            sharedContext.getCartModel().setCoord(null);
            finish();
            if (isLaunchedFromPlaceOrder) {
                Session.isValidate = true;
            } else {
                placeOrderIntent();
            }
        } else {
            finish();
            if (isLaunchedFromPlaceOrder) {
                Session.isValidate = true;
            } else {
                placeOrderIntent();
            }
        }
    }

    private void placeOrderIntent() {
        // Never forwards fromPlaceOrder, because navigateToPlaceOrder does not call this on that
        // path.
        Intent intent = new Intent(this, PlaceYourOrderActivity.class);
        if (isLaunchedFromStore) {
            intent.putExtra("fromStore", true);
        } else if (isLaunchedFromCheckout) {
            intent.putExtra("fromCheckout", true);
        }
        startActivity(intent);
    }

    /**
     * method updates userAddress with a particular position into a basket.
     * An address without a location opens the edit page instead.
     *
     * @return boolean value
     */
    private boolean isUpdateUserAddressInBasket(int selectedDeliveryAddressIndex) {
        // Returns false when no address exists at the index, or when it has no stored location;
        // the second case finishes and opens the edit page with isExisting set. The landmark and
        // address setters write back the values they read.
        AddressDataModel selectedAddressModel = Utils.getAddressByPosition(selectedDeliveryAddressIndex, sharedContext);
        if (selectedAddressModel != null) {
            if (selectedAddressModel.getLastSelectedLocation() == null || selectedAddressModel.getLastSelectedLocation().equals("")) {
                finish();
                Intent intent = new Intent(this, SaveAddressActivity.class);
                intent.putExtra("index", selectedDeliveryAddressIndex);
                intent.putExtra("isEditMode", true);
                intent.putExtra("isExisting", true);
                startActivity(intent);
                return false;
            }
            if (selectedAddressModel.getLandmark() != null) {
                selectedAddressModel.setLandmark(selectedAddressModel.getLandmark());
            }
            if (selectedAddressModel.getAddress() != null) {
                selectedAddressModel.setAddress(selectedAddressModel.getAddress());
            }
            Session context = (Session) getApplicationContext();
            if (context != null && context.preferences != null) {
                context.preferences.setSelectedAddressPosition(selectedDeliveryAddressIndex);
            }
            // The cart is filled only for checkout and place order. Coordinates are stored
            // longitude first: latitude 12.97, longitude 77.59 becomes {77.59, 12.97}.
            if (isLaunchedFromPlaceOrder || isLaunchedFromCheckout) {
                sharedContext.getCartModel().setName(selectedAddressModel.getProfile());
                sharedContext.getCartModel().setCoord(new double[]{selectedAddressModel.getLastSelectedLocation().longitude,
                        selectedAddressModel.getLastSelectedLocation().latitude});
                sharedContext.getCartModel().setAddress(selectedAddressModel.getAddress())
                        .setArea(selectedAddressModel.getArea())
                        .setCity(selectedAddressModel.getCity())
                        .setCoord(new double[]{selectedAddressModel.getLastSelectedLocation().longitude,
                                selectedAddressModel.getLastSelectedLocation().latitude})
                        .setState(selectedAddressModel.getState())
                        .setCountry(selectedAddressModel.getCountry())
                        .setLandmark(selectedAddressModel.getLandmark());
                // When the selected city's subIds equal the address city ignoring case (for
                // example "blr" against "BLR"), the cart gets the selected city's display name
                // instead of the raw value.
                if (sharedContext.getSelectedCity() != null && StringUtil.isNotEmpty(selectedAddressModel.getCity())
                        && sharedContext.getSelectedCity().getSubIds().equalsIgnoreCase(selectedAddressModel.getCity())) {
                    sharedContext.getCartModel().setCity(sharedContext.getSelectedCity().getName());
                } else {
                    sharedContext.getCartModel().setCity(selectedAddressModel.getCity());
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * if appClosed navigate user to homeScreen
     */
    public void appForceClose() {
        // Starts the launcher with a new task flag, which puts the app in the background without
        // finishing it.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Reads Session.selectedDeliveryAddressIndex, so callers must set it to a valid position
     * first. Both place-order and checkout launches go to navigateToPlaceOrder; any other launch
     * opens the store page.
     */
    private void proceedWithSelectedAddress() {
        Session.trackEvent(appTracker, "Checkout", "Click", "Delivery", this);
        final SharedPreferences.Editor e = sharedPreferences.edit();
        e.putString("selectedArea", sharedContext.getUserPreferences().getAddresses().get(
                Session.selectedDeliveryAddressIndex).getArea());
        e.apply();
        sharedContext.setUserSelectedAddress(sharedContext.getUserPreferences().getAddresses().get(
                Session.selectedDeliveryAddressIndex).getAddress());
        sharedContext.setLastSelectedLocation(sharedContext.getUserPreferences().getAddresses().get(
                Session.selectedDeliveryAddressIndex).getLastSelectedLocation());
        sharedContext.setServiceAvailable(true);
        if (isLaunchedFromPlaceOrder) {
            navigateToPlaceOrder();
        } else if (isLaunchedFromCheckout) {
            navigateToPlaceOrder();
        } else {
            navigateToStorePage();
        }
    }

    @Override
    public void noDeliveryAddress() {
        toastMessage.show(getString(R.string.error_delivery_address));
    }

    @Override
    public void onItemLongClicked(final int addressIndex) {
        // The position must be inside the preferences list. Entries with empty address text are
        // ignored. The index and address are stored before the dialog opens, so edit can read them
        // from Session.
        if (addressIndex >= 0 && addressIndex < sharedContext.getUserPreferences().getAddresses().size()) {
            if (sharedContext.getUserPreferences() != null && sharedContext.getUserPreferences().getAddresses() != null
                    && sharedContext.getUserPreferences().getAddresses().size() > 0) {
                if (sharedContext.getUserPreferences().getAddresses().get(
                        addressIndex) != null &&
                        StringUtil.isEmpty(sharedContext.getUserPreferences().getAddresses().get(
                                addressIndex).getAddress())) {
                    return;
                }
            }
            Session.selectedDeliveryAddressIndex = addressIndex;
            sharedContext.setUserSelectedAddress(sharedContext.getUserPreferences().getAddresses().get(addressIndex).getAddress());
            LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
            View editDeleteCheckoutView = layoutInflaterAndroid.inflate(R.layout.dialog_display_delete_address, null);

            final AppTextView defaultTextView = editDeleteCheckoutView.findViewById(R.id.address);
            Button editButton = editDeleteCheckoutView.findViewById(R.id.edit);
            Button deleteButton = editDeleteCheckoutView.findViewById(R.id.delete);
            ImageView cancel = editDeleteCheckoutView.findViewById(R.id.cancel);
            defaultTextView.setText(sharedContext.getUserPreferences().getAddresses().get(addressIndex).getAddress());
            final AlertDialog alertDialogAndroid = new AlertDialog.Builder(this).create();
            alertDialogAndroid.setView(editDeleteCheckoutView);
            // The dialog cannot be closed with back. Only the edit, delete and cancel controls
            // close it.
            alertDialogAndroid.setCancelable(false);
            final SearchDeliveryLocationActivity activity = this;
            editButton.setOnClickListener(v -> {
                alertDialogAndroid.cancel();
                // Edit opens the save-address page in edit mode for the stored index. Delete
                // removes the entry in place and saves, just as onDeleteAddress does.
                if (Session.selectedDeliveryAddressIndex >= 0) {
                    activity.isEditMode = true;
                    activity.index = Session.selectedDeliveryAddressIndex;
                    activity.isCurrentAddressSelected = false;
                    activity.navigateToSaveAddressPage();
                }
            });
            deleteButton.setOnClickListener(v -> {
                final UserPreferences userPreferences = sharedContext.getUserPreferences();
                List<AddressDataModel> addresses = userPreferences.getAddresses();
                addresses.remove(addressIndex);
                userPreferences.setAddresses(addresses);
                busyDialog.showText(getResources().getString(R.string.loading_add_address));
                busyDialog.show();
                userDetailsPresenter.saveUserData(userPreferences, userPreferences.getUuid());
                alertDialogAndroid.cancel();
            });
            cancel.setOnClickListener(view -> alertDialogAndroid.cancel());
            alertDialogAndroid.show();
        }
    }

    @Override
    public void onBackPressed() {
        // While predictions are visible, back only clears the search and shows saved addresses
        // again.
        if (autocompleteListView != null) {
            if (autocompleteListView.getVisibility() == View.VISIBLE) {
                searchView.setText("");
                if (autocompleteAdapter != null && autocompleteAdapter.getCount() > 0) {
                    autocompleteAdapter.clearItems();
                }
                autocompleteListView.setVisibility(View.GONE);
                addressRecyclerView.setVisibility(View.VISIBLE);
                poweredByGoogle.setVisibility(View.GONE);
                return;
            }
        }
        // Launches from another flow simply finish. A pending shared store id is cleared before
        // finishing, so it is not reused later.
        if (isLaunchedFromStore || isLaunchedFromPlaceOrder || isLaunchedFromCheckout) {
            finish();
        } else {
            if (StringUtil.isNotEmpty(sharedContext.getSharedStoreId())) {
                sharedContext.setSharedStoreId(null);
                finish();
            } else {
                // Two presses within 2000 ms leave the app. A press at 0 s shows the toast; a
                // second at 1.5 s exits; a second at 2.5 s shows the toast again, because the
                // delayed task has reset the flag.
                if (doubleBackToExitPressedOnce) {
                    exitFromApp();
                    return;
                }
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
            }
        }
    }
}
