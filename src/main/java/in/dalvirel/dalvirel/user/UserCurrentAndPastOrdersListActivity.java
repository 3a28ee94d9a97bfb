/*
 * Shows one user's orders in one of three modes: past, favourite or current. The mode comes from
 * the session flags and the "delivered" intent extra. On creation it makes sure user preferences
 * with an id are loaded, first from local storage and then through a chain of presenter callbacks,
 * before it requests the order list. The list callback filters the orders for the mode, sorts
 * them, stores them in the shared context and shows them in a RecyclerView, or goes to an
 * empty-data screen when none match. Choosing an order to review fetches its cart into the shared
 * cart model and may open checkout; cancelling an order goes through the presenter and then
 * refreshes the list.
 */
package in.dalvirel.dalvirel.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.analytics.Tracker;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutActivity;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.common.Enums;
import in.dalvirel.dalvirel.common.functional.Filter;
import in.dalvirel.dalvirel.common.functional.Predicate;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.location.models.LocationFragmentModel;
import in.dalvirel.dalvirel.main.DataNotAvailableActivity;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.user.adapter.CurrentOrderListRecyclerAdapter;
import in.dalvirel.dalvirel.user.di.DaggerUserComponent;
import in.dalvirel.dalvirel.user.interfaces.IPastOrderListener;
import in.dalvirel.dalvirel.user.interfaces.IUserDetails;
import in.dalvirel.dalvirel.user.models.CancellationReason;
import in.dalvirel.dalvirel.user.models.PastOrdersDataModel;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The activity is the presenter's view for both order callbacks and user-detail callbacks, so
 * presenter requests return by calling the methods below.
 */
public class UserCurrentAndPastOrdersListActivity extends BaseActivity<IPastOrderListener> implements IPastOrderListener, IUserDetails {

    public static final String NOTIFICATION = "notification";

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;

    @Inject
    UserDetailsPresenter presenter;
    @Inject
    SharedContext sharedContext;

    /**
     * True from onActivityCreated until the end of the first onResume. While it is true, onResume
     * leaves the busy dialog showing, so the loading text set during creation stays visible.
     */
    private boolean onResume;
    private Tracker appTracker;

    /**
     * Holds the "delivered" intent extra, which defaults to 0. A value equal to
     * Enums.OrderStatus.Delivered selects past-order mode, just as the past-order session flag
     * does.
     */
    private int id;
    /**
     * The list handed to the adapter, re-read from sharedContext each time updateRecyclerView
     * runs.
     */
    private List<PastOrdersDataModel> currentOrderDetails;
    private Session session;

    /**
     * Taken from the "orderId" extra by saveSelectedPosition; it stays null when the intent has no
     * extras.
     */
    String currentOrderId;
    private List<PastOrdersDataModel> currentOrders;
    CurrentOrderListRecyclerAdapter currentOrderListRecyclerAdapter = null;

    @Override
    protected int getContentViewId() {
        return R.layout.current_past_orders_list_activity;
    }

    @Override
    public void dataNotFound() {

    }

