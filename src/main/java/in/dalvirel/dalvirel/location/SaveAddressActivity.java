/*
 * Lets the user pick a spot on a map and save it as a named address (Home, Work or a custom
 * label), or skip saving and continue with only the location. Drag handlers and the My Location
 * button turn the map center into a LatLng. A background poller started in onStart sends each new
 * center to the main presenter for lookup, and the address callbacks store the results in the
 * shared context and the label. Saving edits the shared user preferences, which the user-details
 * presenter posts or saves, and then routes to order placement or the outlet list.
 */
package in.dalvirel.dalvirel.location;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.tasks.Task;
import com.skyfishjy.library.RippleBackground;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.common.MaskEditText;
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
import in.dalvirel.dalvirel.moreInfo.MoreInfoDetailsActivity;
import in.dalvirel.dalvirel.order.PlaceYourOrderActivity;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.outlet.models.LogPushData;
import in.dalvirel.dalvirel.outlet.models.ReviewModel;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppEditText;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;
import in.dalvirel.dalvirel.user.interfaces.IUserDetails;
import in.dalvirel.dalvirel.user.models.AddressDataModel;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Acts as the view for three presenters at once (main, checkout and user details), so it
 * implements many callbacks; most are left empty, and only the address, user-data and credential
 * callbacks do work.
 */
