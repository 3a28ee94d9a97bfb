/*
 * Shows one store's menu as a tabbed pager, with the store header, a cart snackbar and a cart
 * action icon. onActivityCreated reads the selected outlet from the shared context, fills the
 * header and asks the presenter for menu groups. onMenuGroupsResponseCompleted or render then
 * rebuilds the tab titles: the group names, plus an optional leading Explore tab and Wishlist tab.
 * Cart edits pass through OutletMenuProcessor, are saved locally through the checkout presenter,
 * and refresh the pages, the snackbar and the cart count. Cart, selected outlet, selected product,
 * filters and list layout mode all live in SharedContext, which is shared with the other screens
 * this activity starts.
 */
package in.dalvirel.dalvirel.menu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;


import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.HitBuilders;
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
import in.dalvirel.dalvirel.common.OkCancelDialog;
import in.dalvirel.dalvirel.common.slideLayoutController.SlidingTabLayout;
import in.dalvirel.dalvirel.config.Config;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.main.DataNotAvailableActivity;
import in.dalvirel.dalvirel.main.interfaces.ICartModel;
import in.dalvirel.dalvirel.menu.adapter.OutletMenuListFilterAdapter;
import in.dalvirel.dalvirel.menu.adapter.OutletMenuListPagerAdapter;
import in.dalvirel.dalvirel.menu.adapter.OutletMenuTitleRecyclerAdapter;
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
import in.dalvirel.dalvirel.ui.controls.AwesomeIcon;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Acts as the view for three presenters (menu, checkout, user details) and as the callback target
 * for product rows and pager pages. Most presenter callbacks that do not concern the menu are
 * implemented as empty bodies.
 */
