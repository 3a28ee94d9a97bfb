/*
 * Product search screen for the selected outlet. It loads the outlet's whole menu by first
 * requesting its group names and then each group's items, merging them into one list. As the user
 * types in the search view, that list is filtered by product name. Cart changes go through
 * OutletMenuProcessor, are saved locally through CheckoutPresenter, and then a snackbar shows the
 * cart item count with a checkout button. Products with units open a sliding-up panel; the units
 * are fetched from the presenter when the product does not already carry them. SharedContext holds
 * the shared state (selected outlet, cart, user preferences and wishlist, selected product), and
 * onActivityCreated must run first because it wires up the presenter, processor and adapter that
 * every other method uses.
 */
package in.dalvirel.dalvirel.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;


import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.analytics.AnalyticsManager;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CartViewModel;
import in.dalvirel.dalvirel.cart.CheckoutActivity;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.cart.models.CartValidator;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.common.functional.Filter;
import in.dalvirel.dalvirel.common.functional.Predicate;
import in.dalvirel.dalvirel.common.materialSearchView.MaterialSearchView;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.main.DataNotAvailableActivity;
import in.dalvirel.dalvirel.main.interfaces.ICartModel;
import in.dalvirel.dalvirel.menu.adapter.OutletMenuGridViewAdapter;
import in.dalvirel.dalvirel.menu.adapter.OutletUnitsListViewAdapter;
import in.dalvirel.dalvirel.menu.interfaces.IOutletMenuListActivity;
import in.dalvirel.dalvirel.menu.interfaces.IProductListener;
import in.dalvirel.dalvirel.menu.models.OutletMenuListActivityModel;
import in.dalvirel.dalvirel.menu.models.OutletMenuListResponseDataModel;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.menu.models.ProductList;
import in.dalvirel.dalvirel.menu.models.SignedUrlResponseModel;
import in.dalvirel.dalvirel.menu.models.Unit;
import in.dalvirel.dalvirel.menu.models.VariantResponseModel;
import in.dalvirel.dalvirel.outlet.di.DaggerOutletComponent;
import in.dalvirel.dalvirel.outlet.di.OutletModule;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.outlet.models.TileContent;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Acts as the view for OutletMenuListPresenter, the product listener for the menu and units
 * adapters, and the receiver of cart-model callbacks. Callbacks that this screen has no use for
 * have empty bodies.
 */
public class OutletMenuSearchActivity extends BaseActivity<OutletMenuListActivityModel> implements ICartModel, IOutletMenuListActivity, IProductListener {

