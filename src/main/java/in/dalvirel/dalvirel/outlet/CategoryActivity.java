/*
 * Shows a paged list of the stores in one category and keeps a cart badge in the toolbar.
 * onActivityCreated reads the category and display name from the intent and wires both presenters
 * to this activity. It calls loadNextPage, which sends the location, city, page index and last
 * received types to presenter.getStoreList. onStoreListCompleted fills the adapter, sets the title
 * and decides whether a loading footer or the last-page flag follows. The scroll listener then
 * advances pageIndex and currentPage for each further page. A bottom sliding panel shows a
 * horizontal list of related stores, and the cart item opens checkout on click or offers to clear
 * the cart on long click.
 */
package in.dalvirel.dalvirel.outlet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.analytics.Tracker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.about.AboutOutletActivity;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CartViewModel;
import in.dalvirel.dalvirel.cart.CheckoutActivity;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.common.functional.Filter;
import in.dalvirel.dalvirel.common.functional.Predicate;
import in.dalvirel.dalvirel.common.materialSearchView.MaterialSearchView;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.location.LocationPresenter;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.location.models.LocationFragmentModel;
import in.dalvirel.dalvirel.location.models.OutletsCountModel;
import in.dalvirel.dalvirel.main.DataNotAvailableActivity;
import in.dalvirel.dalvirel.main.interfaces.ICartModel;
import in.dalvirel.dalvirel.main.interfaces.ILocationListener;
import in.dalvirel.dalvirel.main.interfaces.IMainActivity;
import in.dalvirel.dalvirel.main.models.MainActivityModel;
import in.dalvirel.dalvirel.menu.OutletMenuListActivity;
import in.dalvirel.dalvirel.outlet.adapters.HomeRecyclerViewAdapter;
import in.dalvirel.dalvirel.outlet.adapters.PaginationAdapterCallback;
import in.dalvirel.dalvirel.outlet.adapters.TilesRecyclerViewAdapter;
import in.dalvirel.dalvirel.outlet.di.DaggerOutletComponent;
import in.dalvirel.dalvirel.outlet.di.OutletModule;
import in.dalvirel.dalvirel.outlet.interfaces.IOutletList;
import in.dalvirel.dalvirel.outlet.models.Configs;
import in.dalvirel.dalvirel.outlet.models.LogPushData;
import in.dalvirel.dalvirel.outlet.models.PaginationScrollListener;
import in.dalvirel.dalvirel.outlet.models.ReviewModel;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.outlet.models.Tile;
import in.dalvirel.dalvirel.outlet.models.TileContent;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.interfaces.IUserDetails;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.List;