    @Override
    public void onResume() {
        // Every resume after the first closes any busy dialog still open.
        if (!onResume) {
            if (busyDialog != null) {
                busyDialog.cancel();
            }
        }

        // Another screen can ask for a reload through isRefreshRequired; the reload happens once,
        // after which the flag is cleared.
        if (session != null && session.sharedContext != null && session.sharedContext.isRefreshRequired) {
            refresh();
            session.sharedContext.isRefreshRequired = false;
        }

        if (onResume) {
            onResume = false;
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityCreated() {
        // The steps run in this order: the presenter gets this view before preloadItems sends
        // requests, and session is assigned before getOrdersList reads its flags.
        saveSelectedPosition();
        presenter.setView(this);
        onResume = true;
        session = ((Session) getApplicationContext());

        // Clears any pending refresh request, so the first onResume does not fetch again what
        // preloadItems requests below.
        if (session != null && session.sharedContext != null) {
            session.sharedContext.isRefreshRequired = false;
        }
        prepareActionBar();
        // 0 when the extra is absent, which leaves the mode to the session flags.
        id = getIntent().getIntExtra("delivered", 0);
        appTracker = ((Session) getApplicationContext()).getAppTracker();
        // Either sends the order request now or defers it until user data arrives through the
        // callbacks.
        preloadItems();

        /*For Favourite Order*/
        if (session.isNavigatedFromFavouriteOrder) {
            title.setText(getResources().getString(R.string.title_activity_favourite_order));
        } else {

            /*For Past Order*/
            if (session.isNavigatedFromPastOrder || id == Enums.OrderStatus.Delivered)
                title.setText(getResources().getString(R.string.title_activity_past_order_list));
             /*For Current Order*/
            else
                title.setText(getResources().getString(R.string.title_activity_current_order_list));
        }
    }

    /**
     * Checks the past mode (flag or delivered id) before the favourite flag, so the past mode wins
     * if both are set. All three requests use the user id from the stored preferences, so those
     * preferences must already hold an id.
     */
    private void getOrdersList() {
        /*For Past Order*/
        if (session.isNavigatedFromPastOrder || id == Enums.OrderStatus.Delivered) {

            Session.trackPage(appTracker, "Past Order", this);
            presenter.getPastOrder(sharedContext.getUserPreferences().getId());
            if (busyDialog != null && !isFinishing())
                busyDialog.showText(getString(R.string.loading_past_order));
        }
        /*For Current Order*/
        else if (session.isNavigatedFromFavouriteOrder) {

            Session.trackPage(appTracker, "Favorite Order", this);
            presenter.getFavouriteOrder(sharedContext.getUserPreferences().getId());
            if (busyDialog != null && !isFinishing())
                busyDialog.showText(getString(R.string.loading_favourite_order));
        } else {
            Session.trackPage(appTracker, "Track Order", this);
            presenter.getCurrentOrder(sharedContext.getUserPreferences().getId());
            if (busyDialog != null && !isFinishing())
                busyDialog.showText(getString(R.string.loading_current_order));
        }
    }

    @Override
    public void render(IPastOrderListener view) {
        // nothing is going to get called.
    }

    private void preloadItems() {
        // Without a user id the list cannot be requested yet. The credential callback then chains
        // getUserInfo and getUserPreference, and onGetUserDataFromCloudCompleted is the callback
        // here that finally calls getOrdersList.
        if (sharedContext != null && (sharedContext.getUserPreferences() == null || sharedContext.getUserPreferences().getId() == null)) {
            /* Local service */
            presenter.getUserDataLocal();

            presenter.getUserCredentialLocal();
        } else {
            getOrdersList();
        }
    }


    @Override
    public void onGetUserDataFromLocalCompleted(UserPreferences userPreferences) {
        // A null result is ignored, which keeps any preferences object already in the shared
        // context.
        if (userPreferences != null) {
            sharedContext.setUserPreferences(userPreferences);
        }
    }

    @Override
    public void onAnonymousContentPosted() {

    }

    @Override
    public void onGetUserCredentialCompleted(final UserCredential userCredential) {
        // The credential is stored even when null, replacing the previous one; user info is
        // requested only for a non-null credential.
        sharedContext.setUserCredential(userCredential);

        if (userCredential != null) {
            presenter.getUserInfo();
        }
    }

    @Override
    public void onSignInSignUpRequestCompleted(UserCredential userCredential) {
    }

    @Override
    public void onUserInfoRequestCompleted(final UserPreferences userPreferences) {
        if (userPreferences != null) {
            // Stamps the current GCM token before merging into the existing preferences, then
            // requests preferences using the id held by the merged object.
            userPreferences.setGcmToken(Utils.getGCMToken());
            sharedContext.getUserPreferences().merge(userPreferences, true);
            presenter.getUserPreference(sharedContext.getUserPreferences().getId());
        }
    }

    @Override
    public void onGetUserDataFromCloudCompleted(final UserPreferences userPreferences) {
        // The uuid is read before the merge, so the save below uses the value from before the
        // merge. Orders are requested before the user data is saved.
        final String uuid = sharedContext.getUserPreferences().getUuid();
        userPreferences.setGcmToken(Utils.getGCMToken());
        sharedContext.getUserPreferences().merge(userPreferences, false);
        getOrdersList();
        presenter.saveUserData(sharedContext.getUserPreferences(), uuid);
    }

    @Override
    public void onSaveUserDataCompleted() {

    }

    @Override
    public void onSaveUserEditDataCompleted() {

    }

    @Override
    public void onSaveUserCredentialCompleted(final UserCredential userCredential) {
        sharedContext.setUserCredential(userCredential);
    }

    @Override
    public void onSaveUserDataLocalCompleted(final UserPreferences userPreferences) {
        // A null result is replaced with a new UserPreferences(this), so later
        // getUserPreferences() calls in this class do not get null.
        if (userPreferences == null) {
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
    }

    @Override
    public void onRecommendStoreCompleted() {
    }

    public void refresh() {
        // Always requests current orders, whatever the mode; onResume and onUpdateCurrentOrder
        // both call this.
        presenter.getCurrentOrder(sharedContext.getUserPreferences().getId());
    }

    @Override
    protected void initializeInjector() {
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .injectCurrentOrder(this);
    }

    /**
     * Adds quantity to the existing item's quantity, clamping at 0, and copies id, name, prices,
     * image, units, variants and weight from newItem. For example, an existing 3 with quantity -5
     * gives -2, which becomes 0. Every caller here passes 0, which keeps the quantity. If either
     * item is null it returns null and changes nothing.
     */
    private SubOrder.Item setOrderProperties(SubOrder.Item existingItem, int quantity, SubOrder.Item newItem) {

        if (existingItem == null || newItem == null)
            return null;

        quantity = existingItem.getQtty() + quantity < 0 ? 0 : quantity + existingItem.getQtty();
        existingItem.setQtty(quantity);
        existingItem.setId(newItem.getId());
        existingItem.setName(newItem.getName());
        existingItem.setPrice(newItem.getPrice());
        existingItem.setNetPrice(newItem.getNetPrice());
        existingItem.setComputedPrice(newItem.getComputedPrice());
        existingItem.setImage(newItem.getImage());
        existingItem.setUnits(newItem.getUnits());
        existingItem.setVariants(newItem.getVariants());
        existingItem.setWeight(newItem.getWeight());

        return existingItem;
    }


    /**
     * Uses the session flags and the "delivered" extra. Each target screen finishes this
     * activity.
     */
    private void navigateToNotFoundPage() {
        if (Session.isNavigatedFromPastOrder || id == Enums.OrderStatus.Delivered) {
            navigateToNoPastOrder();
        } else if (session.isNavigatedFromFavouriteOrder) {
            navigateToNoFavouriteOrder();
        } else {
            navigateToCurrentOrder();
        }
    }

    @Override
    protected int getActionBarTitleText() {

        /*For Favourite Order*/
        if (session.isNavigatedFromFavouriteOrder) {
            return R.string.title_activity_favourite_order;
        } else {

            /*For Past Order*/
            if (session.isNavigatedFromPastOrder || id == Enums.OrderStatus.Delivered)
                return R.string.title_activity_past_order_list;
                /*For Current Order*/
            else
                return R.string.title_activity_current_order_list;
        }
    }

    private void updateRecyclerView() {

        // A new adapter is built on every call over the list last stored in sharedContext, so the
        // screen shows whatever onGetPastOrderCompleted stored most recently.
        currentOrderDetails = sharedContext.getPastOrdersDataModels();
        RecyclerView recycleView = (RecyclerView) findViewById(R.id.pastorder_recyclerview);
        currentOrderListRecyclerAdapter = new CurrentOrderListRecyclerAdapter(UserCurrentAndPastOrdersListActivity.this, currentOrderDetails);
        recycleView.setAdapter(currentOrderListRecyclerAdapter);
        recycleView.setLayoutManager(new LinearLayoutManager(UserCurrentAndPastOrdersListActivity.this));
        recycleView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void displayPastOrderDetails(int position) {
        // Only shows a toast; no screen is opened.
        toastMessage.show("Fetching your cartModel details");
    }

    @Override
    public void displayCurrentOrderDetails(String orderId) {
        // The details screen reads the order id under the "orderId" key.
        final Intent intent = new Intent(this, UserCurrentAndPastOrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    public void onUpdateCurrentOrder() {
        refresh();
        showToastMessage("Your order has been cancelled as per your request...");
    }

    @Override
    public void gettingCurrentOrderDetails(String orderId, Double[] location) {
        // Three cases. With no outlets loaded and no location, the checkout is refused. With
        // outlets loaded and no location, the details are fetched at once. Otherwise the outlets
        // are requested for the location when both coordinates are present, and the details are
        // fetched in any case.
        if (sharedContext.masterOutletsList.isEmpty() && location == null) {
            toastMessage.show("Unable to checkout, kindly check the store availability and try again");
            return;

        } else if (sharedContext.masterOutletsList.size() > 0 && location == null) {
            if (busyDialog != null && !isFinishing())
                busyDialog.showText(getString(R.string.loading_current_order));
            presenter.getPastOrderDetails(sharedContext.getUserPreferences().getId(), orderId);
            return;
        }

        // location[1] goes in the first argument and location[0] in the second. The flag sent is
        // the negation of the tester setting.
        if (location != null && location[0] != null && location[1] != null)
            presenter.getOutletsList(location[1], location[0], !sharedContext.isTester(), "");

        if (busyDialog != null && !isFinishing()) {
            busyDialog.showText(getString(R.string.loading_current_order));
        }
        /*For Current Order*/
        Session.trackEvent(appTracker, "Review order", "Review", "Edit", this);
        presenter.getPastOrderDetails(sharedContext.getUserPreferences().getId(), orderId);

    }

    @Override
    public void onBackPressed() {
        // When the user came from placing an order, back clears that flag and opens the outlet
        // list instead of the previous screen.
        if (Session.isNavigatedFromPlaceOrder) {
            Session.isNavigatedFromPlaceOrder = false;
            navigateToMainActivity();
        } else {
            super.onBackPressed();
            // Clearing the past and favourite flags on back means the next time this screen opens
            // without the delivered extra it shows current orders.
            if (Session.isNavigatedFromPastOrder || id == Enums.OrderStatus.Delivered)
                Session.isNavigatedFromPastOrder = false;

            if (session.isNavigatedFromFavouriteOrder)
                session.isNavigatedFromFavouriteOrder = false;
        }
    }

    /**
     * Each empty-state method opens DataNotAvailableActivity with its own "id" value (4 here, 3
     * and 2 below). It then finishes, so back from that screen does not return to this empty list.
     */
    protected void navigateToCurrentOrder() {
        final Intent intent = new Intent(this, DataNotAvailableActivity.class);
        intent.putExtra("id", 4);
        startActivity(intent);
        finish();
    }

    private void saveSelectedPosition() {
        Intent intent = getIntent();
        // Guards against a missing intent or missing extras, which leaves currentOrderId
        // unchanged.
        if (intent != null && intent.getExtras() != null) {
            currentOrderId = intent.getExtras().getString("orderId");
        }
    }

    protected void navigateToNoPastOrder() {
        final Intent intent = new Intent(this, DataNotAvailableActivity.class);
        intent.putExtra("id", 3);
        startActivity(intent);
        finish();
    }

    protected void navigateToNoFavouriteOrder() {
        final Intent intent = new Intent(this, DataNotAvailableActivity.class);
        intent.putExtra("id", 2);
        startActivity(intent);
        finish();
    }

    /**
     * The flag lives in the default SharedPreferences and is set before the dialog appears. The
     * rating prompt therefore appears only the first time a non-empty list is shown, until app
     * data is cleared.
     */
    private void appRatingFirstTime() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Boolean firstTimeFlag = preferences.getBoolean("AppRatingFirstTime", false);
        if (!firstTimeFlag) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("AppRatingFirstTime", true);
            editor.apply();
            onAppRatingDialog();
        }
    }

    private void onAppRatingDialog() {
        final Context mContext = getContext();
        if (mContext == null) {
            return;
        }
        final Dialog rateAppDialog = new Dialog(this);
        rateAppDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.rating_popup, null, false);
        // The dialog cannot be dismissed by back or an outside touch; only its two buttons close
        // it.
        rateAppDialog.setCanceledOnTouchOutside(false);
        rateAppDialog.setCancelable(false);
        rateAppDialog.setContentView(layout);
        if (rateAppDialog.getWindow() != null)
            rateAppDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppButton rateAppLater = (AppButton) rateAppDialog.findViewById(R.id.rate_app_remind_later);
        AppButton rateApp = (AppButton) rateAppDialog.findViewById(R.id.rate_app);

        rateApp.setOnClickListener( clickedView -> {
                String appPackageName = getApplicationContext().getPackageName();
                try {
                    // Tries the store app's market URI for this package. If no activity can handle
                    // it, it falls back to the store address from the bootstrap model.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(Session.getBootstrapModel().getTf_app().getAndroid().getPlayStoreId())));
                }
                rateAppDialog.cancel();
            }
        );
        rateAppLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateAppDialog.cancel();
            }
        });

        rateAppDialog.show();
    }

