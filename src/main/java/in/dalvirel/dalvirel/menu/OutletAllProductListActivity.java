/*
 * Shows the products of the selected outlet's chosen product groups in a three-column grid and
 * keeps each product's quantity and in-cart flag matched to the shared cart. On creation it takes
 * the group map and outlet from the injected SharedContext, reconciles them with the cart through
 * updateProductSet, and hands them to the adapter; the same reconciliation runs again on every
 * resume. Cart edits go through OutletMenuProcessor, after which the cart is saved locally, the
 * toolbar badge is refreshed and a tappable snackbar appears. Tapping the toolbar cart item opens
 * checkout, and a long press offers to clear the cart.
 */
package in.dalvirel.dalvirel.menu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.analytics.Tracker;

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
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.main.DataNotAvailableActivity;
import in.dalvirel.dalvirel.main.interfaces.ICartModel;
import in.dalvirel.dalvirel.menu.adapter.AllProductRecyclerViewAdapter;
import in.dalvirel.dalvirel.menu.interfaces.IOutletMenuListActivity;
import in.dalvirel.dalvirel.menu.models.Product;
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

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

public class OutletAllProductListActivity extends BaseActivity implements ICartModel, IOutletMenuListActivity {
    private Context context;

    /**
     * Filled by the members injector, or replaced through setSharedContext. It holds the cart,
     * selected outlet, product groups and user preferences that nearly every handler below reads.
     */
    SharedContext sharedContext;

    UserDetailsPresenter userDetailsPresenter;

    @BindView(R.id.product_recycler_view)
    RecyclerView productRecyclerView;

    private AllProductRecyclerViewAdapter allProductRecyclerViewAdapter;

    CheckoutPresenter checkOutPresenter;

    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    private Tracker appTracker;

    /**
     * Maps each group name to its product container. Insertion order keeps the group order, so the
     * first key names the tracked page. The adapter gets this same map, so the in-place quantity
     * edits in updateProductSet show up after a notify.
     */
    private LinkedHashMap<String, ProductListContainer> selectedProductGroupSet;

    private Store currentStore;

    private OutletMenuProcessor outletMenuProcessor;

    private String titleText;

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView toolbarTitle;

    private View view;

    /**
     * Badge inside the toolbar cart item. It stays null until onCreateOptionsMenu runs, which is
     * why updateTotalPriceInCartUI checks it.
     */
    private TextView cartAmount;