    /**
     * Pattern for the match counter; %d takes the number of matching products, so 5 matches gives
     * "Found 5 menu items".
     */
    public static final String MENU_MATCH_COUNT = "Found %d menu items";
    private RecyclerView mListView;
    private static final String SEARCH = "SEARCH";
    /**
     * Unfiltered menu for the outlet, built up across every group response. filterMenus always
     * reads from this list and hands only the matching subset to the adapter.
     */
    private List<Product> outletMenuItems = new ArrayList<>();
    private OutletMenuGridViewAdapter adapter;
    private OutletMenuProcessor outletMenuProcessor;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.menu_count)
    AppTextView menuCount;
    /**
     * Number of group item responses rendered so far. render compares it with the number of menu
     * groups to know when the last group has arrived.
     */
    private int menuResponse = 0;
    private Context context;
    /**
     * Product whose units panel was requested most recently; onProductUnitsCompleted and
     * showUnitsModal read it.
     */
    private Product lastSelectedMenuItem;
    @BindView(R.id.outlet_menu_list_units)
    RecyclerView unitsRecyclerView;
    @BindView(R.id.units_done_button)
    AppButton unitsDoneBtn;
    @BindView(R.id.unit_extra_dished_title)
    AppTextView unitsDialogTitle;

    @Inject
    OutletMenuListPresenter presenter;

    @Inject
    UserDetailsPresenter userDetailsPresenter;

    @Inject
    SharedContext sharedContext;

    @Inject
    CheckoutPresenter checkOutPresenter;

    @BindView(R.id.search_view)
    MaterialSearchView materialSearchView;

    private Tracker appTracker;

    private Store currentStore;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;

    /**
     * Latest query text, reported to analytics when the user leaves with the back button.
     */
    private String searchedMenuItem;

    @Override
    protected void onActivityCreated() {
        // Kept for the processor, the adapters, the cart-outlet checks and the casts to
        // IOutletMenuListActivity in addUnit and removeUnit.
        context = this;
        // The view must be attached before the menu groups are requested, so that the presenter's
        // callbacks reach this activity.
        presenter.setView(this);
        Session applicationContext = (Session) getContext().getApplicationContext();
        appTracker = applicationContext.getAppTracker();
        Session.trackPage(appTracker, "Product Search", this);
        materialSearchView.adjustTintAlpha(0.8f);
        currentStore = sharedContext.getSelectedOutlet();

        CartValidator cartValidator = new CartValidator(sharedContext);
        outletMenuProcessor = new OutletMenuProcessor(sharedContext, cartValidator, context);

        mListView = findViewById(R.id.menu_list_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mListView.setLayoutManager(mLayoutManager);
        adapter = new OutletMenuGridViewAdapter(this, new ArrayList<Product>(), R.layout.outlet_menu_recycler_item);
        mListView.setAdapter(adapter);

        // With no selected outlet no menu request is made and the list stays empty. The alias is
        // sent only when it is non-empty; otherwise null is passed.
        if (currentStore != null) {
            String alias = null;
            if (StringUtil.isNotEmpty(currentStore.getAlias())) {
                alias = currentStore.getAlias();
            }
            presenter.getOutletMenuGroups(currentStore.getId(), alias, null);
        }

        // Tapping the faded area behind the units panel collapses the panel.
        slidingUpPanelLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingUpPanelLayout.setPanelState(PanelState.COLLAPSED);
            }
        });
        // Opens the search field 1000 ms after creation instead of right away.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                materialSearchView.openSearch(false);
            }
        }, 1000);

        materialSearchView.setSearchViewListener(null);

        materialSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterMenus(newText);
                return false;
            }
        });

        materialSearchView.setSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewOpened() {

            }

            @Override
            public void onSearchViewClosed() {

            }
        });
    }

    @OnClick(R.id.units_done_button)
    public void onUnitsDoneClick() {
        slidingUpPanelLayout.setPanelState(PanelState.COLLAPSED);
    }

    /**
     * Keeps the products whose name contains the text according to StringUtil.contains and
     * replaces the adapter contents with them. For example, the query "pan" over 40 items with 3
     * matching names shows "Found 3 menu items".
     */
    private void filterMenus(final String text) {
        searchedMenuItem = text;
        List<Product> items = Filter.filter(getOutletMenus(), new Predicate<Product>() {
            public boolean apply(Product product) {
                return StringUtil.contains(product.getName(), text);
            }
        });
        menuCount.setText(String.format(MENU_MATCH_COUNT, items.size()));
        // The colour is reset to primary_dark on each call before the zero check, so the red
        // colour from an empty result goes away once something matches again.
        menuCount.setTextColor(getResources().getColor(R.color.primary_dark));
        if (items.size() == 0) {
            menuCount.setTextColor(getResources().getColor(R.color.red_color));
        }
        adapter.clearAndAdd(items);
    }

    /**
     * Linear scan comparing each product id with the argument, ignoring case. Returns the first
     * match, or null when nothing matches.
     */
    Product getMenuItemById(String storeId) {
        Product select = null;
        for (Product item : outletMenuItems) {
            if (item.getId().equalsIgnoreCase(storeId)) {
                select = item;
                break;
            }
        }
        return select;
    }

    private List<Product> getOutletMenus() {
        // Guards the filter against a null list by returning an empty one.
        return outletMenuItems == null ? Collections.emptyList() : outletMenuItems;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.outlet_menu_search_activity;
    }

    @Override
    protected void initializeInjector() {
        // Builds the Dagger outlet component and fills this activity's @Inject fields.
        DaggerOutletComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .outletModule(new OutletModule(this))
                .build().injectOutletMenuSearchActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 42 is the voice search request
        if (requestCode == 42 && resultCode == RESULT_OK) {
            // Only the first recognised phrase is used. It is written into the search field and
            // the cursor is placed at its end.
            if (data != null && !data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).isEmpty()) {
                if (data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).size() > 0) {
                    ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    if (matches != null && matches.size() > 0) {
                        materialSearchView.mSearchEditText.setText(matches.get(0));
                        materialSearchView.mSearchEditText.setSelection(matches.get(0).length());
                    } else {
                        showToastMessage("Your voice not recognized. Try again!");
                    }

                }

            }
        }
        // Runs for every request code, so results meant for other requests still reach the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the list on each return to this screen, so that cart or wishlist changes made
        // elsewhere are reflected in the data the adapter reads.
        notifyDataSetChanged();
    }

    @Override
    public SubOrder.Item updateOrderInOutlet(final Product item, int qtty) {
        SubOrder.Item outletItem = outletMenuProcessor.updateOrderInOutlet(sharedContext.getSelectedOutlet().getId(), item, qtty, false);
        if (outletItem != null) {
            notifyDataSetChanged();
            showSnackBar();
            updateTotalPriceInCartUI();
            checkOutPresenter.saveCartDetailsLocal(sharedContext.getCartModel());
            TileContent associatedOutlet = sharedContext.getSelectedOutlet();
            AnalyticsManager.trackAddToCart(appTracker, item, associatedOutlet, false, this);
        }
        return outletItem;
    }

    @Override
    public void navigateToUnitsPage(String alias, Product product) {
        // Stored before branching so that a units response arriving later can be attached to this
        // product.
        lastSelectedMenuItem = product;
        // Units the product already carries are shown at once; otherwise the units are fetched,
        // and onProductUnitsCompleted opens the panel.
        if (product.getUnits() != null && product.getUnits().size() > 0) {
            showUnitsModal();
        } else {
            presenter.getSelectedUnits(alias, product.getId());
        }
    }


    @Override
    public void navigateToVariantPage(String alias, String storeId, Product product) {
        // When validateCartOutlets returns true, navigation stops here.
        if (Utils.validateCartOutlets(sharedContext, context)) return;
        outletMenuProcessor.navigateToVariantActivity(alias, storeId, product);
    }

    @Override
    public void wishListUpdated() {
        // Saves the updated preferences under the user's uuid and redraws the list so the heart
        // icons change.
        boolean wishListStatus = hasWishList();
        setWishListSelection(wishListStatus);
        userDetailsPresenter.saveUserData(sharedContext.getUserPreferences(), sharedContext.getUserPreferences().getUuid());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setWishListSelection(boolean hasWish) {

    }

    /**
     * True only when the wishlist map has a non-empty set for the current outlet, looked up by
     * Utils.getOutletId. Missing preferences, a missing map or a missing store all give false.
     */
    private boolean hasWishList() {
        Set<String> wishListOutlet = new HashSet<>();
        UserPreferences userPref = sharedContext.getUserPreferences();
        if (userPref != null && userPref.getWishlist() != null && currentStore != null) {
            wishListOutlet = userPref.getWishlist().get(Utils.getOutletId(currentStore));
        }
        return wishListOutlet != null && wishListOutlet.size() > 0;
    }

    @Override
    public Store getCurrentStore() {
        return currentStore;
    }

    @Override
    public SharedContext getSharedContext() {
        return sharedContext;
    }

    @Override
    public void render(OutletMenuListActivityModel model) {
        if (model.getOutletMenuListResponseDataModel() == null) {
            mListView.setVisibility(View.GONE);
            return;
        }
        menuResponse++;
        outletMenuItems.addAll(model.getOutletMenuListResponseDataModel().getItems());

        // For example, with 4 menu groups the merge runs on the 4th counted response. It marks
        // products already in the cart, shows the total count, copies wishlist and unit quantities
        // from the cart, and fills the adapter.
        if (model.getMenuGroups() != null && model.getMenuGroups().size() == menuResponse) {
            Utils.checkAddedCartItems(sharedContext, outletMenuItems, currentStore);
            menuCount.setText(String.format(MENU_MATCH_COUNT, outletMenuItems.size()));
            updateMenuFromCart(outletMenuItems);
            adapter.clearAndAdd(outletMenuItems);
            visibleItemsView();
        }
    }

    private void visibleItemsView() {
        if (outletMenuItems.size() > 0) {
            mListView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.GONE);
        }
    }

    /**
     * When the preferences have a wishlist map, an outlet without an entry gets an empty set, so
     * every product is marked as not wishlisted. Without a map the wishlist flags are left
     * untouched.
     */
    private void updateMenuFromCart(List<Product> outletMenuItems) {
        String outletId = Utils.getOutletId(getCurrentStore());
        Set<String> wishList = null;
        if (sharedContext.getUserPreferences() != null && sharedContext.getUserPreferences().getWishlist() != null) {
            wishList = sharedContext.getUserPreferences().getWishlist().get(outletId);
            if (wishList == null) {
                wishList = new HashSet<>();
            }
        }
        for (Product product : outletMenuItems) {
            if (wishList != null) {
                product.setIsWishListed(wishList.contains(product.getId()));
            }
            SubOrder.Item cartItem = sharedContext.getCartModel().getItem(outletId, product.getId());
            // Products with no cart entry, no cart units or no units of their own keep their
            // current unit quantities.
            if (cartItem == null || cartItem.getUnits() == null || cartItem.getUnits().size() <= 0 || product.getUnits() == null) {
                continue;
            }
            // Copies quantities onto units that compare equal. For example, a cart unit with
            // quantity 2 sets the matching menu unit's quantity to 2.
            for (Unit cartItemUnit : cartItem.getUnits()) {
                for (Unit unit : product.getUnits()) {
                    if (cartItemUnit.equals(unit)) {
                        unit.setQtty(cartItemUnit.getQtty());
                    }
                }
            }
        }
    }

    @Override
    public void dataNotFound() {
        // Shows or hides the list according to the items gathered so far.
        visibleItemsView();
    }

    @Override
    public void updateTotalPriceInCartUI() {
        if (sharedContext.getCartModel() != null) {
            CartModel cartModel = sharedContext.getCartModel();
            cartModel.getComputedAmount();
        }
    }

    /**
     * Chooses the filled heart when wishlisted and the outline heart otherwise.
     */
    private void setWishListSelection(ImageView heartCheckBox, boolean wishStatus) {
        if (wishStatus) {
            heartCheckBox.setImageResource(R.drawable.ic_heart);
        } else {
            heartCheckBox.setImageResource(R.drawable.ic_heart_outline);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSnackBar() {
        // The duration 0 is Snackbar.LENGTH_LONG. The built-in text is hidden, and a custom layout
        // is inserted at index 0 of the snackbar view.
        final Snackbar snackbar = Snackbar.make(rootLayout, "", 0);
        snackbar.getView();
        Snackbar.SnackbarLayout snackBarView = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView tv = snackBarView.findViewById(R.id.snackbar_text);
        tv.setVisibility(View.INVISIBLE);
        tv.setMaxLines(20);
        View customView = getLayoutInflater().inflate(R.layout.outelt_menu_custom_snackebar, null);
        AppTextView addCartTotal = customView.findViewById(R.id.add_cart_total);
        TextView checkout = customView.findViewById(R.id.checkout);
        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With at least one order in the cart, checkout opens with the current store id.
                // Otherwise DataNotAvailableActivity opens with the extra id 7.
                if (!(sharedContext.getCartModel() == null
                        || sharedContext.getCartModel().getOrders() == null
                        || sharedContext.getCartModel().getOrders().size() <= 0)) {
                    Session.isNavigatedFromOutletMenu = true;
                    Intent in = new Intent(getContext(), CheckoutActivity.class);
                    in.putExtra("id", currentStore.getId());
                    startActivity(in);
                } else {
                    Intent i = new Intent(getContext(), DataNotAvailableActivity.class);
                    i.putExtra("id", 7);
                    startActivity(i);
                }
            }
        });
        checkout.setEnabled(true);
        // Counts distinct items across all sub-orders, not their quantities. Two sub-orders
        // holding 2 and 1 items show "3".
        int count = 0;
        for (SubOrder subOrder : sharedContext.getCartModel().getOrders()) {
            count = count + subOrder.getItems().size();
        }


        addCartTotal.setText(String.valueOf(count));
        snackBarView.addView(customView, 0);
        snackbar.show();
    }

    @Override
    public void filterItemClick(int position) {
    }

    @Override
    public void render(CartViewModel cartViewModel) {

    }

    @Override
    public void onBackPressed() {
        // While the units panel is expanded or anchored, back only collapses it. Otherwise a
        // non-empty query is logged to the app tracker (when the store has a name) and to the FB
        // logger as "query/storeName", and then the screen closes.
        if (slidingUpPanelLayout.getPanelState() != PanelState.EXPANDED && slidingUpPanelLayout.getPanelState() != PanelState.ANCHORED) {
            if (searchedMenuItem != null && !searchedMenuItem.equals("")) {
                if (currentStore != null && StringUtil.isNotEmpty(currentStore.getName())) {
                    Session.trackEvent(appTracker, "Product Search Items", searchedMenuItem, currentStore.getName(), this);
                }

                Session application = (Session) getContext().getApplicationContext();
                Bundle params = new Bundle();
                params.putString("fb_search_string", searchedMenuItem + (currentStore != null ? "/" + currentStore.getName() : ""));
                if (application != null && application.getFBLogger() != null) {
                    application.getFBLogger().logEvent("fb_mobile_search", params);
                }
            }
            Session.isNavigatedFromOutletMenu = true;
            if (materialSearchView.isOpen()) {
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            slidingUpPanelLayout.setPanelState(PanelState.COLLAPSED);
        }
    }

    /**
     * Adds the product to the cart with its minimum quantity. The product is marked as in the cart
     * only when the cart changed and the unit has a quantity above zero. An ecommerce "add" hit is
     * then sent with the id "productId#unitId", so product "p1" with unit "u2" becomes "p1#u2",
     * using the unit's price and quantity and the store name as brand.
     */
    public void addUnit(String pageId, Product product, Unit unit) {
        if(Utils.validateCartOutlets(sharedContext,context)) return;

        SubOrder.Item item = updateOrderInOutlet(product, product.getMinQty());
        if (item != null) {
            if(unit.getQtty() > 0){
                product.setIsInCart(true);
            }
        }

        int qty = unit.getQtty();
        Store currStore = sharedContext.getSelectedOutlet();
        com.google.android.gms.analytics.ecommerce.Product builder = new com.google.android.gms.analytics.ecommerce.Product()
                .setId(product.getId()+"#"+unit.getId())
                .setName(product.getName())
                .setPrice(unit.getComputedPrice())
                .setQuantity(qty)
                .setBrand(currStore.getName())
                .setCustomDimension(1, "Variant");

        ProductAction extraEvents = new ProductAction("add").setProductActionList(currStore.getName());
        HitBuilders.ScreenViewBuilder hit  = new HitBuilders.ScreenViewBuilder().addProduct(builder).setProductAction(extraEvents);
        appTracker.send(hit.build());
        // context is this activity, so the cast reaches this class's own notifyDataSetChanged.
        final IOutletMenuListActivity activity = (IOutletMenuListActivity) context;
        activity.notifyDataSetChanged();
    }

    /**
     * Runs the same cart update as addUnit, then lowers the product's own quantity by one, but
     * only when the cart update returned an item.
     */
    public void removeUnit(String pageId, Product product) {
        if(Utils.validateCartOutlets(sharedContext,context)) return;

        SubOrder.Item item = updateOrderInOutlet(product, product.getMinQty());
        if (item != null) {
            product.setQtty(product.getQtty() - 1);
        }
        final IOutletMenuListActivity activity = (IOutletMenuListActivity) context;
        activity.notifyDataSetChanged();
    }

    @Override
    public void hideKeypad() {
        // Does nothing when no view has focus, since the window token is taken from the focused
        // view.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void navigateToItemPage(String alias, String storeId, Product product) {
        // The product is handed over through SharedContext, while the alias and store id travel as
        // intent extras.
        if(Utils.validateCartOutlets(sharedContext,context)) return;
        Intent intent = new Intent(this, OutletMenuProductActivity.class);
        intent.putExtra("alias", alias);
        intent.putExtra("storeId", storeId );
        sharedContext.setSelectedProduct(product);
        startActivity(intent);
    }

    public void onClearCart() {
        // Passes the whole current cart to the presenter for deletion;
        // onDeleteCartDetailsCompleted is left empty.
        checkOutPresenter.deleteCartDetails(sharedContext.getCartModel());
    }


    @Override
    public void onMenuListResponseCompleted(ProductList response) {
        //Not implemented here
    }

    @Override
    public void onpostPaymentMessageCompleted() {
        //Not implemented here
    }

    @Override
    public void onDeleteCartDetailsCompleted() {
    }

    @Override
    public void onDeleteCartDetailsLocalCompleted() {
    }

    @Override
    public void onValidateOrderCompleted(CartModel cartModel, boolean isValid) {
        //Not implemented here
    }

    @Override
    public void onGetDeliveryHelpDocumentCompleted(String result) {
        //Not implemented here
    }

    @Override
    public void onStoreDataCompleted(StoreListResponse storeListResponse) {
        //Not implemented here
    }

    @Override
    public void onGetUploadImageCompleted() {
        //Not implemented here
    }

    @Override
    public void onGetSignedUrlCompleted(SignedUrlResponseModel signedUrlResponseModel) {
        //Not implemented here
    }

    @Override
    public void onPlaceOrderCompleted(CartModel cartModel) {
        //Not implemented here
    }

    @Override
    public void onProductVariantsRequestCompleted(VariantResponseModel response) {
        //Not implemented here
    }

    @Override
    public void onProductVariantsValidationCompleted(VariantResponseModel response) {
        //Not implemented here
    }

    @Override
    public void onGetDeliveryDistanceCompleted(DistanceMatrix distanceMatrix) {
        //Not implemented here
    }

    @Override
    public void onGetCartDetailsCompleted(CartModel cartModel) {
    }

    @Override
    public void onProductUnitsCompleted(OutletMenuListActivityModel response) {
        // A response is ignored when no product is pending or it carries no units. Otherwise the
        // units are attached to the pending product and the panel opens.
        if (lastSelectedMenuItem != null && response.getUnits() != null && response.getUnits().size() > 0) {
            lastSelectedMenuItem.setUnits(response.getUnits());
            showUnitsModal();
        }
    }

    @Override
    public void onMenuGroupsResponseCompleted(OutletMenuListResponseDataModel group) {
        //  Request the menu items of each group name received
        if (group != null && group.getGroupNames() != null && !group.getGroupNames().isEmpty()) {
            for (String groupName: group.getGroupNames()) {
                presenter.getOutletMenuList(currentStore.getId(), currentStore.getAlias(), groupName, null);
            }
        } else {
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void navigateToOutletMenuType(int type) {

    }

    /**
     * Builds a new units adapter for the pending product each time the panel opens. After 100 ms
     * the list's bottom margin is set to 0 px when there are more than 3 units and to 70 px
     * otherwise (2 units give 70), and then the panel expands.
     */
    private void showUnitsModal() {
        unitsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        final OutletUnitsListViewAdapter adapter =
                new OutletUnitsListViewAdapter(null, this, context, lastSelectedMenuItem, currentStore);
        unitsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        unitsRecyclerView.setAdapter(adapter);

        new Handler().postDelayed(() -> {
            if (adapter.getItemCount() > 3) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) unitsRecyclerView.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                unitsRecyclerView.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) unitsRecyclerView.getLayoutParams();
                params.setMargins(0, 0, 0, 70);
                unitsRecyclerView.setLayoutParams(params);
            }
            slidingUpPanelLayout.setPanelState(PanelState.EXPANDED);
        }, 100);
    }
}