    private void navigateToMainActivity() {
        // Sets the track-order flag before finishing and opening the outlet list.
        session.isNavigatedFromTrackOrder = true;
        session.isNavigatedFromTrackOrder = true;
        Intent intent;
        finish();
        intent = new Intent(getContext(), OutletListActivity.class);
        startActivity(intent);
    }

    @Override
    public void onGetPastOrderCompleted(List<PastOrdersDataModel> data) {
        // A new list on each call, so results from earlier calls do not pile up. The filter covers
        // all three modes.
        currentOrders = new ArrayList<>();
        dismissProgressDialog();

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                /* For Past Order */
                if (session.isNavigatedFromPastOrder || id == Enums.OrderStatus.Delivered) {
                    // Past mode keeps Delivered, Cancelled and Rejected orders; current mode keeps
                    // every other status. For example, statuses Delivered, Cancelled and Placed
                    // give two past orders or one current order.
                    if (data.get(i).getStatus() == Enums.OrderStatus.Delivered || data.get(i).getStatus() == Enums.OrderStatus.Cancelled || data.get(i).getStatus() == Enums.OrderStatus.Rejected)
                        currentOrders.add(data.get(i));

                    /* For Favourite Order */
                } else if (session.isNavigatedFromFavouriteOrder) {
                    if (data.get(i).isFavorite())
                        currentOrders.add(data.get(i));
                    /* For Current Order */
                } else if (data.get(i).getStatus() != Enums.OrderStatus.Delivered && data.get(i).getStatus() != Enums.OrderStatus.Cancelled && data.get(i).getStatus() != Enums.OrderStatus.Rejected) {
                    currentOrders.add(data.get(i));
                }
            }

