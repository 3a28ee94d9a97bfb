/*
 * Lets the user pick a location by dragging a map under a fixed centre marker or by choosing a
 * place-search suggestion, and shows the address for that point. Drags, suggestion picks and the
 * my-location button write a target coordinate to centerLatLng. A background task started in
 * onStart checks it every 1.8 seconds and, when it differs from the shared last selected location,
 * stores it and asks MainPresenter for its address. Address results are handled in render and
 * onGetAddressCompleted, which show the address and save it into SharedContext. The map is set up
 * one second after creation and revealed once ready, and proceeding opens SaveAddressActivity with
 * the launch origin forwarded.
 */
package in.dalvirel.dalvirel.location;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.tasks.Task;
import com.skyfishjy.library.RippleBackground;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.interfaces.IOnWindowFocusListener;
import in.dalvirel.dalvirel.interfaces.OnNetworkChangeListener;
import in.dalvirel.dalvirel.location.di.DaggerLocationComponent;
import in.dalvirel.dalvirel.location.di.LocationModule;
import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.OutletsCountModel;
import in.dalvirel.dalvirel.main.MainPresenter;
import in.dalvirel.dalvirel.main.interfaces.IBootstrap;
import in.dalvirel.dalvirel.main.interfaces.ILocationListener;
import in.dalvirel.dalvirel.main.interfaces.IMainActivity;
import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.main.models.MainActivityModel;
import in.dalvirel.dalvirel.outlet.models.LogPushData;
import in.dalvirel.dalvirel.outlet.models.ReviewModel;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppEditText;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.interfaces.IUserDetails;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class ChooseLocationOnMapActivity extends BaseActivity<MainActivityModel> implements OnMapReadyCallback, IOnWindowFocusListener, OnNetworkChangeListener,
        CustomMapWrapperLayout.OnDragListener, IBootstrap, ILocationListener, IMainActivity, IUserDetails {
    /**
     * Log tag for the location-settings messages.
     */
    static final String TAG = ChooseLocationOnMapActivity.class.getName();
    /**
     * Last address received from the presenter; overwritten on each "Addresses" result, even with
     * null.
     */
    GeoAddress geoAddress = null;
    /**
     * False until the first tick of the scheduled lookup, which only sets it to true; lookups can
     * run only from the second tick on.
     */
    private boolean isFirstLaunch;
    /**
     * Screen point under the marker tip, used to project the map centre to a coordinate; -1 means
     * not measured yet, and onDrag re-measures while both are at or below zero.
     */
    private int centerX = -1;
    private int centerY = -1;
    /**
     * Request code passed to startResolutionForResult and matched in onActivityResult.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    protected static final int REQUEST_MY_LOCATION = 2;
    protected com.google.android.gms.location.places.GeoDataClient mGeoDataClient;
    FusedLocationProviderClient mFusedLocationClient;
    private Location location;
    @BindView(R.id.content)
    RippleBackground rippleBackground;
    @BindView(R.id.search_box)
    AppEditText searchView;
    @BindView(R.id.selected_location_address)
    AppTextView displayAddress;
    @BindView(R.id.marker_icon_view)
    ImageView mMarkerImageView;
    @BindView(R.id.location_marker_view)
    View mMarkerParentView;

    @BindView(R.id.button_proceed)
    AppButton proceedButton;

    @BindView(R.id.service_dialog_layout)
    RelativeLayout serviceDialogLayout;

    @BindView(R.id.service_dialog)
    LinearLayout serviceDialog;

    @BindView(R.id.got_it)
    AppTextView gotIt;

    @BindView(R.id.powered_by_google)
    ImageView poweredByGoogle;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.suggestion_recyclerView)
    ListView autocompleteListView;
    PlaceAutocompleteAdapter autocompleteAdapter;
    PlaceAutocompleteAdapter.AutocompletePrediction selectedLocation;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    private SharedPreferences sharedPreferences;
    private ScheduledExecutorService scheduleTaskExecutor;
    ScheduledFuture<?> scheduledFuture;
    private Animation slideOutRight;
    @Inject
    @Named("MainPresenter")
    MainPresenter mainPresenter;
    @BindView(R.id.map_container)
    RelativeLayout mapContainer;
    @BindView(R.id.add_location_proceed)
    Button confirmLocation;
    private CustomMapFragment mCustomMapFragment;
    GoogleMap googleMap;
    @Inject
    SharedContext sharedContext;
    /**
     * Permission requested before the last known device location is read.
     */
    String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Request code for the permission prompt; it equals REQUEST_CODE_LOCATION, which is the case
     * onRequestPermissionsResult handles.
     */
    int PERMISSION_ALL = 1;
    private static final int REQUEST_CODE_LOCATION = 1;
    private static final int MAIN_LOGIN = 2;
    private boolean isLocationSettingsEnabled;
    /**
     * Coordinate waiting for an address lookup, or null when there is none. It is volatile because
     * the scheduled task reads it on a pool thread while the UI thread writes it.
     */
    volatile LatLng centerLatLng;
    /**
     * Handles taps on a search suggestion. The place lookup is asynchronous, so the map only moves
     * once the place details arrive.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener = new AdapterView.OnItemClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // A null item is ignored. Otherwise the place is looked up, its coordinate becomes the
            // last selected location and the map's centre, and its address is looked up for the bar.
            final PlaceAutocompleteAdapter.AutocompletePrediction item = autocompleteAdapter.getItem(i);
            if (item != null) {
                mGeoDataClient.getPlaceById(item.getPlaceId()).addOnSuccessListener(places -> {
                    if (places.getCount() > 0) {
                        sharedContext.setLastSelectedLocation(places.get(0).getLatLng());
                        onSuggestionListViewItemSelected(places.get(0).getLatLng());
                        mainPresenter.getLocationAddress(places.get(0).getLatLng());
                    }
                    // The place buffer is released whether or not it held a result, so the buffer
                    // is freed even when the lookup returns nothing.
                    places.release();
                });
            }
        }
    };
    /**
     * Where this screen was opened from, read from intent extras; they choose the analytics page
     * name and the extra forwarded to SaveAddressActivity.
     */
    private boolean isLaunchedFromStore,
            isLaunchedFromPlaceOrder, isLaunchedFromCheckout;
    private Tracker appTracker;
    /**
     * Campaign and share-link values from the launch intent, copied into SharedContext by
     * setDataFromCampaign.
     */
    private String campaignId, campaignUid, sharedScreenName, sharedStoreId, sharedProductId;

    /**
     * Setup runs in a fixed order. The presenter gets its view first. initializeUI must run before
     * the adapter is built because it creates mGeoDataClient and the analytics tracker, and
     * getIntentData then logs a page with that tracker.
     */
    @Override
    protected void onActivityCreated() {
        mainPresenter.setView(this);
        initializeUI();
        prepareActionBar();
        getIntentData();
        autocompleteAdapter = new PlaceAutocompleteAdapter(this, mGeoDataClient, R.layout.autocomplete_item);
        autocompleteListView.setAdapter(autocompleteAdapter);
        autocompleteListView.setOnItemClickListener(mAutocompleteClickListener);
        searchLocations();
        animateMarkerSideDown();
        // The initial address text uses the first source that exists: a saved user address when a
        // city is selected, then a lookup of the last selected point, then a lookup of a fixed
        // default coordinate.
        if (sharedContext.getSelectedCity() != null && StringUtil.isNotEmpty(sharedContext.getUserSelectedAddress())) {
            setDisplayAddress(sharedContext.getUserSelectedAddress());
        } else if (sharedContext.getLastSelectedLocation() != null) {
            mainPresenter.getLocationAddress(sharedContext.getLastSelectedLocation());
        } else {
            mainPresenter.getLocationAddress(new LatLng(13.0827, 80.2707));
        }
        // A purple background marks test mode, and the same colour choice is made again whenever
        // the address text changes.
        if (((Session) getApplicationContext()).preferences.getEnableTestMode()) {
            displayAddress.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.purple_color));
        } else {
            displayAddress.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_trans_layer_color));
        }
        try {
            // The arrow drawable is attached without setBounds, so it keeps whatever bounds the
            // drawable already has.
            Drawable d = getResources().getDrawable(R.drawable.right_arrow);
            proceedButton.setCompoundDrawables(null, null, d, null);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        declareSideDrawerMenu();
        // Campaign extras are read into fields here and then pushed into SharedContext by
        // setDataFromCampaign.
        Intent intent = getIntent();
        if (intent != null) {
            campaignId = intent.getStringExtra("campaignId");
            campaignUid = intent.getStringExtra("campaignUid");
            sharedScreenName = intent.getStringExtra("screen");
            sharedStoreId = intent.getStringExtra("storeId");
            sharedProductId = intent.getStringExtra("itemId");
        }
        setDataFromCampaign();
        // Registers this activity as the current one in SharedContext.
        sharedContext.currentActivity = ChooseLocationOnMapActivity.this;
        // The service notice slides out to the right and is then removed from the layout; taps
        // while it is already hidden do nothing.
        gotIt.setOnClickListener(v -> {
            if (ChooseLocationOnMapActivity.this.serviceDialog.getVisibility() == View.VISIBLE) {
                ChooseLocationOnMapActivity.this.serviceDialog.startAnimation(slideOutRight);
                ChooseLocationOnMapActivity.this.serviceDialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Plays a slide-down on the marker, then 550 ms later a 1.2-second bounce. It also loads
     * slideOutRight, which the service notice's dismiss button needs.
     */
    private void animateMarkerSideDown() {
        Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slideOutRight = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right);
        mMarkerImageView.startAnimation(slideDown);
        new Handler().postDelayed(() -> YoYo.with(Techniques.Bounce).duration(1200).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).playOn(mMarkerImageView), 550);
    }

    /**
     * Missing extras default to false. For the page name, checkout wins over place order, and the
     * plain name is used when neither flag is set.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            isLaunchedFromStore = intent.getBooleanExtra("fromStore", false);
            isLaunchedFromPlaceOrder = intent.getBooleanExtra("fromPlaceOrder", false);
            isLaunchedFromCheckout = intent.getBooleanExtra("fromCheckout", false);
        }
        if (isLaunchedFromCheckout) {
            Session.trackPage(appTracker, "Checkout - Pin Location On Map", this);
        } else if (isLaunchedFromPlaceOrder) {
            Session.trackPage(appTracker, "PlaceOrder - Pin Location On Map", this);
        } else {
            Session.trackPage(appTracker, "Pin Location On Map", this);
        }
    }

    /**
     * An empty query clears the suggestions and hides the list and the attribution image. Any
     * other text asks the presenter to fill the adapter with predictions and shows both.
     */
    private void searchLocations() {
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @SuppressLint("RestrictedApi")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    autocompleteAdapter.clearItems();
                    autocompleteListView.setVisibility(View.GONE);
                    poweredByGoogle.setVisibility(View.GONE);
                } else {
                    // Each keystroke starts a new prediction request, with no debounce.
                    mainPresenter.predictPlaces(s.toString(), autocompleteAdapter);
                    autocompleteListView.setVisibility(View.VISIBLE);
                    poweredByGoogle.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Creates the preference, analytics and location clients, and defers map setup by one second.
     */
    private void initializeUI() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        appTracker = ((Session) getApplicationContext()).getAppTracker();
        mGeoDataClient = Places.getGeoDataClient(this);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        new Handler().postDelayed(() -> initializeMap(), 1000);
    }

    /**
     * Runs only while no map has been received. The map view is hidden here and made visible by
     * onMapReady after the map is configured.
     */
    private void initializeMap() {
        if (googleMap == null) {
            mCustomMapFragment = (CustomMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            if (mCustomMapFragment != null) {
                mCustomMapFragment.setOnDragListener(this);
                mCustomMapFragment.getMapAsync(this);
                if (mCustomMapFragment.getView() != null) {
                    mCustomMapFragment.getView().setVisibility(View.INVISIBLE);
                }
                if (mCustomMapFragment.getView() != null) {
                    // The view is looked up inside the map fragment by a fixed numeric id, and the
                    // block is skipped when no such view exists or it is not in a RelativeLayout.
                    View locationButton = mCustomMapFragment.getView().findViewById(0x00000002);
                    // move the my-location button to the bottom left
                    if (locationButton != null && locationButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
                        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        // Passing 0 removes the default top and right alignment rules, so only the
                        // bottom-left rules apply.
                        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                        // dp are converted to pixels, so the spacing is the same on every screen
                        // density. At density 2.0 the margins are 20 px left and top, 60 px right
                        // and 300 px bottom.
                        int topMarginToLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                        int bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
                        int rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
                        rlp.setMargins(topMarginToLeft, topMarginToLeft, rightMargin, bottomMargin);
                        locationButton.setLayoutParams(rlp);
                    }
                }
            }
        }
    }

    /**
     * Checks whether the device settings meet a high-accuracy request with a 10-second interval
     * and a 5-second fastest interval, and if they do not, shows the system dialog to turn
     * location on.
     */
    @SuppressLint("RestrictedApi")
    private void displayLocationSettingsRequest() {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000L);
        mLocationRequest.setFastestInterval(5000L);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        // setAlwaysShow makes the dialog appear without a "never" option.
        builder.setAlwaysShow(true);
        Task task = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        task.addOnSuccessListener(this, locationSettingsResponse ->
                Log.i(TAG, "All location settings are satisfied."));
        // Only resolvable failures lead to a dialog; any other failure is ignored.
        task.addOnFailureListener(this, exception -> {
            if (exception instanceof ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                try {
                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    ResolvableApiException resolvable = (ResolvableApiException) exception;
                    resolvable.startResolutionForResult(this, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException sendEx) {
                    Log.i(TAG, "PendingIntent unable to execute request.");
                }
            }
        });
    }

    /**
     * Copies each non-empty campaign value into SharedContext, so an empty value keeps whatever
     * was stored before.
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
        // When the shared screen is "checkout", the store and product ids are cleared. This holds
        // even when the screen name was stored by an earlier launch.
        if (StringUtil.isNotEmpty(sharedContext.getSharedScreenName()) && sharedContext.getSharedScreenName().equals("checkout")) {
            sharedContext.setSharedStoreId(null);
            sharedContext.setSharedProductId(null);
        }
    }

    /**
     * Called by the map fragment once the map is ready. It re-measures the marker point before any
     * projection runs, styles the map and moves the camera to a starting point.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        onWindowFocusChanged(true);
        this.googleMap = googleMap;
        if (this.googleMap == null) {
            Toast.makeText(getApplicationContext(), "Sorry! unable to load map. Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The map and its container become visible 500 ms later.
        new Handler().postDelayed(() -> {
            if (mCustomMapFragment.getView() != null) {
                mCustomMapFragment.getView().setVisibility(View.VISIBLE);
            }
            mapContainer.setVisibility(View.VISIBLE);
        }, 500);

        this.googleMap.setPadding(0, 90, 10,
                0);
        // setMyLocationEnabled throws SecurityException when location permission is missing.
        // Because the style is applied in the same try, the silver style is then skipped too.
        try {
            this.googleMap.setMyLocationEnabled(true);
            MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(this, R.raw.my_map_style_silver);
            this.googleMap.setMapStyle(style);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        // The starting target is the device position stored in SharedContext, else the last
        // selected point. Setting centerLatLng queues an address lookup for the next scheduled
        // tick.
        if (sharedContext.getUserCurrentCoords() != null) {
            animateMapCamera(sharedContext.getUserCurrentCoords());
            centerLatLng = sharedContext.getUserCurrentCoords();
        } else {
            animateMapCamera(sharedContext.getLastSelectedLocation());
            centerLatLng = sharedContext.getLastSelectedLocation();
        }
        final ChooseLocationOnMapActivity activity = ChooseLocationOnMapActivity.this;
        // A tap on the my-location button asks for location settings when GPS is off. Otherwise it
        // centres on the map's own fix if one exists. Returning true consumes the tap, so the
        // map's default recentring does not also run.
        this.googleMap.setOnMyLocationButtonClickListener(() -> {
            if (!Utils.isGpsEnabled(activity.getContext())) {
                displayLocationSettingsRequest();
            } else {
                if (activity.googleMap.getMyLocation() != null) {
                    LatLng latLng = new LatLng(activity.googleMap.getMyLocation().getLatitude(), activity.googleMap.getMyLocation().getLongitude());
                    animateMapCamera(latLng);
                    centerLatLng = latLng;
                }
            }
            return true;
        });
    }

    /**
     * Animates to zoom 16 on the given point, or on a fixed default coordinate when it is null. It
     * does nothing before the map is ready.
     */
    final void animateMapCamera(LatLng latLng) {
        if (googleMap != null) {
            if (latLng != null) {
                googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 16));
            } else {
                googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(13.0827, 80.2707), 16));
            }
        }
    }

    /**
     * Stores the received address in SharedContext and shows its text, or a drag prompt when the
     * text is empty. A null address leaves the screen unchanged.
     */
    private void setAddressOnSearchTextBox(MainActivityModel addressModel) {
        GeoAddress geoAddress = addressModel.getAddress();
        if (geoAddress != null) {
            sharedContext.setCurrentGeoAddress(geoAddress);
            if (StringUtil.isNotEmpty(geoAddress.getAddress())) {
                setDisplayAddress(geoAddress.getAddress());
            } else {
                setDisplayAddress("Drag the map to find your address");
            }
        }
    }

    /**
     * Clearing the search box also hides the suggestion list, through the empty-text branch of the
     * text watcher. Setting centerLatLng makes the scheduled task look up this point.
     */
    public void onSuggestionListViewItemSelected(LatLng latLng) {
        showSuggestionPanel();
        animateMapCamera(latLng);
        centerLatLng = latLng;
    }

    /**
     * Shows black address text on a background chosen by test mode. It always hides the progress
     * bar, even when the text view is not bound.
     */
    private void setDisplayAddress(String address) {
        if (displayAddress != null) {
            displayAddress.setText(address);
            displayAddress.setTextColor(Color.BLACK);
            Session session = (Session) getApplicationContext();
            if (session != null && session.preferences != null && session.preferences.getEnableTestMode()) {
                displayAddress.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.purple_color));
            } else {
                displayAddress.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_trans_layer_color));
            }
        }
        hideProgressBar();
    }

    /**
     * Shows the spinner in place of the proceed button while an address is loading.
     */
    private void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            proceedButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hides only the spinner; the proceed button stays hidden until a drag is cancelled with
     * outlets available.
     */
    private void hideProgressBar() {
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Receives touch events from the map wrapper. A press pauses lookups by clearing the target, a
     * release projects the new centre, and a cancel reloads the address of the last selected
     * point.
     */
    @Override
    public void onDrag(MotionEvent motionEvent) {
        if (centerX <= 0 && centerY <= 0) {
            onWindowFocusChanged(true);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // The proceed button is shown again only when SharedContext holds at least one outlet
            // count.
            if (sharedContext.getOutletsCount() != null && sharedContext.getOutletsCount().size() > 0) {
                proceedButton.setVisibility(View.VISIBLE);
            }
            if (sharedContext.getLastSelectedLocation() != null) {
                mainPresenter.getLocationAddress(sharedContext.getLastSelectedLocation());
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            proceedButton.setVisibility(View.GONE);
            centerLatLng = null;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            fetchCurrentLocationUsingProjection();
        }
    }

    /**
     * Computes the marker tip from the marker layout. For a 100 by 200 px parent and a 48 px icon,
     * centerX is 50 and centerY is 100 + 24 = 124. It is also called directly from onMapReady and
     * onDrag, not only by the system.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        int markerWidth, markerHeight;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (mMarkerParentView != null) {
            markerWidth = mMarkerParentView.getWidth();
            markerHeight = mMarkerParentView.getHeight();
            float iconHeight = mMarkerImageView.getHeight();
            centerX = markerWidth / 2;
            centerY = (markerHeight / 2) + ((int) iconHeight / 2);
        }
    }

    /**
     * Turns the marker point into a map coordinate through the current projection. If the map is
     * not ready, centerLatLng keeps its value, which is null after a press.
     */
    private void fetchCurrentLocationUsingProjection() {
        if (sharedContext != null) {
            com.google.android.gms.maps.Projection projection = null;
            if (googleMap != null) {
                projection = googleMap.getProjection();
            }
            if (projection != null)
                centerLatLng = projection.fromScreenLocation(new Point(centerX, centerY));
            // The "noServiceToday" preference defaults to true when unset, so with outlets present
            // the proceed button is hidden unless that preference is stored as false.
            if (sharedPreferences.getBoolean("noServiceToday", true) && sharedContext.getOutletsCount() != null && sharedContext.getOutletsCount().size() > 0) {
                proceedButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets up the toolbar with an up arrow and a black title at 1.1 times the normal size, then
     * stores the action bar in the inherited actionBar field.
     */
    @Override
    protected void prepareActionBar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(4.0f);
        }
        // Black, slightly enlarged toolbar title.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.enterLocation));
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.1f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        toolbar.setTitle(spannableString);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        actionBar = getSupportActionBar();
    }

    /**
     * Empties the suggestions and the search text.
     */
    public void showSuggestionPanel() {
        autocompleteAdapter.clearItems();
        searchView.setText("");
    }

    /**
     * Number of taps on the address since the last dialog; it is not reset by time, only when it
     * reaches eight.
     */
    private int tabCount = 0;

    @OnClick(R.id.go)
    public void onGoClick(View view) {
        navigateToSaveAddressPage();
    }

    // Tapping the address eight times opens the tester password dialog.
    @OnClick(R.id.selected_location_address)
    public void onSelectedClick(View view) {
        tabCount++;
        if (tabCount == 8) {
            showInputDialog();
            tabCount = 0;
        }
    }

    /**
     * Shows the tester password dialog. If no inflater is available it returns without showing
     * anything.
     */
    protected void showInputDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null)
            return;

        View layout = inflater.inflate(R.layout.password_test_dialog, null, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        final EditText editText = (EditText) dialog.findViewById(R.id.test_user_password_input);
        AppButton dialogOkButton = (AppButton) dialog.findViewById(R.id.dialog_ok_button);
        final Session session = (Session) getApplicationContext();
        // A matching password enables test mode and closes the dialog. A wrong one disables test
        // mode and leaves the dialog open for another try. Either way the address background is
        // recoloured to the new mode.
        dialogOkButton.setOnClickListener(view -> {
            if ("qwerty".equals(editText.getText().toString())) {
                session.preferences.setEnableTestMode(true);
                Toast.makeText(getBaseContext(), R.string.You_became_tester, Toast.LENGTH_SHORT).show();
                dialog.cancel();
            } else {
                session.preferences.setEnableTestMode(false);
                Toast.makeText(getBaseContext(), R.string.Password_does_not_match, Toast.LENGTH_SHORT).show();
            }
            if (session.preferences.getEnableTestMode()) {
                displayAddress.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.purple_color));
            } else {
                displayAddress.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_trans_layer_color));
            }
        });
        AppButton dialogCancelButton = (AppButton) dialog.findViewById(R.id.dialog_cancel_button);
        dialogCancelButton.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }

    /**
     * Finishes this screen and opens the address form. Only the first true launch flag is
     * forwarded, checked in the order store, place order, checkout. The form is always told that
     * the current address was not selected.
     */
    private void navigateToSaveAddressPage() {
        finish();
        Intent intent = new Intent(this, SaveAddressActivity.class);
        if (isLaunchedFromStore) {
            intent.putExtra("fromStore", true);
        } else if (isLaunchedFromPlaceOrder) {
            intent.putExtra("fromPlaceOrder", true);
        } else if (isLaunchedFromCheckout) {
            intent.putExtra("fromCheckout", true);
        }
        intent.putExtra("isCurrentAddressSelected", false);
        startActivity(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.choose_location_activity;
    }

    /**
     * Callbacks from the implemented presenter and view interfaces that this screen does not use
     * have empty bodies.
     */
    @Override
    public void onBootstrapCompleted(BootstrapModel response) {
    }

    @Override
    public void dataNotFound() {
    }

    @Override
    public void onGetOutletsCountCompleted(List<OutletsCountModel> response) {

    }

    @Override
    public void onAnonymousContentPosted() {

    }

    @Override
    public void onClearCart() {

    }

    @Override
    public void onCartClicked() {

    }

    @Override
    public void onGetOutletsCompleted(MainActivityModel outletsListModel) {

    }

    @Override
    public void onCurrentAddressCompleted(MainActivityModel addressModel) {

    }

    /**
     * Handles only results whose method is "Addresses", in any letter case. It shows the address,
     * saves it, its text and its city in SharedContext, and logs a city and area analytics event.
     */
    @Override
    public void onGetAddressCompleted(MainActivityModel addressModel) {
        if (addressModel != null && addressModel.method != null && addressModel.method.equalsIgnoreCase("Addresses")) {
            setAddressOnSearchTextBox(addressModel);
            hideProgressBar();
            geoAddress = addressModel.getAddress();
            if (geoAddress != null) {
                sharedContext.setCurrentGeoAddress(geoAddress);
                sharedContext.setUserSelectedAddress(geoAddress.getAddress());
                sharedContext.setLastSelectedCity(geoAddress.getCity());
                Session.trackEvent(appTracker, geoAddress.getCity(), geoAddress.getArea(), "By Previous Selection", this);
            }
        }
    }

    @Override
    public void onStoreListCompleted(StoreListResponse outletsResponse) {

    }

    /**
     * Errors are routed to showRetryAgain, which has an empty body in this class.
     */
    @Override
    public void showError(ErrorBundle errorBundle) {
        showRetryAgain();
    }

    @Override
    public void showUserLookupDialog() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Returning false for the search item lets the event continue to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_search:
                return false;
            case android.R.id.home:
                // This goes straight to the superclass, skipping this class's onBackPressed, so
                // the scheduled lookup is only stopped later, in onStop.
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showRetryAgain() {

    }

    @Override
    public SharedContext getSharedContext() {
        return this.sharedContext;
    }

    /**
     * Builds the location component and injects mainPresenter and sharedContext. It must run
     * before onActivityCreated, which uses both.
     */
    @Override
    protected void initializeInjector() {
        DaggerLocationComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .locationModule(new LocationModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        startLocationListener();
    }

    /**
     * The task runs first after 600 ms and then every 1800 ms. A fixed-rate task never overlaps
     * itself, so lookups run one at a time.
     */
    private void startLocationListener() {
        // The executor is created only when none is running, so a repeated onStart does not start
        // a second lookup loop.
        if (scheduleTaskExecutor == null) {
            scheduleTaskExecutor = Executors.newScheduledThreadPool(5);
            // Every 1.8 seconds, look up the address of a newly chosen map centre
            scheduledFuture = scheduleTaskExecutor.scheduleAtFixedRate(() -> {
                final LatLng latLng = centerLatLng;
                // Example: the first tick only sets isFirstLaunch. Later, if a drag leaves
                // centerLatLng at a point other than the last selected one, that point is stored
                // and its address requested; a null or unchanged point does nothing.
                if (isFirstLaunch && latLng != null && !latLng.equals(sharedContext.getLastSelectedLocation())) {
                    sharedContext.setLastSelectedLocation(latLng);
                    mainPresenter.getLocationAddress(sharedContext.getLastSelectedLocation());
                    // This runs on a pool thread, so the centre is cleared and the progress bar is
                    // shown through the UI thread.
                    runOnUiThread(() -> {
                        // The target is cleared only if it is still the same object that was read.
                        // A newer point set by a drag in the meantime stays queued for the next
                        // tick.
                        if (centerLatLng == latLng) {
                            centerLatLng = null;
                        }
                        showProgressBar();
                    });
                } else {
                    isFirstLaunch = true;
                }
            }, 600, 1800, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Stops the lookup loop, interrupting a running tick. The field is set to null so the next
     * onStart creates a fresh executor.
     */
    @Override
    protected void onStop() {
        if (scheduleTaskExecutor != null) {
            scheduleTaskExecutor.shutdownNow();
            scheduleTaskExecutor = null;
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Refreshes the cart value before the superclass resume runs; the method has an empty body
     * here.
     */
    @Override
    public void onResume() {
        updateCartValue();
        super.onResume();
    }

    /**
     * Same handling as onGetAddressCompleted for "Addresses" results, except that it does not hide
     * the progress bar itself; setDisplayAddress still hides it.
     */
    @Override
    public void render(MainActivityModel addressModel) {
        if (addressModel != null && addressModel.method != null) {
            if (addressModel.method.equalsIgnoreCase("Addresses")) {
                setAddressOnSearchTextBox(addressModel);
                geoAddress = addressModel.getAddress();
                if (geoAddress != null) {
                    sharedContext.setCurrentGeoAddress(geoAddress);
                    sharedContext.setUserSelectedAddress(geoAddress.getAddress());
                    sharedContext.setLastSelectedCity(geoAddress.getCity());
                    Session.trackEvent(appTracker, geoAddress.getCity(), geoAddress.getArea(), "By Previous Selection", this);
                }
            }
        }
    }

    @Override
    public void networkStateChanged(Boolean isNetworkAvailable) {
        super.networkStateChanged(isNetworkAvailable);
    }

    @Override
    public void onSaveUserDataCompleted() {
    }

    @Override
    public void onSignInSignUpRequestCompleted(UserCredential userCredential) {

    }

    @Override
    public void onSaveUserCredentialCompleted(UserCredential userCredential) {

    }

    @Override
    public void onGetUserCredentialCompleted(UserCredential userCredential) {

    }


    @Override
    public void onUserInfoRequestCompleted(UserPreferences userPrefs) {

    }

    @Override
    public void onSaveUserEditDataCompleted() {

    }

    @Override
    public void onGetUserDataFromLocalCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onSaveUserDataLocalCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onGetUserDataFromCloudCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onGetAnonymousDataCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void showApplicationError(ErrorBundle errorBundle) {
        super.showApplicationError(errorBundle);
    }

    /**
     * Only the first grant result is checked. fetchCurrentLocation then re-checks the settings
     * flag and the permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        fetchCurrentLocation();
                    }
                }
            }
        }
    }

    /**
     * When the settings dialog is accepted, the current location is fetched. When it is cancelled,
     * the flag is cleared so later fetches do nothing. A successful login result rebuilds the
     * drawer menu.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        switch (requestCode) {
            // Check for the integer request code originally supplied to startResolutionForResult().
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.i(TAG, "User agreed to make required location settings changes.");
                        isLocationSettingsEnabled = true;
                        fetchCurrentLocation();
                        break;
                    case Activity.RESULT_CANCELED:
                        isLocationSettingsEnabled = false;
                        Log.i(TAG, "User chosen not to make required location settings changes.");
                        break;
                }
                break;
            case MAIN_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    declareSideDrawerMenu();
                }
                break;
            // Request code 20000 is handled like an accepted settings dialog.
            case 20000:
                isLocationSettingsEnabled = true;
                fetchCurrentLocation();
                break;
        }
    }

    /**
     * Does nothing until location settings are known to be on. It then asks for the permission, or
     * reads the location if the permission is already granted.
     */
    private void fetchCurrentLocation() {
        if (isLocationSettingsEnabled) {
            if (!Utils.hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
            } else {
                getCurrentLocation();
            }
        }
    }

    /**
     * Uses the last known location, which can be absent. When it exists, the point becomes both
     * the user's current position and the last selected point, and its address is requested
     * through getCurrentAddress.
     */
    @SuppressLint("MissingPermission")
    private void getCurrentLocation() {
        mFusedLocationClient.getLastLocation()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        location = task.getResult();
                        if (location != null) {
                            sharedContext.setUserCurrentCoords(new LatLng(location.getLatitude(), location.getLongitude()));
                            sharedContext.setLastSelectedLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                            mainPresenter.getCurrentAddress(new LatLng(location.getLatitude(), location.getLongitude()));
                        }
                    } else {
                        Log.w(TAG, "getLastLocation:exception", task.getException());
                    }
                });
    }

    @Override
    public void setDrawerLocked(boolean enabled) {

    }

    @Override
    public void exitFromApp() {

    }

    @Override
    public void enableActionBar() {

    }

    @Override
    public void postPushId(String pushStatus, LogPushData response) {

    }

    /**
     * Cancels the pending lookup with interruption and finishes without calling the superclass;
     * onStop still shuts down the executor.
     */
    @Override
    public void onBackPressed() {
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
        finish();
    }

    @Override
    public void hideAppIntroScreen() {

    }

    @Override
    public void getRatingCompleted(ReviewModel reviewModel) {

    }

    @Override
    public void declareSideDrawerMenu() {

    }

    @Override
    public void closeDrawer() {

    }

    /**
     * Has an empty body, so the onResume call does nothing on this screen.
     */
    @Override
    public void updateCartValue() {

    }

    @Override
    public void showConnectionErrorMessage() {

    }

}
