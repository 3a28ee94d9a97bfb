/*
 * Runs a live outlet search screen: typing at least 3 characters into the search field schedules a
 * delayed task on a Timer, and that task returns to the UI thread to ask the checkout presenter
 * for stores matching the text near the last selected location. The presenter answers through
 * onStoreDataCompleted, which refills the recycler adapter, updates the shared master outlet list
 * and rebuilds the id-keyed map of store tiles. Tapping a result stores it as the selected outlet
 * in SharedContext before opening the menu or details screen. The Timer is cancelled on destroy,
 * and several interface callbacks have empty bodies.
 */
package in.dalvirel.dalvirel.outlet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.android.gms.analytics.Tracker;

import in.dalvirel.dalvirel.about.AboutOutletActivity;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CartViewModel;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.common.materialSearchView.MaterialSearchView;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.location.models.LocationFragmentModel;
import in.dalvirel.dalvirel.main.interfaces.ICartModel;
import in.dalvirel.dalvirel.main.interfaces.IMainActivity;
import in.dalvirel.dalvirel.menu.OutletMenuListActivity;
import in.dalvirel.dalvirel.outlet.adapters.HomeRecyclerViewAdapter;
import in.dalvirel.dalvirel.outlet.adapters.PaginationAdapterCallback;
import in.dalvirel.dalvirel.outlet.di.DaggerOutletComponent;
import in.dalvirel.dalvirel.outlet.di.OutletModule;
import in.dalvirel.dalvirel.outlet.interfaces.IOutletList;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.outlet.models.Tile;
import in.dalvirel.dalvirel.outlet.models.TileContent;
import in.dalvirel.dalvirel.ui.controls.AppEditText;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.interfaces.IUserDetails;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class OutletSearchActivity extends BaseActivity<LocationFragmentModel> implements View.OnClickListener, ICartModel, IMainActivity, PaginationAdapterCallback, IOutletList, IUserDetails {

    private static final String RATING = "Rating";
    @BindView(in.dalvirel.dalvirel.R.id.search_progress)
    ProgressBar searchProgress;
    @BindView(in.dalvirel.dalvirel.R.id.outlet_list_recycler_view_search)
    RecyclerView homeRecyclerView;

    @BindView(in.dalvirel.dalvirel.R.id.arrow)
    ImageView backArrow;

    @BindView(in.dalvirel.dalvirel.R.id.search)
    AppEditText search;

    @BindView(in.dalvirel.dalvirel.R.id.no_outlet)
    AppTextView noOutletFoundText;

    @BindView(in.dalvirel.dalvirel.R.id.ex_search)
    AppTextView exampleSearch;

    /**
     * Assigned by OutletSearchActivity_MembersInjector; supplies the last selected location, the
     * selected outlet and the current geo address used for tracking.
     */
    SharedContext sharedContext;

    /**
     * Created once in onActivityCreated and reused for every debounced search until onDestroy
     * cancels it.
     */
    Timer timer;
    /**
     * Holds the single pending search task so that each new keystroke or a back press can cancel
     * it before it fires.
     */
    MyTimerTask myTimerTask;
    private HomeRecyclerViewAdapter homeRecyclerAdapter;
    /**
     * Latest text of the search field, stored even when shorter than 3 characters; loadNextPage
     * reads it when the task fires, not when it was scheduled.
     */
    private String filter;

    private Tracker appTracker;
    CheckoutPresenter checkoutPresenter;
    /**
     * Store tiles from the latest response keyed by their content id; addTileData clears and
     * rebuilds it on every response.
     */
    public HashMap<String, TileContent> searchOutletsList = new HashMap<>();

    @Override
    protected void initializeInjector() {
        // Builds the outlet component with an OutletModule bound to this activity and hands the
        // activity over for injection; onActivityCreated dereferences checkoutPresenter and
        // sharedContext, so both must already be set.
        DaggerOutletComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .outletModule(new OutletModule(this))
                .build()
                .injectOutletSearchActivity(this);
    }

    @Override
    protected void onActivityCreated() {
        // Registers this activity as the presenter's view so that onStoreDataCompleted and
        // showError are delivered here.
        checkoutPresenter.setView(this);
        appTracker = ((Session) getApplicationContext()).getAppTracker();
        // Tints the indeterminate spinner with the logo colour; SRC_IN keeps the drawable's shape
        // and replaces only its colour.
        searchProgress.getIndeterminateDrawable()
                .setColorFilter(ContextCompat.getColor(this, in.dalvirel.dalvirel.R.color.dalvirel_logo),
                        PorterDuff.Mode.SRC_IN);
        homeRecyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        homeRecyclerView.setLayoutManager(layoutManager);
        homeRecyclerAdapter = new HomeRecyclerViewAdapter(getContext(), this);
        homeRecyclerView.setAdapter(homeRecyclerAdapter);

        timer = new Timer();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // At 3 or more characters, for example "piz", the search is rescheduled; below
                // that, for example "pi", the list is emptied instead.
                if (charSequence.length() >= 3) {
                    filter = charSequence.toString();
                    noOutletFoundText.setVisibility(View.GONE);
                    loadTimer();
                } else {
                    filter = charSequence.toString();
                    if (charSequence.length() >= 3) {
                        filter = charSequence.toString();
                        loadTimer();
                        homeRecyclerView.setVisibility(View.VISIBLE);
                        exampleSearch.setVisibility(View.GONE);
                        noOutletFoundText.setVisibility(View.GONE);
                    } else {
                        // Clears the results as soon as the text drops below 3 characters,
                        // including when the field is emptied.
                        updateSearchList();
                        noOutletFoundText.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        backArrow.setOnClickListener(this);

    }

    /**
     * Resets the results area: empties the adapter with an empty list and a null response, then
     * hides the spinner, the example hint and the list.
     */
    private void updateSearchList() {
        searchProgress.setVisibility(View.GONE);
        homeRecyclerAdapter.clearAndAdd(new ArrayList<>(), null);
        homeRecyclerAdapter.notifyDataSetChanged();
        exampleSearch.setVisibility(View.GONE);
        homeRecyclerView.setVisibility(View.GONE);
    }

    // Debounces the search: the request runs 550 ms after the last keystroke.
    private void loadTimer() {
        // Cancelling the old task makes only the last keystroke count: typing "p-i-z-z-a" with
        // less than 550 ms between keys sends one request, for "pizza".
        if (myTimerTask != null) {
            myTimerTask.cancel();
        }
        myTimerTask = new MyTimerTask();
        timer.schedule(myTimerTask, 550);
    }

    /**
     * Called from MyTimerTask on the UI thread. It checks the filter length again because the text
     * may have been shortened after scheduling; for example, typing "piz" and then deleting to
     * "pi" within 550 ms still fires the task, which then takes the else branch and shows the
     * not-found text.
     */
    private void loadNextPage() {
        if (StringUtil.isNotEmpty(filter) && filter.length() >= 3) {
            searchProgress.setVisibility(View.VISIBLE);
            Session session = ((Session) getApplicationContext());
            // The location already held in SharedContext takes priority; the session preferences
            // are used only if it is null.
            if (sharedContext.getLastSelectedLocation() != null) {
                checkoutPresenter.getStoreById(sharedContext.getLastSelectedLocation().latitude, sharedContext.getLastSelectedLocation().longitude, null, filter, session.preferences.getSelectedCity());
            } else {
                // The fallback request runs only when the preferences hold both a last location
                // and a non-empty city; otherwise no request is sent.
                if (session != null && session.preferences != null && session.preferences.getLastSelectedLocation() != null && StringUtil.isNotEmpty(session.preferences.getSelectedCity())) {
                    checkoutPresenter.getStoreById(session.preferences.getLastSelectedLocation().latitude, session.preferences.getLastSelectedLocation().longitude, null, filter, session.preferences.getSelectedCity());
                }
            }
        }else {
            updateSearchList();
            noOutletFoundText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStoreDataCompleted(StoreListResponse storeListResponse) {
        searchProgress.setVisibility(View.GONE);
        if (storeListResponse != null && storeListResponse.getTiles() != null) {
            homeRecyclerAdapter.clearAndAdd(storeListResponse.getTiles(), storeListResponse);
            // Keeps the shared master outlet list in step with what this screen is showing.
            Utils.setMasterOutletList(storeListResponse.getTiles(), sharedContext);
            addTileData(storeListResponse.getTiles());

            if (storeListResponse.getTiles().size() > 0) {
                if (storeListResponse.getTiles().get(0) != null && storeListResponse.getTiles().get(0).getConfigs() != null && StringUtil.isNotEmpty(storeListResponse.getTiles().get(0).getConfigs().getBgcolor())) {
                    // The first tile's configured background colour tints the whole list;
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    homeRecyclerView.setBackgroundColor(Color.parseColor(storeListResponse.getTiles().get(0).getConfigs().getBgcolor()));
                }
            }
            homeRecyclerAdapter.notifyDataSetChanged();
            homeRecyclerView.setVisibility(View.VISIBLE);

            // An empty but non-null tile list still reaches this branch, so the not-found text is
            // shown there from the adapter count of 0.
            if (homeRecyclerAdapter != null && homeRecyclerAdapter.getItemCount() == 0) {
                noOutletFoundText.setVisibility(View.VISIBLE);
            } else {
                noOutletFoundText.setVisibility(View.GONE);
            }
        } else {
            exampleSearch.setVisibility(View.GONE);
            noOutletFoundText.setVisibility(View.VISIBLE);
            homeRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Indexes store tiles by id. A "store" tile with nested tiles contributes only its nested
     * "store" children and not itself; a "store" tile without nested tiles is added directly. Type
     * matching ignores case, and a later tile with the same id overwrites an earlier one.
     */
    private void addTileData(ArrayList<Tile> tiles) {
        searchOutletsList.clear();
        for (Tile tile : tiles) {
            if (tile != null && tile.getData() != null && StringUtil.isNotEmpty(tile.getData().getType()) && tile.getData().getType().equalsIgnoreCase("store")) {
                if (tile.getData().getTiles() != null && tile.getData().getTiles().size() > 0) {
                    for (Tile tile1 : tile.getData().getTiles()) {
                        if (tile1 != null && tile1.getData() != null && StringUtil.isNotEmpty(tile1.getData().getType()) && tile1.getData().getType().equalsIgnoreCase("store")) {
                            searchOutletsList.put(tile1.getData().getData().getId(), tile1.getData().getData());
                        }
                    }
                } else {
                    searchOutletsList.put(tile.getData().getData().getId(), tile.getData().getData());
                }
            }
        }
    }

    @Override
    public void navigateToOutletMenuListPage(TileContent tileContent) {
        // The chosen outlet travels through SharedContext rather than the Intent, so it is set
        // before the menu activity starts.
        sharedContext.setSelectedOutlet(tileContent);
        // The click event is tracked only when both area and city are known; the area is sent as
        // the event label.
        if (sharedContext.getCurrentGeoAddress() != null) {
            if (sharedContext.getCurrentGeoAddress().getArea() != null && sharedContext.getCurrentGeoAddress().getCity() != null) {
                Session.trackEvent(appTracker, tileContent.getName(), "Click", sharedContext.getCurrentGeoAddress().getArea(), this);
            }
        }
        Intent intent = new Intent(this, OutletMenuListActivity.class);
        startActivity(intent);

    }

    @Override
    public void navigateOutletRating(String outletId) {

    }

    /**
     * Opens the outlet details screen with the outlet id and delivery flag as extras; the short
     * description is added only when the outlet has delivery.
     */
    @Override
    public void navigateHotelDetails(TileContent tileContent) {
        Intent intent = new Intent(this, AboutOutletActivity.class);
        intent.putExtra("restaurantId", tileContent.getId());
        intent.putExtra("hasDelivery", tileContent.hasDelivery());
        if (tileContent.hasDelivery())
            intent.putExtra("shortDesc", tileContent.getDelivery().getShortDescription());
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener; it goes through onBackPressed so
        // that the pending search is cancelled.
        switch (view.getId()) {
            case in.dalvirel.dalvirel.R.id.arrow:
                onBackPressed();
                break;
        }
    }

    @Override
    public void closeDrawer() {

    }

    @Override
    public SharedContext getSharedContext() {
        return sharedContext;
    }

    @Override
    public void hideAppIntroScreen() {

    }

    @Override
    public void exitFromApp() {
        appForceClose();
    }

    @Override
    public void onCartClicked() {

    }

    @Override
    public void enableActionBar() {

    }

    @Override
    public void filterMenus(String filterTxt, final AppTextView model) {

    }

    @Override
    public void showError(ErrorBundle error) {
        super.showError(error);
    }

    @Override
    public void dataNotFound() {

    }

    @Override
    public void onpostPaymentMessageCompleted() {

    }

    @Override
    public void onDeleteCartDetailsCompleted() {

    }

    @Override
    public void onGetCartDetailsCompleted(CartModel cartModel) {

    }

    @Override
    public void onDeleteCartDetailsLocalCompleted() {

    }

    @Override
    public void onGetUserCredentialCompleted(UserCredential userCredential) {

    }

    @Override
    public void onUserInfoRequestCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onAnonymousContentPosted() {

    }

    /**
     * Keeps the saved credential in SharedContext.
     */
    @Override
    public void onSaveUserCredentialCompleted(UserCredential userCredential) {
        sharedContext.setUserCredential(userCredential);
    }

    @Override
    public void onGetAnonymousDataCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onClearCart() {

    }

    /**
     * TimerTask.run executes on the Timer's background thread, and views may only be changed on
     * the UI thread, so it hands loadNextPage to runOnUiThread.
     */
    private class MyTimerTask extends TimerTask {
        public void run() {
            runOnUiThread(() -> loadNextPage());
        }
    }

    @Override
    public void setDrawerLocked(boolean shouldLockClosed) {

    }

    @Override
    public void declareSideDrawerMenu() {

    }

    @Override
    public void openMaterialSearch(MaterialSearchView searchView, Toolbar mToolbar, LinearLayout navigationMainBottomView, AppTextView gender) {

    }

    @Override
    public void updateCartValue() {

    }

    /**
     * Brings up the device home screen in a new task; this activity is not finished.
     */
    private void appForceClose() {
        Intent setIntent = new Intent(Intent.ACTION_MAIN);
        setIntent.addCategory(Intent.CATEGORY_HOME);
        setIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(setIntent);
    }

    @Override
    public void onSaveUserDataLocalCompleted(UserPreferences preference) {
        // A null result is replaced by a new default UserPreferences so SharedContext never
        // receives null from here.
        if (preference == null) {
            sharedContext.setUserPreferences(new UserPreferences(this));
        } else {
            sharedContext.setUserPreferences(preference);
        }
        declareSideDrawerMenu();
    }

    @Override
    public void onGetUserDataFromCloudCompleted(UserPreferences preference) {

    }

    @Override
    public void onSaveUserDataCompleted() {

    }

    @Override
    public void onGetUserDataFromLocalCompleted(UserPreferences preference) {

    }

    /**
     * Cancels the pending search first so it does not fire and touch views after the activity has
     * closed.
     */
    @Override
    public void onBackPressed() {
        if (myTimerTask != null) {
            myTimerTask.cancel();
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer's background thread along with any task still scheduled on it.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void retryPageLoad() {

    }


    @Override
    public void render(LocationFragmentModel model) {

    }

    @Override
    public void showRetryAgain() {

    }

    /**
     * Does the same as navigateToOutletMenuListPage: stores the outlet, tracks the click when area
     * and city are known, then opens the menu screen.
     */
    public void navigateToStoreMenuPage(TileContent tileContent) {
        sharedContext.setSelectedOutlet(tileContent);
        if (sharedContext.getCurrentGeoAddress() != null) {
            if (sharedContext.getCurrentGeoAddress().getArea() != null && sharedContext.getCurrentGeoAddress().getCity() != null) {
                Session.trackEvent(appTracker, tileContent.getName(), "Click", sharedContext.getCurrentGeoAddress().getArea(), this);
            }
        }
        Intent intent = new Intent(this, OutletMenuListActivity.class);
        startActivity(intent);

    }

    @Override
    public void onValidateOrderCompleted(CartModel cartModel, boolean hasFeatureMenuItem) {

    }

    @Override
    public void render(CartViewModel model) {

    }

    @Override
    public void onPlaceOrderCompleted(CartModel cart) {

    }

    @Override
    public void onSignInSignUpRequestCompleted(UserCredential userCredential) {

    }

    @Override
    public void onSaveUserEditDataCompleted() {

    }

    @Override
    public void onGetDeliveryHelpDocumentCompleted(String helpText) {

    }

    @Override
    public void onGetDeliveryDistanceCompleted(DistanceMatrix distanceMatrix) {

    }

    @Override
    protected int getContentViewId() {
        // Layout inflated for this screen; it must contain every view bound by
        // OutletSearchActivity_ViewBinding.
        return in.dalvirel.dalvirel.R.layout.outlet_search_activity;
    }

}