    @Override
    protected void onActivityCreated() {
        this.context = this;

        // The presenters need their view set before any cart or user call can report back through
        // the callbacks below.
        checkOutPresenter.setView(this);
        userDetailsPresenter.setView(this);
        appTracker = ((Session) getApplicationContext()).getAppTracker();

        // Read before prepareActionBar, because that method copies it into toolbarTitle.
        titleText = getIntent().getStringExtra("title");  // No I18N
        prepareActionBar();
        selectedProductGroupSet = sharedContext.getSelectedProductGroupSet();
        currentStore = sharedContext.getSelectedOutlet();
        // Runs before the adapter exists, so the adapter null checks inside skip the notify. It
        // needs currentStore from the line above, because it compares sub-order outlet ids with
        // it.
        updateProductSet();
        CartValidator cartValidator = new CartValidator(sharedContext);
        outletMenuProcessor = new OutletMenuProcessor(sharedContext, cartValidator, context);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        productRecyclerView.setLayoutManager(layoutManager);
        allProductRecyclerViewAdapter = new AllProductRecyclerViewAdapter(context, currentStore, selectedProductGroupSet);
        productRecyclerView.setHasFixedSize(true);
        productRecyclerView.setAdapter(allProductRecyclerViewAdapter);

        // toArray keeps the LinkedHashMap's insertion order, so index 0 is the first group added.
        String[] pageNames = selectedProductGroupSet.keySet().toArray(new String[0]);

        // The page is tracked as "storeName/firstGroup", for example "Store/Fruits". Tracking is
        // skipped when there is no store, its name is empty, there are no groups, or the first key
        // is empty.
        if (currentStore != null && StringUtil.isNotEmpty(currentStore.getName()) && pageNames.length > 0
                && StringUtil.isNotEmpty(pageNames[0])) {
            Session.trackPage(appTracker, currentStore.getName() + "/" + pageNames[0], this);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.outlet_all_product_list_activity;
    }

    @Override
    public void prepareActionBar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The built-in title is blanked because the toolbarTitle TextView shows the text
            // instead.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setElevation(4);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (StringUtil.isNotEmpty(titleText)) {
                toolbarTitle.setText(titleText);
            }
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_black, null);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        // Stored in the inherited actionBar field even when it is null.
        actionBar = getSupportActionBar();
    }

    @Override
    protected void initializeInjector() {
        // Builds the outlet component with this activity passed to OutletModule, then injects
        // sharedContext, userDetailsPresenter and checkOutPresenter. onActivityCreated
        // dereferences all three, so injection has to happen first.
        DaggerOutletComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .outletModule(new OutletModule(this))
                .build()
                .injectOutletAllProductActivity(this);
    }

    @Override
    public void render(CartViewModel cartViewModel) {

    }

    @Override
    public void render(Object o) {

    }

    /**
     * True only when the user's wishlist for this outlet has at least one entry. The empty default
     * set covers missing preferences, a missing wishlist map or a missing store. A map with no
     * entry for the outlet id gives null, which also yields false.
     */
    private boolean hasWishList() {
        Set<String> wishListSet = new HashSet<String>();
        UserPreferences userPreferences = sharedContext.getUserPreferences();
        if (userPreferences != null && userPreferences.getWishlist() != null && currentStore != null) {
            wishListSet = userPreferences.getWishlist().get(Utils.getOutletId(currentStore));
        }

        return wishListSet != null && wishListSet.size() > 0;
    }

    @Override
    public SubOrder.Item updateOrderInOutlet(Product product, int orderQuantity) {
        // A null item means the processor changed nothing, so no snackbar, save, badge refresh or
        // tracking happens. Otherwise the steps run in order: show the snackbar, save the cart
        // locally, refresh the badge, then track the add to cart.
        SubOrder.Item item = outletMenuProcessor.updateOrderInOutlet(sharedContext.getSelectedOutlet().getId(),
                product, orderQuantity, false);

        if (item != null) {
            showSnackBar();
            checkOutPresenter.saveCartDetailsLocal(sharedContext.getCartModel());
            notifyDataSetChanged();
            TileContent tileContent = sharedContext.getSelectedOutlet();
            AnalyticsManager.trackAddToCart(appTracker, product, tileContent, false, this);
        }

        return item;
    }

    @Override
    public void onGetDeliveryHelpDocumentCompleted(String result) {

    }

    @Override
    public void wishListUpdated() {
        // Recomputes the wishlist state, then saves the preferences keyed by their own uuid.
        setWishListSelection(hasWishList());
        userDetailsPresenter.saveUserData(sharedContext.getUserPreferences(),
                sharedContext.getUserPreferences().getUuid());
    }

    @Override
    public void setWishListSelection(boolean hasWishList) {

    }

    @Override
    public void onStoreDataCompleted(StoreListResponse storesList) {

    }

    @Override
    public void dataNotFound() {

    }

    @Override
    public void filterItemClick(int typeid) {

    }

    @Override
    public void navigateToItemPage(String categoryName, String subCategoryName, Product product) {
        // Tracking needs a selected outlet, but navigation goes ahead without one.
        if (sharedContext.getSelectedOutlet() != null) {
            AnalyticsManager.trackProductDetails(appTracker, product, sharedContext.getSelectedOutlet(), this);
        }
        outletMenuProcessor.navigateToItemPage(categoryName, subCategoryName, product);
    }

    @Override
    public void navigateToVariantPage(String outletName, String productName, Product product) {
        if (sharedContext.getSelectedOutlet() != null) {
            AnalyticsManager.trackProductDetails(appTracker, product, sharedContext.getSelectedOutlet(), this);
        }
        outletMenuProcessor.navigateToVariantActivity(outletName, productName, product);

    }

    @Override
    public void navigateToUnitsPage(String categoryName, Product product) {

    }

    @Override
    public void navigateToOutletMenuType(int typeId) {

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
    public void updateTotalPriceInCartUI() {
        // Writes Utils.getItemsLength of the cart into the badge as text. This is skipped when
        // there is no cart, or before the options menu has created the badge.
        if (sharedContext.getCartModel() != null && cartAmount != null) {
            cartAmount.setText(String.valueOf(Utils.getItemsLength(sharedContext.getCartModel())));
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Only the badge is refreshed here; callers that need the grid redrawn notify the adapter
        // themselves.
        updateTotalPriceInCartUI();
    }

    @Override
    public void showSnackBar() {
        // A duration of 0 is Snackbar.LENGTH_LONG. The built-in text is hidden, and a custom
        // inflated view is inserted at index 0 of the snackbar layout.
        Snackbar snackbar = Snackbar.make(rootLayout, "", 0); // No I18N
        snackbar.getView();

        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();

        TextView snackText = (TextView) layout.findViewById(R.id.snackbar_text);
        snackText.setVisibility(View.INVISIBLE);
        snackText.setMaxLines(20);

        View snackView = getLayoutInflater().inflate(R.layout.outelt_menu_custom_snackebar, null);

        AppTextView cartTotal = (AppTextView) snackView.findViewById(R.id.add_cart_total);
        TextView checkout = (TextView) snackView.findViewById(R.id.checkout);

        // Open the cart, or the empty-cart screen, when the snackbar is tapped
        snackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checkout opens only when the cart has at least one sub-order, with the current
                // store id as its extra. Otherwise the not-available screen opens with id 7.
                if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getOrders() != null && sharedContext.getCartModel().getOrders().size() > 0) {
                    Session.isNavigatedFromOutletMenu = true;
                    Intent intent = new Intent(getContext(), CheckoutActivity.class);
                    intent.putExtra("id", currentStore.getId());
                    Session.isNavigatedFromOutletMenu = true;
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), DataNotAvailableActivity.class);
                    intent.putExtra("id", 7);
                    startActivity(intent);
                }
            }
        });
        checkout.setEnabled(true);

        // Counts line items, not quantities. For example, sub-orders with 2 and 3 items show 5.
        int cartCount = 0;
        for (SubOrder subOrder : sharedContext.getCartModel().getOrders()) {
            cartCount = cartCount + subOrder.getItems().size();
        }

        cartTotal.setText(String.valueOf(cartCount));

        // Add the view to the Snackbar's layout
        layout.addView(snackView, 0);
        // Show the Snackbar

        snackbar.show();
    }

    /**
     * Replaces the injected SharedContext; every later handler reads whichever instance was set
     * last.
     */
    public void setSharedContext(SharedContext sharedContext) {
        this.sharedContext = sharedContext;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(in.dalvirel.dalvirel.R.menu.cart_menu, menu);

        MenuItem item = menu.findItem(in.dalvirel.dalvirel.R.id.add_cart);
        // The custom action view takes over the item's clicks, so it gets its own click and
        // long-click handlers below.
        MenuItemCompat.setActionView(item, R.layout.outlet_menu_titlebar_cart);
        view = MenuItemCompat.getActionView(item);
        cartAmount = (TextView) view.findViewById(R.id.add_cart_amount);
        // Fills the badge as soon as it exists, because earlier refreshes skipped it while it was
        // null.
        updateTotalPriceInCartUI();

        // The constructor registers this instance on the view, so no reference to it needs to be
        // kept.
        new ActionBarMenuItemClickListener(view, "Show hot message") {
            @Override
            public void onClick(View v) {
                onCartClicked();
            }

            @Override
            public boolean onLongClick(View view) {
                onCartLongClicked();
                return true;
            }
        };

        return true;
    }

    public void onCartClicked() {
        // Opens checkout when the cart has sub-orders, and the not-available screen otherwise. If
        // the user came from pick-alternative, the flag is reset and this activity finishes after
        // the launch.
        if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getOrders() != null && sharedContext.getCartModel().getOrders().size() > 0) {
            Intent intent = new Intent(getContext(), CheckoutActivity.class);
            intent.putExtra("id", currentStore.getId());
            Session.isNavigatedFromOutletMenu = true;
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), DataNotAvailableActivity.class);
            intent.putExtra("id", 7);
            startActivity(intent);
        }
        if (Session.isNavigatedFromPickAlternative) {
            Session.isNavigatedFromPickAlternative = false;
            finish();
        }
    }

    public void onCartLongClicked() {
        // Does nothing on an empty cart. Otherwise it asks for confirmation before clearing.
        if (sharedContext.getCartModel().getOrders().size() == 0) {
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupEdit = inflater.inflate(R.layout.ok_cancel_dialog, null, false);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(popupEdit);
        // Color 0 is fully transparent, so only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        AppTextView txtDialogTitle = (AppTextView) dialog.findViewById(R.id.txt_dialog_title);
        txtDialogTitle.setText(context.getString(R.string.confirm));
        AppTextView txtDialogMessage = (AppTextView) dialog.findViewById(R.id.txt_dialog_message);
        txtDialogMessage.setText(context.getString(R.string.are_you_sure_cancel_order));
        final AppButton okButton = (AppButton) dialog.findViewById(R.id.dialog_ok_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session.trackEvent(appTracker, "Cart", "Cleared", "By Long Press", getContext()); // No I18N
                // Deletes through the presenter, zeroes the computed amount, clears the selected
                // product set and refreshes the badge. onDeleteCartDetailsCompleted later reloads
                // the adapter.
                checkOutPresenter.deleteCartDetails(sharedContext.getCartModel());
                sharedContext.getCartModel().setComputedAmount(0);
                Utils.clearSelectedProductSet(sharedContext);
                notifyDataSetChanged();
                dialog.cancel();
            }
        });

        final AppButton cancelButton = (AppButton) dialog.findViewById(R.id.dialog_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the home/up arrow included, is treated as back, which just finishes the
        // activity.
        onBackPressed();
        return true;
    }

    @Override
    public void onValidateOrderCompleted(CartModel cartModel, boolean success) {

    }

    @Override
    public void onPlaceOrderCompleted(CartModel cartModel) {

    }

    @Override
    public void onGetCartDetailsCompleted(CartModel cartModel) {
        updateTotalPriceInCartUI();
    }

    @Override
    public void onDeleteCartDetailsCompleted() {
        updateTotalPriceInCartUI();
        if (allProductRecyclerViewAdapter != null) {
            // After a delete, the adapter reloads from the shared group set, which may have been
            // replaced.
            allProductRecyclerViewAdapter.clearAndAddMenuItems(sharedContext.getSelectedProductGroupSet());
        }
    }

    @Override
    public void onDeleteCartDetailsLocalCompleted() {
        updateTotalPriceInCartUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs quantities on return from checkout or item pages, since the cart may have
        // changed there.
        updateProductSet();

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void updateProductSet() {
        // Matching needs a cart with sub-orders and a non-empty group map. Otherwise the else
        // branch clears the product set, refreshes the badge and reloads the adapter.
        if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getOrders() != null &&
                sharedContext.getCartModel().getOrders().size() != 0 && selectedProductGroupSet != null &&
                selectedProductGroupSet.size() != 0) {
            SubOrder outletCart = null;
            for (SubOrder subOrder : sharedContext.getCartModel().getOrders()) {
                // No break: if several sub-orders share the outlet id, the last one wins. With
                // none, products are reset to 0 and not-in-cart.
                if (subOrder.getOutletId().equals(currentStore.getId())) {
                    outletCart = subOrder;
                }
            }

            for (ProductListContainer productListContainer : selectedProductGroupSet.values()) {
                if (productListContainer != null && productListContainer.getProducts() != null && productListContainer.getProducts().size() > 0) {
                    for (Product product : productListContainer.getProducts()) {
                        // Reset before matching so products no longer in the cart show 0 and
                        // not-in-cart.
                        product.setQtty(0);
                        product.setIsInCart(false);
                        // When this outlet has no cart items, every product stays at the zero
                        // values set above.
                        if (outletCart == null || outletCart.getItems() == null || outletCart.getItems().size() <= 0) {
                            continue;
                        }
                        for (SubOrder.Item item : outletCart.getItems()) {
                            // Matched by id. For example, cart item "p1" with quantity 2 sets
                            // product "p1" to quantity 2 and marks it in-cart. The inner continue
                            // only moves on to the next cart item.
                            if (product.getId().equals(item.getId())) {
                                product.setQtty(item.getQtty());
                                product.setIsInCart(true);
                                if (product.getUnits() != null && product.getUnits().size() > 0) {
                                    product.setIsInCart(true);
                                    continue;
                                }
                            }
                        }
                    }
                }
            }
            // Null during the first call from onActivityCreated, before the adapter is built.
            if (allProductRecyclerViewAdapter != null) {
                allProductRecyclerViewAdapter.notifyDataSetChanged();
            }
            notifyDataSetChanged();
        } else {
            Utils.clearSelectedProductSet(sharedContext);
            updateTotalPriceInCartUI();
            if (allProductRecyclerViewAdapter != null) {
                allProductRecyclerViewAdapter.clearAndAddMenuItems(sharedContext.getSelectedProductGroupSet());
            }
        }
    }

    @Override
    public void onGetDeliveryDistanceCompleted(DistanceMatrix distanceMatrix) {

    }

    @Override
    public void onpostPaymentMessageCompleted() {

    }

    /**
     * Abstract class for the Action Bar menu item click
     */
    abstract static class ActionBarMenuItemClickListener
            implements View.OnClickListener, View.OnLongClickListener {
        private View view;
        private String hint;

        public abstract void onClick(View v);

        public abstract boolean onLongClick(View v);

        /**
         * Registers itself as both click and long-click listener of the given view, so subclasses
         * only implement the two callbacks.
         */
        ActionBarMenuItemClickListener(View view, String hint) {
            this.view = view;
            this.hint = hint;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }
    }
    @Override
    public void hideKeypad() {
    }
}