public class CategoryActivity extends BaseActivity<LocationFragmentModel> implements View.OnClickListener,
        ICartModel, ILocationListener, IMainActivity, PaginationAdapterCallback, IOutletList, IUserDetails {

    /**
     * Tag for the debug log that prints the page number before each request.
     */
    private static final String TAG = CategoryActivity.class.getName();
    /**
     * Request code passed to startActivityForResult when the search screen is opened from the
     * toolbar.
     */
    public static final int SEARCH_REQ_CODE = 1000;
    /**
     * Filter name that getFilteredOutlets compares case-insensitively; an active filter equal to
     * it lets through outlets rated above 3.
     */
    private static final String RATING = "Rating";
    /**
     * Null for the first request. After each non-null reply with tiles, it holds that reply's
     * received types, which are sent with the next page request.
     */
    private String[] receivedTypes;
    /**
     * Set to this activity in onActivityCreated; used for the device id, the confirm dialog and
     * its strings.
     */
    private Context context;
    private Tracker appTracker;
    /**
     * Badge text inside the cart action view. It stays null until onCreateOptionsMenu inflates the
     * menu, so every writer checks it first.
     */
    private TextView cartAmount;
    /**
     * Gets this activity as its view in onActivityCreated; it serves the paged store list and the
     * outlets list fetched from onCartClicked.
     */
    public LocationPresenter presenter;
    /**
     * Gets this activity as its view; it deletes the cart when the user confirms clearing it.
     */
    public CheckoutPresenter checkoutPresenter;

    /**
     * Holds the location, city, cart, outlet map, outlet filters and user data that this screen
     * shares with others. It is not assigned in this class but is read by almost every method.
     */
    SharedContext sharedContext;

    @BindView(R.id.outlet_list_recycler_view_search)
    RecyclerView categoryRecyclerView;
    @BindView(R.id.no_outlet)
    AppTextView noOutletFoundText;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.progress_bar_container)
    RelativeLayout progressBarContainer;

    @BindView(R.id.bottom_sheet)
    public LinearLayout layoutBottomSheet;

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.multi_store_recycler_view)
    RecyclerView multiStoresRecyclerView;
    @BindView(R.id.item_title)
    TextView sheetTitle;
    @BindView(R.id.item_sub_title)
    TextView sheetSubTitle;
    @BindView(R.id.title_portion)
    LinearLayout titlePortion;

    private HomeRecyclerViewAdapter homeRecyclerAdapter;

    /**
     * Zero-based page number sent to the server. It moves in step with currentPage, so currentPage
     * always equals pageIndex + 1.
     */
    private int pageIndex = 0;
    /**
     * True while a page request is in flight, so the scroll listener does not ask for the same
     * page twice.
     */
    private boolean isLoading = false;
    /**
     * Set once a reply shows that currentPage has reached the total page count; the scroll
     * listener stops asking after that.
     */
    private boolean isLastPage = false;
    /**
     * Starts at 1 and is replaced only by a positive page count from a reply, so a reply with zero
     * pages keeps the previous total.
     */
    private int TOTAL_PAGES = 1;
    /**
     * One-based page number compared with the total to decide whether more pages follow.
     */
    private int currentPage = 1;

    /**
     * Category sent with every store list request, taken from the categoryName intent extra.
     */
    String selectedCategory;
    /**
     * Display name from the intent, used in the title; an empty or missing value falls back to
     * "STORES".
     */
    String displayName;

    @Override
    protected void initializeInjector() {
        // Builds the outlet component around an OutletModule that receives this activity, then
        // injects this activity's fields. The presenters and shared context must be set here
        // before onActivityCreated uses them.
        DaggerOutletComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .outletModule(new OutletModule(this))
                .build().injectOutletSearchActivity(this);
    }

    @Override
    protected void onActivityCreated() {
        // Set before loadNextPage because that method reads it for the device UUID.
        context = this;
        // Both presenters get their view before the first request, so results can come back to
        // this activity.
        checkoutPresenter.setView(this);
        presenter.setView(this);
        prepareActionBar();
        // Analytics tracker from the Session application, used for outlet click and cart clear
        // events.
        appTracker = ((Session) getApplicationContext()).getAppTracker();

        progressBar.setIndeterminate(true);
        // Tints the indeterminate spinner with the logo color so it matches the app theme.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.dalvirel_logo), PorterDuff.Mode.SRC_IN);
        Intent intent = getIntent();
        displayName = intent.getStringExtra("displayName");
        selectedCategory = intent.getStringExtra("categoryName");
        // Requests the first page with pageIndex 0, currentPage 1 and no received types.
        loadNextPage();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        categoryRecyclerView.setLayoutManager(layoutManager);
        categoryRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter gets this activity as its PaginationAdapterCallback.
        homeRecyclerAdapter = new HomeRecyclerViewAdapter(getContext(), this);
        categoryRecyclerView.setAdapter(homeRecyclerAdapter);

        // A tap on the faded area behind the panel collapses the panel.
        slidingUpPanelLayout.setFadeOnClickListener(v -> slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));

        // The listener reads the three overrides below to decide when to call loadMoreItems. Those
        // overrides return this activity's fields, so onStoreListCompleted steers paging by
        // changing them.
        categoryRecyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {

                // Set before the request so the scroll listener does not ask for another page
                // meanwhile. It is cleared in onStoreListCompleted; a null or tile-less reply also
                // steps the page back, so a later scroll asks for it again.
                isLoading = true;
                // Both counters advance together. For example, the second page request sends
                // pageIndex 1 while currentPage becomes 2.
                pageIndex += 1;
                currentPage += 1;
                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                // Returns the last known total, which stays 1 until a reply reports a positive
                // page count.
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

    private void loadNextPage() {
        // The store list request needs a location and a non-empty city. sharedContext is tried
        // first and the session's saved preferences second. If neither source has both, no request
        // is sent.
        Log.d(TAG, "loadNextPage: " + currentPage);
        // The session is read only in the fallback branch.
        Session session = (Session) getApplicationContext();
        if (sharedContext.getLastSelectedLocation() != null && StringUtil.isNotEmpty(sharedContext.getLastSelectedCity())) {
            // The last argument is the user preferences id when it is present and non-empty,
            // otherwise an empty string.
            presenter.getStoreList(sharedContext.getLastSelectedLocation().latitude,
                    sharedContext.getLastSelectedLocation().longitude,
                    sharedContext.isTester(), sharedContext.getSharedStoreId(),
                    sharedContext.getLastSelectedCity(), pageIndex, selectedCategory, receivedTypes,
                    Utils.getDeviceUuid(context),
                    (sharedContext.getUserPreferences() != null && StringUtil.isNotEmpty(sharedContext.getUserPreferences().getId())) ? sharedContext.getUserPreferences().getId() : "");
        } else if (session != null && session.preferences != null && session.preferences.getLastSelectedLocation() != null && StringUtil.isNotEmpty(session.preferences.getSelectedCity())) {
            // The fallback still takes the tester flag, shared store id and user id from
            // sharedContext; only the location and city come from the session preferences.
            presenter.getStoreList(session.preferences.getLastSelectedLocation().latitude,
                    session.preferences.getLastSelectedLocation().longitude,
                    sharedContext.isTester(), sharedContext.getSharedStoreId(),
                    session.preferences.getSelectedCity(), pageIndex,
                    selectedCategory, receivedTypes,
                    Utils.getDeviceUuid(context),
                    (sharedContext.getUserPreferences() != null && StringUtil.isNotEmpty(sharedContext.getUserPreferences().getId())) ? sharedContext.getUserPreferences().getId() : "");
        }
    }

    @Override
    protected int getContentViewId() {
        // Layout that holds the store list, the toolbar, the progress container and the sliding
        // bottom sheet.
        return R.layout.outlet_category_activity;
    }

    @Override
    public void showError(ErrorBundle errorBundle) {
        super.showError(errorBundle);
    }

    @Override
    public void render(LocationFragmentModel result) {
    }

    @Override
    public void navigateToOutletMenuListPage(TileContent tileContent) {
        // The selected outlet is stored in sharedContext before the menu screen starts, because
        // the intent carries no extras.
        sharedContext.setSelectedOutlet(tileContent);
        // The click is tracked only when the current geo address has both an area and a city; the
        // area is used as the event label.
        if (sharedContext.getCurrentGeoAddress() != null && sharedContext.getCurrentGeoAddress().getArea() != null && sharedContext.getCurrentGeoAddress().getCity() != null) {
            Session.trackEvent(appTracker, tileContent.getName(), "Click", sharedContext.getCurrentGeoAddress().getArea(), this);
        }
        Intent intent = new Intent(this, OutletMenuListActivity.class);
        startActivity(intent);
    }

    @Override
    public void navigateHotelDetails(TileContent tileContent) {
        Intent intent = new Intent(this, AboutOutletActivity.class);
        // The outlet id and delivery flag are always passed. The short description is added only
        // when the tile has delivery, since getDelivery is read only in that case.
        intent.putExtra("restaurantId", tileContent.getId());
        intent.putExtra("hasDelivery", tileContent.hasDelivery());
        if (tileContent.hasDelivery()) {
            intent.putExtra("shortDesc", tileContent.getDelivery().getShortDescription());
        }
        startActivity(intent);
    }

    @Override
    public void dataNotFound() {

    }

    @Override
    public void navigateOutletRating(String id) {

    }

    @Override
    public void retryPageLoad() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void enableActionBar() {

    }

    @Override
    public void prepareActionBar() {
        // The toolbar becomes the support action bar with an up button and elevation 4, and the
        // result is also kept in the base class's actionBar field.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(4);
        }
        actionBar = getSupportActionBar();
    }

    @Override
    public void declareSideDrawerMenu() {
    }

    @Override
    public void openMaterialSearch(MaterialSearchView materialSearchView, Toolbar searchToolBar, LinearLayout linearLayout, AppTextView noOutletFound) {

    }

    @Override
    public void filterMenus(String searchTerm, AppTextView noOutletFound) {
        // Keeps the filtered outlets whose name contains the search term. The result only decides
        // whether the no-outlet text is shown or hidden.
        List<TileContent> tiles = Filter.filter(getFilteredOutlets(), new Predicate<TileContent>() {
            @Override
            public boolean apply(TileContent tile) {
                return StringUtil.contains(tile.getName(), searchTerm);
            }
        });
        if (tiles.size() == 0) {
            noOutletFound.setVisibility(View.VISIBLE);
        } else {
            noOutletFound.setVisibility(View.GONE);
        }

    }

    // Outlets matching any active filter: a rating above 3 or one of the selected cuisines.
    private List<TileContent> getFilteredOutlets() {
        // Runs over every outlet in sharedContext's outlet map and keeps those the predicate
        // accepts.
        List<TileContent> filtered = Filter.filter(sharedContext.getOutletsList().values(), new Predicate<TileContent>() {
            @Override
            public boolean apply(TileContent tile) {
                // With no active filters, every outlet passes.
                if (sharedContext.getOutletFilters().isEmpty()) return true;
                for (String filter : sharedContext.getOutletFilters()) {
                    // A tile passes as soon as one filter matches. With filters Rating and
                    // Chinese, a tile rated 3.5 passes through the rating check, while a tile
                    // rated exactly 3 passes only if one of its cuisines equals Chinese.
                    if (RATING.equalsIgnoreCase(filter) && tile.getRating() > 3f) {
                        return true;
                    }
                    for (String cuisine : tile.getCuisine()) {
                        if (StringUtil.equalIgnoreCase(cuisine, filter)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        return filtered;
    }

    /**
     * Same steps as navigateToOutletMenuListPage: store the outlet in sharedContext, track the
     * click when area and city are known, then open the menu screen.
     */
    public void navigateToStoreMenuPage(TileContent tileContent) {
        sharedContext.setSelectedOutlet(tileContent);
        if (sharedContext.getCurrentGeoAddress() != null && sharedContext.getCurrentGeoAddress().getArea() != null && sharedContext.getCurrentGeoAddress().getCity() != null) {
            Session.trackEvent(appTracker, tileContent.getName(), "Click", sharedContext.getCurrentGeoAddress().getArea(), this);
        }
        Intent intent = new Intent(this, OutletMenuListActivity.class);
        startActivity(intent);
    }

    @Override
    public void showRetryAgain() {

    }

    @Override
    public void closeDrawer() {

    }

    @Override
    public void exitFromApp() {
        // Leaves the app by bringing up the home screen; this activity is not finished here.
        appForceClose();
    }

    // Sends the user to the home screen.
    private void appForceClose() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    @Override
    public void setDrawerLocked(boolean lockState) {

    }

    @Override
    public SharedContext getSharedContext() {
        // Exposes the injected shared context through the IMainActivity interface.
        return sharedContext;
    }

    @Override
    public void hideAppIntroScreen() {

    }

    @Override
    public void onValidateOrderCompleted(CartModel model, boolean validOrder) {
    }

    @Override
    public void onpostPaymentMessageCompleted() {
    }

    @Override
    public void updateCartValue() {
        // Sets the badge to the number of items in the cart model, and does nothing while the menu
        // has not been inflated.
        if (cartAmount != null) {
            cartAmount.setText(String.valueOf(Utils.getItemsLength(sharedContext.getCartModel())));
        }
    }

    @Override
    public void onCartClicked() {
        // When the cart has a positive amount but the outlet map is empty, the outlets list is
        // fetched first and no screen is opened. Otherwise, when Utils.validateCartOutlets returns
        // false, checkout opens if the cart has orders, and DataNotAvailableActivity opens if it
        // has none.
        if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getComputedAmount() > 0 && sharedContext.getOutletsList().isEmpty()) {
            if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getCoord() != null) {
                // Index 1 of the cart coordinates is passed as latitude and index 0 as longitude.
                presenter.getOutletsList(sharedContext.getCartModel().getCoord()[1],
                        sharedContext.getCartModel().getCoord()[0], sharedContext.isTester(), sharedContext.getSharedStoreId());
            } else if (sharedContext.getLastSelectedLocation() != null) {
                // The cart has no coordinates, so the last selected location is used instead. With
                // neither source, nothing is requested.
                presenter.getOutletsList(sharedContext.getLastSelectedLocation().latitude,
                        sharedContext.getLastSelectedLocation().longitude, sharedContext.isTester(), sharedContext.getSharedStoreId());
            }

        } else if (!Utils.validateCartOutlets(sharedContext, context)) {

            if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getOrders() != null && sharedContext.getCartModel().getOrders().size() > 0) {
                Intent intent = new Intent(this, CheckoutActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, DataNotAvailableActivity.class);
                // Passes the integer extra "id" with value 7 to the no-data screen.
                intent.putExtra("id", 7);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClearCart() {
        // Asks the checkout presenter to delete the current cart; the delete completion callbacks
        // refresh the badge.
        checkoutPresenter.deleteCartDetails(sharedContext.getCartModel());
    }

    @Override
    public void onGetDeliveryDistanceCompleted(DistanceMatrix distanceMatrix) {

    }

    @Override
    public void onGetOutletsCountCompleted(List<OutletsCountModel> outletsCountModelnew) {

    }

    @Override
    public void getRatingCompleted(ReviewModel reviewModel) {

    }

    @Override
    public void onStoreDataCompleted(StoreListResponse model) {

    }

    @Override
    public void onSignInSignUpRequestCompleted(UserCredential model) {

    }

    @Override
    public void onGetUserCredentialCompleted(UserCredential model) {

    }

    @Override
    public void onSaveUserCredentialCompleted(UserCredential model) {
        // The saved credential is stored in sharedContext for other screens to read.
        sharedContext.setUserCredential(model);
    }

    @Override
    public void onUserInfoRequestCompleted(UserPreferences model) {

    }

    @Override
    public void onSaveUserEditDataCompleted() {

    }

    @Override
    public void onSaveUserDataCompleted() {

    }

    @Override
    public void onGetDeliveryHelpDocumentCompleted(String doc) {

    }

    @Override
    public void onGetUserDataFromLocalCompleted(UserPreferences preferences) {

    }

    @Override
    public void onAnonymousContentPosted() {

    }

    @Override
    public void onGetAnonymousDataCompleted(UserPreferences preferences) {

    }

    @Override
    public void onGetUserDataFromCloudCompleted(UserPreferences preferences) {

    }

    @Override
    public void onSaveUserDataLocalCompleted(UserPreferences preferences) {
        // A null result is replaced with fresh preferences, so sharedContext holds a non-null
        // value after this call.
        if (preferences == null) {
            sharedContext.setUserPreferences(new UserPreferences(this));
        } else {
            sharedContext.setUserPreferences(preferences);
        }
        declareSideDrawerMenu();
    }

    @Override
    public void postPushId(String message, LogPushData model) {

    }

    @Override
    public void onCurrentAddressCompleted(MainActivityModel model) {

    }

    @Override
    public void onDeleteCartDetailsCompleted() {
        // Refreshes the badge after the cart has been deleted.
        updateCartValue();
    }

    @Override
    public void onDeleteCartDetailsLocalCompleted() {
        // Refreshes the badge after the local cart copy has been deleted.
        updateCartValue();
    }

    @Override
    public void onGetCartDetailsCompleted(CartModel cartModel) {

    }

    @Override
    public void onPlaceOrderCompleted(CartModel cartModel) {

    }

    @Override
    public void render(CartViewModel model) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu and puts a custom layout on the cart item so it can show a count. It
        // keeps the badge view, hides the share item, fills the badge and then wires the cart and
        // search actions.
        getMenuInflater().inflate(R.menu.outlet_menu_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.add_cart);
        MenuItemCompat.setActionView(menuItem, R.layout.outlet_menu_titlebar_cart);
        View cartView = MenuItemCompat.getActionView(menuItem);
        cartAmount = (TextView) cartView.findViewById(R.id.add_cart_amount);

        MenuItem searchViewItem = menu.findItem(R.id.search_outlet);
        MenuItem menuItemShare = menu.findItem(R.id.share_outlet);
        // The share action is hidden on this screen.
        menuItemShare.setVisible(false);
        updateTotalPriceInCartUI();
        // The listener is not stored anywhere. Its constructor registers it on cartView, so
        // creating it is enough to handle cart clicks and long clicks.
        ActionBarMenuItemClickListener menuItemClickListener = new ActionBarMenuItemClickListener(cartView, "Show hot message") {
            @Override
            public void onClick(View v) {
                onCartClicked();
            }

            @Override
            public boolean onLongClick(View v) {
                onCartLongClicked();
                // Returning true consumes the long press, so no plain click follows it.
                return true;
            }
        };
        // The search item opens OutletSearchActivity for a result under SEARCH_REQ_CODE.
        searchViewItem.setOnMenuItemClickListener(menuItem1 -> {
            onSearchClick();
            return true;
        });
        return true;
    }

    public void onSearchClick() {
        Intent intent = new Intent(getContext(), OutletSearchActivity.class);
        startActivityForResult(intent, SEARCH_REQ_CODE);
    }

    public void updateTotalPriceInCartUI() {
        // Checks both the cart and the badge. This runs from onResume, which can come before the
        // menu exists, and from menu creation, so cart changes made on other screens show on
        // return.
        if (sharedContext.getCartModel() != null && cartAmount != null) {
            cartAmount.setText(String.valueOf(Utils.getItemsLength(sharedContext.getCartModel())));
        }
    }

    public void onCartLongClicked() {
        // Without a cart or with no orders, a long press does nothing.
        if (sharedContext.getCartModel() == null || sharedContext.getCartModel().getOrders() == null
                || sharedContext.getCartModel().getOrders().size() == 0) {
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If the inflater service is unavailable, no dialog is shown.
        if (inflater != null) {
            @SuppressLint("InflateParams") View dialogLayout = inflater.inflate(R.layout.ok_cancel_dialog,
                    null, false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(dialogLayout);

            if (dialog.getWindow() != null) {
                // A transparent window background lets the dialog layout's own background show.
                dialog.getWindow().setBackgroundDrawable(new
                        ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            AppTextView txtDialogTitle = (AppTextView) dialog.findViewById(R.id.txt_dialog_title);
            txtDialogTitle.setText(context.getString(R.string.confirm));

            AppTextView txtDialogMessage = (AppTextView) dialog.findViewById(R.id.txt_dialog_message);
            txtDialogMessage.setText(context.getString(R.string.are_you_sure_cancel_order));

            AppButton dialogOkButton = (AppButton) dialog.findViewById(R.id.dialog_ok_button);
            dialogOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onClearCart reads the cart model from sharedContext, so it must run before
                    // the model is set to null; reversing these two lines would pass null to the
                    // presenter.
                    Session.trackEvent(appTracker, "Cart", "Cleared", "By Long Press", getContext());
                    onClearCart();
                    sharedContext.setCartModel(null);
                    dialog.cancel();
                }
            });
            AppButton dialogCancelButton = (AppButton) dialog.findViewById(R.id.dialog_cancel_button);
            dialogCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            dialog.show();
        }

    }

    // Registers itself as click and long-click listener of the given action view.
    abstract static class ActionBarMenuItemClickListener implements View.OnClickListener, View
            .OnLongClickListener {
        /**
         * Keeps the view and hint given at construction; only the view is used, for registration.
         */
        private View view;
        private String hint;

        ActionBarMenuItemClickListener(View view, String hint) {
            this.view = view;
            this.hint = hint;
            // Registers this object for both click and long click on the given view; subclasses
            // supply the two handlers.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        public abstract void onClick(View action);

        @Override
        public abstract boolean onLongClick(View v);
    }

    @Override
    public void onStoreListCompleted(StoreListResponse storeListResponse) {

        // A reply counts as a success only when both the response and its tile list are non-null;
        // an empty tile list still goes down this path.
        if (storeListResponse != null && storeListResponse.getTiles() != null) {
            isLoading = false;
            // These types are sent back with the next page request.
            receivedTypes = storeListResponse.getReceivedTypes();
            // With a positive store count, the title is formatted from category_title with the
            // count and name. For example, 12 stores in Bakery gives that string filled with 12
            // and Bakery, while zero stores shows just Bakery, or STORES when no name was given.
            if (storeListResponse.getStoresCount() > 0) {
                title.setText(String.format(getString(R.string.category_title), storeListResponse.getStoresCount(),
                        StringUtil.isNotEmpty(displayName) ? displayName : "STORES"));
            } else {
                title.setText(StringUtil.isNotEmpty(displayName) ? displayName : "STORES");
            }

            // The first tile's background color, when set, must be a string Color.parseColor
            // accepts, such as a #RRGGBB value.
            if (storeListResponse.getTiles().size() > 0 && storeListResponse.getTiles().get(0) != null && storeListResponse.getTiles().get(0).getConfigs() != null && StringUtil.isNotEmpty(storeListResponse.getTiles().get(0).getConfigs().getBgcolor())) {
                categoryRecyclerView.setBackgroundColor(Color.parseColor(storeListResponse.getTiles().get(0).getConfigs().getBgcolor()));
            }
            // The first page replaces the list. Later pages first remove the loading footer added
            // after the previous page, then append their tiles.
            if (pageIndex == 0) {
                homeRecyclerAdapter.clearAndAdd(storeListResponse.getTiles(), storeListResponse);
            } else {
                homeRecyclerAdapter.removeLoadingFooter();
                homeRecyclerAdapter.appendTile(storeListResponse.getTiles(), storeListResponse);
            }
            // Each page's tiles are handed to Utils.setMasterOutletList together with
            // sharedContext.
            Utils.setMasterOutletList(storeListResponse.getTiles(), sharedContext);
            // With 3 pages, pages 1 and 2 end with a loading footer. After page 3, 3 < 3 is false,
            // so isLastPage is set and the listener stops asking for more.
            if (currentPage < getTotalPages(storeListResponse)) {
                homeRecyclerAdapter.addLoadingFooter();
            } else {
                isLastPage = true;
            }
            // The list is shown and the spinner hidden only after a successful page.
            progressBarContainer.setVisibility(View.GONE);
            categoryRecyclerView.setVisibility(View.VISIBLE);
        } else if (pageIndex == 0) {
            noOutletFoundText.setVisibility(View.VISIBLE);
        } else {
            // A failed later page steps both counters back to the last loaded page, so the next
            // scroll asks for the same page again.
            isLoading = false;
            pageIndex -= 1;
            currentPage -= 1;
        }

    }

    /**
     * Besides returning the total, this updates TOTAL_PAGES, which the scroll listener reads
     * through getTotalPageCount.
     */
    private int getTotalPages(StoreListResponse model) {
        if (model != null && model.getPages() > 0) {
            TOTAL_PAGES = model.getPages();
        }
        return TOTAL_PAGES;
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded or anchored panel; only a collapsed or hidden panel
        // lets back close the screen.
        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            finish();
            super.onBackPressed();
        }
    }

    /**
     * Fills the bottom sheet with a horizontal list of related stores and then opens it. The
     * header text comes from the first store's nested data. Styling merges configs from that
     * store, its tile, the header tile's data, the header tile and the whole response, in that
     * order, before padding and style are applied.
     */
    public void showMultipleStoreDialog(Tile headerTiles, List<Tile> multiStoreList, StoreListResponse storeListResponse) {
        multiStoresRecyclerView.setNestedScrollingEnabled(false);
        multiStoresRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        multiStoresRecyclerView.setLayoutManager(mLayoutManager);
        if (multiStoreList != null && multiStoreList.get(0) != null && multiStoreList.get(0).getData() != null && multiStoreList.get(0).getData().getData() != null) {
            // The brand and subtitle are set only when they are non-empty; otherwise the sheet
            // keeps its previous text. The subtitle view is made visible only here.
            if (StringUtil.isNotEmpty(multiStoreList.get(0).getData().getData().getBrand())) {
                sheetTitle.setText(multiStoreList.get(0).getData().getData().getBrand());
            }
            if (StringUtil.isNotEmpty(multiStoreList.get(0).getData().getData().getSubTitle())) {
                sheetSubTitle.setText(multiStoreList.get(0).getData().getData().getSubTitle());
                sheetSubTitle.setVisibility(View.VISIBLE);
            }
            Configs configs = Utils.mergeMapConfig(context, multiStoreList.get(0).getData().getConfigs(), multiStoreList.get(0).getConfigs(), headerTiles.getData().getConfigs(), headerTiles.getConfigs(), storeListResponse.getConfigs());
            Utils.setLayoutContentPadding(titlePortion, configs);
            Utils.setRecyclerViewPadding(multiStoresRecyclerView, configs);
            Utils.setRecyclerViewStyle(multiStoresRecyclerView, configs);

        }
        // This local adapter shadows the field of the same name; the main list adapter is left
        // unchanged.
        TilesRecyclerViewAdapter homeRecyclerAdapter = new TilesRecyclerViewAdapter(getContext(), multiStoresRecyclerView, this, storeListResponse);
        multiStoresRecyclerView.setAdapter(homeRecyclerAdapter);
        homeRecyclerAdapter.clearAndAdd(headerTiles, multiStoreList, null);
        // The panel expands 100 ms later, after the adapter has been filled, through a Handler on
        // the current thread's looper.
        new Handler().postDelayed(() -> slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED), 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen returns to the foreground.
        updateTotalPriceInCartUI();
    }
}