public class OutletMenuListActivity extends BaseActivity<OutletMenuListActivityModel>
        implements View.OnClickListener, ICartModel, OutletMenuTitleRecyclerAdapter.ScheduleOrderCallBack, IOutletMenuListActivity, IProductListener {
    /**
     * Title of the synthetic first tab, added only when there are more than three tabs. Later
     * checks compare against it ignoring case to choose the default page.
     */
    public static final String EXPLORE = "Explore";
    /**
     * Title of the tab inserted while the wishlist header toggle is on.
     */
    public static final String WISHLIST = "WISHLIST";
    /**
     * Request code for the search screen; onActivityResult refreshes the pages only for this code
     * with RESULT_OK.
     */
    public static final int SEARCH_REQ_CODE = 1000;

    /**
     * Holds the cart, selected outlet, outlets list, selected filters, list layout mode and
     * deep-linked product id. onActivityCreated uses it at once, so it must be set before that
     * callback runs.
     */
    SharedContext sharedContext;

    OutletMenuListPresenter presenter;

    CheckoutPresenter checkOutPresenter;

    UserDetailsPresenter userDetailsPresenter;

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @BindView(R.id.veg_icon)
    ImageView isVeg;

    @BindView(R.id.drawer_layout)
    RelativeLayout rootLayout;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.menu_list_tab_control)
    SlidingTabLayout slidingTabLayout;

    @BindView(R.id.group_recycler_view)
    RecyclerView groupRecyclerView;

    @BindView(R.id.outlet_menu_explore_navigation)
    FloatingActionButton outletMenuExploreNavigation;

    @BindView(R.id.offer_layout)
    RelativeLayout offerLayout;

    @BindView(R.id.offer_trans_layer_elem)
    RelativeLayout offerBg;

    @BindView(R.id.offer_description)
    AppTextView offerDescription;

    @BindView(R.id.offer_text)
    TextView offerText;

    @BindView(R.id.outlet_offer_text_view)
    TextView outletOffer;

    @BindView(R.id.outlet_name)
    TextView outletName;

    @BindView(R.id.outlet_cuisines)
    TextView outletCuisines;

    @BindView(R.id.outlet_timings)
    TextView outletTimings;

    @BindView(R.id.outlet_avg_cost_text_view)
    TextView minOrderValue;

    @BindView(R.id.min_del_container)
    LinearLayout outletMinDeliveryLayout;

    @BindView(R.id.rating_count)
    TextView overallRatedCount;

    @BindView(R.id.rating_text)
    TextView averageRating;

    @BindView(R.id.delivery_schedule)
    TextView deliveryOrSchedule;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.store_open_status)
    TextView storeOpenStatus;

    @BindView(R.id.title_recycler_view)
    RecyclerView titleRecyclerView;

    @BindView(R.id.outlet_menu_search_layout)
    LinearLayout outletMenuSearchLayout;

    @BindView(R.id.search_bar)
    RelativeLayout searchBarLayout;

    @BindView(R.id.no_outlet_menu_layout)
    LinearLayout noOutletMenuTextLayout;

    @BindView(R.id.menu_wishlist)
    AwesomeIcon wishListIconHeader;

    @BindView(R.id.wishlist_item)
    AwesomeIcon wishlistIcon;

    @BindView(R.id.menu_view)
    ImageView viewListIconHeader;

    @BindView(R.id.outlet_image)
    ImageView outletImage;

    @BindView(R.id.applied_filters)
    AppTextView appliedFiltersTextView;

    /**
     * Only null-checked before each use here, so every refresh step simply skips it when it is
     * absent.
     */
    protected StoreMenuExpandCollapseAdapter storeMenuExpandCollapseAdapter;

    private Context context;
    /**
     * Pager page to restore; updateMenuAdapter moves the pager back to it after the titles are
     * rebuilt.
     */
    private int position;
    private AppTextView textViewTop;
    private Snackbar snackbar;
    public Store currentStore;
    private TextView cartAmount;
    private OutletMenuListPagerAdapter mAdapter;
    /**
     * Sorted without regard to case, so tags that differ only in case, such as "Veg" and "veg",
     * are kept once.
     */
    private TreeSet<String> filterTags = new TreeSet<>(new StringIgnoreCaseComparator());
    /**
     * Array snapshot of filterTags. filterItemClick indexes into it with the adapter position, so
     * its order must match the filter adapter's rows.
     */
    private String[] filtersTitles;
    /**
     * Back presses are ignored until the menu has loaded or the page has been reset to its empty
     * state.
     */
    private boolean doOnBackPress = false;
    boolean isWishListHeaderIconOn, isWishListHeaderSelected;
    /**
     * Tab titles actually handed to the pager adapter: outletGroupTags plus the optional Explore
     * and Wishlist entries.
     */
    List<String> customizedGroupTags = new ArrayList<>();
    /**
     * Group names exactly as returned by the server; they are kept apart so the tabs can be
     * rebuilt when the wishlist toggle changes.
     */
    List<String> outletGroupTags = new ArrayList<>();
    private Product lastSelectedMenuItem;
    private String filterString;
    private OutletMenuListFilterAdapter filterAdapter;
    /**
     * Products keyed by group title; navigateToAllProductsPage copies one entry from it into the
     * shared context.
     */
    private LinkedHashMap<String, ProductListContainer> productsSet = new LinkedHashMap<>();
    /**
     * Set once a deep-linked product has been found, so later menu responses do not search for it
     * again.
     */
    private boolean itemAvail = false;
    private Tracker mTracker;
    private OutletMenuProcessor outletMenuProcessor;

    @Override
    protected int getContentViewId() {
        return R.layout.outlet_menu_activity;
    }

    @Override
    protected void onActivityCreated() {
        // Kept so the dialogs and resource lookups in later callbacks have a Context to use.
        context = this;

        progressBar.setVisibility(View.VISIBLE);

        setSupportActionBar(toolbar);
        // Must run before any presenter call below, because the presenters report back through the
        // view set here.
        setPresenter();

        Session session = (Session) getApplicationContext();
        mTracker = session.getAppTracker();

        Store data = sharedContext.getSelectedOutlet();

        // Without a selected outlet the screen cannot fill its header. It finishes and returns, so
        // none of the later lines that dereference the store run.
        if (data == null) {
            showToastMessage("Store not available on your current location");
            finish();
            return;
        }

        Session.trackPage(mTracker, data.getName(), this);

        prepareActionBar();
        initializeSnackBar();
        // Depends on the snackbar built just above; showSnackBar shows it only when the cart holds
        // items.
        showSnackBar();

        currentStore = sharedContext.getSelectedOutlet();
        setUpStoreDetailsAsTitleAdapter();
        // At this point customizedGroupTags is still empty, so the pager starts with no tabs until
        // the group response arrives.
        setupStoreProductAdapter();

        productsSet.clear();

        // The groups come back asynchronously through onMenuGroupsResponseCompleted or render.
        presenter.getOutletMenuGroups(currentStore.getId(), null, null);

        filterString = getString(R.string.filters);

        // Does nothing until onCreateOptionsMenu has captured the cart count view; it is repeated
        // there for that reason.
        updateTotalPriceInCartUI();

        // min delivery icon click method
        outletMinDeliveryLayout.setOnClickListener(this);
        storeOpenStatus.setOnClickListener(this);
        deliveryOrSchedule.setOnClickListener(this);

        CartValidator cartValidator = new CartValidator(sharedContext);
        // Created last. addUnit, removeUnit and updateOrderInOutlet depend on it, so they can only
        // run once onActivityCreated has finished.
        outletMenuProcessor = new OutletMenuProcessor(sharedContext, cartValidator, context);
    }

    /**
     * Builds an indefinite snackbar whose default text is hidden and replaced by a custom view
     * showing the cart item count. Tapping the custom view leads to checkout.
     */
    private void initializeSnackBar() {
        snackbar = Snackbar.make(rootLayout, "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = (TextView) layout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);
        textView.setMaxLines(20);
        LayoutInflater mInflater = getLayoutInflater();
        View snackView = mInflater.inflate(R.layout.outelt_menu_custom_snackebar, null);

        textViewTop = (AppTextView) snackView.findViewById(R.id.add_cart_total);
        TextView textViewBottom = (TextView) snackView.findViewById(R.id.checkout);

        OutletMenuListActivity activityContext = this;

        // Opens checkout for this store when the cart has at least one sub-order. Otherwise it
        // opens the empty-data screen with id 7.
        snackView.setOnClickListener(v -> {
            if (activityContext.sharedContext.getCartModel() != null
                    && activityContext.sharedContext.getCartModel().getOrders() != null
                    && activityContext.sharedContext.getCartModel().getOrders().size() > 0) {

                // Flag read elsewhere through Session; onResume clears it again when the user
                // returns.
                Session.isNavigatedFromOutletMenu = true;
                Intent intent = new Intent(activityContext.getContext(), CheckoutActivity.class);
                intent.putExtra("id", activityContext.currentStore.getId());
                activityContext.startActivity(intent);
            } else {
                Intent intent = new Intent(activityContext.getContext(), DataNotAvailableActivity.class);
                intent.putExtra("id", 7);
                activityContext.startActivity(intent);
            }
        });

        textViewBottom.setEnabled(true);

        textViewTop.setText(String.valueOf(Utils.getItemsLength(sharedContext.getCartModel())));
        // Inserted at index 0 so the custom view comes before the snackbar's own children.
        layout.addView(snackView, 0);

        if (Utils.getItemsLength(sharedContext.getCartModel()) > 0) {
            snackbar.show();
        }
    }

    /**
     * Re-binds the toolbar and configures the up arrow with no title and no elevation, then stores
     * the action bar in the base class field.
     */
    @Override
    protected void prepareActionBar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setElevation(0);
        }

        final Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_black, null);
        getSupportActionBar().setHomeAsUpIndicator(backArrow);
        actionBar = getSupportActionBar();
    }

    private void setPresenter() {
        presenter.setView(this);
        checkOutPresenter.setView(this);
        userDetailsPresenter.setView(this);
    }

    @Override
    protected void initializeInjector() {
        // Builds the outlet component with this activity as the module's view and injects this
        // activity's dependencies.
        DaggerOutletComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .outletModule(new OutletModule(this))
                .build()
                .injectOutletMenuListActivity(this);
    }

    /**
     * An empty or missing group list switches the page to the empty state. Otherwise the group
     * names and filter tags are stored, the pager is rebuilt and the wishlist icon is updated.
     */
    @Override
    public void onMenuGroupsResponseCompleted(OutletMenuListResponseDataModel data) {
        if (data == null || data.getGroupNames() == null || data.getGroupNames().isEmpty()) {
            resetPageDefault();
            return;
        }

        progressBar.setVisibility(View.GONE);
        outletGroupTags.clear();
        outletGroupTags.addAll(data.getGroupNames());

        filterTags.clear();
        // filterTags sorts and de-duplicates case-insensitively, so the order here is
        // alphabetical, not the server's order.
        filterTags.addAll(data.getFilterTags());
        prepareFilterTitles();


        setupPagerAdapter();
        updateWishListHeaderStatus();
        mViewPager.setVisibility(View.VISIBLE);
        noOutletMenuTextLayout.setVisibility(View.GONE);
        doOnBackPress = true;

        // The first real group opens first: with groups A, B, C, D the tabs become Explore, A, B,
        // C, D and page 1 (A) is chosen. With groups A, B there is no Explore tab, so page 0 is
        // used.
        mViewPager.setCurrentItem(customizedGroupTags.get(0).equalsIgnoreCase(EXPLORE) ? 1 : 0, true);
    }

    /**
     * Does the same rebuild as the group response but reuses the group names and filter tags
     * stored earlier. It checks only that the model's menu groups are non-empty.
     */
    @Override
    public void render(OutletMenuListActivityModel data) {
        if (data == null)
            return;

        outletMenuSearchLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        if (!data.getMenuGroups().isEmpty()) {
            prepareFilterTitles();
            setupPagerAdapter();
            updateWishListHeaderStatus();
            mViewPager.setVisibility(View.VISIBLE);
            noOutletMenuTextLayout.setVisibility(View.GONE);
            doOnBackPress = true;

            mViewPager.setCurrentItem(customizedGroupTags.get(0).equalsIgnoreCase(EXPLORE) ? 1 : 0, true);
        } else {
            resetPageDefault();
        }
    }

    /**
     * Rebuilds the tab titles, replaces the pager adapter and tab strip, then restores the
     * remembered page through updateMenuAdapter.
     */
    private void setupPagerAdapter() {
        prepareGroupTitles();

        mAdapter = new OutletMenuListPagerAdapter(getSupportFragmentManager(), getMenuTitles(), this, currentStore);
        mViewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);

        slidingTabLayout.setDistributeEvenly(false);

        slidingTabLayout.setCustomTabColorizer(position -> {
            return OutletMenuListActivity.this.getResources().getColor(R.color.black);
        });

        slidingTabLayout.setViewPager(mViewPager);

        updateMenuAdapter();
    }

    /**
     * An empty menu resets the page. Otherwise a pending deep-linked product id is matched,
     * ignoring case, against each product's name or id. The first match becomes the selected
     * product, clears the pending id and opens its item page.
     */
    @Override
    public void onMenuListResponseCompleted(ProductList data) {
        if (data == null || data.getMenu() == null || data.getMenu().getItems() == null || data.getMenu().getItems() == null || data.getMenu().getItems().size() <= 0) {
            resetPageDefault();
            return;
        }

        if (!itemAvail && StringUtil.isNotEmpty(sharedContext.getSharedProductId())) {
            for (Product product : data.getMenu().getItems().values()) {
                if (product == null)
                    continue;

                if (sharedContext.getSharedProductId().toLowerCase().equalsIgnoreCase(product.getName().toLowerCase())
                        || sharedContext.getSharedProductId().toLowerCase().equalsIgnoreCase(product.getId().toLowerCase())) {

                    sharedContext.setSelectedProduct(product);
                    sharedContext.setSharedProductId(null);
                    itemAvail = true;

                    if (sharedContext.getSelectedProduct() != null) {
                        navigateToItemPage(currentStore.getAlias(), currentStore.getId(), sharedContext.getSelectedProduct());
                    }

                    break;
                }
            }

            // No product matched: the pending id is cleared as well, so the toast appears only
            // once.
            if (!itemAvail) {
                sharedContext.setSharedProductId(null);
                showToastMessage("Product is not available in this store");
            }
        }

        doOnBackPress = true;
    }

    /**
     * Fills the header from currentStore: the brand replaces an empty name, and the rating shows
     * "--" when it is zero. The open status text chosen at the end is read again by
     * showScheduleOrderDialog.
     */
    private void setUpStoreDetailsAsTitleAdapter() {
        if (StringUtil.isNotEmpty(currentStore.getName())) {
            outletName.setText(currentStore.getName());
        } else if (StringUtil.isNotEmpty(currentStore.getBrand())) {
            outletName.setText(currentStore.getBrand());
        }

        if (currentStore.isVeg()) {
            isVeg.setVisibility(View.VISIBLE);
        } else {
            isVeg.setVisibility(View.GONE);
        }

        StringBuilder stringBuilder = new StringBuilder();

        // Each cuisine is followed by " | ". For ["North Indian", "Chinese"] this builds "North
        // Indian | Chinese | ", and the three-character substring cut below drops the trailing
        // separator.
        for (int i = 0; i < currentStore.getCuisine().length; i++) {
            stringBuilder.append(currentStore.getCuisine()[i])
                    .append(" | ");
        }

        if (!stringBuilder.toString().equals("")) {
            outletCuisines.setText(stringBuilder.substring(0, stringBuilder.length() - 3));
            outletCuisines.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the header layout keeps its height when there are no
            // cuisines.
            outletCuisines.setVisibility(View.INVISIBLE);
        }

        if (StringUtil.isNotEmpty(currentStore.getTimingsText())) {
            outletTimings.setText(currentStore.getTimingsText());
        }

        minOrderValue.setText(Session.currencyFormatter().format(currentStore.getMinOrder()));

        if (currentStore.getRatingCount() > 0) {
            overallRatedCount.setText("(" + currentStore.getRatingCount() + ")");
        } else {
            overallRatedCount.setText("(0)");
        }

        if (currentStore.getRating() > 0.0f) {
            averageRating.setText(Float.toString(currentStore.getRating()));
        } else {
            averageRating.setText("--");
        }

        if (StringUtil.isNotEmpty(currentStore.getOfferDesc())) {
            offerDescription.setText(Html.fromHtml(currentStore.getOfferDesc()));
            offerLayout.setVisibility(View.VISIBLE);
        } else {
            offerLayout.setVisibility(View.GONE);
        }

        // Any non-empty closed text marks the store as closed, whatever the text says.
        if (StringUtil.isNotEmpty(currentStore.getClosedText())) {
            storeOpenStatus.setText("CLOSED");
            storeOpenStatus.setTextColor(ContextCompat.getColor(context, R.color.red_color));
            deliveryOrSchedule.setText("Schedule later");
        } else {
            storeOpenStatus.setText("OPEN");
            storeOpenStatus.setTextColor(ContextCompat.getColor(context, R.color.success));
            deliveryOrSchedule.setText("For delivery");
        }
    }

    /**
     * First pager setup, done before the groups load; the tab colour here differs from the one
     * setupPagerAdapter uses later.
     */
    private void setupStoreProductAdapter() {
        mAdapter = new OutletMenuListPagerAdapter(getSupportFragmentManager(), getMenuTitles(), this, currentStore);
        mViewPager.setAdapter(mAdapter);

        // While a deep-linked product is pending, up to 20 pages on each side are kept alive
        // instead of one.
        if (StringUtil.isNotEmpty(sharedContext.getSharedProductId())) {
            mViewPager.setOffscreenPageLimit(20);
        } else {
            mViewPager.setOffscreenPageLimit(1);
        }

        slidingTabLayout.setDistributeEvenly(false);

        // colors for tab indicator and bottom border
        slidingTabLayout.setCustomTabColorizer(position -> {
            return OutletMenuListActivity.this.getResources().getColor(R.color.smoke_white);
        });

        slidingTabLayout.setViewPager(mViewPager);

        updateMenuAdapter();
    }

    /**
     * Copies the chosen group into the shared context before starting the all-products screen. The
     * stored value is null when the title is not a key of productsSet.
     */
    public void navigateToAllProductsPage(CharSequence title) {
        if (productsSet == null)
            return;

        Intent intent = new Intent(this, OutletAllProductListActivity.class);
        intent.putExtra("title", title);
        setSelectedProductGroupSet(title);
        startActivity(intent);
    }

    private void setSelectedProductGroupSet(CharSequence title) {
        LinkedHashMap<String, ProductListContainer> data = new LinkedHashMap<>();
        data.put(title.toString(), productsSet.get(title.toString()));
        sharedContext.setSelectedProductGroupSet(data);
    }

    /**
     * All three header views open the same schedule-order dialog; it returns early while the store
     * is open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.min_del_container:
            case R.id.delivery_schedule:
                showScheduleOrderDialog();
                break;

            case R.id.store_open_status:
                showScheduleOrderDialog();
                break;
        }
    }

    private void showScheduleOrderDialog() {
        // Decided from the label text that setUpStoreDetailsAsTitleAdapter set, so "OPEN" stops
        // the dialog.
        if (storeOpenStatus != null && storeOpenStatus.getText().toString().equalsIgnoreCase("Open"))
            return;

        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.banner_message_dialog, null);
        AppTextView heading = (AppTextView) view.findViewById(R.id.title);
        AppTextView message = (AppTextView) view.findViewById(R.id.message);
        Button confirm = (Button) view.findViewById(R.id.confirm);

        heading.setVisibility(View.VISIBLE);
        confirm.setVisibility(View.VISIBLE);

        heading.setText("Schedule Order?");
        message.setText("You can schedule your order in place order page by tapping schedule button.");

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        alertDialog.setView(view);
        alertDialog.setCancelable(true);
        alertDialog.show();

        // The confirm button only closes the dialog; scheduling itself happens on the place-order
        // page, as the message says.
        confirm.setOnClickListener(v -> alertDialog.cancel());
    }

    public void onClearCart() {
        // Asks the checkout presenter to delete the cart. Completion comes back through
        // onDeleteCartDetailsCompleted.
        checkOutPresenter.deleteCartDetails(sharedContext.getCartModel());
    }

    /**
     * Despite its name, shows the cart item count from Utils.getItemsLength. It is a no-op until
     * the options menu has created cartAmount.
     */
    @Override
    public void updateTotalPriceInCartUI() {
        if (cartAmount != null)
            cartAmount.setText(String.valueOf(Utils.getItemsLength(sharedContext.getCartModel())));
    }

    /**
     * Only the glyph changes, filled heart versus outline heart; the colour is the same in both
     * branches.
     */
    private void setWishListSelection(AwesomeIcon view, boolean isEnabled) {
        if (isEnabled) {
            view.setText(context.getResources().getString(R.string.fa_heart));
            view.setTextColor(context.getResources().getColor(R.color.lightBlack));
        } else {
            view.setText(context.getResources().getString(R.string.fa_heart_o));
            view.setTextColor(context.getResources().getColor(R.color.lightBlack));
        }
    }

    /**
     * Shares a store link through the system chooser. The brand falls back to the name when it is
     * null, and a null area becomes empty. Nothing is shared unless both brand and area are
     * non-empty.
     */
    private void shareOutletDialog() {
        if (sharedContext.getSelectedOutlet() == null)
            return;

        String outletBrand = (sharedContext.getSelectedOutlet().getBrand() != null)
                ? sharedContext.getSelectedOutlet().getBrand()
                : sharedContext.getSelectedOutlet().getName();

        String outletArea = (sharedContext.getSelectedOutlet().getArea() != null)
                ? sharedContext.getSelectedOutlet().getArea()
                : "";

        if (!StringUtil.isEmpty(outletBrand) && !StringUtil.isEmpty(outletArea)) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);

            // The link host depends on the production config and a loaded bootstrap model. The
            // path is the encoded lowercase brand, a hyphen, then the lowercase area.
            if (Session.getBootstrapModel() != null && Config.isProduction()) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Try an order from " + outletBrand + " on Munchbox.  " + "https://www.munchbox.example/store/" + Utils.urlEncodedSharePath(outletBrand.toLowerCase()) + "-" + outletArea.toLowerCase());
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Try an order from " + outletBrand + " on Munchbox.  " + "https://beta.munchbox.example/store/" + Utils.urlEncodedSharePath(outletBrand.toLowerCase()) + "-" + outletArea.toLowerCase());
            }

            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Munchbox - Not Just Delivery, Just Eat");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.mipmap.ic_launcher));
            context.startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
    }

    /**
     * Long press on the cart icon asks for confirmation. OK records an analytics event, deletes
     * the cart through the presenter and drops the local cart model.
     */
    public void onCartLongClicked() {
        if (sharedContext.getCartModel().getOrders().size() == 0)
            return;

        final OutletMenuListActivity activityContext = this;
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View view = inflater.inflate(R.layout.ok_cancel_dialog, null, false);
            dialog.setCanceledOnTouchOutside(true);

            dialog.setContentView(view);

            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            final AppTextView message = (AppTextView) dialog.findViewById(R.id.txt_dialog_title);
            message.setText(context.getString(R.string.confirm));

            AppTextView label = (AppTextView) dialog.findViewById(R.id.txt_dialog_message);
            label.setText(context.getString(R.string.are_you_sure_cancel_order));

            final AppButton okButton = (AppButton) dialog.findViewById(R.id.dialog_ok_button);
            okButton.setOnClickListener(view1 -> {
                Session.trackEvent(activityContext.mTracker, "Cart", "Cleared", "By Long Press", activityContext.getContext());

                activityContext.onClearCart();
                activityContext.sharedContext.setCartModel(null);
                dialog.cancel();
            });

            final AppButton cancelButton = (AppButton) dialog.findViewById(R.id.dialog_cancel_button);
            cancelButton.setOnClickListener(view1 -> dialog.cancel());

            dialog.show();
        }
    }

    /**
     * Opens checkout or the empty-data screen only when Utils.validateCartOutlets returns false.
     * Afterwards, if the user arrived through the pick-alternative flow, the flag is cleared and
     * this screen closes.
     */
    public void onCartClicked() {
        if (!Utils.validateCartOutlets(sharedContext, context)) {
            if (sharedContext.getCartModel() != null
                    && sharedContext.getCartModel().getOrders() != null
                    && sharedContext.getCartModel().getOrders().size() > 0) {

                Session.isNavigatedFromOutletMenu = true;
                Intent intent = new Intent(getContext(), CheckoutActivity.class);
                intent.putExtra("id", currentStore.getId());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), DataNotAvailableActivity.class);
                intent.putExtra("id", 7);
                startActivity(intent);
            }
        }

        if (Session.isNavigatedFromPickAlternative) {
            Session.isNavigatedFromPickAlternative = false;
            finish();
        }
    }

    @OnClick(R.id.bottom_nav_panel)
    public void onFilterClick() {
    }

    @OnClick(R.id.outlet_menu_filter_apply_button)
    public void onApplyFilterClick(View view) {
    }

    /**
     * The filter flag is on exactly when at least one filter is selected. The current page is
     * remembered, the filter list is redrawn and the applied-filters label is rebuilt.
     */
    private void applyFilter() {
        sharedContext.isHotelMenuListFilterOn = (sharedContext.menuListSelectedFilters.size() > 0);

        position = mViewPager.getCurrentItem();

        if (filterTags.size() > 0 && filterAdapter != null)
            filterAdapter.notifyDataSetChanged();

        setFilterTextVisibility();
    }

    /**
     * Builds the label from every selected filter. With "Veg" and "Spicy" selected the text is "
     * Veg | Spicy", shown after filterString, and the label is hidden when no filter is selected.
     */
    private void setFilterTextVisibility() {
        String text = "";

        appliedFiltersTextView.setText(text);

        if (sharedContext.menuListSelectedFilters.size() > 0) {
            for (String string : sharedContext.menuListSelectedFilters) {
                text = concatenateFilterStrings(text, string);
            }
        }

        appliedFiltersTextView.setText(filterString + text);

        if (!text.equals("")) {
            appliedFiltersTextView.setVisibility(View.VISIBLE);
        } else {
            appliedFiltersTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The first filter gets a leading space; each later one is joined with " | ".
     */
    private String concatenateFilterStrings(String text, String filter) {
        if (text.equals("")) {
            text = " " + filter;
        } else {
            text = text + " | " + filter;
        }
        return text;
    }

    @OnClick(R.id.outlet_menu_filter_drawer_all_text_view)
    public void allFilterClick() {
        applyClearFilter();
    }

    @OnClick(R.id.outlet_menu_filter_drawer_clear_text_view)
    public void onClearFilterClick(View view) {
        applyClearFilter();
    }

    /**
     * Removes only this store's filter titles from the shared selection and turns the filter flag
     * off. The label is not rebuilt here.
     */
    private void applyClearFilter() {
        if (filtersTitles != null && filtersTitles.length > 0) {
            for (String filter : filtersTitles) {
                sharedContext.menuListSelectedFilters.remove(filter);
            }
            sharedContext.isHotelMenuListFilterOn = false;
        }
    }

    /**
     * Toggles the filter at the adapter position: it is added if absent and removed if present,
     * then applied.
     */
    @Override
    public void filterItemClick(int position) {
        if (!sharedContext.menuListSelectedFilters.contains(filtersTitles[position]))
            sharedContext.menuListSelectedFilters.add(filtersTitles[position]);
        else
            sharedContext.menuListSelectedFilters.remove(filtersTitles[position]);

        applyFilter();
    }

    /**
     * The wishlist map is keyed by outlet id. A missing key yields null, which counts the same as
     * an empty set.
     */
    private boolean hasWishList() {
        Set<String> wishSet = new HashSet<>();
        UserPreferences userPref = sharedContext.getUserPreferences();
        if (userPref != null && userPref.getWishlist() != null && currentStore != null)
            wishSet = userPref.getWishlist().get(Utils.getOutletId(currentStore));

        return wishSet != null && wishSet.size() > 0;
    }

    /**
     * Refused when validateCartOutlets blocks the cart. Otherwise the product is updated at its
     * minimum quantity, marked in cart only if the unit quantity is positive, and an ecommerce
     * "add" hit is sent.
     */
    public void addUnit(Product item, Unit unit) {
        if (validateCartOutlets()) {
            return;
        }

        SubOrder.Item subItem = updateOrderInOutlet(item, item.getMinQty());
        if (subItem != null && unit.getQtty() > 0) {
            item.setIsInCart(true);
        }

        Store selectedOutlet = sharedContext.getSelectedOutlet();
        com.google.android.gms.analytics.ecommerce.Product product = new com.google.android.gms.analytics.ecommerce.Product()
                .setId(item.getId() + "#" + unit.getId())
                .setName(item.getName())
                .setPrice(unit.getComputedPrice())
                .setQuantity(unit.getQtty())
                .setBrand(selectedOutlet.getName())
                .setCustomDimension(1, "Variant");

        ProductAction prodAction = new ProductAction("add")
                .setProductActionList(selectedOutlet.getName());
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(prodAction);

        mTracker.send(builder.build());

        notifyDataSetChanged();
    }

    /**
     * Refused when the cart is blocked. A successful update at the minimum quantity is followed by
     * lowering the product's own quantity by one, then every page is refreshed.
     */
    public void removeUnit(Product item) {
        if (validateCartOutlets()) {
            return;
        }

        SubOrder.Item subItem = updateOrderInOutlet(item, item.getMinQty());

        if (subItem != null) {
            item.setQtty(item.getQtty() - 1);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns true, and shows a forced clear-cart dialog, when the cart must not be edited from
     * this store. An empty cart, or outlet types that allow multi-outlet orders (judged from the
     * first sub-order), return false.
     */
    private boolean validateCartOutlets() {
        if (sharedContext.getCartModel().getOrders().isEmpty()) {
            return false;
        }

        List<SubOrder> cartOrders = sharedContext.getCartModel().getOrders();

        boolean isOutletTypeSupported =
                Utils.isSupportMultipleOutletOrder(
                        sharedContext.getSelectedOutletType(),
                        cartOrders.iterator().next().getOutletType());

        if (isOutletTypeSupported) {
            return false;
        }

        boolean outletMatched = false;

        // Every sub-order's outlet id must appear in the current outlets list. The first one
        // missing stops the loop and blocks the cart.
        for (SubOrder subOrder : cartOrders) {

            // outletMatched is reset for each sub-order, so every sub-order's outlet is looked up.
            outletMatched = false;

            for (TileContent outlet : sharedContext.getOutletsList().values()) {
                if (StringUtil.equals(outlet.getId(), subOrder.getOutletId())) {
                    outletMatched = true;
                    break;
                }
            }

            if (!outletMatched) {
                showOkCancelDialog(R.string.cart_previous_outlet_not_found, false, true);
                return true;
            }
        }

        return false;
    }

    /**
     * Shows a dialog that cannot be dismissed by touch or back. OK clears the cart and records the
     * event label "Auto" when forced or "Click" otherwise; cancel only dismisses.
     */
    public void showOkCancelDialog(int message, boolean dismiss, final boolean force) {
        if (getContext() == null)
            return;

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null)
            return;

        View contentView = inflater.inflate(R.layout.ok_cancel_dialog, null, false);

        AppTextView txt = (AppTextView) contentView.findViewById(R.id.txt_dialog_message);
        txt.setText(getString(message));

        final OkCancelDialog dialog = createDialog(contentView);

        OkCancelDialog.DialogCallback callback = new OkCancelDialog.DialogCallback() {
            @Override
            public void process() {
                if (force) {
                    Session.trackEvent(mTracker, "Cart", "Auto", "Clear", getContext());
                } else {
                    Session.trackEvent(mTracker, "Cart", "Click", "Clear", getContext());
                }

                onClearCart();
                sharedContext.setCartModel(null);
                dialog.dismiss();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        };

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.show(callback);
    }

    /**
     * Uses the cancel-order title, with the caller's inflated view as the body.
     */
    private OkCancelDialog createDialog(View contentView) {
        return new OkCancelDialog.Builder(context)
                .setTitle(R.string.cancel_order)
                .setContent(contentView)
                .build();
    }

    @Override
    public void dataNotFound() {
    }

    @Override
    public void hideKeypad() {
    }

    /**
     * Shows the no-menu layout and disables the search bar. It also enables back, so the user is
     * not stuck on an empty page.
     */
    private void resetPageDefault() {
        mViewPager.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        noOutletMenuTextLayout.setVisibility(View.VISIBLE);
        doOnBackPress = true;
        searchBarLayout.setEnabled(false);
    }

    private void updateWishListHeaderStatus() {
        setWishListSelection(wishListIconHeader, hasWishList());
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Resets only while nothing has loaded yet, so an error after a successful load leaves the
     * menu visible.
     */
    @Override
    public void showApplicationError(ErrorBundle errorBundle) {
        super.showApplicationError(errorBundle);

        if (!doOnBackPress) {
            resetPageDefault();
        }
    }

    /**
     * Same guard as showApplicationError, for the other error path.
     */
    @Override
    public void showError(ErrorBundle errorBundle) {
        super.showError(errorBundle);

        if (!doOnBackPress) {
            resetPageDefault();
        }
    }

    /**
     * After the cart is deleted, the count is refreshed and the snackbar is hidden because the
     * count is now zero. Every registered page also drops its in-cart marks.
     */
    @Override
    public void onDeleteCartDetailsCompleted() {
        updateTotalPriceInCartUI();
        showSnackBar();

        if (mAdapter != null) {
            mAdapter.clearProductFromCart();
            mAdapter.notifyRegisteredFragment();
        }
    }

    /**
     * The local-only delete needs just the count and snackbar refresh; the pages are not touched.
     */
    @Override
    public void onDeleteCartDetailsLocalCompleted() {
        updateTotalPriceInCartUI();
        showSnackBar();
    }

    @Override
    public void onGetDeliveryDistanceCompleted(DistanceMatrix data) {
    }

    @Override
    public void onGetDeliveryHelpDocumentCompleted(String helpDocument) {
    }

    @Override
    public void render(CartViewModel data) {
    }

    @Override
    public void scheduleOrder() {
    }

    @Override
    public void onGetUploadImageCompleted() {
    }

    @Override
    public void onGetCartDetailsCompleted(CartModel cartModel) {
    }

    @Override
    public void onGetSignedUrlCompleted(SignedUrlResponseModel signedUrlResponseModel) {
    }

    @Override
    public void onValidateOrderCompleted(CartModel cartModel, boolean completed) {
    }

    @Override
    public void onPlaceOrderCompleted(CartModel cartModel) {
    }

    /**
     * The result is handled in onActivityResult with SEARCH_REQ_CODE.
     */
    public void onSearchClick() {
        startActivityForResult(new Intent(getContext(), OutletMenuSearchActivity.class), SEARCH_REQ_CODE);
    }

    /**
     * The search screen may change the cart, so the pages and the count are refreshed. mAdapter is
     * expected to exist because onActivityCreated always sets it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SEARCH_REQ_CODE && resultCode == RESULT_OK) {
            mAdapter.notifyRegisteredFragment();

            if (storeMenuExpandCollapseAdapter != null) {
                storeMenuExpandCollapseAdapter.notifyChildDataSetChanged();
            }

            updateTotalPriceInCartUI();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Attaches the fetched units to the product that navigateToUnitsPage remembered. Empty or
     * missing units leave the product unchanged.
     */
    @Override
    public void onProductUnitsCompleted(OutletMenuListActivityModel outletMenuListActivityModel) {
        if (lastSelectedMenuItem != null && (outletMenuListActivityModel.getUnits() != null && outletMenuListActivityModel.getUnits().size() > 0))
            lastSelectedMenuItem.setUnits(outletMenuListActivityModel.getUnits());
    }

    /**
     * Snapshot of the current tab titles for the pager adapter.
     */
    private CharSequence[] getMenuTitles() {
        return customizedGroupTags.toArray(new CharSequence[customizedGroupTags.size()]);
    }

    @Override
    public void onProductVariantsRequestCompleted(VariantResponseModel data) {

    }

    @Override
    public void onProductVariantsValidationCompleted(VariantResponseModel data) {

    }

    @Override
    public void onStoreDataCompleted(StoreListResponse data) {

    }

    @Override
    public void onpostPaymentMessageCompleted() {

    }

    /**
     * Installs a custom cart action view and captures its count label, so updateTotalPriceInCartUI
     * works from this point on. Tap opens the cart and long press offers to clear it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.outlet_menu_menu, menu);

        MenuItem item = menu.findItem(R.id.add_cart);
        MenuItemCompat.setActionView(item, R.layout.outlet_menu_titlebar_cart);
        View v = MenuItemCompat.getActionView(item);
        cartAmount = (TextView) v.findViewById(R.id.add_cart_amount);

        MenuItem searchItem = menu.findItem(R.id.search_outlet);
        MenuItem shareItem = menu.findItem(R.id.share_outlet);

        updateTotalPriceInCartUI();

        // The listener registers itself on the view in its constructor, so creating it is enough;
        // no reference needs to be kept.
        new ActionBarMenuItemClickListener(v, "Show hot message") {
            @Override
            public void onClick(View v) {
                onCartClicked();
            }

            @Override
            public boolean onLongClick(View v) {
                onCartLongClicked();
                return true;
            }
        };

        searchItem.setOnMenuItemClickListener(clickedItem -> {
            onSearchClick();
            return true;
        });

        shareItem.setOnMenuItemClickListener(clickedItem -> {
            shareOutletDialog();
            return true;
        });

        return true;
    }

    /**
     * Search and share consume their own clicks through their listeners, and the cart uses its
     * action view. Every other item, in practice the up arrow, is treated as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();

        return true;
    }

    /**
     * Its constructor attaches the instance to the view as both click and long-click listener.
     * Subclasses only supply the two handlers.
     */
    abstract static class ActionBarMenuItemClickListener implements View.OnClickListener, View.OnLongClickListener {

        private View view;
        private String hint;

        ActionBarMenuItemClickListener(View view, String hint) {
            this.view = view;
            this.hint = hint;

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public abstract void onClick(View v);

        @Override
        public abstract boolean onLongClick(View v);
    }

    @OnClick(R.id.outlet_menu_navigation)
    public void onNavigateToExploreItem() {
        // Page 0 is the Explore tab whenever there are more than three tabs.
        mViewPager.setCurrentItem(0, true);
    }

    /**
     * Compares the upper-cased strings, so "apple" sorts before "Banana" and "veg" equals "VEG".
     */
    private static final class StringIgnoreCaseComparator implements Comparator<String> {
        @Override
        public int compare(String x, String y) {
            return x.toUpperCase().compareTo(y.toUpperCase());
        }
    }

    @Override
    public void navigateToOutletMenuType(int position) {
        // Shifts by one to skip the leading tab of the pager.
        mViewPager.setCurrentItem(position + 1, true);
    }

    /**
     * Flips the wishlist toggle and rebuilds the tabs with or without the Wishlist tab. Turning it
     * on jumps to the Wishlist tab; turning it off returns to the page that was current after the
     * rebuild.
     */
    @OnClick(R.id.menu_wishlist)
    public void onMenuWishListHeaderClicked() {
        isWishListHeaderSelected = !isWishListHeaderSelected;
        setWishListSelection(wishListIconHeader, hasWishList());
        isWishListHeaderIconOn = isWishListHeaderSelected;
        setupPagerAdapter();

        position = mViewPager.getCurrentItem();

        int defaultItem = 0;

        // Groups A, B, C plus Wishlist make four tabs, so Explore is added and Wishlist sits at
        // index 1. Groups A, B give Wishlist, A, B with Wishlist at index 0.
        if (!customizedGroupTags.isEmpty() && customizedGroupTags.get(0).equalsIgnoreCase(EXPLORE)) {
            defaultItem = 1;
        }

        int currentItem = isWishListHeaderIconOn ? defaultItem : position;
        mViewPager.setCurrentItem(currentItem, true);
    }

    @OnClick(R.id.menu_view)
    public void onMenuViewListHeaderClicked() {
        // Switches the shared layout mode. Any value other than "grid" becomes "grid", and the
        // icon shows the mode a tap will switch to.
        if (sharedContext.activeProductListLayout.equals("grid")) {
            viewListIconHeader.setImageResource(R.drawable.ic_grid_view);
            sharedContext.activeProductListLayout = "list";
        } else {
            viewListIconHeader.setImageResource(R.drawable.ic_view_list);
            sharedContext.activeProductListLayout = "grid";
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Callback form of the wishlist icon update; it also redraws the expandable list's children.
     */
    @Override
    public void setWishListSelection(boolean isEnabled) {
        if (wishListIconHeader == null)
            return;

        if (isEnabled) {
            wishListIconHeader.setText(context.getResources().getString(R.string.fa_heart));
            wishListIconHeader.setTextColor(context.getResources().getColor(R.color.lightBlack));
        } else {
            wishListIconHeader.setText(context.getResources().getString(R.string.fa_heart_o));
            wishListIconHeader.setTextColor(context.getResources().getColor(R.color.lightBlack));
        }

        if (storeMenuExpandCollapseAdapter != null) {
            storeMenuExpandCollapseAdapter.notifyChildDataSetChanged();
        }
    }

    /**
     * Central refresh after any cart or product change: registered pages, the expandable list if
     * present, then the cart count.
     */
    @Override
    public void notifyDataSetChanged() {
        mAdapter.notifyRegisteredFragment();

        if (storeMenuExpandCollapseAdapter != null) {
            storeMenuExpandCollapseAdapter.notifyChildDataSetChanged();
        }

        updateTotalPriceInCartUI();
    }

    /**
     * Hides the snackbar when the cart count is zero or less, otherwise updates its count and
     * shows it. It relies on initializeSnackBar having run first.
     */
    @Override
    public void showSnackBar() {
        if (Utils.getItemsLength(sharedContext.getCartModel()) <= 0) {
            if (snackbar != null)
                snackbar.dismiss();

            return;
        } else {
            if (textViewTop != null) {
                textViewTop.setText(String.valueOf(Utils.getItemsLength(sharedContext.getCartModel())));
            }

            snackbar.show();
        }
    }

    /**
     * The product goes through the shared context, and only the store alias and id go into the
     * intent extras.
     */
    @Override
    public void navigateToItemPage(String alias, String storeId, Product item) {
        final String storeAlias = alias;
        final String outletId = storeId;
        Intent intent = new Intent(this, OutletMenuProductActivity.class);
        intent.putExtra("alias", storeAlias);
        intent.putExtra("storeId", outletId);
        sharedContext.setSelectedProduct(item);
        startActivity(intent);
    }

    /**
     * Delegates to the processor for the selected outlet. A non-null result means the cart
     * changed, so the pages and snackbar are refreshed, the cart is saved locally and an
     * add-to-cart event is tracked.
     */
    @Override
    public SubOrder.Item updateOrderInOutlet(Product item, int qty) {
        SubOrder.Item order = outletMenuProcessor.updateOrderInOutlet(sharedContext.getSelectedOutlet().getId(), item, qty, false);

        if (order != null) {
            notifyDataSetChanged();
            showSnackBar();

            // persist cart locally
            checkOutPresenter.saveCartDetailsLocal(sharedContext.getCartModel());

            TileContent store = sharedContext.getSelectedOutlet();

            AnalyticsManager.trackAddToCart(mTracker, item, store, false, this);
        }

        return order;
    }

    /**
     * Remembers the product so onProductUnitsCompleted knows where to attach the units it
     * receives.
     */
    @Override
    public void navigateToUnitsPage(String outletId, Product item) {
        lastSelectedMenuItem = item;
        presenter.getSelectedUnits(outletId, item.getId());
    }

    @Override
    public void navigateToVariantPage(String alias, String storeId, Product item) {
        outletMenuProcessor.navigateToVariantActivity(alias, storeId, item);
    }

    /**
     * Refreshes the header icon, then saves the user preferences, wishlist included, under the
     * user's uuid.
     */
    @Override
    public void wishListUpdated() {
        setWishListSelection(hasWishList());
        userDetailsPresenter.saveUserData(sharedContext.getUserPreferences(), sharedContext.getUserPreferences().getUuid());
    }

    @Override
    public Store getCurrentStore() {
        return currentStore;
    }

    @Override
    public SharedContext getSharedContext() {
        return sharedContext;
    }

    /**
     * In the pick-alternative flow, back behaves like a cart tap. Otherwise it is ignored until
     * loading has finished, and this store's filters are cleared before the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (Session.isNavigatedFromPickAlternative) {
            onCartClicked();
        } else {
            if (!doOnBackPress)
                return;

            if (filtersTitles != null && filtersTitles.length > 0) {
                sharedContext.menuListSelectedFilters.removeAll(Arrays.asList(filtersTitles));
                sharedContext.isHotelMenuListFilterOn = false;
            }

            super.onBackPressed();
        }
    }

    /**
     * Explore is inserted first when the group count plus the Wishlist tab exceeds three. Wishlist
     * then goes right after Explore, or at index 0 when there is no Explore tab.
     */
    private void prepareGroupTitles() {
        customizedGroupTags.clear();
        customizedGroupTags.addAll(outletGroupTags);

        int position = 0;
        if ((outletGroupTags.size() + (isWishListHeaderIconOn ? 1 : 0)) > 3) {
            customizedGroupTags.add(position, EXPLORE);
            position++;
        }

        if (isWishListHeaderIconOn) {
            customizedGroupTags.add(position, WISHLIST);
        }
    }

    /**
     * An empty tag set returns early and keeps the previous filtersTitles array.
     */
    private void prepareFilterTitles() {
        if (filterTags.size() == 0) {
            return;
        }

        filtersTitles = filterTags.toArray(new String[filterTags.size()]);

        if (filterAdapter != null) {
            filterAdapter.setFilterTags(filterTags);
        }
    }

    /**
     * Restores the remembered page, then pushes the current titles into the adapter so the tab
     * strip redraws.
     */
    private void updateMenuAdapter() {
        mViewPager.setCurrentItem(position, true);
        mAdapter.setTitles(getMenuTitles());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Refreshes the snackbar, count and pages on return, since other screens may have changed the
     * shared cart.
     */
    @Override
    protected void onResume() {
        super.onResume();

        showSnackBar();

        updateTotalPriceInCartUI();

        // The outlet-menu flag is cleared here only when the user did not come from the outlet
        // screen as well.
        if (Session.isNavigatedFromOutletMenu && !Session.isNavigatedFromOutlet) {
            Session.isNavigatedFromOutletMenu = false;
            Session.isNavigatedFromOutlet = false;
        }

        if (Session.isNavigatedFromVariant) {
            Session.isNavigatedFromVariant = false;
        }

        if (mAdapter != null) {
            mAdapter.notifyRegisteredFragment();
        }
    }
}
