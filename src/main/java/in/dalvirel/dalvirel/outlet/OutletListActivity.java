package in.dalvirel.dalvirel.outlet;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.about.AboutOutletActivity;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CartViewModel;
import in.dalvirel.dalvirel.cart.CheckoutActivity;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.common.materialSearchView.MaterialSearchView;
import in.dalvirel.dalvirel.config.Config;
import in.dalvirel.dalvirel.fcm.UpdateFcmTokenAsync;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.location.LocationPresenter;
import in.dalvirel.dalvirel.location.SearchDeliveryLocationActivity;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.LocationFragmentModel;
import in.dalvirel.dalvirel.location.models.OutletsCountModel;
import in.dalvirel.dalvirel.location.models.PaymentStatus;
import in.dalvirel.dalvirel.main.DataNotAvailableActivity;
import in.dalvirel.dalvirel.main.MainPresenter;
import in.dalvirel.dalvirel.main.drawer.SideDrawerMenu;
import in.dalvirel.dalvirel.main.interfaces.IBootstrap;
import in.dalvirel.dalvirel.main.interfaces.ICartModel;
import in.dalvirel.dalvirel.main.interfaces.ILocationListener;
import in.dalvirel.dalvirel.main.interfaces.IMainActivity;
import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.main.models.MainActivityModel;
import in.dalvirel.dalvirel.menu.OutletMenuListActivity;
import in.dalvirel.dalvirel.outlet.adapters.HomeRecyclerViewAdapter;
import in.dalvirel.dalvirel.outlet.adapters.PaginationAdapterCallback;
import in.dalvirel.dalvirel.outlet.adapters.TilesRecyclerViewAdapter;
import in.dalvirel.dalvirel.outlet.di.DaggerOutletComponent;
import in.dalvirel.dalvirel.outlet.di.OutletModule;
import in.dalvirel.dalvirel.outlet.interfaces.IOutletFilter;
import in.dalvirel.dalvirel.outlet.interfaces.IOutletList;
import in.dalvirel.dalvirel.outlet.models.Configs;
import in.dalvirel.dalvirel.outlet.models.LogPushData;
import in.dalvirel.dalvirel.outlet.models.PaginationScrollListener;
import in.dalvirel.dalvirel.outlet.models.ReviewModel;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.outlet.models.Tile;
import in.dalvirel.dalvirel.outlet.models.TileContent;
import in.dalvirel.dalvirel.payment.interfaces.IPayment;
import in.dalvirel.dalvirel.payment.models.Payment;
import in.dalvirel.dalvirel.payment.models.PaypalResponse;
import in.dalvirel.dalvirel.payment.models.PaytmRequest;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.UserCurrentAndPastOrdersListActivity;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;
import in.dalvirel.dalvirel.user.interfaces.IUserDetails;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Several interface callbacks below have empty bodies, so those presenter results have no effect
 * on this screen; the others update sharedContext, the views or navigation.
 */
public class OutletListActivity extends BaseActivity<LocationFragmentModel> implements IBootstrap, View.OnClickListener, ILocationListener, IPayment, IUserDetails, DialogInterface.OnDismissListener, IMainActivity, IOutletFilter, IOutletList, ICartModel, PaginationAdapterCallback {