public class SaveAddressActivity extends BaseActivity<MainActivityModel> implements DialogInterface
        .OnDismissListener, View.OnClickListener, ResultCallback<LocationSettingsResult>, OnMapReadyCallback, IOnWindowFocusListener, OnNetworkChangeListener, CustomMapWrapperLayout.OnDragListener, CustomMapWrapperLayout.OnTouchListener, IBootstrap, ILocationListener, IMainActivity, IUserDetails {
    private static final String TAG = SaveAddressActivity.class.getName();
    private static final int MAIN_LOGIN = 2;
    /**
     * Has the same value as PERMISSION_ALL, so the permission request made in fetchCurrentLocation
     * is matched by the check in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_LOCATION = 1;
    /**
     * Request code for the location-settings resolution dialog, matched in onActivityResult; it
     * shares its value with REQUEST_CODE_LOCATION, but the two arrive through different callbacks.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    protected static final int REQUEST_MY_LOCATION = 2;
    MainPresenter mainPresenter;
    @Inject
    public CheckoutPresenter checkoutPresenter;
    /**
     * Last address returned by a lookup callback; trackEvent reports nothing until it is set.
     */
    GeoAddress geoAddress = null;
    int PERMISSION_ALL = 1;
    /**
     * Only fine location is asked for; fetchCurrentLocation requests it when it is missing.
     */
    private String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Checked before the device account email is attached to anonymous preferences.
     */
    private String[] PERMISSIONS_ACCOUNT = {Manifest.permission.GET_ACCOUNTS};
    /**
     * Screen point, in pixels of the marker parent view, that is converted to map coordinates;
     * both stay -1 until onWindowFocusChanged measures the views.
     */
    private int centerX = -1, centerY = -1;
    private SharedPreferences sharedPreferences;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.map_container)
    RelativeLayout mapContainer;
    @BindView(R.id.marker_icon_view)
    ImageView mMarkerImageView;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.term_and_condition_textview)
    AppTextView termConditionTextview;
    @BindView(R.id.flat_landmark)
    AppEditText landmark;
    @BindView(R.id.term_and_condition_layout)
    LinearLayout termAndConditionLayout;
    @BindView(R.id.got_it)
    AppTextView gotIt;
    @BindView(R.id.dummy_save_subtext)
    AppTextView dummySaveSubtext;
    @BindView(R.id.delivery_radio_btn)
    AppButton deliveryRadioBtn;
    @BindView(R.id.pickup_radio_btn)
    AppButton pickupRadioBtn;
    @BindView(R.id.select_more_details_layout)
    LinearLayout selectMoreDetailsLayout;
    @BindView(R.id.add_more_details_layout)
    LinearLayout addMoreDetailsLayout;
    @BindView(R.id.home_icon)
    ImageView homeIcon;
    @BindView(R.id.others_icon)
    ImageView othersIcon;
    @BindView(R.id.work_icon)
    ImageView workIcon;
    @BindView(R.id.home_text)
    TextView homeText;
    @BindView(R.id.others_text)
    TextView othersText;
    @BindView(R.id.work_text)
    TextView workText;
    @BindView(R.id.home_view)
    View homeView;
    @BindView(R.id.work_view)
    View workView;
    @BindView(R.id.others_view)
    View othersView;
    @BindView(R.id.others_laoyout)
    RelativeLayout othersContainer;
    @BindView(R.id.others_cancel)
    ImageView othersCancel;
    @BindView(R.id.service_dialog)
    LinearLayout serviceDialog;
    @BindView(R.id.save_proceed_now)
    TextView saveAddressAndProceed;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.others_layout)
    RelativeLayout othersLayout;
    @BindView(R.id.others_edit_text)
    MaskEditText othersEditText;
    @BindView(R.id.address_type)
    LinearLayout addressTypeContainer;
    @BindView(R.id.list_address)
    TextView selectAddress;
    @BindView(R.id.confirm_location_only)
    TextView skipAndConfirmLocation;
    @BindView(R.id.skip_select_addresses)
    AppTextView skipSelectAddressText;
    @BindView(R.id.address)
    AppTextView displayAddress;
    @BindView(R.id.home_layout)
    RelativeLayout homeContainer;
    @BindView(R.id.work_layout)
    RelativeLayout workContainer;
    @BindView(R.id.terms_condition)
    AppTextView termsCondition;
    @BindView(R.id.field_container)
    LinearLayout infoLayout;
    @BindView(R.id.save_address_layout)
    LinearLayout saveAddressLayout;
    @BindView(R.id.skip_layout)
    LinearLayout skipLayout;
    @BindView(R.id.content)
    RippleBackground rippleBackground;
    @BindView(R.id.button_proceed)
    AppButton proceedButton;
    @BindView(R.id.location_marker_view)
    View mMarkerParentView;
    @BindView(R.id.delivery_pickup_layout)
    LinearLayout deliveryPickupLayout;
    @Inject
    SharedContext sharedContext;
    public UserDetailsPresenter userDetailsPresenter;
    /**
     * Gate for fetchCurrentLocation; it becomes true only after the settings check succeeds, the
     * user accepts the settings dialog, or request code 20000 comes back.
     */
    private Boolean isLocationSettingsEnabled = false;
    /**
     * False until the poller's first tick, which only sets it, so lookups can start from the
     * second tick on.
     */
    private boolean isFirstLaunch;
    private ScheduledExecutorService scheduleTaskExecutor;
    private CustomMapFragment mCustomMapFragment;
    /**
     * isEditMode and isEditFlow are read from the same extra and start out equal.
     */
    private boolean isLaunchedFromPlaceOrder, isLaunchedFromCheckout, isCurrentAddressSelected, isEditMode, isEditFlow, isExisting;
    private Location location;
    private String landMark1, campaignId, addressType, campaignUid, sharedScreenName, sharedStoreId, sharedProductId;
    private AddressDataModel selectedAddress;
    /**
     * Index into the user's address list of the address being edited; defaults to 0.
     */
    private int position;
    private GoogleMap googleMap;
    /**
     * Map center waiting to be looked up; the poller reads it off the main thread, and null means
     * nothing is pending.
     */
    private LatLng centerLatLng;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * shake marks an empty landmark field, and slideOutRight hides the service dialog.
     */
    private Animation shake, slideOutRight;
    private int black, accent, subTitleColor;
    private LatLng editedLatLng;
    /**
     * 1 means delivery and 2 means pickup, as set by setDeliveryType and the pickup dialog; the
     * value is copied into the shared context and the cart when leaving.
     */
    private int deliveryType = 1;
    private Tracker appTracker;

    /**
     * Runs the screen setup in an order that matters: presenters first, then views and the map,
     * then extras, then the mode-dependent text and visibility.
     */
    @Override
    protected void onActivityCreated() {
        // Presenters get their view before any call below can start a lookup whose callback lands
        // here.
        initPresenter();
        initializeUI();
        // Starts the marker bounce after 550 ms, once the slide-down started in initializeUI is
        // under way; the end of the bounce starts the ripple.
        new Handler().postDelayed(this::showMarkerWithAnimation, 550);
        // Extras must be read before setDataFromCampaign and the mode checks below, which all
        // depend on them.
        getIntentData();
        setDataFromCampaign();
        initOnClickListeners();
        sharedContext.currentActivity = this;
        // Edit mode fills the landmark and the tab from the saved address at position, shows its
        // text, and looks up its stored coordinates again so the shared geo address matches it.
        if (isEditMode) {
            saveAddressAndProceed.setText(getResources().getString(R.string.save_edit_profile));
            dummySaveSubtext.setVisibility(View.GONE);
            deliveryPickupLayout.setVisibility(View.GONE);
            updateAddressFields(landmark);
            setDisplayAddress(getSelectedAddress(sharedContext.getUserPreferences().getAddresses().get(position)));
            mainPresenter.getLocationAddress(sharedContext.getUserPreferences().getAddresses().get(position).getLastSelectedLocation());
        } else if (isCurrentAddressSelected && sharedContext.getUserCurrentGeoAddress() != null) {
            // Reusing the device's current address copies it into the selected location, geo
            // address and selected-address text without a new lookup.
            setDisplayAddress(sharedContext.getUserCurrentGeoAddress().getAddress());
            sharedContext.setLastSelectedLocation(sharedContext.getUserCurrentCoords());
            sharedContext.setCurrentGeoAddress(sharedContext.getUserCurrentGeoAddress());
            sharedContext.setUserSelectedAddress(sharedContext.getUserCurrentGeoAddress().getAddress());
        } else {
            // In every other case the last selected location is looked up again.
            mainPresenter.getLocationAddress(sharedContext.getLastSelectedLocation());
        }
        // Preselects a tab the user does not have yet: with Home and Work both saved it opens the
        // custom label, with only Home it picks Work, with only Work it picks Home, and otherwise
        // Home. The check inside showHomeContent(true) passes in that last case, because no Home
        // is saved.
        if (!isEditMode) {
            if (isAddressTypeBoth())
                showOthersContent();
            else if (isAddressTypeHome())
                showWorkContent(false);
            else if (isAddressTypeWork())
                showHomeContent(false);
            else showHomeContent(true);
        }

        // Edit and place-order launches hide the skip row and the delivery/pickup choice. Checkout
        // offers picking an existing address when one is saved and hides the skip row when none
        // is. A plain launch offers skipping to view stores.
        if (isEditMode || isLaunchedFromPlaceOrder) {
            saveAddressAndProceed.setText(getResources().getString(R.string.save_edit_profile));
            dummySaveSubtext.setVisibility(View.GONE);
            deliveryPickupLayout.setVisibility(View.GONE);
            skipLayout.setVisibility(View.GONE);
        } else if (isLaunchedFromCheckout) {
            if (sharedContext.getUserPreferences() != null && sharedContext.getUserPreferences().getAddresses() != null
                    && sharedContext.getUserPreferences().getAddresses().size() > 0) {
                selectAddress.setVisibility(View.VISIBLE);
                skipAndConfirmLocation.setVisibility(View.GONE);
                skipSelectAddressText.setText(R.string.select_from_account);

            } else skipLayout.setVisibility(View.GONE);
        } else {
            saveAddressAndProceed.setText(R.string.save_proceed);
            dummySaveSubtext.setVisibility(View.VISIBLE);
            deliveryPickupLayout.setVisibility(View.VISIBLE);
            selectAddress.setVisibility(View.GONE);
            skipAndConfirmLocation.setVisibility(View.VISIBLE);
            skipSelectAddressText.setText(R.string.view_stores);
        }
        // Each launch starts on delivery; pickup has to be confirmed through its dialog.
        setDeliveryType();
        // The flag is consumed here, so only the launch that follows track-order gets the plain
        // background.
        if (Session.isNavigatedFromTrackOrder) {
            Session.isNavigatedFromTrackOrder = false;
            getWindow().setBackgroundDrawableResource(R.color.generic_bg);
        }

    }

    /**
     * Every view is routed to onClick, which switches on the view id; the icon, label and
     * container of each tab share one case.
     */
    private void initOnClickListeners() {
        termAndConditionLayout.setOnClickListener(this);
        termConditionTextview.setOnClickListener(this);
        termsCondition.setOnClickListener(this);
        skipAndConfirmLocation.setOnClickListener(this);
        saveAddressAndProceed.setOnClickListener(this);
        gotIt.setOnClickListener(this);
        othersCancel.setOnClickListener(this);
        landmark.setOnClickListener(this);
        selectAddress.setOnClickListener(this);
        othersContainer.setOnClickListener(this);
        othersText.setOnClickListener(this);
        othersIcon.setOnClickListener(this);
        workContainer.setOnClickListener(this);
        workIcon.setOnClickListener(this);
        workText.setOnClickListener(this);
        homeContainer.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        homeText.setOnClickListener(this);
        deliveryRadioBtn.setOnClickListener(this);
        pickupRadioBtn.setOnClickListener(this);
        othersEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text overwrites addressType, so clearing the field keeps the
                // previous value; others_cancel relies on this when it selects Home and then
                // empties the field.
                if (s.length() > 0) {
                    addressType = s.toString();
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

    /**
     * Plays a 1200 ms bounce on the marker and starts the ripple background when it finishes.
     */
    private void showMarkerWithAnimation() {
        YoYo.with(Techniques.Bounce)
                .duration(1200)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        SaveAddressActivity.this.rippleBackground.startRippleAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .playOn(mMarkerImageView);
    }

    /**
     * Reads the launch flags, the edit index and the campaign and share ids, then reports the page
     * view.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            isLaunchedFromPlaceOrder = intent.getBooleanExtra("fromPlaceOrder", false);
            isLaunchedFromCheckout = intent.getBooleanExtra("fromCheckout", false);
            // Defaults to 0, the first saved address, when the extra is absent.
            position = intent.getIntExtra("index", 0);
            isCurrentAddressSelected = intent.getBooleanExtra("isCurrentAddressSelected", false);
            isEditMode = intent.getBooleanExtra("isEditMode", false);
            isEditFlow = intent.getBooleanExtra("isEditMode", false);
            isExisting = intent.getBooleanExtra("isExisting", false);
            campaignId = intent.getStringExtra("campaignId");
            campaignUid = intent.getStringExtra("campaignUid");
            sharedScreenName = intent.getStringExtra("screen");
            sharedStoreId = intent.getStringExtra("storeId");
            sharedProductId = intent.getStringExtra("itemId");
        }
        // Picks the tracked page name by launch source; initializeUI has already sent a plain
        // "Save Address" hit before this runs.
        if (isLaunchedFromCheckout)
            Session.trackPage(appTracker, "Checkout - Save Address", this);
        else if (isLaunchedFromPlaceOrder)
            Session.trackPage(appTracker, "PlaceOrder - Save Address", this);
        else
            Session.trackPage(appTracker, "Save Address", this);
    }


    /**
     * Loads the address at position into the given field and the tab row. "Home" and an empty
     * profile select Home, "Work" selects Work, and any other label opens the custom label field
     * with that text and the cursor at its end.
     */
    private void updateAddressFields(EditText address) {
        if (sharedContext.getUserPreferences() == null || sharedContext.getUserPreferences().getAddresses() == null || sharedContext.getUserPreferences().getAddresses().size() != 0) {
            selectedAddress = sharedContext.getUserPreferences().getAddresses().get(position);
            address.setText(selectedAddress.getLandmark());
            switch (selectedAddress.getProfile()) {
                case "Home":
                    showHomeContent(false);
                    break;
                case "Work":
                    showWorkContent(false);
                    break;
                case "":
                    showHomeContent(false);
                    break;
                default:
                    showOthersContent();
                    othersEditText.setText(selectedAddress.getProfile());
                    othersLayout.setVisibility(View.VISIBLE);
                    othersEditText.requestFocus();
                    othersEditText.setSelection(othersEditText.getText().toString().length());
                    break;
            }
            // An empty profile is written back as "Home", matching the tab chosen above.
            if (StringUtil.isNotEmpty(selectedAddress.getProfile()))
                selectedAddress.setProfile(selectedAddress.getProfile());
            else
                selectedAddress.setProfile("Home");
            if (StringUtil.isNotEmpty(selectedAddress.getAddress()))
                displayAddress.setText(selectedAddress.getAddress());
            // Saved coordinates become editedLatLng, which onMapReady centers on; without them the
            // shared current address is shown when there is one.
            if (selectedAddress.getLastSelectedLocation() != null && !selectedAddress.getLastSelectedLocation().equals("")) {
                editedLatLng = selectedAddress.getLastSelectedLocation();
            } else if (StringUtil.isEmpty(sharedContext.getCurrentAddress()))
                return;
            else if (sharedContext.getCurrentAddress() != null)
                setDisplayAddress(sharedContext.getCurrentAddress());
        }

    }

    /**
     * True only when some saved profile is Home (any case) and none is Work; false when no
     * addresses are saved.
     */
    private boolean isAddressTypeHome() {
        boolean isHome = false;
        boolean isWork = false;
        if (sharedContext.getUserPreferences() != null && sharedContext.getUserPreferences().getAddresses() != null && sharedContext.getUserPreferences().getAddresses().size() > 0) {
            for (AddressDataModel address : sharedContext.getUserPreferences().getAddresses()) {
                if (address.getProfile().equalsIgnoreCase("Home"))
                    isHome = true;
                if (address.getProfile().equalsIgnoreCase("Work"))
                    isWork = true;
            }
            if (isHome && !isWork)
                return true;
            else return false;
        } else
            return false;
    }

    /**
     * True only when some saved profile is Work (any case) and none is Home; false when no
     * addresses are saved.
     */
    private boolean isAddressTypeWork() {
        boolean isHome = false;
        boolean isWork = false;
        if (sharedContext.getUserPreferences() != null && sharedContext.getUserPreferences().getAddresses() != null && sharedContext.getUserPreferences().getAddresses().size() > 0) {
            for (AddressDataModel address : sharedContext.getUserPreferences().getAddresses()) {
                if (address.getProfile().equalsIgnoreCase("Home"))
                    isHome = true;
                if (address.getProfile().equalsIgnoreCase("Work"))
                    isWork = true;
            }
            if (!isHome && isWork)
                return true;
            else return false;
        } else
            return false;
    }

    /**
     * True when Home and Work labels both appear among the saved profiles, ignoring case.
     */
    private boolean isAddressTypeBoth() {
        boolean isHome = false;
        boolean isWork = false;
        if (sharedContext.getUserPreferences() != null && sharedContext.getUserPreferences().getAddresses() != null && sharedContext.getUserPreferences().getAddresses().size() > 0) {
            for (AddressDataModel address : sharedContext.getUserPreferences().getAddresses()) {
                if (address.getProfile().equalsIgnoreCase("Home"))
                    isHome = true;
                if (address.getProfile().equalsIgnoreCase("Work"))
                    isWork = true;
            }
            if (isHome && isWork)
                return true;
            else return false;
        } else
            return false;
    }

    /**
     * Uses the stored address text when present; otherwise joins the parts, e.g. street1 "12
     * Main", street2 "Block B", area "North", city "Pune" and state "MH" give "12 Main Block B,
     * North, Pune, MH".
     */
    private String getSelectedAddress(AddressDataModel selectedAddress1) {
        return StringUtil.isNotEmpty(selectedAddress1.getAddress()) ? selectedAddress1.getAddress() : selectedAddress1.getStreet1() + " " + selectedAddress1.getStreet2() + ", " + selectedAddress1.getArea() + ", " + selectedAddress1.getCity() + ", " + selectedAddress1.getState();
    }

    /**
     * Asks the user to confirm pickup in a titleless dialog with a transparent background that a
     * touch outside does not close.
     */
    private void showPickupDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null)
            return;
        View view = inflater.inflate(R.layout.ok_cancel_dialog, null, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((AppTextView) dialog.findViewById(R.id.txt_dialog_title)).setText(getString(R.string.pickup_title));
        ((AppTextView) dialog.findViewById(R.id.txt_dialog_message)).setText(getString(R.string.pickup_note));
        AppButton okButton = dialog.findViewById(R.id.dialog_ok_button);
        okButton.setText(R.string.let_me_pick_up);
        // Confirming pickup sets type 2, records the location and city without posting anonymous
        // data, stops the poller and leaves. Checkout goes to PlaceYourOrderActivity, and any
        // other launch stores the type and opens the outlet list.
        okButton.setOnClickListener(v -> {
            deliveryType = 2;
            updateCartModelAddressForPickup(false);
            dialog.cancel();
            scheduleTaskExecutor.shutdown();
            finish();
            if (isLaunchedFromPlaceOrder)
                SaveAddressActivity.this.finish();
            if (isLaunchedFromCheckout)
                SaveAddressActivity.this.startActivity(new Intent(SaveAddressActivity.this, PlaceYourOrderActivity.class));
            else {
                sharedContext.setDeliveryType(deliveryType);
                SaveAddressActivity.this.startActivity(new Intent(SaveAddressActivity.this, OutletListActivity.class));
            }
        });
        AppButton cancelButton = dialog.findViewById(R.id.dialog_cancel_button);
        // Cancelling restores the delivery selection and its styling, undoing the pickup look that
        // onClick applied.
        cancelButton.setOnClickListener(v -> {
            setDeliveryType();
            dialog.cancel();
        });
        dialog.show();

    }

    /**
     * Installs the toolbar with an up arrow and 4 elevation and keeps it in the base class's
     * actionBar field.
     */
    @Override
    protected void prepareActionBar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(4.0f);
        }
        actionBar = getSupportActionBar();
    }


    private void initPresenter() {
        checkoutPresenter.setView(this);
        mainPresenter.setView(this);
        userDetailsPresenter.setView(this);
    }


    /**
     * Reports the page view, prepares preferences, the location client and the map, caches the
     * animations and tab colors, and sizes the map.
     */
    private void initializeUI() {
        appTracker = ((Session) getApplicationContext()).getAppTracker();
        Session.trackPage(appTracker, "Save Address", this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Client used by getCurrentLocation to read the last known device position.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        initializeMap();
        proceedButton.setVisibility(View.GONE);
        mMarkerParentView.setBackgroundColor(ContextCompat.getColor(this, R.color.light_bg_uplabs));
        Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        mMarkerImageView.startAnimation(bottomUp);
        shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left);
        slideOutRight = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right);
        // Test mode paints the address label purple; setDisplayAddress repeats this choice
        // whenever the text changes.
        if (((Session) getApplicationContext()).preferences.getEnableTestMode()) {
            displayAddress.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.purple_color));
        } else {
            displayAddress.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_trans_layer_color));
        }
        black = ContextCompat.getColor(this, R.color.black);
        accent = ContextCompat.getColor(this, R.color.accent);
        subTitleColor = ContextCompat.getColor(this, R.color.sub_title_color);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The map takes half the screen height when that half exceeds 300 px; e.g. a 1920 px
        // screen gives 960 px, while a 560 px screen (half 280) keeps the layout height.
        int height = displayMetrics.heightPixels / 2;
        if (height > 300)
            mapContainer.getLayoutParams().height = displayMetrics.heightPixels / 2;
    }

    /**
     * Runs only while no map is set. The fragment's view stays invisible until onMapReady reveals
     * it after a delay, and drag and touch events from its wrapper feed onDrag and onTouch.
     */
    private void initializeMap() {
        if (googleMap == null) {
            mCustomMapFragment = (CustomMapFragment)
                    getSupportFragmentManager().findFragmentById(R.id.map);
            if (mCustomMapFragment != null) {
                mCustomMapFragment.setOnDragListener(this);
                mCustomMapFragment.setOnTouchListener(this);
                mCustomMapFragment.getMapAsync(this);
                if (mCustomMapFragment.getView() != null) {
                    mCustomMapFragment.getView().setVisibility(View.INVISIBLE);
                }
                if (mCustomMapFragment.getView() != null) {
                    View locationButton = mCustomMapFragment.getView().findViewById(0x2);
                    if (locationButton != null && locationButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
                        // position on left bottom
                        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                        // 10 dp converted to pixels for all four margins, e.g. 30 px on a display
                        // with density 3.
                        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                        rlp.setMargins(pixels, pixels, pixels, pixels);
                        locationButton.setLayoutParams(rlp);
                    }
                }
                // Touching the map keeps the enclosing scroll view from taking the gesture and
                // scrolls it to the top.
                mCustomMapFragment.setOnTouchListener(event -> {
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                    mScrollView.fullScroll(ScrollView.FOCUS_UP);
                });

            }
        }
    }

    /**
     * Asks the settings API whether location fits a high-accuracy request with 10 s and 5 s
     * intervals; the My Location button calls this when GPS is off.
     */
    private void displayLocationSettingsRequest(Context context) {
        com.google.android.gms.common.api.GoogleApiClient apiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        apiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        Task result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        // The API client is disconnected once the check completes, whatever the outcome.
        result.addOnCompleteListener(task -> apiClient.disconnect());
        result.addOnSuccessListener(this, locationSettingsResponse ->
                Log.i(TAG, "All location settings are satisfied."));
        // Only resolvable failures show the settings dialog, and its answer arrives in
        // onActivityResult under REQUEST_CHECK_SETTINGS; other failures are not reported.
        result.addOnFailureListener(this, e -> {
            if (e instanceof ResolvableApiException) {
                try {
                    // Show the dialog by calling startResolutionForResult(), and check the
                    // result in onActivityResult().
                    Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to" +
                            " upgrade location settings ");
                    ResolvableApiException rae = (ResolvableApiException) e;
                    rae.startResolutionForResult(this, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException sie) {
                    Log.i(TAG, "PendingIntent unable to execute request.");
                }
            }
        });

    }

    /**
     * Copies non-empty campaign and share extras into the shared context and keeps earlier values
     * when an extra is missing. A shared screen name of "checkout", new or earlier, clears the
     * store and product ids, including ones set just above.
     */
    private void setDataFromCampaign() {
        if (StringUtil.isNotEmpty(campaignId))
            sharedContext.setCampaignId(campaignId);
        if (StringUtil.isNotEmpty(campaignUid))
            sharedContext.setCampaignUid(campaignUid);
        if (StringUtil.isNotEmpty(sharedScreenName))
            sharedContext.setSharedScreenName(sharedScreenName);

        if (StringUtil.isNotEmpty(sharedStoreId))
            sharedContext.setSharedStoreId(sharedStoreId);
        if (StringUtil.isNotEmpty(sharedProductId))
            sharedContext.setSharedProductId(sharedProductId);
        if (StringUtil.isNotEmpty(sharedContext.getSharedScreenName()) && sharedContext.getSharedScreenName().equals("checkout")) {
            sharedContext.setSharedStoreId(null);
            sharedContext.setSharedProductId(null);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Measures the pin's screen point before any drag can need it.
        onWindowFocusChanged(true);
        googleMap = map;
        if (googleMap == null) {
            Toast.makeText(getApplicationContext(),
                    "Sorry! unable to load map. Please check your internet connection.",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        SaveAddressActivity activity = this;
        // After 500 ms, scrolls the page to the bottom and shows the map fragment that
        // initializeMap hid.
        new Handler().postDelayed(() -> {
            if (activity.mScrollView != null) {
                activity.mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
            if (activity.mCustomMapFragment.getView() != null) {
                activity.mCustomMapFragment.getView().setVisibility(View.VISIBLE);
            }
        }, 500);
        // Pads the map 90 px at the top and 10 px on the right, which shifts its own controls and
        // camera center inward.
        googleMap.setPadding(0, 90, 10, 0);
        // Enabling the My Location layer throws SecurityException without location permission; the
        // map then runs without it.
        try {
            googleMap.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        MapStyleOptions mapStyleOptions = MapStyleOptions.loadRawResourceStyle(SaveAddressActivity.this, R.raw.my_map_style_silver);
        map.setMapStyle(mapStyleOptions);
        // Camera start, in priority order: the saved address's coordinates when editing or reusing
        // an address, which also become the last selected location that the save stores; then the
        // device's current coordinates, then the last selected location. Each flag is cleared once
        // used; isEditFlow still carries edit routing for the save.
        if ((isEditMode || isExisting) && editedLatLng != null && !editedLatLng.equals("")) {
            centerLatLng = editedLatLng;
            sharedContext.setLastSelectedLocation(editedLatLng);
            animateMapCamera(centerLatLng);
            isEditMode = false;
        } else if (isCurrentAddressSelected) {
            isCurrentAddressSelected = false;
            animateMapCamera(sharedContext.getUserCurrentCoords());
        } else {
            centerLatLng = sharedContext.getLastSelectedLocation();
            animateMapCamera(sharedContext.getLastSelectedLocation());
        }
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMarkerParentView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        // Whichever branch ran, the pending center now equals the last selected location, so the
        // poller finds nothing new until a drag or a My Location tap.
        centerLatLng = sharedContext.getLastSelectedLocation();
        // With GPS off this asks for location settings and does not move the camera. Otherwise,
        // when googleMap.getMyLocation() is non-null, it centers on that latitude and longitude and sets
        // centerLatLng, so the poller resolves that address.
        googleMap.setOnMyLocationButtonClickListener(() -> {
            if (!Utils.isGpsEnabled(activity.getContext()))
                displayLocationSettingsRequest(activity);
            else {
                if (activity.googleMap.getMyLocation() != null) {
                    LatLng currentLatLng = new LatLng(activity.googleMap.getMyLocation().getLatitude(), activity.googleMap.getMyLocation().getLongitude());
                    animateMapCamera(currentLatLng);
                    activity.centerLatLng = currentLatLng;
                }
            }
            return true;
        });
    }

    /**
     * Animates to zoom 16 on the given point; with no point it goes to a fixed default coordinate
     * at the same zoom.
     */
    private void animateMapCamera(LatLng centerLatLng) {
        if (googleMap != null && centerLatLng != null)
            googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(centerLatLng, 16.0f));
        else googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(13.0827, 80.2707), 16f));
    }

    /**
     * Stores a non-null lookup result as the current geo address, shows its text or a drag hint
     * when the text is empty, hides the progress bar and re-enables the save button that
     * showProgressBar or onDrag greyed out. A null address leaves everything as it was, including
     * the disabled button.
     */
    private void setAddressOnSearchTextBox(MainActivityModel mainActivityModel) {
        final GeoAddress searchedAddress = mainActivityModel.getAddress();
        if (searchedAddress != null) {
            sharedContext.setCurrentGeoAddress(searchedAddress);
            if (StringUtil.isNotEmpty(searchedAddress.getAddress())) {
                setDisplayAddress(searchedAddress.getAddress());
            } else
                setDisplayAddress("Drag the map to find your address");
            progressBar.setVisibility(View.INVISIBLE);
            saveAddressAndProceed.setEnabled(true);
            saveAddressAndProceed.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    /**
     * Ignores null or empty text, so a lookup without text never blanks the label; the background
     * follows the test-mode preference as in initializeUI.
     */
    private void setDisplayAddress(String address) {
        if (displayAddress != null && StringUtil.isNotEmpty(address)) {
            displayAddress.setText(address);
            displayAddress.setTextColor(Color.BLACK);
            Session applicationContext = ((Session) getApplicationContext());
            if (applicationContext != null && applicationContext.preferences != null && applicationContext.preferences.getEnableTestMode())
                displayAddress.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.purple_color));
            else
                displayAddress.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_trans_layer_color));
        }
    }

    /**
     * Disables and greys out the save button while a lookup is pending; the progress bar view is
     * only checked for null here.
     */
    private void showProgressBar() {
        if (progressBar != null) {
            saveAddressAndProceed.setEnabled(false);
            saveAddressAndProceed.setBackgroundColor(ContextCompat.getColor(this, R.color.trans_disabled_color));
        }
    }

    /**
     * Handles the drag lifecycle from the map wrapper. Down disables save and clears centerLatLng
     * so the poller ignores positions mid-drag; up computes the new center from the pin point;
     * cancel re-enables save when outlets are known and looks up the last selected location again.
     */
    @Override
    public void onDrag(MotionEvent motionEvent) {
        // Both coordinates stay -1 until the views are measured, so the first drag measures them.
        if (centerX <= 0 && centerY <= 0) {
            onWindowFocusChanged(true);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (sharedContext.getOutletsCount() != null && sharedContext.getOutletsCount().size() > 0) {
                saveAddressAndProceed.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                saveAddressAndProceed.setEnabled(true);
            }
            if (sharedContext.getLastSelectedLocation() != null) {
                mainPresenter.getLocationAddress(sharedContext.getLastSelectedLocation());
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            saveAddressAndProceed.setEnabled(false);
            saveAddressAndProceed.setBackgroundColor(ContextCompat.getColor(this, R.color.trans_disabled_color));
            centerLatLng = null;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            fetchCurrentLocationUsingProjection();
        }
    }

    /**
     * Converts the pin point to map coordinates through the projection and leaves the result in
     * centerLatLng for the poller. With no map or projection, centerLatLng stays null from the
     * down event and nothing is looked up.
     */
    private void fetchCurrentLocationUsingProjection() {
        if (sharedContext != null) {
            com.google.android.gms.maps.Projection projection = null;
            if (googleMap != null)
                projection = googleMap.getProjection();
            if (projection != null)
                centerLatLng = projection.fromScreenLocation(new Point(centerX, centerY));
            // The noServiceToday preference defaults to true when unset; then a non-empty outlet
            // count shows the progress bar and re-enables save.
            if (sharedPreferences.getBoolean("noServiceToday", true)) {
                if (sharedContext.getOutletsCount() != null && sharedContext.getOutletsCount().size() > 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    saveAddressAndProceed.setEnabled(true);
                    saveAddressAndProceed.setBackgroundColor(ContextCompat.getColor(SaveAddressActivity.this, R.color.black));
                }
            }

        }
    }

    /**
     * On down and up, stops the scroll view from intercepting, so drags move the map rather than
     * the page.
     */
    @Override
    public void onTouch(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollView.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                mScrollView.requestDisallowInterceptTouchEvent(true);
                break;

        }

    }

    /**
     * Recomputes the pin point on each call, including those from onMapReady and onDrag; the
     * hasFocus value is not used.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        if (mMarkerParentView != null) {
            // centerX is half the marker parent's width, and centerY is half its height plus half
            // the marker image height; e.g. a 1080 x 800 parent with a 100 px image gives (540,
            // 450).
            int height = mMarkerParentView.getWidth();
            int width = mMarkerParentView.getHeight();
            int halfOfImageViewHeight = mMarkerImageView.getHeight();
            centerX = (height) / 2;
            centerY = (width / 2) + (halfOfImageViewHeight / 2);
        }
    }

    /**
     * Saves the chosen map spot as a new address, then navigates.
     */
    private void addAndSaveCurrentAddress() {
        // Rejects a label already in use, ignoring case; with "Home" saved and addressType "home"
        // it stops here. This check uses addressType as chosen by the tabs or the text watcher,
        // before getTextValues runs.
        if (isValidateAddressType()) {
            showToastMessage("You already have address named '" + addressType + "'");
            return;
        }
        getTextValues(landmark, othersEditText);
        // With no tab chosen and no custom text, nothing is saved.
        if (StringUtil.isEmpty(addressType)) {
            showToastMessage("Select / Enter profile type");
            return;
        }
        trackEvent("Saved Address");
        // The model carries only the landmark and the current map location; getAddressToAdd builds
        // the stored address from it and the current geo address.
        AddressDataModel address = getAddressModel();
        address.setLastSelectedLocation(sharedContext.getLastSelectedLocation());
        // Outside checkout and order placement, the area of the current geo address becomes the
        // saved area preference.
        if (!isLaunchedFromPlaceOrder && !isLaunchedFromCheckout && sharedContext.getCurrentGeoAddress() != null && StringUtil.isNotEmpty(sharedContext.getCurrentGeoAddress().getAddress())) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("selectedArea", sharedContext.getCurrentGeoAddress().getArea());
            editor.apply();
        }


        Session application = (Session) getApplicationContext();
        if (application == null)
            return;
        // The last selected location is persisted in application preferences as well as the shared
        // context.
        if (application.preferences != null && sharedContext.getLastSelectedLocation() != null)
            application.preferences.setLastSelectedLocation(sharedContext.getLastSelectedLocation());

        // For anonymous users the new address is inserted first and the whole preference set is
        // posted with the device id, but only when the application-level and shared preferences
        // have the same uuid; otherwise nothing is stored, though navigation still happens below.
        if (!sharedContext.getIsUserLoggedIn()) {
            UserPreferences anonymousPrefs = application.sharedContext.getUserPreferences();
            UserPreferences userPreferences = sharedContext.getUserPreferences();
            if (anonymousPrefs != null && anonymousPrefs.getUuid() != null && userPreferences != null
                    && userPreferences.getUuid() != null && anonymousPrefs.getUuid().equalsIgnoreCase(userPreferences.getUuid())) {
                // The device account email is attached only when the account permission is held.
                if (Utils.hasPermissions(this, PERMISSIONS_ACCOUNT))
                    anonymousPrefs.setEmail(getDeviceAccountEmail(this));
                List<AddressDataModel> addresses = userPreferences.getAddresses();
                addresses.add(0, getAddressToAdd(address));
                userPreferences.setAddresses(addresses);

                // From checkout or order placement the new address and order type go into the
                // cart; otherwise its city becomes the last selected city.
                if (isLaunchedFromPlaceOrder || isLaunchedFromCheckout) {
                    if (addresses.get(0) != null && StringUtil.isNotEmpty(addresses.get(0).getAddress())) {
                        sharedContext.getCartModel().setAddress(addresses.get(0).getAddress());
                    }
                    sharedContext.getCartModel().setOrderType(deliveryType);
                } else {
                    if (addresses.get(0) != null && StringUtil.isNotEmpty(addresses.get(0).getCity()))
                        sharedContext.setLastSelectedCity(addresses.get(0).getCity());
                }
                sharedContext.setDeliveryType(deliveryType);
                if (application.preferences != null) {
                    application.preferences.setSelectedAddress(addresses.get(0));
                }

                userDetailsPresenter.postAnonymousContent(userPreferences, Utils.getDeviceUuid(this));
            }
        } else {

            // For logged-in users the address is appended and the list sorted newest first, so the
            // new entry, stamped with the current time, ends up at index 0, which the lines below
            // read.
            UserPreferences userPreferences = sharedContext.getUserPreferences();
            List<AddressDataModel> addresses = userPreferences.getAddresses();
            addresses.add(getAddressToAdd(address));
            if (addresses.size() > 1) {
                sortAddress(addresses);
            }
            userPreferences.setAddresses(addresses);

            if (isLaunchedFromPlaceOrder || isLaunchedFromCheckout) {
                if (addresses.get(0) != null && StringUtil.isNotEmpty(addresses.get(0).getAddress())) {
                    sharedContext.getCartModel().setAddress(addresses.get(0).getAddress());
                    sharedContext.getCartModel().setName(addresses.get(0).getProfile());
                }
                sharedContext.getCartModel().setOrderType(deliveryType);
            } else {
                if (addresses.get(0) != null && StringUtil.isNotEmpty(addresses.get(0).getCity()))
                    sharedContext.setLastSelectedCity(addresses.get(0).getCity());
            }
            sharedContext.setDeliveryType(deliveryType);
            if (application.preferences != null) {
                application.preferences.setSelectedAddress(addresses.get(0));
            }

            // Saving goes through the presenter, and checkAndNavigate below runs without waiting
            // for its callback.
            userDetailsPresenter.saveUserData(userPreferences, userPreferences.getUuid());
        }
        checkAndNavigate();
    }

    /**
     * Reports a city and area event only when the tracker exists and a lookup has set geoAddress.
     */
    private void trackEvent(String selection) {
        if (appTracker != null && geoAddress != null)
            Session.trackEvent(appTracker, geoAddress.getCity(), geoAddress.getArea(), selection, this);
    }

    /**
     * Needs both fine-location and account permissions; returns the name of the first Google
     * account, or "Email Not found" when there is none or a permission is missing.
     */
    private String getDeviceAccountEmail(Context context) {
        if (Utils.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.GET_ACCOUNTS)) {
            AccountManager accountManager = AccountManager.get(context);
            accountManager.getAccountsByType("com.google");
            Account[] accounts = accountManager.getAccountsByType("com.google");
            Account account = null;
            if (accounts.length > 0)
                account = accounts[0];

            if (account == null) {
                return "Email Not found";
            } else {
                return account.name;
            }
        }
        return "Email Not found";

    }

    /**
     * Edit flow shows a toast and closes. Otherwise the poller stops and the activity finishes;
     * checkout or order placement opens PlaceYourOrderActivity, and a plain launch sets the
     * selected address position to 0, the new address's slot, and opens the outlet list.
     */
    private void checkAndNavigate() {
        if (isEditFlow) {
            showToastMessage("Address Updated Successfully");
            scheduleTaskExecutor.shutdown();
            finish();
            return;
        }
        scheduleTaskExecutor.shutdown();
        finish();
        if (isLaunchedFromPlaceOrder && isEditFlow) {
        } else if (isLaunchedFromCheckout || isLaunchedFromPlaceOrder) {
            SaveAddressActivity.this.finish();
            SaveAddressActivity.this.startActivity(new Intent(SaveAddressActivity.this, PlaceYourOrderActivity.class));
        } else {
            Session session = ((Session) getApplicationContext());
            if (session != null && session.preferences != null)
                session.preferences.setSelectedAddressPosition(0);
            SaveAddressActivity.this.startActivity(new Intent(SaveAddressActivity.this, OutletListActivity.class));
        }
    }

    /**
     * Compares the right timestamp with the left, so larger timestamps sort first; stamps 100,
     * 300, 200 end up as 300, 200, 100.
     */
    private void sortAddress(List<AddressDataModel> addresses) {
        Collections.sort(addresses, (lhs, rhs) -> {
            long lhsTimeStamp = rhs.getTimeStamp();
            long rhsTimeStamp = lhs.getTimeStamp();

            return (lhsTimeStamp < rhsTimeStamp) ? -1 : (lhsTimeStamp == rhsTimeStamp) ? 0 : 1;
        });
    }

    /**
     * True when any saved profile equals addressType ignoring case; a null addressType never
     * matches.
     */
    private boolean isValidateAddressType() {
        boolean isExist = false;
        if (sharedContext.getUserPreferences() != null && sharedContext.getUserPreferences().getAddresses() != null && sharedContext.getUserPreferences().getAddresses().size() > 0) {
            for (AddressDataModel address : sharedContext.getUserPreferences().getAddresses()) {
                if (address.getProfile().equalsIgnoreCase(addressType))
                    isExist = true;
            }
        }
        return isExist;
    }

    /**
     * Builds a fresh address from the chosen label, the landmark, the fields of the current geo
     * address, the map location, and the current time as timestamp. From checkout or order
     * placement it also writes the address, landmark, order type and coordinates into the cart,
     * longitude first; e.g. lat 12.9 and lng 77.6 give [77.6, 12.9].
     */
    private AddressDataModel getAddressToAdd(AddressDataModel addressToAdd) {
        AddressDataModel address = new AddressDataModel();
        address.setProfile(addressType);
        if (StringUtil.isNotEmpty(landMark1)) {
            address.setLandmark(landMark1);
            sharedContext.getCartModel().setLandmark(landMark1);
        }
        if (sharedContext.getCurrentGeoAddress() != null) {
            if (isLaunchedFromPlaceOrder || isLaunchedFromCheckout) {
                sharedContext.getCartModel().setAddress(sharedContext.getCurrentGeoAddress().getAddress());
                sharedContext.getCartModel().setOrderType(deliveryType);
            }
            address.setAddress(sharedContext.getCurrentGeoAddress().getAddress());
            address.setArea(sharedContext.getCurrentGeoAddress().getArea());
            address.setCity(sharedContext.getCurrentGeoAddress().getCity());
            address.setState(sharedContext.getCurrentGeoAddress().getState());
            address.setCountry(sharedContext.getCurrentGeoAddress().getCountry());
        } else {
            if (isLaunchedFromPlaceOrder || isLaunchedFromCheckout) {
                sharedContext.getCartModel().setAddress(address.getAddress());
                sharedContext.getCartModel().setOrderType(deliveryType);
            }
            address.setAddress(address.getAddress());
        }
        if (addressToAdd.getLastSelectedLocation() != null) {
            address.setLastSelectedLocation(addressToAdd.getLastSelectedLocation());
            if (isLaunchedFromPlaceOrder || isLaunchedFromCheckout)
                sharedContext.getCartModel().setCoord(new double[]{addressToAdd.getLastSelectedLocation().longitude, addressToAdd.getLastSelectedLocation().latitude});
        }

        address.setTimeStamp(System.currentTimeMillis());
        return address;
    }

    /**
     * Edit-flow save: it needs a label and a non-empty landmark, then rewrites the address at
     * position in place.
     */
    private void updateSelectedAddress() {
        getTextValues(landmark, othersEditText);
        if (StringUtil.isEmpty(addressType)) {
            showToastMessage("Enter profile name to save address");
            return;
        }
        if (!validateFields(landmark))
            return;

        AddressDataModel address = getAddressModel();
        if (sharedContext.getLastSelectedLocation() != null)
            address.setLastSelectedLocation(new LatLng(sharedContext.getLastSelectedLocation().latitude, sharedContext.getLastSelectedLocation().longitude));

        // The anonymous path needs matching uuids and at least one saved address, then posts and
        // closes without waiting for a callback.
        if (!sharedContext.getIsUserLoggedIn()) {
            Session application = (Session) getApplicationContext();
            if (application == null)
                return;

            if (!sharedContext.getIsUserLoggedIn()) {
                UserPreferences anonymousPrefs = application.sharedContext.getUserPreferences();
                UserPreferences userPreferences = sharedContext.getUserPreferences();
                if (anonymousPrefs != null && anonymousPrefs.getUuid() != null && userPreferences != null
                        && userPreferences.getUuid() != null && anonymousPrefs.getUuid().equalsIgnoreCase(userPreferences.getUuid())) {
                    if (userPreferences.getAddresses() != null && userPreferences.getAddresses().size() > 0) {
                        List<AddressDataModel> addresses = userPreferences.getAddresses();
                        setAddressFields(addresses, address, anonymousPrefs);
                        userDetailsPresenter.postAnonymousContent(userPreferences, Utils.getDeviceUuid(this));
                        scheduleTaskExecutor.shutdown();
                        finish();
                    }
                }
            }
        } else {
            // The logged-in path saves through the presenter; onSaveUserDataCompleted then shows
            // the toast and closes.
            UserPreferences userPreferences = sharedContext.getUserPreferences();
            List<AddressDataModel> addresses = userPreferences.getAddresses();
            setAddressFields(addresses, address, userPreferences);
            if (isLaunchedFromPlaceOrder || isLaunchedFromCheckout) {
                if (addresses.get(position) != null && StringUtil.isNotEmpty(addresses.get(position).getAddress())) {
                    sharedContext.getCartModel().setAddress(addresses.get(position).getAddress());
                }
                sharedContext.getCartModel().setOrderType(deliveryType);
            }
            userDetailsPresenter.saveUserData(userPreferences, userPreferences.getUuid());
        }
    }

    /**
     * Changes the entry at position in place instead of adding one. The label is always set, geo
     * fields only with a current geo address, the landmark only when non-empty, and the location
     * and cart coordinates when present; the timestamp is refreshed.
     */
    private void setAddressFields(List<AddressDataModel> addresses, AddressDataModel address, UserPreferences userPreferences) {
        AddressDataModel editAddress = addresses.get(position);
        editAddress.setProfile(addressType);
        if (sharedContext.getCurrentGeoAddress() != null) {
            editAddress.setAddress(sharedContext.getCurrentGeoAddress().getAddress());
            editAddress.setArea(sharedContext.getCurrentGeoAddress().getArea());
            editAddress.setCity(sharedContext.getCurrentGeoAddress().getCity());
            editAddress.setState(sharedContext.getCurrentGeoAddress().getState());
            editAddress.setCountry(sharedContext.getCurrentGeoAddress().getCountry());
        } else
            editAddress.setAddress(editAddress.getAddress());
        if (StringUtil.isNotEmpty(address.getLandmark()))
            editAddress.setLandmark(address.getLandmark());
        if (address.getLastSelectedLocation() != null) {
            editAddress.setLastSelectedLocation(address.getLastSelectedLocation());
            if (isLaunchedFromPlaceOrder || isLaunchedFromCheckout)
                sharedContext.getCartModel().setCoord(new double[]{address.getLastSelectedLocation().longitude, address.getLastSelectedLocation().latitude});
        }

        editAddress.setTimeStamp(System.currentTimeMillis());
        userPreferences.setAddresses(addresses);
    }

    /**
     * landMark1 always takes the landmark text, even when empty; addressType is replaced only by
     * non-empty custom text, so a tab choice survives an empty field.
     */
    private void getTextValues(EditText landmark1, MaskEditText addressType1) {
        landMark1 = landmark1.getText().toString();
        if (addressType1.getText().toString().length() > 0)
            this.addressType = addressType1.getText().toString();
    }

    /**
     * The address text is the trimmed landmark after a comma, e.g. " Flat 4 " gives ", Flat 4", or
     * empty without a landmark; the untrimmed landmark is also stored and copied into the cart.
     */
    private AddressDataModel getAddressModel() {
        String landMark = "";
        AddressDataModel address = new AddressDataModel();
        if (StringUtil.isNotEmpty(landMark1)) {
            landMark = ", " + landMark1.trim();
            address.setLandmark(landMark1);
            sharedContext.getCartModel().setLandmark(landMark1);
        }
        address.setAddress(landMark);
        return address;
    }

    /**
     * An empty field shakes and shows the required-landmark message; the save button checks this
     * before either save path, so a landmark is required.
     */
    private boolean validateFields(AppEditText landMark) {
        if (landMark.length() <= 0) {
            landMark.startAnimation(shake);
            toastMessage.show(getString(R.string.req_land_field));
            return false;
        }
        return true;
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.empty_menu, menu);
        return true;
    }

    /**
     * Handles lookups tagged "Addresses": it shows the address and re-enables save, then, when a
     * city is known, makes it the current geo address, last city and selected text and reports a
     * drag-selection event.
     */
    @Override
    public void onGetAddressCompleted(MainActivityModel mainActivityModel) {
        if (mainActivityModel != null && mainActivityModel.method != null) {
            if (mainActivityModel.method.equalsIgnoreCase("Addresses")) {
                setAddressOnSearchTextBox(mainActivityModel);
                geoAddress = mainActivityModel.getAddress();
                if (geoAddress != null && geoAddress.getCity() != null) {
                    sharedContext.setCurrentGeoAddress(geoAddress);
                    sharedContext.setLastSelectedCity(geoAddress.getCity());
                    sharedContext.setUserSelectedAddress(geoAddress.getAddress());
                    trackEvent("By Dragging Selection");
                }
            }
        }
    }

    @Override
    public void onGetOutletsCompleted(MainActivityModel mainActivityModel) {

    }

    @Override
    public void showError(ErrorBundle errorBundle) {
        // Errors go to showRetryAgain, which is empty here, so nothing is shown.
        showRetryAgain();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.home:
                // Goes to the base class's back handling rather than this class's override;
                // onDestroy still shuts the poller down.
                super.onBackPressed();
                return true;

            case R.id.menu_search:
                return false;


        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public SharedContext getSharedContext() {
        return sharedContext;
    }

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
    public void showUserLookupDialog() {

    }

    @Override
    public void enableActionBar() {

    }


    @Override
    public void onUserInfoRequestCompleted(UserPreferences userPreferences) {
        // Server user info is merged into the shared preferences with the push token, and the
        // stored preferences are then requested by id.
        if (userPreferences != null) {
            userPreferences.setGcmToken(Utils.getGCMToken());
            sharedContext.getUserPreferences().merge(userPreferences, true);
            userDetailsPresenter.getUserPreference(sharedContext.getUserPreferences().getId());
            declareSideDrawerMenu();
        }
    }

    @Override
    public void onSaveUserDataCompleted() {
        // The logged-in save paths end here: a toast, then the poller stops and the activity
        // closes.
        showToastMessage("Your address modified successfully");
        scheduleTaskExecutor.shutdown();
        finish();
    }


    @Override
    public void onGetUserDataFromLocalCompleted(UserPreferences userPreferences) {
        if (userPreferences != null) {
            // Replaces the shared preferences; when a user id exists and the cart's payment flow
            // is unfinished, the checkout presenter is asked for that order's payment status.
            sharedContext.setUserPreferences(userPreferences);
            if (sharedContext.getUserPreferences().getId() != null && sharedContext.getCartModel() != null &&
                    sharedContext.getCartModel().isPaymentFlowNotFinished())
                checkoutPresenter.getPaymentStatus(sharedContext.getUserPreferences().getId(), sharedContext.getCartModel().getOrderId());
        }
    }

    @Override
    public void onGetUserDataFromCloudCompleted(UserPreferences userPreferences) {
        // The uuid is read before the merge, so the save is keyed by the preferences' existing
        // uuid even if the merge changes it.
        String userPreferencesId = sharedContext.getUserPreferences().getUuid();
        userPreferences.setGcmToken(Utils.getGCMToken());
        sharedContext.getUserPreferences().merge(userPreferences, false);
        userDetailsPresenter.saveUserData(sharedContext.getUserPreferences(), userPreferencesId);
    }

    @Override
    public void onClearCart() {

    }

    @Override
    public void onCartClicked() {

    }

    @Override
    public void showRetryAgain() {

    }

    @Override
    public void updateCartValue() {

    }

    @Override
    public void render(MainActivityModel mainActivityModel) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.save_address_activity;
    }

    @Override
    public void closeDrawer() {

    }

    @Override
    public void exitFromApp() {

    }


    @Override
    public void showConnectionErrorMessage() {

    }


    @Override
    public void hideAppIntroScreen() {

    }

    @Override
    public void getRatingCompleted(ReviewModel reviewModel) {

    }

    @Override
    public void setDrawerLocked(boolean isDeliveryTimeSlotSelected) {

    }


    @Override

    public void onBootstrapCompleted(final BootstrapModel bootstrapModel) {

    }


    @Override
    public void onAnonymousContentPosted() {

    }

    @Override
    public void onGetAnonymousDataCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onSaveUserEditDataCompleted() {

    }

    @Override
    public void dataNotFound() {

    }

    @Override
    public void declareSideDrawerMenu() {

    }

    @Override
    public void onStoreListCompleted(StoreListResponse storeList) {

    }

    @Override
    public void postPushId(String pushId, LogPushData pushLogModel) {

    }

    @Override
    public void onSignInSignUpRequestCompleted(UserCredential userCredential) {

    }

    @Override
    public void onSaveUserCredentialCompleted(UserCredential userCredential) {
        // Keeps the saved credential in the shared context.
        sharedContext.setUserCredential(userCredential);
    }

    @Override
    public void onSaveUserDataLocalCompleted(UserPreferences userPreferences) {
        // A null result is replaced by fresh preferences, so later code can call methods on the
        // shared preferences.
        if (userPreferences == null) {
            sharedContext.setUserPreferences(new UserPreferences(this));
        } else {
            sharedContext.setUserPreferences(userPreferences);
        }
        declareSideDrawerMenu();
    }

    @Override
    public void onCurrentAddressCompleted(MainActivityModel data) {
        // Result of the device-location lookup started by getCurrentLocation; it is stored as both
        // the current and the user's own geo address, with city and text, before the label
        // updates. data.method must be non-null here.
        if (data.method.equalsIgnoreCase("Addresses")) {
            geoAddress = data.getAddress();
            if (geoAddress != null) {
                sharedContext.setCurrentGeoAddress(geoAddress);
                sharedContext.setUserCurrentGeoAddress(geoAddress);
                sharedContext.setLastSelectedCity(geoAddress.getCity());
                setAddressOnSearchTextBox(data);
                sharedContext.setUserCurrentCity(geoAddress.getCity());
                sharedContext.setUserSelectedAddress(geoAddress.getAddress());
            }
        }
    }

    @Override
    public void onGetUserCredentialCompleted(UserCredential userCredential) {
        // A non-null credential triggers the user info request, whose answer arrives in
        // onUserInfoRequestCompleted.
        sharedContext.setUserCredential(userCredential);
        if (userCredential != null)
            userDetailsPresenter.getUserInfo();
    }

    @Override
    public void onGetOutletsCountCompleted(List<OutletsCountModel> outletsCountList) {
    }

    //LOCATION Methods
    @Override
    public void onStart() {
        // The poller is started here, so lookups begin once the screen is visible.
        super.onStart();
        startLocationListener();
    }

    private void startLocationListener() {
        // Created only when no executor exists yet, so repeated onStart calls keep one poller. The
        // task first runs after 600 ms and then every 1800 ms on a pool thread, not the UI thread.
        if (scheduleTaskExecutor == null) {
            scheduleTaskExecutor = Executors.newScheduledThreadPool(5);

            SaveAddressActivity activity = this;
            // Checks the map center every 1.8 seconds and resolves its address when it has moved
            scheduleTaskExecutor.scheduleAtFixedRate(() -> {
                LatLng center = activity.centerLatLng;
                // Sends a lookup only when a center is pending and differs from the last selected
                // location; e.g. a drag ending at a new point is stored, cleared and looked up on
                // the next tick, while the same point again is skipped.
                if (activity.isFirstLaunch && center != null && !center.equals(activity.sharedContext.getLastSelectedLocation())) {
                    if (center != null) {
                        activity.sharedContext.setLastSelectedLocation(center);
                        // Clears the pending center only if no newer one replaced it since it was
                        // read, so a drag finishing during this tick is not lost.
                        if (activity.centerLatLng == center)
                            activity.centerLatLng = null;
                        activity.mainPresenter.getLocationAddress(center);

                    }
                    // The button change is posted to the main thread because this code runs on an
                    // executor thread.
                    activity.runOnUiThread(() -> {
                        activity.showProgressBar();
                    });
                } else activity.isFirstLaunch = true;
            }, 600, 1800, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the poller so no lookup runs after the activity is gone.
        if (scheduleTaskExecutor != null)
            scheduleTaskExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        updateCartValue();
        super.onResume();
    }

    @Override
    public void networkStateChanged(Boolean isNetworkAvailable) {
        super.networkStateChanged(isNetworkAvailable);
    }

    @Override
    public void showApplicationError(ErrorBundle errorBundle) {
        super.showApplicationError(errorBundle);
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        // Handles a LocationSettingsResult: success enables and fetches the location, a resolvable
        // state shows the settings dialog, and an unfixable state is only logged.
        final Status status = locationSettingsResult.getStatus();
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
                    // Show the dialog by calling startResolutionForResult(), and check the result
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Accepting the settings dialog enables and fetches the device location; declining only
        // clears the flag.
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
                        Log.i(TAG, "User chosen not to make required location settings changes.");
                        break;
                }
                break;
            case REQUEST_MY_LOCATION:
                switch (resultCode) {
                    case RESULT_OK:
                        declareSideDrawerMenu();
                }
                break;
            case 20000:
                // This request code enables and fetches the location without checking the result
                // code.
                isLocationSettingsEnabled = true;
                fetchCurrentLocation();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Continues the fetch only when exactly one result came back and it is a grant;
        // REQUEST_CODE_LOCATION equals the PERMISSION_ALL code used when asking.
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchCurrentLocation();
            }
        }
    }

    private void fetchCurrentLocation() {
        // Does nothing until location settings are known to be on; without fine-location
        // permission it asks for it, and the answer returns through onRequestPermissionsResult.
        if (isLocationSettingsEnabled) {

            if (!Utils.hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
            } else {
                getCurrentLocation();
            }
        }
    }

    /**
     * Reads the last known device position, which can be null when none is cached; a hit becomes
     * both the user's current and last selected coordinates and is sent for lookup, whose result
     * reaches onCurrentAddressCompleted.
     */
    @SuppressLint("MissingPermission")
    private void getCurrentLocation() {

        SaveAddressActivity activity = this;
        mFusedLocationClient.getLastLocation()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        // Last known location was found
                        activity.location = task.getResult();
                        if (activity.location != null) {
                            activity.sharedContext.setUserCurrentCoords(new LatLng(activity.location.getLatitude(),
                                    activity.location.getLongitude()));
                            activity.sharedContext.setLastSelectedLocation(new LatLng(activity.location.getLatitude(),
                                    activity.location.getLongitude()));
                            activity.mainPresenter.getCurrentAddress(new LatLng(activity.location.getLatitude(),
                                    activity.location.getLongitude()));

                        }
                    } else {
                        Log.w(TAG, "getLastLocation:exception", task.getException());
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_proceed_now:
                // The landmark is checked before either save path.
                if (!validateFields(landmark))
                    return;
                if (!isEditFlow) {
                    // Marks that a named address was saved, as opposed to the skip path, which
                    // clears this flag.
                    sharedContext.setProfiledAddress(true);
                    addAndSaveCurrentAddress();
                } else
                    updateSelectedAddress();
                break;
            case R.id.confirm_location_only:
                trackEvent("Skip Saving Address");
                // Skipping records the location and city, posts anonymous data with the current
                // delivery type, and opens the outlet list without saving an address.
                updateCartModelAddressForPickup(true);
                scheduleTaskExecutor.shutdown();
                finish();
                Intent intent1 = new Intent(SaveAddressActivity.this, OutletListActivity.class);
                sharedContext.setProfiledAddress(false);
                SaveAddressActivity.this.startActivity(intent1);
                break;
            case R.id.list_address:
                // Opens the address search screen in checkout mode to pick a saved address
                // instead.
                Intent intent2 = new Intent(SaveAddressActivity.this, SearchDeliveryLocationActivity.class);
                finish();
                intent2.putExtra("fromCheckout", true);
                SaveAddressActivity.this.startActivity(intent2);
                break;
            case R.id.flat_landmark:
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                break;
            case R.id.got_it:
                if (serviceDialog.getVisibility() == View.VISIBLE) {
                    serviceDialog.startAnimation(slideOutRight);
                    serviceDialog.setVisibility(View.GONE);
                }
                break;
            case R.id.home_icon:
            case R.id.home_text:
            case R.id.home_layout:
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                showHomeContent(true);
                break;
            case R.id.others_icon:
            case R.id.others_text:
            case R.id.others_laoyout:
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                showOthersContent();
                break;
            case R.id.work_icon:
            case R.id.work_text:
            case R.id.work_layout:
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                showWorkContent(true);
                break;
            case R.id.delivery_radio_btn:
                setDeliveryType();
                break;
            case R.id.pickup_radio_btn:
                // The dialog opens and the buttons take the pickup style at once; cancelling the
                // dialog restores the delivery style.
                showPickupDialog();
                deliveryRadioBtn.setTextColor(getResources().getColor(R.color.black));
                deliveryRadioBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.capsule_button_left_plain));
                pickupRadioBtn.setTextColor(getResources().getColor(R.color.text_white));
                pickupRadioBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.capsule_button_right));
                break;
            case R.id.term_and_condition_textview:
            case R.id.term_and_condition_layout:
            case R.id.terms_condition:
                navigateToTermsAndCondition();
                break;
            case R.id.others_cancel:
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                // Leaving the custom label returns to the saved Home or Work tab in edit flow.
                // Otherwise it refuses when both already exist and picks Home if not, then empties
                // the field and slides the tab row back in.
                if (isEditFlow && selectedAddress != null && selectedAddress.getProfile().equalsIgnoreCase("Home"))
                    showHomeContent(false);
                else if (isEditFlow && selectedAddress != null && selectedAddress.getProfile().equalsIgnoreCase("Work"))
                    showWorkContent(false);
                else if (isAddressTypeBoth()) {
                    showToastMessage("You already having Home & Work Address");
                    return;
                } else
                    showHomeContent(false);
                othersEditText.setText("");
                YoYo.with(Techniques.SlideOutRight).duration(400).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        othersLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).playOn(othersLayout);
                YoYo.with(Techniques.SlideInLeft).duration(400).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        addressTypeContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).playOn(addressTypeContainer);
                break;
        }
    }

    /**
     * Selects delivery (type 1) and styles the delivery button as active and the pickup button as
     * plain.
     */
    private void setDeliveryType() {
        deliveryType = 1;
        deliveryRadioBtn.setTextColor(getResources().getColor(R.color.text_white));
        deliveryRadioBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.capsule_button_left));
        pickupRadioBtn.setTextColor(getResources().getColor(R.color.black));
        pickupRadioBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.capsule_button_right_plain));
    }

    private void navigateToTermsAndCondition() {
        Intent intent = new Intent(getContext(), MoreInfoDetailsActivity.class);
        // Opens the info screen with id 10 to show the terms.
        intent.putExtra("id", 10);
        startActivity(intent);
    }

    private void showHomeContent(boolean isCheckEnabled) {
        // With isCheckEnabled true it refuses when a Home is already saved; false selects Home
        // regardless, as the edit and preselect paths do.
        if (isCheckEnabled && (isAddressTypeHome() || isAddressTypeBoth())) {
            showToastMessage("You already having Home Address");
            return;
        }
        addressType = "Home";
        setAddressTypeAndSelectedBgColor(black, accent, subTitleColor, subTitleColor, subTitleColor, subTitleColor);
    }

    private void showWorkContent(boolean isCheckEnabled) {
        // With isCheckEnabled true it refuses when a Work is already saved; false selects Work
        // regardless.
        if (isCheckEnabled && (isAddressTypeWork() || isAddressTypeBoth())) {
            showToastMessage("You already having Work Address");
            return;
        }
        addressType = "Work";
        setAddressTypeAndSelectedBgColor(subTitleColor, subTitleColor, accent, subTitleColor, black, subTitleColor);
    }

    private void showOthersContent() {
        // Styles the custom tab as selected, then slides the tab row out and the label field in
        // and focuses it; addressType is left as it was until the text watcher sees typed text.
        setAddressTypeAndSelectedBgColor(subTitleColor, subTitleColor, subTitleColor, accent, subTitleColor, black);
        YoYo.with(Techniques.SlideOutLeft).duration(400).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                addressTypeContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).playOn(addressTypeContainer);
        YoYo.with(Techniques.SlideInRight).duration(400).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                othersLayout.setVisibility(View.VISIBLE);
                othersEditText.requestFocus();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).playOn(othersLayout);
    }

    /**
     * Arguments by position: Home label color, Home underline, Work underline, custom underline,
     * Work label color and custom label color; showHomeContent passes black and accent for the
     * first two.
     */
    private void setAddressTypeAndSelectedBgColor(int home, int work, int homeView1, int workView1, int otherTitle, int otherHint) {
        homeText.setTextColor(home);
        homeView.setBackgroundColor(work);
        workView.setBackgroundColor(homeView1);
        othersView.setBackgroundColor(workView1);
        workText.setTextColor(otherTitle);
        othersText.setTextColor(otherHint);
    }

    /**
     * Records the chosen location without saving an address: delivery type, last location, city
     * and area, with the selected address position set to -1 so no saved address is selected. It
     * returns before any of this when the cart, the application or its preferences are missing.
     */
    private void updateCartModelAddressForPickup(boolean isPostAnonymous) {
        Session application = (Session) getApplicationContext();
        if (sharedContext.getCartModel() == null || application == null || application.preferences == null)
            return;
        sharedContext.setDeliveryType(deliveryType);
        if (sharedContext.getLastSelectedLocation() != null)
            application.preferences.setLastSelectedLocation(sharedContext.getLastSelectedLocation());

        if (isLaunchedFromPlaceOrder || isLaunchedFromCheckout) {
            sharedContext.getCartModel().setOrderType(deliveryType);
        }
        // With a looked-up address, city and area come from it and the selected saved address is
        // cleared; otherwise the previously chosen city is used and the selected-address text is
        // stored as the area.
        if (sharedContext.getCurrentGeoAddress() != null && StringUtil.isNotEmpty(sharedContext.getCurrentGeoAddress().getAddress())) {
            application.preferences.setSelectedCity(sharedContext.getCurrentGeoAddress().getCity());
            application.preferences.setSelectedAddress(null);
            sharedContext.setLastSelectedCity(sharedContext.getCurrentGeoAddress().getCity());
            saveSelectedAreaInPreferences(sharedContext.getCurrentGeoAddress().getArea());
        } else {
            if (sharedContext.getSelectedCity() != null) {
                application.preferences.setSelectedCity(sharedContext.getSelectedCity().getName());
                sharedContext.setLastSelectedCity(sharedContext.getSelectedCity().getName());
            }
            saveSelectedAreaInPreferences(sharedContext.getUserSelectedAddress());
        }
        if (application.preferences != null) {
            application.preferences.setSelectedAddressPosition(-1);
        }
        // With isPostAnonymous, the user preferences get the push token, app version, saved area,
        // city and coordinates (longitude first), taken from the shared location or else the
        // stored one, and are posted with the device id.
        if (isPostAnonymous) {
            UserPreferences userPreferences = sharedContext.getUserPreferences();
            userPreferences.setGcmToken(Utils.getGCMToken());
            userPreferences.setAppVersion(String.valueOf("4.3.0.0"));
            userPreferences.setArea(sharedPreferences.getString("selectedArea", ""));

            userPreferences.setCity(application.preferences.getSelectedCity());
            if (sharedContext.getLastSelectedLocation() != null) {
                userPreferences.setCoord(new double[]{sharedContext.getLastSelectedLocation().longitude, sharedContext.getLastSelectedLocation().latitude});
            } else if (application.preferences.getLastSelectedLocation() != null) {
                userPreferences.setCoord(new double[]{application.preferences.getLastSelectedLocation().longitude, application.preferences.getLastSelectedLocation().latitude});
            }

            userDetailsPresenter.postAnonymousContent(userPreferences, Utils.getDeviceUuid(this));
        }
    }

    private void saveSelectedAreaInPreferences(String area) {
        // The area preference is written only outside checkout and order placement.
        if (!isLaunchedFromPlaceOrder && !isLaunchedFromCheckout) {
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("selectedArea", area);
            editor.apply();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onBackPressed() {
        // Back stops the poller and finishes without calling the base handling.
        scheduleTaskExecutor.shutdown();
        finish();
    }
}
