/*
 * Shows one tab of a store's menu as a list of products. onCreateView reads the tab position and
 * outlet id from the arguments, builds the RecyclerView with an empty adapter and asks the
 * presenter for that tab's group, and the presenter answers through render. render narrows the
 * items by the selected filter tags and, for the WISHLIST tab, by the user's wish list. It then
 * copies cart quantities and wish flags onto them, fills the adapter, and opens a pending shared
 * product if this tab holds it. The cart, preferences and pending product id live in the injected
 * SharedContext, and the static notFoundCount is shared by every tab.
 */
package in.dalvirel.dalvirel.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CartViewModel;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.common.functional.Filter;
import in.dalvirel.dalvirel.framework.view.BaseFragment;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.main.interfaces.ICartModel;
import in.dalvirel.dalvirel.menu.adapter.OutletMenuGridViewAdapter;
import in.dalvirel.dalvirel.menu.interfaces.IOutletMenuListActivity;
import in.dalvirel.dalvirel.menu.interfaces.IUpdatableFragment;
import in.dalvirel.dalvirel.menu.models.OutletMenuListActivityModel;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.menu.models.Unit;
import in.dalvirel.dalvirel.outlet.di.DaggerOutletComponent;
import in.dalvirel.dalvirel.outlet.di.OutletModule;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A fragment representing a list of Items.
 */
@SuppressLint("ValidFragment")
public class OutletMenuListFragment extends BaseFragment<OutletMenuListActivityModel> implements ICartModel, IUpdatableFragment {

    /**
     * Argument key for the tab index; onCreateView also reads the same key through the literal
     * "position".
     */
    public static final String ARG_INITIAL_POSITION = "position";
    /**
     * Counts renders across all instances that did not find the pending shared product. It is reset
     * to 0 once it reaches titles.length or when the product is found.
     */
    static int notFoundCount = 0;
    /**
     * Set by the members injector through initializeInjector, not by a constructor; onCreateView
     * dereferences menuListPresenter and sharedContext, so both must be set before it runs.
     */
    OutletMenuListPresenter menuListPresenter;
    CheckoutPresenter checkOutPresenter;
    SharedContext sharedContext;
    UserDetailsPresenter userDetailsPresenter;
    protected int mPosition;
    protected RecyclerView gridView;
    private List<Product> outletMenuItems;
    private int currentTabPosition;
    private Context context;
    private OutletMenuGridViewAdapter gridViewAdapter;
    /**
     * Tab titles; the entry at currentTabPosition is this tab's group name, and the array length
     * is the number of tab misses allowed before a pending shared product is given up.
     */
    private CharSequence[] titles;
    private IOutletMenuListActivity iOutletMenuListActivity;
    private String outletId;
    private String groupName;
    private Store currentStore;
    private AppTextView noWishListItemFound;
    private LinearLayoutManager linearLayout;
    private GridLayoutManager gridLayout;
    private ProgressBar progressBar;
    public static final String WISHLIST = "WISHLIST";

    /**
     * Throws ClassCastException if the given context does not implement IOutletMenuListActivity.
     */
    public OutletMenuListFragment(Context context, CharSequence[] titles) {
        this.context = context;
        iOutletMenuListActivity = (IOutletMenuListActivity) context;
        this.titles = titles;
    }

    /**
     * Used when the system re-creates the fragment. onCreateView then takes the context and the
     * activity callback from the activity, and the titles from the arguments.
     */
    public OutletMenuListFragment() {
        // Left empty here; onCreateView replaces it from the "titles" argument, because context is
        // still null after this constructor.
        this.titles = new CharSequence[]{};
        iOutletMenuListActivity = null;
    }