    /**
     * Built from SearchDeliveryLocationActivity's class name, so log lines written from here
     * appear under that activity's tag.
     */
    private static final String TAG = SearchDeliveryLocationActivity.class.getName();
    /**
     * Set by the first back press and cleared by a handler 2000 ms later; a second press inside
     * that window leaves the app through exitFromApp.
     */
    private boolean doubleBackToExitPressedOnce = false;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.area_name)
    TextView mPrimaryTitle;
    @BindView(R.id.title)
    TextView mSubTitle;
    @BindView(R.id.side_drawer_menu)
    RecyclerView recyclerView;
    @BindView(R.id.title_portion)
    LinearLayout titlePortion;
    @BindView(R.id.outlet_list_recycler_view)
    RecyclerView homeRecyclerView;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.multi_store_recycler_view)
    RecyclerView multiStoresRecyclerView;
    @BindView(R.id.item_title)
    TextView sheetTitle;
    @BindView(R.id.item_sub_title)
    TextView sheetSubTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.edit_location)
    ImageView editLocation;
    @BindView(R.id.no_stores_availble)
    ImageView noStoresFound;
    @BindView(R.id.stores_na_title)
    TextView storesNATitle;
    @BindView(R.id.no_store_message)
    TextView noStoreMessage;
    @BindView(R.id.focus_tooltip)
    TextView mTooltipFocus;
    @BindView(R.id.tool_bar_container)
    RelativeLayout toolBarContainer;
    @BindView(R.id.try_again)
    Button tryAgain;
    @BindView(R.id.no_outlet_list_layout)
    RelativeLayout noOutletFound;
    @BindView(R.id.no_outlet_text)
    AppTextView noOutletFoundTextView;
    @BindView(R.id.try_again_new)
    Button tryAgainNew;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.loading_stores_container)
    RelativeLayout loadingStoresContainer;
    @BindView(R.id.main_content)
    LinearLayout mainContentContainer;
    @BindView(R.id.no_service_layout)
    LinearLayout noServiceLayout;
    @BindView(R.id.message)
    TextView noServiceMessage;
    @BindView(R.id.arrow)
    ImageView arrow;
    /**
     * Filled by onCurrentAddressCompleted with the address of the device's last known location.
     * The swap button in the current-location tooltip reads its city and address, and that tooltip
     * is only built after this field has been set.
     */
    GeoAddress geoAddress = null;
    /**
     * Checked in onActivityCreated; without fine location permission no device location is looked
     * up there and only the FCM token is refreshed.
     */
    String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private Context context;
    private SideDrawerMenu sideDrawerMenu;
    /**
     * Holds the tooltip last built by showEnableLocationToolTip; onStoreListCompleted closes it
     * when the server disables the location advisor.
     */
    private SimpleTooltip tooltip;
    private ActionBarDrawerToggle mDrawerToggle;
    private Tracker appTracker;
    private SharedPreferences sharedPreferences;
    private SharedPreferences preferences;
    /**
     * Area name saved in default preferences under "selectedArea" and read once in
     * prepareActionBar. It becomes the toolbar title and is compared, ignoring case, with the
     * current area to decide whether the swap tooltip is worth showing.
     */
    private String selectedArea;
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;
    @BindView(R.id.bottom_sheet)
    public LinearLayout layoutBottomSheet;
    private Location location;
    /**
     * Set when onActivityCreated already requested the first page from Session preferences. It
     * stops the second request further down in onActivityCreated and makes loadNextPage use its
     * preference branch for every later page.
     */
    private boolean outletCalled;
    SharedContext sharedContext;
    MainPresenter mainPresenter;
    public CheckoutPresenter checkoutPresenter;
    private HomeRecyclerViewAdapter homeRecyclerAdapter;
    /**
     * Created in initPresenter and used by getCurrentLocation for the last known device location.
     */
    FusedLocationProviderClient mFusedLocationClient;
    /**
     * Raised when the user accepts the current-location swap; onBootstrapCompleted then resets
     * paging and reloads the list for the new location.
     */
    private boolean swapLocation;
    public LocationPresenter presenter;
    public UserDetailsPresenter userDetailsPresenter;
    /**
     * Request code passed to startResolutionForResult and matched in onActivityResult.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 0x7;
    /**
     * Only permission results carrying this code, with exactly one granted entry, lead to a
     * location lookup.
     */
    private static final int REQUEST_CODE_LOCATION = 1;
    private String campaignId;
    private String campaignUid;
    private String sharedScreenName;
    /**
     * Read from the intent; logged once with an "open" event in onActivityCreated and then set to
     * null.
     */
    private String pushId;
    private String sharedStoreId;
    private String sharedProductId;
    /**
     * Zero-based page index sent to getStoreList. It moves in step with currentPage, which is
     * one-based: after page index 2 is requested, currentPage is 3.
     */
    private int pageIndex = 0;
    /**
     * True while a page request is outstanding; the scroll listener does not ask for more while it
     * is set.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Page count from the last response whose pages value was above zero; it stays 1 until a
     * response says otherwise.
     */
    private int TOTAL_PAGES = 1;
    private int currentPage = 1;
    /**
     * Types taken from the latest store-list response and sent back with every later getStoreList
     * call; null for the very first request.
     */
    private String[] receivedTypes;
    /**
     * Store id, brand or name that navigateAsPerNotification looks for in the master map; emptied
     * once a match opens a store.
     */
    private String filter = "";

    @Override
    protected void initializeInjector() {
        // Builds the outlet component with this activity as the OutletModule argument and injects
        // into this activity. The presenters and sharedContext are never assigned in this class,
        // yet they are read from onActivityCreated onward.
        DaggerOutletComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .outletModule(new OutletModule(this))
                .build()
                .injectOutletListFragment(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.outlet_list_activity;
    }


    @Override
    protected void onActivityCreated() {
        context = this;

        // Records a page view named "Stores" with the app-wide analytics tracker from Session.
        appTracker = ((Session) getApplicationContext()).getAppTracker();
        Session.trackPage(appTracker, "Stores", this);

        // Two stores are kept: default preferences hold values also used by other code (selected
        // area, topics, flags), while getPreferences is private to this activity and is only
        // handed to the lookup dialog.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        preferences = getPreferences(MODE_PRIVATE);

        initPresenter();
        prepareActionBar();
        getDataFromIntent();
        setDataFromCampaign();
        initBottomNavigation();
        initNavigationDrawer();

        // Tints the indeterminate spinner with the logo colour through a SRC_IN colour filter.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.dalvirel_logo), PorterDuff.Mode.SRC_IN);

        Session app = ((Session) getApplicationContext());
        // With a location and city in sharedContext, only app info is requested here and the store
        // list follows further down because outletCalled stays false. Otherwise the Session
        // preferences drive local user and credential loading, app info and the first store page,
        // and outletCalled blocks the later duplicate request.
        if (sharedContext.getLastSelectedLocation() != null && sharedContext.getLastSelectedCity() != null) {
            mainPresenter.getAppInfo(String.valueOf(2106), sharedContext.getLastSelectedCity(), sharedContext.getLastSelectedLocation().latitude, sharedContext.getLastSelectedLocation().longitude);
            setLastSelectedLocation(sharedContext.getLastSelectedLocation());
        } else if (app != null && app.preferences != null && app.preferences.getLastSelectedLocation() != null &&
                StringUtil.isNotEmpty(app.preferences.getSelectedCity())) {
            setLastSelectedLocation(app.preferences.getLastSelectedLocation());
            userDetailsPresenter.getUserDataLocal();
            userDetailsPresenter.getUserCredentialLocal();
            mainPresenter.getAppInfo(String.valueOf(2106), app.preferences.getSelectedCity(), app.preferences.getLastSelectedLocation().latitude, app.preferences.getLastSelectedLocation().longitude);
            // Requests page index 0. Here the last argument is an empty string, while the other
            // getStoreList calls send the user id when one is known.
            presenter.getStoreList(app.preferences.getLastSelectedLocation().latitude, app.preferences.getLastSelectedLocation().longitude, sharedContext.isTester(),
                    sharedContext.getSharedStoreId(), app.preferences.getSelectedCity(), pageIndex, null, receivedTypes, Utils.getDeviceUuid(context), "");
            outletCalled = true;
        }

        getCartDetails();

        // Only a signed-in user whose cart is flagged as an unfinished payment flow has the status
        // of that order requested.
        if (sharedContext.getUserPreferences().getId() != null && sharedContext.getCartModel() != null && sharedContext.getCartModel().isPaymentFlowNotFinished()) {
            checkoutPresenter.getPaymentStatus(sharedContext.getUserPreferences().getId(), sharedContext.getCartModel().getOrderId());
        }

        // The user id is sent when the preferences hold a non-empty one, otherwise an empty
        // string.
        if (sharedContext.getLastSelectedLocation() != null && !outletCalled) {
            setLastSelectedLocation(sharedContext.getLastSelectedLocation());
            presenter.getStoreList(sharedContext.getLastSelectedLocation().latitude, sharedContext.getLastSelectedLocation().longitude, sharedContext.isTester(),
                    sharedContext.getSharedStoreId(), sharedContext.getLastSelectedCity(), pageIndex, null, receivedTypes, Utils.getDeviceUuid(context), sharedContext.getUserPreferences() != null &&
                            StringUtil.isNotEmpty(sharedContext.getUserPreferences().getId())
                            ? sharedContext.getUserPreferences().getId() : "");
        }


        // Every branch except the location lookup refreshes the FCM token directly.
        // getCurrentLocation refreshes it itself, but only when a last known location exists. With
        // GPS off, the enable-location tooltip is offered as well.
        if (!Utils.isGpsEnabled(context)) {
            showEnableLocationToolTip(false);
            new UpdateFcmTokenAsync(getContext()).execute();
        } else if (!Utils.hasPermissions(this, PERMISSIONS)) {
            new UpdateFcmTokenAsync(getContext()).execute();
        } else if (sharedContext.getUserCurrentGeoAddress() == null) {
            getCurrentLocation();
        } else {
            new UpdateFcmTokenAsync(getContext()).execute();
        }

        // The push id is reported once with an "open" event and device info, then dropped so it is
        // not reported again; any exception is only printed.
        if (StringUtil.isNotEmpty(pushId)) {
            try {
                LogPushData data = new LogPushData();
                data.setEvent("open");
                data.setDeviceInfo(Utils.getDeviceInfo());
                presenter.postPushId(pushId, data);
                pushId = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        // The drawer menu is built with the preferences known so far; onResume and the user and
        // cart callbacks rebuild it as data arrives.
        declareSideDrawerMenu();
        homeRecyclerView.setHasFixedSize(true);
        // The same layout manager is handed to the pagination listener below, which uses it to
        // judge when the end of the list is near.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        homeRecyclerView.setItemAnimator(new DefaultItemAnimator());

        homeRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts empty; onStoreListCompleted replaces or appends its tiles.
        homeRecyclerAdapter = new HomeRecyclerViewAdapter(this.getContext(), this);
        homeRecyclerView.setAdapter(homeRecyclerAdapter);

        // Shows the cart badge at once when a cart already exists.
        if (sharedContext != null && sharedContext.getCartModel() != null)
            updateCartValue();

        // Each of these views opens the address search through onClick.
        tryAgain.setOnClickListener(this);
        tryAgainNew.setOnClickListener(this);
        toolbar.setOnClickListener(this);
        toolBarContainer.setOnClickListener(this);
        mPrimaryTitle.setOnClickListener(this);
        arrow.setOnClickListener(this);
        editLocation.setOnClickListener(this);
        mSubTitle.setOnClickListener(this);
        toolbar.setOnClickListener(this);

        // Tapping the faded area behind an open panel collapses it.
        slidingUpPanelLayout.setFadeOnClickListener(view -> slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));

        // loadMoreItems sets isLoading before requesting, which blocks repeat calls until
        // onStoreListCompleted clears it. Example: after the first page, pageIndex 0 and
        // currentPage 1 become 1 and 2 before loadNextPage runs.
        homeRecyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                pageIndex++;
                currentPage++;
                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    /**
     * Requests the store page at the current pageIndex from the same sources as onActivityCreated:
     * sharedContext's location and city unless outletCalled is set, otherwise the location and
     * city saved in Session preferences. If neither applies, nothing is requested and isLoading
     * stays as the caller left it.
     */
    private void loadNextPage() {
        Log.d(TAG, "loadNextPage: " + currentPage);
        Session app = ((Session) getApplicationContext());
        if (sharedContext.getLastSelectedLocation() != null && !outletCalled) {
            setLastSelectedLocation(sharedContext.getLastSelectedLocation());
            presenter.getStoreList(sharedContext.getLastSelectedLocation().latitude, sharedContext.getLastSelectedLocation().longitude, sharedContext.isTester(),
                    sharedContext.getSharedStoreId(), sharedContext.getLastSelectedCity(), pageIndex, null, receivedTypes, Utils.getDeviceUuid(context), sharedContext.getUserPreferences() != null &&
                            StringUtil.isNotEmpty(sharedContext.getUserPreferences().getId())
                            ? sharedContext.getUserPreferences().getId() : "");
        } else if (app != null && app.preferences != null && app.preferences.getLastSelectedLocation() != null &&
                StringUtil.isNotEmpty(app.preferences.getSelectedCity())) {
            setLastSelectedLocation(app.preferences.getLastSelectedLocation());
            presenter.getStoreList(app.preferences.getLastSelectedLocation().latitude, app.preferences.getLastSelectedLocation().longitude, sharedContext.isTester(),
                    sharedContext.getSharedStoreId(), app.preferences.getSelectedCity(), pageIndex, null, receivedTypes, Utils.getDeviceUuid(context), sharedContext.getUserPreferences() != null &&
                            StringUtil.isNotEmpty(sharedContext.getUserPreferences().getId())
                            ? sharedContext.getUserPreferences().getId() : "");
        }

    }


    /**
     * Saves the point into user preferences as [longitude, latitude], so LatLng(12.9, 77.6) is
     * stored as {77.6, 12.9}, and also into sharedContext. With no user preferences or a null
     * point, neither store is updated.
     */
    private void setLastSelectedLocation(LatLng latLng) {

        if (sharedContext.getUserPreferences() != null && latLng != null) {
            double[] coord = new double[2];
            coord[0] = latLng.longitude;
            coord[1] = latLng.latitude;
            sharedContext.getUserPreferences().setLastSelectedLocation(coord);
            sharedContext.setLastSelectedLocation(latLng);
        }
    }

    private void getDataFromIntent() {
        // Extras that are absent come back as null and are then skipped by setDataFromCampaign.
        Intent intent = getIntent();
        if (intent != null) {
            campaignId = intent.getStringExtra("campaignId");
            campaignUid = intent.getStringExtra("campaignUid");
            sharedScreenName = intent.getStringExtra("screen");
            sharedStoreId = intent.getStringExtra("storeId");
            sharedProductId = intent.getStringExtra("itemId");
            pushId = intent.getStringExtra("pushId");
        }
    }

    /**
     * Only non-empty extras overwrite sharedContext, so values set earlier stay when an extra is
     * missing.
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

        // The checkout screen is opened without a store or product
        if (StringUtil.isNotEmpty(sharedContext.getSharedScreenName()) && sharedContext.getSharedScreenName().equals("checkout")) {
            // With the store id cleared, checkStoreIdAndNavigate does not open a store on top of
            // the checkout screen, which onResume opens as it does for NotificationActivity.
            sharedContext.setSharedStoreId(null);
            sharedContext.setSharedProductId(null);
            Session.isNavigatedFromNotification = true;
        }
    }

    @Override
    public void onClick(View view) {
        // Every listed view leads to the same place, the delivery address search; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.tool_bar:
            case R.id.tool_bar_container:
            case R.id.area_name:
            case R.id.title:
            case R.id.edit_location:
            case R.id.arrow:
            case R.id.try_again:
            case R.id.try_again_new:
                navigateToSearchAddressPage();
                break;
        }
    }

    /**
     * This method set the navigation drawer layout and listeners
     */
    private void initNavigationDrawer() {
        // The toggle's own icon is turned off; the drawer is opened from the bottom tab at
        // position 0 instead.
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        // Tracks slide direction by comparing each offset with the previous one. Offsets 0.6 then
        // 0.4 count as closing, which reselects tab 1 so the menu tab no longer looks active.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            private float lastSlideOffset = 0;

            @Override
            public void onDrawerSlide(View view, float slideOffset) {

                boolean isOpening = slideOffset > lastSlideOffset;
                boolean isClosing = slideOffset < lastSlideOffset;
                if (isOpening) {
                    Log.i("Drawer", "opening");
                } else if (isClosing) {
                    bottomNavigation.setCurrentItem(1);
                    Log.i("Drawer", "closing");
                } else {
                    Log.i("Drawer", "doing nothing");
                    // stationary! user may be touching drawer but not moving
                }

                lastSlideOffset = slideOffset;

            }

            @Override
            public void onDrawerOpened(View view) {
            }

            @Override
            public void onDrawerClosed(View view) {
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
    }

    /**
     * Initialise all presenter view with outlet list
     */
    private void initPresenter() {
        // Each presenter reports back to this activity, so the views must be set before any
        // request in onActivityCreated.
        mainPresenter.setView(this);
        presenter.setView(this);
        checkoutPresenter.setView(this);
        userDetailsPresenter.setView(this);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
    }


    /**
     * Used to Get Current Location Address
     */
    private void getCurrentLocation() {
        // The last known location may be null, in which case nothing happens and no tooltip
        // appears. On success the coordinates are stored, the FCM token refreshed and the address
        // lookup started, whose result comes back through onCurrentAddressCompleted.
        mFusedLocationClient.getLastLocation()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        location = task.getResult();
                        if (location != null) {
                            sharedContext.setUserCurrentCoords(new LatLng(location.getLatitude(), location.getLongitude()));

                            new UpdateFcmTokenAsync(getContext()).execute();
                            presenter.getCurrentAddress(new LatLng(location.getLatitude(), location.getLongitude()));
                        }

                    } else {
                        Log.w(TAG, "getLastLocation:exception", task.getException());
                    }
                });
    }


    /**
     * Navigates to SearchDeliveryLocationActivity
     */
    public void navigateToSearchAddressPage() {
        Intent intent = new Intent(this, SearchDeliveryLocationActivity.class);
        // Tells SearchDeliveryLocationActivity that it was opened from the store list
        intent.putExtra("fromStore", true);
        startActivity(intent);
    }


    /**
     * Shows a tooltip asking to enable GPS, or offering to switch to the user's current location
     */
    private void showEnableLocationToolTip(boolean showCurrentLocation) {

        // The tooltip appears at most once while sharedContext keeps this flag set; both variants
        // set it only when they actually build a tooltip.
        if (sharedContext.isTooltipShown())
            return;

        // With false, GPS is off and the tooltip offers the location settings request. With true,
        // a current address is known and the tooltip offers to swap the delivery location to it.
        if (!showCurrentLocation) {
            sharedContext.setTooltipShown(true);
            tooltip = new SimpleTooltip.Builder(context)
                    .contentView(R.layout.custom_tooltip)
                    .anchorView(mTooltipFocus)
                    .gravity(80)
                    .dismissOnOutsideTouch(true)
                    .dismissOnInsideTouch(false)
                    .modal(true).arrowColor(getResources().getColor(R.color.dalvirel_logo))
                    .arrowWidth(45.0F)
                    .arrowHeight(30.0F)
                    .animated(true)
                    .animationDuration(99999999L)
                    .animationPadding(SimpleTooltipUtils.pxFromDp(16.0F))
                    .focusable(false)
                    .build();

            // Views are looked up inside the tooltip's own content layout, not the activity
            // layout.
            LinearLayout mainLayout = (LinearLayout) tooltip.findViewById(R.id.main_content);
            ImageView mIcon = (ImageView) tooltip.findViewById(R.id.title_icon);
            TextView mMessage = (TextView) tooltip.findViewById(R.id.tv_text);
            TextView mSubMessage = (TextView) tooltip.findViewById(R.id.ed_text);
            Button nextStep = (Button) tooltip.findViewById(R.id.btn_next);
            Button mCancel = (Button) tooltip.findViewById(R.id.btn_cancel);
            mainLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.dalvirel_logo));

            mIcon.setImageResource(R.drawable.ic_gps_fixed_white_24dp);
            mMessage.setText(getResources().getString(R.string.disabled_gps));
            mSubMessage.setText(getResources().getString(R.string.device_location_off_accuracy));

            // The tooltip is closed first; the settings request then shows the system dialog when
            // the settings can be resolved.
            nextStep.setOnClickListener(view -> {
                if (tooltip.isShowing())
                    tooltip.dismiss();
                displayLocationSettingsRequest(context);
            });

            mCancel.setOnClickListener(view -> {
                if (tooltip.isShowing())
                    tooltip.dismiss();
            });
            showTooltipWithSlideInAnimation(tooltip, mainLayout);

        } else {

            // Returns without using up the once-only flag when the current area matches the
            // selected area ignoring case, so "Indiranagar" and "indiranagar" count as the same
            // and no tooltip is shown.
            if (sharedContext.getUserCurrentGeoAddress() != null &&
                    StringUtil.isNotEmpty(selectedArea) &&
                    StringUtil.isNotEmpty(sharedContext.getUserCurrentGeoAddress().getArea()) && sharedContext.getUserCurrentGeoAddress().getArea().equalsIgnoreCase(selectedArea))
                return;

            sharedContext.setTooltipShown(true);
            tooltip = new SimpleTooltip.Builder(context)
                    .contentView(R.layout.custom_tooltip)
                    .anchorView(mTooltipFocus)
                    .gravity(80)
                    .dismissOnOutsideTouch(true)
                    .dismissOnInsideTouch(false)
                    .modal(true).arrowColor(getResources().getColor(R.color.bt_blue_pressed))
                    .arrowWidth(45.0F)
                    .arrowHeight(30.0F)
                    .animated(true)
                    .animationDuration(99999999L)
                    .animationPadding(SimpleTooltipUtils.pxFromDp(16.0F))
                    .focusable(true)
                    .build();

            LinearLayout mainLayout = (LinearLayout) tooltip.findViewById(R.id.main_content);
            ImageView mIcon = (ImageView) tooltip.findViewById(R.id.title_icon);
            TextView mMessage = (TextView) tooltip.findViewById(R.id.tv_text);
            TextView mSubMessage = (TextView) tooltip.findViewById(R.id.ed_text);
            Button nextStep = (Button) tooltip.findViewById(R.id.btn_next);
            Button mCancel = (Button) tooltip.findViewById(R.id.btn_cancel);
            mIcon.setImageResource(R.drawable.ic_current_location_black_24dp);
            // The swap wording, button text and visible cancel button are applied only when the
            // current address has an area; otherwise the layout's default texts stay.
            if (sharedContext.getUserCurrentGeoAddress() != null && StringUtil.isNotEmpty(sharedContext.getUserCurrentGeoAddress().getArea())) {
                mainLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.bt_blue_pressed));
                mMessage.setText(R.string.different_location);
                mSubMessage.setText(String.format("%s %s", getString(R.string.try_curent_location), sharedContext.getUserCurrentGeoAddress().getArea()));
                nextStep.setText(R.string.swap_location);
                mCancel.setVisibility(View.VISIBLE);
            }

            // If the current area now matches the selected one, the tooltip simply closes.
            // Otherwise the current location replaces the selected one wherever it is kept: title,
            // sharedContext, Session preferences and the "selectedArea" preference, with the saved
            // address position reset to -1 and the cart adjusted for the new location.
            nextStep.setOnClickListener(view -> {
                if (sharedContext.getUserCurrentGeoAddress() != null && StringUtil.isNotEmpty(sharedContext.getUserCurrentGeoAddress().getArea())) {

                    if (StringUtil.isNotEmpty(selectedArea) && sharedContext.getUserCurrentGeoAddress().getArea().equalsIgnoreCase(selectedArea)) {
                        if (tooltip.isShowing())
                            tooltip.dismiss();
                    } else {
                        if (StringUtil.isNotEmpty(sharedContext.getUserCurrentGeoAddress().getArea())) {
                            mPrimaryTitle.setText(sharedContext.getUserCurrentGeoAddress().getArea());
                        } else if (StringUtil.isNotEmpty(sharedContext.getUserCurrentGeoAddress().getAddress())) {
                            final String[] firstPart = sharedContext.getUserCurrentGeoAddress().getAddress().split(",");
                            mPrimaryTitle.setText(firstPart[0]);
                        }
                        sharedContext.setLastSelectedLocation(sharedContext.getUserCurrentCoords());
                        sharedContext.setUserCurrentCity(geoAddress.getCity());

                        sharedContext.setUserSelectedAddress(geoAddress.getAddress());
                        Session app = ((Session) getApplicationContext());
                        if (app != null && app.preferences != null) {
                            app.preferences.setSelectedAddressPosition(-1);
                        }
                        Utils.updateCartForSwapLocation(sharedContext, context);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("selectedArea", sharedContext.getUserCurrentGeoAddress().getArea());
                        editor.apply();
                        if (app != null && app.preferences != null) {
                            app.preferences.setLastSelectedLocation(sharedContext.getLastSelectedLocation());
                            app.preferences.setSelectedCity(sharedContext.getCurrentGeoAddress().getCity());
                        }
                        // The list reload for the new location happens in onBootstrapCompleted,
                        // which checks this flag.
                        swapLocation = true;

                        // Hides the list and the bottom bar and shows the loader while the new
                        // location's data is fetched.
                        mainContentContainer.setVisibility(View.VISIBLE);
                        noOutletFound.setVisibility(View.GONE);
                        noServiceLayout.setVisibility(View.GONE);
                        homeRecyclerView.setVisibility(View.GONE);
                        bottomNavigation.setVisibility(View.GONE);

                        // App info is requested only when Session preferences hold a city and
                        // sharedContext a location.
                        if (app != null && app.preferences != null && app.preferences.getSelectedCity() != null && sharedContext.getLastSelectedLocation() != null) {
                            mainPresenter.getAppInfo(String.valueOf(2106), app.preferences.getSelectedCity(), sharedContext.getLastSelectedLocation().latitude, sharedContext.getLastSelectedLocation().longitude);
                        }
                        loadingStoresContainer.setVisibility(View.VISIBLE);
                        if (progressBar != null)
                            progressBar.setVisibility(View.VISIBLE);
                        tooltip.dismiss();

                    }
                }
            });

            mCancel.setOnClickListener(view -> {
                if (tooltip.isShowing())
                    tooltip.dismiss();
            });
            showTooltipWithSlideInAnimation(tooltip, mainLayout);
        }

    }

    /**
     * Slides the tooltip layout down over 1000 ms. The tooltip's show() call runs only when the
     * animation ends, not when it is cancelled.
     */
    private void showTooltipWithSlideInAnimation(SimpleTooltip mTooltip, LinearLayout mainLayout) {
        YoYo.with(Techniques.SlideInDown)
                .duration(1000)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mTooltip.show();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .playOn(mainLayout);
    }

    /**
     * Asks the user to turn on location in the device settings
     **/
    private void displayLocationSettingsRequest(Context context) {
        // A GoogleApiClient is connected for the check and disconnected when the settings task
        // completes, whether it succeeded or failed.
        com.google.android.gms.common.api.GoogleApiClient googleApiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
        // Describes a high-accuracy request with a 10 000 ms interval and a 5 000 ms fastest
        // interval; setAlwaysShow(true) asks for the dialog to be shown on each check.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        Task<com.google.android.gms.location.LocationSettingsResponse> locationSettingsResponse = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        locationSettingsResponse.addOnCompleteListener(task -> googleApiClient.disconnect());
        locationSettingsResponse.addOnSuccessListener(this, locationSettingsResponse1 -> Log.i(TAG, "All location settings are satisfied."));
        // Only resolvable failures show the system dialog, whose answer reaches onActivityResult
        // under REQUEST_CHECK_SETTINGS; other failures are only dropped, and success is only
        // logged.
        locationSettingsResponse.addOnFailureListener(this, e -> {
            if (e instanceof ResolvableApiException) {
                Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to " +
                        "upgrade location settings ");
                try {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    resolvable.startResolutionForResult(OutletListActivity.this,
                            REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException sendEx) {
                    Log.i(TAG, "PendingIntent unable to execute request.");
                }
            }
        });
    }

    private void applyFilter() {
        // The list here is not re-filtered; only the shared flag is set.
        sharedContext.setIsOutletFilterApplied(true);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Acts only on REQUEST_CODE_LOCATION with exactly one granted result, and only while GPS
        // is on.
        if (requestCode == REQUEST_CODE_LOCATION && grantResults != null && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (Utils.isGpsEnabled(this)) {
                getCurrentLocation();
            }
        }
    }

    public void updateTotalPriceInCartUI() {
        updateCartValue();
    }

    /**
     * Called with the result of the location settings request
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both outcomes are only logged; no location lookup follows from this result.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.i(TAG, "User agreed to make required location settings changes.");
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.i(TAG, "User chosen not to make required location settings changes.");
                        break;
                }
                break;
        }
    }

    @Override
    public void render(CartViewModel model) {

    }

    @Override
    protected void onResume() {
        // Runs on each return to this screen: tab 1 is reselected, the cart badge refreshed and
        // the drawer rebuilt from current user data.
        super.onResume();

        if (bottomNavigation != null) {
            bottomNavigation.setCurrentItem(1);
        }

        updateTotalPriceInCartUI();
        declareSideDrawerMenu();
        // The notification flag is cleared before navigating so it is handled once; the shared
        // store id becomes the filter that navigateAsPerNotification looks for.
        if (Session.isNavigatedFromNotification && sharedContext != null) {
            Session.isNavigatedFromNotification = false;
            filter = sharedContext.getSharedStoreId();

            navigateAsPerNotification();
        }

    }


    @Override
    public void render(LocationFragmentModel model) {

    }

    /**
     * Called when the bootstrap data has been loaded
     **/
    @Override
    public void onBootstrapCompleted(BootstrapModel model) {
        // Null models are ignored. A forced update shows the blocking dialog and returns, so no
        // city, topics or service state are set.
        if (model == null)
            return;

        Session.setBootstrapModel(model);
        Session app = (Session) getApplicationContext();
        if (Session.getBootstrapModel().getTf_app().getAndroid().isForceUpdate()) {
            if (!isFinishing()) {
                onAppUpdate();
            }
            return;
        }


        //set city data based on the params
        BootstrapModel.City city = Session.getBootstrapModel().getCity();
        sharedContext.setSelectedCity(city);

        // FCM announcements subscriptions
        String announcementStr = Config.isProduction() ? "dalvirel_announcements" : "dev_dalvirel_announcements";
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic(announcementStr);
        Log.i("FCM Subscription", announcementStr);

        // FCM advertisement subscription.
        String adsStr = (Config.isProduction() ? "dalvirel_" : "dev_dalvirel_") + city.getId() + "_ads";
        adsStr = adsStr.replaceAll(" ", "");
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic(adsStr);
        Log.i("FCM Subscription", adsStr);

        // Each campaign sub-topic is subscribed exactly as given, without a prefix.
        if (model.getCampaigns() != null && model.getCampaigns().getSubTopics() != null && model.getCampaigns().getSubTopics().length > 0) {
            for (String subTopic : model.getCampaigns().getSubTopics()) {
                com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic(subTopic);
            }
        }

        // Service counts as unavailable only when a service entry says so and carries a
        // description; a missing service entry counts as available. The result goes to
        // sharedContext and to the "noServiceToday" preference.
        if (city.getService() != null && !city.getService().isAvailable() && StringUtil.isNotEmpty(city.getService().getDesc())) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            sharedContext.setServiceAvailable(false);
            setServiceNotAvailable(city.getService().getDesc());
            editor.putBoolean("noServiceToday", true);
            editor.apply();

        } else {
            sharedContext.setServiceAvailable(true);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("noServiceToday", false);
            editor.apply();
        }

        // After a location swap, paging is reset to page index 0 and currentPage 1 and the first
        // page is requested for the new location.
        if (swapLocation) {
            swapLocation = true;
            setLastSelectedLocation(sharedContext.getLastSelectedLocation());
            pageIndex = 0;
            currentPage = 1;
            isLoading = false;
            isLastPage = false;
            loadNextPage();
        }

    }

    /* Updates the user cart payment status
     * */
    @Override
    public void OnPaymentSuccess(PaymentStatus paymentStatus) {
        // Acts only on payment status 1 for a cart whose own status is 0. placeOrder receives the
        // cart before the clear is requested and the amount set to zero; clearing the
        // unfinished-flow flag keeps onActivityCreated from requesting this status again.
        if (paymentStatus.getStatus() == 1 && sharedContext.getCartModel() != null && sharedContext.getCartModel().getStatus() == 0) {
            checkoutPresenter.placeOrder(sharedContext.getUserPreferences().getId(), sharedContext.getCartModel());
            sharedContext.getCartModel().setIsPaymentFlowNotFinishedProperly(false);
            onClearCart();
            sharedContext.getCartModel().setComputedAmount(0);
            onPaymentSuccessFailureDialog(getString(R.string.payment_success), getString(R.string.payment_success_body));
        }
    }

    /**
     * Shows user payment success status
     *
     */
    private void onPaymentSuccessFailureDialog(String title, String body) {
        // The dialog cannot be cancelled by back or an outside touch; only its OK button or the
        // track-order button closes it, and the latter opens the orders list.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View layout = inflater.inflate(R.layout.payment_success_failure_dialog, null, false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            AppTextView result = dialog.findViewById(R.id.payment_status_dialog_title);
            AppTextView body_view = dialog.findViewById(R.id.payment_status_dialog_body);
            result.setText(title);
            body_view.setText(body);
            AppButton okButton = dialog.findViewById(R.id.dialog_ok_button);
            AppButton follow_order = dialog.findViewById(R.id.track_order_button);
            okButton.setOnClickListener(view -> dialog.dismiss());
            follow_order.setOnClickListener(view -> {
                dialog.dismiss();
                startActivity(new Intent(getContext(), UserCurrentAndPastOrdersListActivity.class));
            });

            dialog.show();

        }
    }

    /**
     * Shows the forced app update dialog
     **/
    public void onAppUpdate() {

        // The dialog cannot be cancelled. Update opens the app's store listing; later sends the
        // user to the home screen and leaves the dialog in place.
        if (getContext() == null)
            return;

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        if (inflater == null)
            return;

        View updateView = inflater.inflate(R.layout.app_update_popup, null, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(updateView);

        AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        builder.setCancelable(false);

        AppButton updateNow = updateView.findViewById(R.id.update_app_now);
        AppTextView updateMessage = updateView.findViewById(R.id.update_dialog_message);
        updateMessage.setText(Session.getBootstrapModel().getTf_app().getAndroid().getForceReason());
        AppButton updateLater = updateView.findViewById(R.id.update_app_later);

        // Clears every value in the default preferences, including the selected area, topic
        // strings and flags this class keeps there.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();


        // Tries the market scheme first; if no app handles it, the address given by the bootstrap
        // data is opened instead.
        updateNow.setOnClickListener(view -> {
            String appPackageName = getContext().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Session.getBootstrapModel().getTf_app().getAndroid().getPlayStoreId())));
            }
        });

        updateLater.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        });
        dialog.show();
    }

    private void setServiceNotAvailable(String message) {
        // The message replaces the layout's default text only when it is non-empty.
        mainContentContainer.setVisibility(View.GONE);
        bottomNavigation.setVisibility(View.GONE);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        noServiceLayout.setVisibility(View.VISIBLE);
        if (StringUtil.isNotEmpty(message)) {
            noServiceMessage.setText(message);
        }
    }

    @Override
    public void filterMenus(String category, AppTextView catField) {

    }

    @Override
    public void onItemClick(String filterName, View view) {
        // "ALL_CLEAR" is ignored. The view must be the CheckBox that fired: checked adds the
        // filter name to the shared set, unchecked removes it.
        if (filterName.equalsIgnoreCase("ALL_CLEAR"))
            return;

        if (((CheckBox) view).isChecked())
            sharedContext.getOutletFilters().add(filterName);
        else
            sharedContext.getOutletFilters().remove(filterName);
        applyFilter();
    }

    @Override
    public void showError(ErrorBundle errorBundle) {
        // Only the "bootstrap/config" error code is handled, switching to the no-service screen
        // with the server message or a fixed fallback; other errors are ignored here.
        if (errorBundle != null && errorBundle.getErrorCode() != null
                && errorBundle.getErrorCode().equals("bootstrap/config")) {
            if (StringUtil.isNotEmpty(errorBundle.getErrorMessage()))
                setServiceNotAvailable(errorBundle.getErrorMessage());
            else
                setServiceNotAvailable("No Service Available");
        }
    }

    @Override
    public void showApplicationError(ErrorBundle errorBundle) {
        // The base class handles the error first; a "Not Found" message also shows the empty-store
        // screen.
        super.showApplicationError(errorBundle);
        if (errorBundle != null && "Not Found".equals(errorBundle.getErrorMessage())) {
            noStoresAvailable();
        }
    }

    @Override
    public void prepareActionBar() {

        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setElevation(4);
        }
        // Keeps the support action bar in the actionBar field.
        actionBar = getSupportActionBar();
        // Title source order: the saved "selectedArea", then the part of the selected address
        // before the first comma, so "12 Main Road, Indiranagar" shows "12 Main Road", then the
        // current geo area. With none, the layout's text stays.
        selectedArea = sharedPreferences.getString("selectedArea", null);
        if (StringUtil.isNotEmpty(selectedArea)) {
            mPrimaryTitle.setText(selectedArea);
        } else if (StringUtil.isNotEmpty(sharedContext.getUserSelectedAddress())) {
            final String[] firstPart = sharedContext.getUserSelectedAddress().split(",");
            mPrimaryTitle.setText(firstPart[0]);
        } else if (sharedContext.getCurrentGeoAddress() != null && StringUtil.isNotEmpty(sharedContext.getCurrentGeoAddress().getArea())) {
            mPrimaryTitle.setText(sharedContext.getCurrentGeoAddress().getArea());
        }

        // Delivery type 2 is pickup only
        if (sharedContext.getDeliveryType() == 2) {

            mSubTitle.setText(getResources().getString(R.string.pickup_only));
            // On the pickup path the cart's address, landmark, coordinates, name and city are
            // cleared; the cart model must not be null here.
            sharedContext.getCartModel().setAddress(null);
            sharedContext.getCartModel().setLandmark(null);
            sharedContext.getCartModel().setCoord(null);
            sharedContext.getCartModel().setName(null);
            sharedContext.getCartModel().setCity(null);
        } else {

            mSubTitle.setText(getResources().getString(R.string.delivery_only));
        }
    }

    /**
     * Used to get cart Details
     **/
    private void getCartDetails() {

        // Fetched only for an existing cart that is not editable.
        if (sharedContext != null && sharedContext.getCartModel() != null && !sharedContext.getCartModel().getIsEditable())
            checkoutPresenter.getCartDetails();
    }

    @Override
    public void paypalResponseData(PaypalResponse paypalResponse) {

    }

    @Override
    public void OnPaymentInitiated(Payment payment) {

    }

    @Override
    public void OnCheckSumHashReceived(PaytmRequest paytmRequest) {

    }

    @Override
    public void OnPaymentUpdated(Payment payment) {

    }

    private void navigateAsPerNotification() {
        // Checkout deep links open the checkout when the cart has orders, otherwise
        // DataNotAvailableActivity with id 7; the screen name is then cleared so this branch runs
        // once.
        if (StringUtil.isNotEmpty(sharedContext.getSharedScreenName()) && sharedContext.getSharedScreenName().equals("checkout") && getContext() != null) {
            if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getOrders() != null && sharedContext.getCartModel().getOrders().size() > 0) {
                startActivity(new Intent(this, CheckoutActivity.class));
            } else {
                Intent intent = new Intent(this, DataNotAvailableActivity.class);
                intent.putExtra("id", 7);
                startActivity(intent);
            }
            sharedContext.setSharedScreenName(null);
            return;
        }

        // Does nothing until the master list has stores and a filter is set. A tile matches when
        // its id equals the filter, or it has a brand and either its brand or its name equals the
        // filter, ignoring case.
        if (sharedContext.masterOutletsList != null && sharedContext.masterOutletsList.size() > 0 && StringUtil.isNotEmpty(filter)) {
            boolean storeFound = false;
            for (TileContent tileContent : sharedContext.masterOutletsList.values()) {
                if (tileContent != null && (filter.equals(tileContent.getId()) || (StringUtil.isNotEmpty(tileContent.getBrand())
                        && (tileContent.getBrand().equalsIgnoreCase(filter) || tileContent.getName().equalsIgnoreCase(filter))))) {
                    // The store id and filter are cleared before the menu opens, so later calls
                    // from onResume or further pages do not open it again.
                    sharedContext.setSharedStoreId(null);
                    filter = "";
                    navigateToOutletMenuListPage(sharedContext.masterOutletsList.get(tileContent.getId()));
                    storeFound = true;
                    break;
                }
            }

            // Shown only after the whole map was checked without a match.
            if (!storeFound)
                showToastMessage("Store not available on your selected delivery location");
        }
    }

    @Override
    public void showUserLookupDialog() {
        // Needs a live context; the lookup dialog receives this activity's private preferences.
        if (getContext() == null)
            return;

        Utils.showLookupDialog(this, getContext(), sharedContext, preferences);
    }

    /**
     * To Navigate Category Listing and MenulistItems
     *
     * @param categoryName to show the product of respective Category
     * @param displayName  is HeaderText on Actionbar
     **/

    public void navigateToCategory(String displayName, String categoryName) {

        // Uses the context field set in onActivityCreated.
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra("displayName", displayName);
        intent.putExtra("categoryName", categoryName);
        context.startActivity(intent);
    }

    /**
     * Called when fetching current address completed
     *
     * @param result <code>model</code> will have address otherwise error message.
     **/
    @Override
    public void onCurrentAddressCompleted(in.dalvirel.dalvirel.main.models.MainActivityModel result) {

        // Only results tagged "Addresses" that carry an address are used; it becomes both the
        // current and the user's current address, and the swap tooltip is then offered.
        if (result != null && result.method != null && result.method.equalsIgnoreCase("Addresses")) {
            geoAddress = result.getAddress();
            if (geoAddress != null) {
                sharedContext.setCurrentGeoAddress(geoAddress);
                sharedContext.setUserCurrentGeoAddress(geoAddress);
                sharedContext.setUserCurrentCity(geoAddress.getCity());
                showEnableLocationToolTip(true);
            }
        }
    }

    @Override
    public void onGetOutletsCompleted(MainActivityModel result) {
    }

    @Override
    public void onGetOutletsCountCompleted(List<OutletsCountModel> categoryList) {
    }

    @Override
    public void getRatingCompleted(ReviewModel reviewModel) {
        // The review model is stored; the rating screen opens only when it lists at least one
        // order.
        if (reviewModel == null)
            return;
        sharedContext.setOrderRatingReviewModel(reviewModel);

        if (sharedContext.getOrderRatingReviewModel() != null && sharedContext.getOrderRatingReviewModel().getOrders() != null && sharedContext.getOrderRatingReviewModel().getOrders().size() > 0) {
            startActivity(new Intent(this, RatingActivity.class));
        }
    }

    @Override
    public void onGetDeliveryHelpDocumentCompleted(String response) {
    }

    @Override
    public void onGetDeliveryDistanceCompleted(DistanceMatrix distanceMatrix) {
    }

    /**
     * Called When Store Response Parsed
     **/
    @Override
    public void onStoreDataCompleted(StoreListResponse model) {
        // Tiles are added to the master map without clearing it, then the pending filter is tried
        // again against the larger map.
        if (model != null && model.getTiles() != null) {
            addTileData(model.getTiles(), false);
            navigateAsPerNotification();
        }
    }

    @Override
    public void onStoreListCompleted(StoreListResponse model) {
        // Responses with no tiles fall through to the paging rollback below.
        if (model != null && model.getTiles() != null) {

            // Closes the tooltip when the server disables the location advisor.
            if (model.isLocationAdvisorDisabled() && tooltip != null && tooltip.isShowing())
                tooltip.dismiss();

            // An empty first page shows the empty-store screen and stops; empty later pages are
            // handled further down.
            if (pageIndex == 0 && model.getTiles().size() == 0) {
                noStoresAvailable();
                return;
            }

            isLoading = false;
            // The old topic strings are read before clearAndAddSubscriptionTopics overwrites them,
            // so the previous zones and postal codes are unsubscribed and the new ones subscribed.
            receivedTypes = model.getReceivedTypes();
            Utils.unSubscribeTopic(sharedPreferences.getString("zoneIds", null), sharedPreferences.getString("postalCodes", null));
            clearAndAddSubscriptionTopics(model);
            Utils.subscribeTopic(null, model.getZoneIds(), model.getPostalCodes());
            // clear the list here
            if (pageIndex == 0) {
                // First page: configs style the list, the adapter content is replaced and the
                // master map rebuilt from scratch. Later pages drop the loading footer, append and
                // add to the map.
                Configs configs = Utils.mergeMapConfig(context, model.getConfigs(), null, null, null, null);
                Utils.setRecyclerViewStyle(homeRecyclerView, configs);
                homeRecyclerAdapter.clearAndAdd(model.getTiles(), model);
                homeRecyclerAdapter.notifyDataSetChanged();
                addTileData(model.getTiles(), true);
            } else {
                homeRecyclerAdapter.removeLoadingFooter();
                homeRecyclerAdapter.appendTile(model.getTiles(), model);
                addTileData(model.getTiles(), false);
            }


            // Checked on every page, since a shared store id may only reach the map with a later
            // page.
            checkStoreIdAndNavigate();

            // With 3 pages, currentPage 1 and 2 add a loading footer and currentPage 3 sets
            // isLastPage.
            if (currentPage < getTotalPages(model)) {
                homeRecyclerAdapter.addLoadingFooter();

                // A page with no tiles leaves nothing to scroll, so the next one is fetched at
                // once.
                if (model.getTiles().isEmpty()) {
                    // Empty page: request the next one right away
                    isLoading = true;
                    pageIndex++;
                    currentPage++;
                    loadNextPage();
                }

            } else isLastPage = true;

            // The loader hides and the list shows; the bottom bar returns only while the service
            // is available.
            loadingStoresContainer.setVisibility(View.GONE);
            homeRecyclerView.setVisibility(View.VISIBLE);
            if (sharedContext.getServiceAvailable()) {
                bottomNavigation.setVisibility(View.VISIBLE);
            }
        } else if (pageIndex > 0) {
            // A later page with no reply steps back, so a later scroll asks for it again.
            isLoading = false;
            pageIndex--;
            currentPage--;
        }

        // Runs whatever the response held: a pending "paymentSwitchMsg" is cleared and the cart
        // flow opened.
        if (StringUtil.isNotEmpty(sharedPreferences.getString("paymentSwitchMsg", null))) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("paymentSwitchMsg", null);
            editor.apply();
            onCartClicked();
        }
    }


    /**
     * The old values are nulled and applied, then replaced. Arrays are stored through
     * Arrays.toString, so zone ids {"a","b"} become "[a, b]"; null or empty arrays are stored as
     * null. The next response passes these strings to Utils.unSubscribeTopic.
     */
    private void clearAndAddSubscriptionTopics(StoreListResponse model) {

        if (model != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("zoneIds", null);
            editor.putString("postalCodes", null);
            editor.apply();

            editor = sharedPreferences.edit();
            editor.putString("zoneIds", model. getZoneIds() != null && model. getZoneIds().length > 0 ? Arrays.toString(model. getZoneIds()) : null);
            editor.putString("postalCodes", model. getPostalCodes() != null && model. getPostalCodes().length > 0 ? Arrays.toString(model. getPostalCodes()) : null);
            editor.apply();
        }
    }


    /**
     * If the shared store id is already in the master map the store opens now; otherwise it is
     * fetched by id. Either way the id becomes the filter.
     */
    private void checkStoreIdAndNavigate() {
        if (StringUtil.isNotEmpty(sharedContext.getSharedStoreId())) {
            if (sharedContext.masterOutletsList != null && sharedContext.masterOutletsList.get(sharedContext.getSharedStoreId()) != null) {
                filter = sharedContext.getSharedStoreId();
                navigateAsPerNotification();
            } else {
                filter = sharedContext.getSharedStoreId();
                getStoreById();
            }
        }
    }


    /**
     * Uses sharedContext's location when present, with the city from Session preferences; else the
     * saved Session location and city. With neither, nothing is requested.
     */
    private void getStoreById() {

        if (StringUtil.isNotEmpty(filter)) {
            Session app = ((Session) getApplicationContext());
            if (sharedContext.getLastSelectedLocation() != null) {
                setLastSelectedLocation(sharedContext.getLastSelectedLocation());
                checkoutPresenter.getStoreById(sharedContext.getLastSelectedLocation().latitude, sharedContext.getLastSelectedLocation().longitude, null, filter, app.preferences.getSelectedCity());
            } else if (app != null && app.preferences != null && app.preferences.getLastSelectedLocation() != null &&
                    StringUtil.isNotEmpty(app.preferences.getSelectedCity())) {
                setLastSelectedLocation(app.preferences.getLastSelectedLocation());
                checkoutPresenter.getStoreById(app.preferences.getLastSelectedLocation().latitude, app.preferences.getLastSelectedLocation().longitude, null, filter, app.preferences.getSelectedCity());
            }
        }

    }


    /**
     * With clean set, the master map and the outlet list are emptied before
     * Utils.setMasterOutletList adds the tiles.
     */
    private void addTileData(ArrayList<Tile> tiles, boolean clean) {
        if (clean) {
            sharedContext.masterOutletsList.clear();
            sharedContext.setOutletsList(null);
        }
        Utils.setMasterOutletList(tiles, sharedContext);
    }


    private int getTotalPages(StoreListResponse model) {
        // Responses with zero or negative pages keep the previous total.
        if (model != null && model.getPages() > 0) {
            TOTAL_PAGES = model.getPages();
        }
        return TOTAL_PAGES;
    }


    private void noStoresAvailable() {
        // Shows the empty-store views; the try-again button leads to the address search through
        // onClick.
        noOutletFound.setVisibility(View.VISIBLE);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        progressBar.setVisibility(View.GONE);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        noOutletFoundTextView.setVisibility(View.GONE);
        storesNATitle.setVisibility(View.VISIBLE);
        noStoreMessage.setVisibility(View.VISIBLE);
        noStoreMessage.setText(getString(R.string.sorry_message));
        noStoresFound.setVisibility(View.VISIBLE);
        tryAgainNew.setVisibility(View.VISIBLE);

    }


    public boolean validateStorePresent(String merchantName, String productId) {
        // Returns false only when merchantName is empty. A tile with a brand whose brand or name
        // matches ignoring case opens its menu; with no match the merchant name becomes the
        // filter, the store is fetched by id and true is still returned. A non-empty productId is
        // stored in both cases.
        boolean validation = false;
        if (sharedContext.masterOutletsList != null && sharedContext.masterOutletsList.size() > 0 && StringUtil.isNotEmpty(merchantName)) {
            for (TileContent tileContent : sharedContext.masterOutletsList.values()) {
                if (StringUtil.isNotEmpty(tileContent.getBrand())
                        && (merchantName.equalsIgnoreCase(tileContent.getBrand()) || merchantName.equalsIgnoreCase(tileContent.getName()))) {
                    validation = true;
                    if (StringUtil.isNotEmpty(productId)) {
                        sharedContext.setSharedProductId(productId);
                    }
                    navigateToOutletMenuListPage(tileContent);

                    break;
                }
            }
        }

        if (!validation && StringUtil.isNotEmpty(merchantName)) { // if not contains force the user to go there
            filter = merchantName;
            if (StringUtil.isNotEmpty(productId)) {
                sharedContext.setSharedProductId(productId);
            }
            getStoreById();
            validation = true;
        }

        return validation;
    }


    @Override
    public void openMaterialSearch(MaterialSearchView search, Toolbar toolBar, LinearLayout titlePortion, AppTextView mTitle) {

    }

    @Override
    public void hideAppIntroScreen() {

    }

    @Override
    public void showRetryAgain() {
    }


    @Override
    public void enableActionBar() {

    }


    public void logout() {
        // Clears local user data, the credential and the "userUuid" preference, then refreshes the
        // cart badge.
        Toast.makeText(this, "Successfully logged out", Toast.LENGTH_SHORT).show();
        userDetailsPresenter.saveUserDataLocal(null, null);
        userDetailsPresenter.saveUserCredentialLocal(null);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userUuid", null);
        editor.apply();
        updateTotalPriceInCartUI();
    }

    public void navigateToStoreMenuPage(TileContent tileContent) {
        // Null tiles and tiles whose service is closed do nothing.
        if (tileContent == null)
            return;

        if (tileContent.isServiceClosed())
            return;

        sharedContext.setSelectedOutlet(tileContent);

        // The click is tracked only when the tile has a name and the current area and city are
        // known.
        if (StringUtil.isNotEmpty(tileContent.getName()) && sharedContext.getCurrentGeoAddress() != null
                && sharedContext.getCurrentGeoAddress().getArea() != null
                && sharedContext.getCurrentGeoAddress().getCity() != null) {
            Session.trackEvent(appTracker, tileContent.getName(), "Click", sharedContext.getCurrentGeoAddress().getArea(), this);
        }
        Intent intent = new Intent(this, OutletMenuListActivity.class);
        // A product id on the tile is handed on through sharedContext.
        if (StringUtil.isNotEmpty(tileContent.getProductId())) {
            sharedContext.setSharedProductId(tileContent.getProductId());
        }
        startActivity(intent);

        // The panel collapses 100 ms after the menu screen is started.
        new Handler().postDelayed(() -> slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED), 100);
    }

    @Override
    public void dataNotFound() {

    }


    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    @Override
    public void navigateToOutletMenuListPage(in.dalvirel.dalvirel.outlet.models.TileContent tileContent) {
        // The tile must not be null; the click is tracked only when the current area and city are
        // known.
        sharedContext.setSelectedOutlet(tileContent);

        if (sharedContext.getCurrentGeoAddress() != null && sharedContext.getCurrentGeoAddress().getArea() != null
                && sharedContext.getCurrentGeoAddress().getCity() != null) {
            Session.trackEvent(appTracker, tileContent.getName(), "Click", sharedContext.getCurrentGeoAddress().getArea(), this);
        }
        startActivity(new Intent(this, OutletMenuListActivity.class));
    }


    @Override
    public void navigateHotelDetails(in.dalvirel.dalvirel.outlet.models.TileContent tileContent) {
        // Passes the outlet id and delivery flag; the short description is added only for outlets
        // with delivery.
        Intent intent = new Intent(this, AboutOutletActivity.class);
        intent.putExtra("restaurantId", tileContent.getId());
        intent.putExtra("hasDelivery", tileContent.hasDelivery());
        if (tileContent.hasDelivery())
            intent.putExtra("shortDesc", tileContent.getDelivery().getShortDescription());
        startActivity(intent);
    }


    @Override
    public void setDrawerLocked(boolean hide) {

        // Both branches leave the indicator off and reselect tab 1; only the lock mode differs.
        if (hide) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mDrawerToggle.onDrawerStateChanged(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            mDrawerToggle.syncState();
            if (bottomNavigation != null) {
                bottomNavigation.setCurrentItem(1);
            }

        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            mDrawerToggle.onDrawerStateChanged(DrawerLayout.LOCK_MODE_UNLOCKED);
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            mDrawerToggle.syncState();
            if (bottomNavigation != null) {
                bottomNavigation.setCurrentItem(1);
            }

        }
    }

    @Override
    public void navigateOutletRating(String outletId) {

    }


    public void showMultipleStoreDialog(Tile response, List<Tile> tilesList, StoreListResponse model) {

        // tilesList, when not null, must hold at least one element, since its first entry is read.
        multiStoresRecyclerView.setNestedScrollingEnabled(false);
        multiStoresRecyclerView.setHasFixedSize(true);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(OutletListActivity.this, LinearLayoutManager.HORIZONTAL, false);
        multiStoresRecyclerView.setLayoutManager(horizontalLayoutManager);

        // Header text and configs come from the first tile's inner data; a missing brand or
        // subtitle leaves the previous text.
        if (tilesList != null && tilesList.get(0) != null && tilesList.get(0).getData() != null && tilesList.get(0).getData().getData() != null) {
            if (StringUtil.isNotEmpty(tilesList.get(0).getData().getData().getBrand())) {
                sheetTitle.setText(tilesList.get(0).getData().getData().getBrand());
            }

            if (StringUtil.isNotEmpty(tilesList.get(0).getData().getData().getSubTitle())) {
                sheetSubTitle.setText(tilesList.get(0).getData().getData().getSubTitle());
                sheetSubTitle.setVisibility(View.VISIBLE);
            }


            // Configs are merged by Utils.mergeMapConfig from the first tile's data, the first
            // tile, the response tile's data, the response tile and the page model, in that order.
            Configs configs = Utils.mergeMapConfig(context, tilesList.get(0).getData().getConfigs(), tilesList.get(0).getConfigs(), response.getData().getConfigs(), response.getConfigs(), model.getConfigs());
            Utils.setLayoutContentPadding(titlePortion, configs);
            Utils.setRecyclerViewPadding(multiStoresRecyclerView, configs);
            Utils.setRecyclerViewStyle(multiStoresRecyclerView, configs);
        }

        // A new adapter is created on each call; the panel expands 100 ms after the content is
        // set.
        TilesRecyclerViewAdapter tilesRecyclerViewAdapter = new TilesRecyclerViewAdapter(this.getContext(), multiStoresRecyclerView, this, model);
        multiStoresRecyclerView.setAdapter(tilesRecyclerViewAdapter);

        tilesRecyclerViewAdapter.clearAndAdd(response, tilesList, null);

        new Handler().postDelayed(() -> slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED), 100);

    }

    @Override
    public void postPushId(String pushId, LogPushData data) {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the bar shows no menu entries.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the drawer indicator is off, the only state this class sets, the home item opens
        // the address search. Otherwise it toggles the drawer, refreshing the cart amount before
        // opening.
        if (item.getItemId() == android.R.id.home) {

            if (!mDrawerToggle.isDrawerIndicatorEnabled()) {
                navigateToSearchAddressPage();
                return true;
            }

            if (mDrawerLayout.isDrawerOpen(recyclerView)) {
                mDrawerLayout.closeDrawer(recyclerView);
                bottomNavigation.setCurrentItem(1);
            } else {
                sideDrawerMenu.setCartAmount();
                mDrawerLayout.openDrawer(recyclerView);
            }

        }
        return true;
    }

    @Override
    public SharedContext getSharedContext() {
        return sharedContext;
    }

    @Override
    public void declareSideDrawerMenu() {
        // Builds a new menu from the current user preferences on each call, replacing the previous
        // one.
        sideDrawerMenu = new SideDrawerMenu(this, sharedContext.getUserPreferences(), checkoutPresenter);
        sideDrawerMenu.prepareLeftSlidePanelElements();
    }

    @Override
    public void exitFromApp() {
        appForceClose();
    }


    private void appForceClose() {
        // Sends the user to the home screen in a new task; this activity is not finished.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /*
     * This method will update the cart quantity badge on the bottom navigation
     * */
    @Override
    public void updateCartValue() {
        // The badge on tab position 3, the cart tab, shows Utils.getItemsLength for the shared
        // cart.
        AHNotification notification1 = new AHNotification.Builder()
                .setText(String.valueOf(Utils.getItemsLength(sharedContext.getCartModel())))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                .setTextColor(ContextCompat.getColor(this, R.color.text_white))
                .build();
        if (bottomNavigation != null)
            bottomNavigation.setNotification(notification1, 3);

    }

    @Override
    public void closeDrawer() {
        // Closing also reselects tab 1, as the drawer listener does when a slide closes.
        if (mDrawerLayout.isDrawerOpen(recyclerView)) {
            mDrawerLayout.closeDrawer(recyclerView);
            bottomNavigation.setCurrentItem(1);
        }
    }

    @Override
    public void onCartClicked() {
        // A cart with an amount but an empty outlet list loads a store page instead of opening the
        // cart; the cart model and outlet list must not be null. Otherwise, when
        // Utils.validateCartOutlets returns false, the checkout opens for a cart with orders, or
        // DataNotAvailableActivity with id 7 for an empty one.
        if (sharedContext.getCartModel().getComputedAmount() > 0 && sharedContext.getOutletsList().isEmpty()) {
            loadNextPage();
        } else if (!Utils.validateCartOutlets(sharedContext, context)) {
            if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getOrders() != null && sharedContext.getCartModel().getOrders().size() > 0) {
                startActivity(new Intent(this, CheckoutActivity.class));
            } else {
                Intent intent = new Intent(this, DataNotAvailableActivity.class);
                intent.putExtra("id", 7);
                startActivity(intent);
            }
        }
    }


    @Override
    public void onClearCart() {
        // Asks the presenter to delete the shared cart.
        checkoutPresenter.deleteCartDetails(sharedContext. getCartModel());
    }

    @Override
    public void onPlaceOrderCompleted(CartModel model) {
    }

    @Override
    public void onValidateOrderCompleted(CartModel model, boolean isValid) {
    }

    /**
     * To Retrieve UserSaved details locally
     **/
    @Override
    public void onGetUserDataFromLocalCompleted(UserPreferences preferences) {
        // Null results leave the current preferences in place.
        if (preferences != null)
            sharedContext.setUserPreferences(preferences);

    }

    /**
     * To Retrieve UserSaved credential locally
     **/
    @Override
    public void onGetUserCredentialCompleted(UserCredential userCredential) {
        // Stored even when null; a credential leads to fetching user info, and none to anonymous
        // data keyed by the device UUID.
        sharedContext.setUserCredential(userCredential);
        if (userCredential != null)
            userDetailsPresenter.getUserInfo();
        else
            userDetailsPresenter.getAnonymousData(Utils.getDeviceUuid(this));

    }

    /**
     * Used to save user details to server
     **/
    @Override
    public void onSaveUserDataCompleted() {

    }

    /**
     * Used to save user details to server
     **/
    @Override
    public void onSaveUserEditDataCompleted() {

    }

    /**
     * Used to validate signIn/signUp process
     **/
    @Override
    public void onSignInSignUpRequestCompleted(UserCredential userCredential) {

    }

    @Override
    public void onUserInfoRequestCompleted(UserPreferences preferences) {
        if (preferences != null) {
            // The GCM token is set before merging into the shared preferences. The rating is
            // requested once per sharedContext and skipped while a payment switch message is
            // pending.
            preferences.setGcmToken(Utils.getGCMToken());
            sharedContext.getUserPreferences().merge(preferences, true);
            userDetailsPresenter.getUserPreference(sharedContext.getUserPreferences().getId());
            if (!sharedContext.isRatingCalled() && StringUtil.isEmpty(sharedPreferences.getString("paymentSwitchMsg", null))) {
                sharedContext.setRatingCalled(true);
                presenter.getRating(sharedContext.getUserPreferences().getId());
            }
        }

    }

    /**
     * To Retrieve UserSaved details remotely from cloud
     **/
    @Override
    public void onGetUserDataFromCloudCompleted(UserPreferences preferences) {
        // Runs only when the local preferences have a uuid; it is read before the merge so the
        // save uses the uuid held before merging.
        if (preferences != null && sharedContext.getUserPreferences() != null && StringUtil.isNotEmpty(sharedContext.getUserPreferences().getUuid())) {
            String uUuid = sharedContext.getUserPreferences().getUuid();
            preferences.setGcmToken(Utils.getGCMToken());
            sharedContext.getUserPreferences().merge(preferences, false);
            userDetailsPresenter.saveUserData(sharedContext.getUserPreferences(), uUuid);
        }

    }

    /**
     * Used to update user credential
     **/
    @Override
    public void onSaveUserCredentialCompleted(UserCredential userCredential) {
        sharedContext.setUserCredential(userCredential);
    }

    @Override
    public void saveClientToken(String clientToken) {

    }

    /**
     * Used to save user details locally to device
     **/
    @Override
    public void onSaveUserDataLocalCompleted(UserPreferences userPreferences) {

        // A null result becomes a fresh UserPreferences, so sharedContext does not hold null here;
        // the drawer is rebuilt to match.
        if (userPreferences == null) {
            sharedContext.setUserPreferences(new UserPreferences(this));
        } else
            sharedContext.setUserPreferences(userPreferences);
        declareSideDrawerMenu();
    }

    /**
     * Stores the anonymous user preferences
     **/
    @Override
    public void onGetAnonymousDataCompleted(UserPreferences preferences) {

        if (preferences != null) {
            // Null results leave the current preferences unchanged.
            sharedContext.setUserPreferences(preferences);
        }
    }

    @Override
    public void onAnonymousContentPosted() {

    }

    @Override
    public void onGetCartDetailsCompleted(CartModel cartModel) {
        // Utils.updateCurrentCartDetails runs while sharedContext still holds the previous cart;
        // only then is the new cart stored, its auth basics updated, the badge and drawer
        // refreshed and its order type set to the delivery type.
        if (cartModel != null) {

            //Update the last delivery location for the cart
            ((Session) getApplicationContext()).preferences.getLastDeliveryLocation(cartModel);

            Utils.updateCurrentCartDetails(this, cartModel, sharedContext);
            sharedContext.setCartModel(cartModel);
            sharedContext.getCartModel().updateAuthBasics(this);
            updateTotalPriceInCartUI();
            declareSideDrawerMenu();
            cartModel.setOrderType(sharedContext.getDeliveryType());
        }
    }


    @Override
    public void onDeleteCartDetailsCompleted() {
        // Both delete callbacks rebuild the drawer and the badge so they reflect the cart after
        // deletion.
        sideDrawerMenu.prepareLeftSlidePanelElements();
        updateCartValue();
    }

    @Override
    public void onDeleteCartDetailsLocalCompleted() {
        sideDrawerMenu.prepareLeftSlidePanelElements();
        updateCartValue();
    }

    @Override
    public void onBackPressed() {

        // Order of handling: an expanded or anchored panel collapses, an open drawer closes, a
        // second press within 2000 ms leaves the app, otherwise the window starts and a toast is
        // shown.
        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (mDrawerLayout.isDrawerOpen(recyclerView))
            mDrawerLayout.closeDrawer(recyclerView);
        else if (doubleBackToExitPressedOnce)
            exitFromApp();
        else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
        }

    }


    /**
     * Sets up the bottom navigation tabs
     **/
    private void initBottomNavigation() {

        // Five tabs: position 0 opens the drawer, 1 has no action and is the tab kept selected, 2
        // opens search, 3 the cart, which also carries the badge, and 4 the support dialog.
        com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem item1 = new com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem(R.string.tab_1, R.drawable.ic_menu_black_24dp, R.color.tab_1);
        com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem item2 = new com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem(R.string.tab_2, R.drawable.vector_location, R.color.tab_2);
        com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem item3 = new com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem(R.string.tab_3, R.drawable.vector_search, R.color.tab_3);
        com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem item4 = new com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem(R.string.tab_4, R.drawable.vector_cart, R.color.tab_3);
        com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem item5 = new com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem(R.string.tab_5, R.drawable.support, R.color.tab_3);
        // Add items
        bottomNavigation.addItem(item1);
        bottomNavigation.addItem(item2);
        bottomNavigation.addItem(item3);
        bottomNavigation.addItem(item4);
        bottomNavigation.addItem(item5);

        bottomNavigation.setDefaultBackgroundColor(Color.parseColor("#FFFFFF"));
        bottomNavigation.setBehaviorTranslationEnabled(true);

        bottomNavigation.setAccentColor(Color.parseColor("#000000"));
        bottomNavigation.setInactiveColor(Color.parseColor("#848484"));

        bottomNavigation.setForceTint(false);

        bottomNavigation.setTranslucentNavigationEnabled(true);

        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

        // The title font is loaded from the app's assets.
        Typeface regular = Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf");
        bottomNavigation.setTitleTypeface(regular);

        bottomNavigation.setColored(false);

        // Tab 1 is selected at start, matching onResume and the drawer handlers.
        bottomNavigation.setCurrentItem(1);

        // Position 1 has no case, so selecting it changes nothing here.
        bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {
            switch (position) {
                case 0:
                    mDrawerLayout.openDrawer(GravityCompat.START);
                    break;

                case 2:
                    startActivity(new Intent(OutletListActivity.this, OutletSearchActivity.class));
                    break;

                case 3:
                    onCartClicked();
                    break;
                case 4:
                    showSupportAlert();
                    break;
            }
            return true;
        });

        bottomNavigation.setOnNavigationPositionListener(y -> {
        });

    }

    private void showSupportAlert() {
        // The call row shows only when the selected city enables support calls, and its taps only
        // close the dialog. Taps on the query row open the lookup dialog, and taps on the mail row
        // the mail chooser.
        Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View layout = inflater.inflate(R.layout.support_dialog, null, false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(layout);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            ImageView queryIcon = dialog.findViewById(R.id.query_icon);
            ImageView mailIcon = dialog.findViewById(R.id.mail_icon);
            ImageView callIcon = dialog.findViewById(R.id.call_icon);

            AppTextView queryMessage = dialog.findViewById(R.id.query_message);
            AppTextView mailMessage = dialog.findViewById(R.id.mail_message);
            AppTextView callMessage = dialog.findViewById(R.id.call_message);

            LinearLayout queryLayout = dialog.findViewById(R.id.query_layout);
            LinearLayout callLayout = dialog.findViewById(R.id.call_layout);
            LinearLayout mailLayout = dialog.findViewById(R.id.mail_layout);
            if (sharedContext.getSelectedCity() != null && sharedContext.getSelectedCity().isSupportCallEnabled()) {
                callLayout.setVisibility(View.VISIBLE);
            } else {
                callLayout.setVisibility(View.GONE);
            }

            queryIcon.setOnClickListener(view -> {
                dialog.dismiss();
                showUserLookupDialog();
            });

            queryMessage.setOnClickListener(view -> {
                dialog.dismiss();
                showUserLookupDialog();
            });

            queryLayout.setOnClickListener(view -> {
                dialog.dismiss();
                showUserLookupDialog();
            });

            mailIcon.setOnClickListener(view -> {
                dialog.dismiss();
                onSupportMailClicked();
            });

            mailMessage.setOnClickListener(view -> {
                dialog.dismiss();
                onSupportMailClicked();
            });

            mailLayout.setOnClickListener(view -> {
                dialog.dismiss();
                onSupportMailClicked();
            });

            callIcon.setOnClickListener(view -> {
                dialog.dismiss();

            });

            callMessage.setOnClickListener(view -> {
                dialog.dismiss();
            });

            callLayout.setOnClickListener(view -> {
                dialog.dismiss();
            });

            dialog.show();

        }
    }


    private void onSupportMailClicked() {
        // Does nothing unless the bootstrap has a non-empty support email; the mailto intent goes
        // through a chooser.
        if (Session.getBootstrapModel() != null && Session.getBootstrapModel().getSupport() != null && !StringUtil.isEmpty(Session.getBootstrapModel().getSupport().getEmail())) {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + Session.getBootstrapModel().getSupport().getEmail()));
            startActivity(Intent.createChooser(intent, "Send Email"));
        }
    }

    @Override
    public void retryPageLoad() {

    }

    @Override
    public void onGetAddressCompleted(MainActivityModel result) {

    }


    @Override
    public void onpostPaymentMessageCompleted() {

    }
}