            Collections.sort(currentOrders, PastOrdersDataModel.PLACED_DESC_COMPARATOR);

            // Only a non-empty result is stored and shown, and may trigger the rating prompt. An
            // empty or null result goes to the not-found screen.
            if (currentOrders.size() > 0) {
                sharedContext.setPastOrdersDataModels(currentOrders);
                updateRecyclerView();
                appRatingFirstTime();
            }
            else
                navigateToNotFoundPage();
        }
        else {
            navigateToNotFoundPage();
        }
    }

    @Override
    public void onGetOutletDetailsCompleted(LocationFragmentModel outlet) {

    }

    @Override
    protected void prepareActionBar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(4.0f);
        }
        // Keeps the base class's actionBar field in step with the toolbar just installed.
        this.actionBar = getSupportActionBar();
    }

    @Override
    public void onGetPastOrderDetailsCompleted(CartModel cartModel) {
        dismissProgressDialog();

        if (cartModel == null) {
            return;
        }

        // The fetched cart replaces the shared cart model before any merging, so the code below
        // works on this cart.
        sharedContext.setCartModel(cartModel);

        /* For Current Order */
        if (cartModel.getIsEditable()) {
            // Checkout opens only when validateCartOutlets returns false. Any stored cart error is
            // cleared first.
            if (!Utils.validateCartOutlets(sharedContext, this)) {
                if (session.isNavigatedFromPlaceOrder)
                    session.isNavigatedFromTrackOrder = true;
                if (sharedContext.getCartModel().getErr() != null) {
                    sharedContext.getCartModel().setErr(null);
                }
                final Intent intent = new Intent(this, CheckoutActivity.class);
                startActivity(intent);
            }
        } else {
            // The loops walk over copies of the orders and item lists, so removing items or
            // sub-orders from the cart during the loop does not upset the iteration.
            for (final SubOrder order : new ArrayList<>(cartModel.getOrders())) {
                for (final SubOrder.Item item : new ArrayList<>(order.getItems())) {
                    if (sharedContext.getCartModel().isOutletIdPresent(order.getOutletId())) {
                        SubOrder outletOrder = sharedContext.getCartModel().getOutletOrdersById(order.getOutletId());
                        // An item that already exists has its fields refreshed with a quantity
                        // change of 0. If it then has quantity 0 and no units it is removed, and
                        // its outlet order goes too once it has no items left.
                        if (sharedContext.getCartModel().isOrderIdPresentInRestaurant(order.getOutletId(), item.getId())) {
                            final SubOrder.Item existingItem = Filter.find(outletOrder.getItems(), new Predicate<SubOrder.Item>() {
                                @Override
                                public boolean apply(final SubOrder.Item order) {
                                    return StringUtil.equals(order.getId(), item.getId());
                                }
                            });
                            if (existingItem != null) {
                                outletOrder.setOutletType(order.getOutletType());
                                setOrderProperties(existingItem, 0, item);
                                if (existingItem.getQtty() == 0 && existingItem.getUnits().size() == 0) {
                                    outletOrder.getItems().remove(existingItem);
                                    if (outletOrder.getItems().size() == 0) {
                                        sharedContext.getCartModel().getOrders().remove(outletOrder);
                                    }
                                }
                            }
                        } else {
                            // An item the outlet order lacks is added as a new item and filled
                            // from the fetched item; the outlet type is taken from the selected
                            // outlet type.
                            final SubOrder.Item cartItem = outletOrder.addNewItem();
                            setOrderProperties(cartItem, 0, item);
                            outletOrder.setOutletType(sharedContext.getSelectedOutletType());
                        }
                    } else {
                        // For an outlet with no order in the cart, a new sub-order is built from
                        // the outlet id and the master outlet list, then appended to the cart.
                        final Store store = new Store();
                        store.setId(order.getOutletId());
                        final SubOrder outletOrder = sharedContext.getCartModel().createNewRestaurantOrder(null, store.getId(), sharedContext.masterOutletsList.values());
                        final SubOrder.Item cartItem = outletOrder.addNewItem();
                        setOrderProperties(cartItem, 0, item);
                        outletOrder.setOutletType(sharedContext.getSelectedOutletType());
                        sharedContext.getCartModel().addToOrders(outletOrder);
                    }
                }
            }
            if (!Utils.validateCartOutlets(sharedContext, this)) {
                final Intent intent = new Intent(this, CheckoutActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void cancelOrder(final String orderId, CancellationReason cancellationReason) {
        // An empty order id is ignored.
        if (StringUtil.isNotEmpty(orderId)) {
            // If the shared cart belongs to the order being cancelled, it is dropped from the
            // shared context before the request is sent.
            if (sharedContext.getCartModel() != null && StringUtil.isNotEmpty(sharedContext.getCartModel().getOrderId()) && sharedContext.getCartModel().getOrderId().equals(orderId)) {
                sharedContext.setCartModel(null);
            }
            Session.trackEvent(appTracker, "Cancel order", "Click", "Cancelled", this);
            presenter.cancelCurrentOrder(sharedContext.getUserPreferences().getId(), orderId,cancellationReason);
            if (busyDialog != null && !isFinishing()) {
                busyDialog.showText(getString(R.string.cancel_my_order));
            }
        }
    }

}