    @Override
    protected void initializeInjector() {
        // Builds the outlet component from the application and activity components and injects
        // both presenters, the user-details presenter and SharedContext into this fragment.
        DaggerOutletComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .outletModule(new OutletModule())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Registers this fragment with the presenter so that the loaded menu comes back through
        // render.
        menuListPresenter.setView(this);

        if (getArguments() != null) {
            mPosition = getArguments().getInt(ARG_INITIAL_POSITION);
        }
        // context is null only after the no-argument constructor, so the activity callback and
        // titles are taken from the host activity and the arguments instead.
        if (context == null) {
            context = getActivity();
            iOutletMenuListActivity = (IOutletMenuListActivity) context;
            titles = getArguments().getCharSequenceArray("titles");
        }

        View view = inflater.inflate(R.layout.outlet_menu_grid_view_fragment, container, false);
        gridView = (RecyclerView) view.findViewById(R.id.menu_grid_view);
        gridView.setItemAnimator(new SlideInUpAnimator());
        gridView.isNestedScrollingEnabled();
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        noWishListItemFound = (AppTextView) view.findViewById(R.id.no_wish_list_text);
        // The selected store is read once here; render and the cart sync use this copy for
        // navigation and cart checks.
        currentStore = sharedContext.getSelectedOutlet();
        progressBar.setVisibility(View.VISIBLE);
        linearLayout = new LinearLayoutManager(getActivity());
        // A two-column grid manager is built alongside the linear one, but only the linear one is
        // attached here.
        gridLayout = new GridLayoutManager(getActivity(), 2);

        if (context != null) {
            gridView.setLayoutManager(linearLayout);
            // The adapter starts empty; render fills it with clearAndAdd.
            gridViewAdapter = new OutletMenuGridViewAdapter(context, new ArrayList<>(), R.layout.outlet_menu_recycler_item);
        }

        gridView.setHasFixedSize(true);
        gridView.setAdapter(gridViewAdapter);

        // Wraps the adapter in a 300 ms fade-in and installs the wrapper as the RecyclerView's
        // adapter; gridViewAdapter is still kept for clearAndAdd and notifyDataSetChanged, and the
        // wrapper shows those changes.
        AlphaInAnimationAdapter animation = new AlphaInAnimationAdapter(gridViewAdapter);
        animation.setDuration(300);
        gridView.setAdapter(animation);

        Bundle bundle = getArguments();
        // The tab index defaults to 0 and the outlet id to "0" when the arguments lack them.
        currentTabPosition = bundle.getInt("position", 0);
        outletId = bundle.getString("outletId", "0");

        groupName = titles[currentTabPosition].toString();
        // The list stays hidden behind the progress bar until render or validateAndSetView shows
        // it.
        gridView.setVisibility(View.GONE);
        // Requests this tab's group by outlet id and title, with no store alias and no category.
        menuListPresenter.getOutletMenuList(outletId, null, titles[currentTabPosition].toString(), null);
        return view;
    }

    @Override
    public void render(OutletMenuListActivityModel model) {
        // A model without response data means nothing was loaded, so only the list-or-empty state
        // is settled, using whatever items are already held.
        if (model.getOutletMenuListResponseDataModel() == null) {
            validateAndSetView();
            return;
        }

        // Order matters here: the filter tags narrow the list first, then the wish list does, then
        // cart quantities are copied onto what is left, and only then is the adapter filled.
        outletMenuItems = model.getOutletMenuListResponseDataModel().getItems();
        gridView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        applyFilter();
        applyWishlist();
        updateMenuFromCart();
        gridViewAdapter.clearAndAdd(outletMenuItems);
        Utils.checkAddedCartItems(sharedContext, outletMenuItems, currentStore);

        boolean isProductFound = false;
        // Looks for the product that a shared link asked for, matching either its id or its
        // lowercased name; a pending id "paneer" matches a product named "Paneer".
        Iterator iterator = outletMenuItems.iterator();
        while (iterator.hasNext()) {
            Product temp = (Product) iterator.next();
            if (StringUtil.isNotEmpty(sharedContext.getSharedProductId()) && ((sharedContext.getSharedProductId().equals(temp.getName().toLowerCase()))
                    || (sharedContext.getSharedProductId().equals(temp.getId())))) {
                sharedContext.setSelectedProduct(temp);
                // Clearing the pending id and the counter stops the other tabs from acting on the
                // same product.
                sharedContext.setSharedProductId(null);
                notFoundCount = 0;
                if (iOutletMenuListActivity != null && sharedContext.getSelectedProduct() != null) {
                    iOutletMenuListActivity.navigateToItemPage(currentStore.getAlias(), currentStore.getId(), sharedContext.getSelectedProduct());
                }
                isProductFound = true;
                break;
            }
        }

        // Each tab that renders without the pending product adds one miss; with 4 titles, the
        // fourth miss clears the id and shows the toast. The counter is static, so it spans all
        // tab instances.
        if (!isProductFound && StringUtil.isNotEmpty(sharedContext.getSharedProductId())) {
            notFoundCount++;
            if (notFoundCount == titles.length) {
                notFoundCount = 0;
                sharedContext.setSharedProductId(null);
                showToastMessage("Product is not available in this store");
            }
        }

        validateAndSetView();
    }

    /**
     * Hides the progress bar and shows either the list or the empty text; for the WISHLIST tab the
     * text is left as the layout sets it.
     */
    private void validateAndSetView() {
        progressBar.setVisibility(View.GONE);
        if (outletMenuItems != null && outletMenuItems.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            noWishListItemFound.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.GONE);
            noWishListItemFound.setVisibility(View.VISIBLE);
            if (!WISHLIST.equalsIgnoreCase(groupName)) {
                noWishListItemFound.setText("No items found for this group");
            }
        }
    }

    /**
     * Acts only for the WISHLIST tab and keeps the products whose id is in the wish set stored for
     * the current store's outlet id. Missing preferences, a missing wish list or no set for that
     * outlet all leave an empty list; with no activity callback the list is left unchanged.
     */
    private void applyWishlist() {
        if (groupName.equalsIgnoreCase(WISHLIST)) {
            Session session = (Session) context.getApplicationContext();
            UserPreferences userPreferences = session.sharedContext.getUserPreferences();
            if (iOutletMenuListActivity != null) {
                Store currentStore = iOutletMenuListActivity.getCurrentStore();
                String outletId = Utils.getOutletId(currentStore);
                outletMenuItems = Filter.filter(outletMenuItems, product -> {
                    if (userPreferences != null && userPreferences.getWishlist() != null) {
                        Set<String> wishesId = userPreferences.getWishlist().get(outletId);
                        return wishesId != null && wishesId.contains(product.getId());
                    } else {
                        return false;
                    }
                });
            }

            // The view and the adapter are refreshed here too, because this method also runs from
            // updateMenuFromCart after a cart or wish change.
            validateAndSetView();
            gridViewAdapter.clearAndAdd(outletMenuItems);
        }
    }

    /**
     * When the menu filter is on, a product is kept if any of its filter tags equals any selected
     * key, ignoring case. Selected ["veg"] keeps a product tagged ["Veg", "Spicy"], and an empty
     * selection keeps nothing.
     */
    private void applyFilter() {
        Session session = (Session) context.getApplicationContext();

        if (session.sharedContext.isHotelMenuListFilterOn) {
            final List<String> menuListSelectedFilters = session.sharedContext.menuListSelectedFilters;
            outletMenuItems = Filter.filter(outletMenuItems, product -> {
                for (String key : menuListSelectedFilters) {
                    String[] filtersArray = product.getFilters();
                    for (String s : filtersArray) {
                        if (StringUtil.equalIgnoreCase(s, key)) {
                            return true;
                        }
                    }
                }
                return false;
            });
        }
    }

    @Override
    public void notifyAdapterDataChanged() {
        // The WISHLIST tab requests its group again, since a wish-list change can add or remove
        // items; the new list arrives later through render.
        if (groupName.equalsIgnoreCase(WISHLIST)) {
            String alias = (currentStore.getAlias() != null) ?
                    currentStore.getAlias() : null;
            menuListPresenter.getOutletMenuList(outletId, alias, titles[currentTabPosition].toString(), null);
        }
        // Copies the current cart quantities and wish flags onto the held items and redraws them.
        updateMenuFromCart();
        Utils.checkAddedCartItems(sharedContext, outletMenuItems, currentStore);
        gridViewAdapter.notifyDataSetChanged();
    }

    @Override
    public List<Product> getCurrentPageMenuItems() {
        // Null until the first render that carries data.
        return outletMenuItems;
    }

    @Override
    public void clearProducts() {
        Utils.clearAddedCartItems(getCurrentPageMenuItems(), currentStore);
    }

    private void updateMenuFromCart() {
        // iOutletMenuListActivity is dereferenced before any null check, so the activity callback
        // must be set when this runs.
        String outletId = Utils.getOutletId(iOutletMenuListActivity.getCurrentStore());

        if (outletMenuItems == null) {
            return;
        }

        // Narrows the WISHLIST tab again before the sync, so that a product removed from the wish
        // list drops out.
        applyWishlist();

        // Stays null when there are no preferences or no wish list, which leaves each product's
        // wish flag as it was; an outlet with no entry gets an empty set, so every flag becomes
        // false.
        Set<String> wishesId = null;
        if (sharedContext.getUserPreferences() != null && sharedContext.getUserPreferences().getWishlist() != null) {
            wishesId = sharedContext.getUserPreferences().getWishlist().get(outletId);
            if (wishesId == null) {
                wishesId = new HashSet<>();
            }
        }

        // update menu if item is already in cart.
        for (Product product : outletMenuItems) {
            if (wishesId != null) {
                product.setIsWishListed(wishesId.contains(product.getId()));
            }
            // A product that is not in the cart for this outlet is reset to quantity 0 with
            // default units. Otherwise each cart unit's quantity is copied onto every menu unit
            // equal to it.
            SubOrder.Item item = sharedContext.getCartModel().getItem(outletId, product.getId());
            if (item == null) {
                product.setQtty(0);
                product.resetUnits();
            } else if (item != null && item.getUnits() != null && item.getUnits().size() > 0) {
                for (Unit cartUnit : item.getUnits()) {
                    for (Unit menuUnit : product.getUnits()) {
                        if (cartUnit.equals(menuUnit)) {
                            menuUnit.setQtty(cartUnit.getQtty());
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The cart and checkout callbacks from here down come from the implemented interfaces and do
     * nothing in this fragment.
     */
    @Override
    public void onGetCartDetailsCompleted(CartModel cartModel) {

    }

    @Override
    public void dataNotFound() {

    }

    @Override
    public void onDeleteCartDetailsCompleted() {

    }

    @Override
    public void onValidateOrderCompleted(CartModel cartModel, boolean isItemToBeRemoved) {

    }

    @Override
    public void onpostPaymentMessageCompleted() {

    }

    @Override
    public void onPlaceOrderCompleted(CartModel cartModel) {

    }

    @Override
    public void onDeleteCartDetailsLocalCompleted() {

    }

    @Override
    public void onStoreDataCompleted(StoreListResponse storeListResponse) {

    }

    @Override
    public void render(CartViewModel viewModel) {

    }

    @Override
    public void onGetDeliveryHelpDocumentCompleted(String deliveryHelpDocument) {

    }

    @Override
    public void onGetDeliveryDistanceCompleted(DistanceMatrix distanceMatrix) {

    }
}
