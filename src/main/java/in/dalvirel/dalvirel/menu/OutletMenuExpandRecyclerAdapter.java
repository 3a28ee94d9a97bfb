/*
 * Renders one menu row per product id for an outlet, looking each id up in the selected outlet's
 * product map held in the shared context. Binding fills the name, veg marker, price with any
 * struck-through offer price, weight, out-of-stock label, unit or variant badge and cart quantity
 * controls, then gives each tappable view a listener that dispatches by view id. Cart changes go
 * through updateOrderInOutlet on whichever menu activity Session.currentRunningActivity holds, and
 * the Product objects are changed in place so later binds see the new quantity and flags.
 * Navigation, the wishlist refresh and the missing-outlet dialog are handed to
 * OutletMenuListActivity.
 */
package in.dalvirel.dalvirel.menu;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.Tracker;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.analytics.AnalyticsManager;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutActivity;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.menu.models.Unit;
import in.dalvirel.dalvirel.outlet.models.TileContent;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OutletMenuExpandRecyclerAdapter extends RecyclerView.Adapter<OutletMenuExpandRecyclerAdapter.ViewHolder> {

    /**
     * Product ids in display order; the array length is the row count and each entry is a key into
     * the selected outlet's product map.
     */
    private String[] itemIds;
    /**
     * Starts as the constructor's context and is replaced by the parent's context whenever a
     * holder is created; used for resources, toasts, starting checkout, and cast to
     * OutletMenuListActivity when opening the units page.
     */
    private Context context;
    private Session session;
    /**
     * Outlet whose id feeds cart lookups and navigation, and whose alias (or id when the alias is
     * null) is passed to product pages.
     */
    private TileContent store;
    private Tracker appTracker;
    private SharedContext sharedContext;
    /**
     * Set only when OutletMenuListActivity was the running activity at construction; while null,
     * wishlist taps still flip the product's flag but change no stored wishlist.
     */
    private UserPreferences userDetails;

    OutletMenuExpandRecyclerAdapter(Context context, String[] itemIds, TileContent store) {
        this.context = context;
        this.itemIds = itemIds;
        this.store = store;

        // The application object is the Session; if this returns early, sharedContext, userDetails
        // and appTracker all stay null.
        this.session = (Session) this.context.getApplicationContext();
        if(this.session == null){
            return;
        }
        // Binding and the cart checks read sharedContext, so it must be non-null before the first
        // row is bound.
        if(this.session.sharedContext != null) {
            this.sharedContext = ((Session) this.context.getApplicationContext()).sharedContext;
        }
        if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
            this.userDetails = ((OutletMenuListActivity) Session.currentRunningActivity).getSharedContext().getUserPreferences();
        }
        this.appTracker = session.getAppTracker();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.outlet_menu_recycler_item, parent, false);
        // Later resource lookups, toasts and activity starts use the context of the list the rows
        // live in.
        this.context = parent.getContext();
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return itemIds.length;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder,final int position) {
        // The product comes from the selected outlet's full product map; an id with no product
        // returns before any view of the holder is set.
        final String itemId = itemIds[position];
        final Product menuItem = this.sharedContext.getSelectedOutlet().getAllProductList().get(itemId);
        if(menuItem == null){
            return;
        }
        viewHolder.rootContainer.setTag(R.id.menuItemId, menuItem.getId());
        // Variant products keep their cart count in the cart rather than on the Product, so it is
        // read from the cart here and used only to choose the badge branch below.
        int qty = 0;
        if(menuItem.isVariantAvailable()){
            qty = Utils.getVariantQtyFromCart(this.sharedContext, menuItem.getId());
        }

        // Unit products get tag 1 and variant products already in the cart get tag 2; the units
        // click listener opens the units page for tag 1 and checkout otherwise. The badge itself
        // is hidden in every branch.
        if (menuItem.isUnitAvailable()) {
            viewHolder.rootContainer.setTag(R.id.unitId, menuItem.getId());
            viewHolder.units.setVisibility(View.GONE);
            viewHolder.units.setBackgroundResource(R.drawable.units_background);
            viewHolder.units.setTag(1);
            viewHolder.customizeDescription.setVisibility(View.GONE);
            // The unit total drives the " x N" label, e.g. units holding 2 and 3 give " x 5"
            // shown, while all zero gives " x 0" hidden.
            int count = this.getValidUnitsTotalCount(menuItem.getUnits());
            this.toggleTextViewState(viewHolder.units_x_value, (count > 0), String.format(" x %s", (count > 0) ? String.valueOf(count) : "0"));
        } else if (menuItem.isVariantAvailable() && qty > 0) {
            // For 3 in the cart the text is "3 qty in cart  " with the trailing spaces leaving
            // room for the edit icon drawn at the right.
            viewHolder.units.setText(qty + " qty in cart" + "  ");
            viewHolder.units.setVisibility(View.GONE);
            viewHolder.units.setTag(2);
            Drawable img = context.getResources().getDrawable(R.drawable.ic_edit_white_24dp);
            viewHolder.units.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            viewHolder.units.setBackgroundResource(R.drawable.variant_selected);
        } else {
            viewHolder.units.setVisibility(View.GONE);
            viewHolder.units_x_value.setVisibility(View.GONE);
        }

        setMenuItemAvailability(menuItem, viewHolder);
        viewHolder.hName.setText(StringUtil.convertCase(menuItem.getName()));
        viewHolder.imageContainer.setVisibility(View.GONE);
        viewHolder.productTypeContainer.setVisibility(View.VISIBLE);
        if(menuItem.isVeg()) {
            viewHolder.productType.setImageResource(R.drawable.veg);
        }else {
            viewHolder.productType.setImageResource(R.drawable.nonveg);
        }

        // Shows the list price when it is positive, otherwise the plain amount; this is the figure
        // struck through when a lower price is shown beside it.
        viewHolder.hMenuRate.setText(Session.currencyFormatter().format((menuItem.getList() > 0) ? menuItem.getList(): menuItem.getAmount()));
        final String outletId = Utils.getOutletId(store);
        // Product pages receive the store alias, falling back to the outlet id when no alias is
        // set.
        final String alias = (store.getAlias() != null) ? store.getAlias() : outletId;

        // A cart line for this outlet and product carries the authoritative count; a positive
        // count is copied onto the Product before the quantity controls are refreshed, while a
        // missing or zero line leaves the Product's own count in place.
        final SubOrder.Item item = this.sharedContext.getCartModel().getItem(outletId, menuItem.getId());
        if(item != null ) {
            item.getUnits();
            if (item.getQtty() > 0 ) {
                menuItem.setQtty(item.getQtty());
                this.setQuantityElementVisibility(menuItem, viewHolder);
            }else {
                this.setQuantityElementVisibility(menuItem, viewHolder);
            }
        }else {
            this.setQuantityElementVisibility(menuItem, viewHolder);
        }
        float discountPrice = 0.0f;
        // Positive only when list and amount differ and the product reports a maximum offer
        // amount; zero means no percentage offer.
        discountPrice = checkOfferAvailability(menuItem);
        if(discountPrice > 0){
            viewHolder.hMenuRate.setPaintFlags(viewHolder.hMenuRate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The offer price is the computed price less its offer percentage, e.g. 200 with an
            // offer of 10 gives 200 - 2000/100 = 180.
            float discountAmount = menuItem.getComputedPrice() - (menuItem.getComputedPrice() * menuItem.getOffer()) / 100;
            viewHolder.hMenuOfferRate.setText(Session.currencyFormatter().format(discountAmount));
            viewHolder.hMenuOfferRate.setVisibility(View.VISIBLE);
            setWeightVisibility(viewHolder, menuItem);

        }else if(discountPrice <= 0 && menuItem.getComputedPrice() < menuItem.getList()) {
            viewHolder.hMenuRate.setPaintFlags(viewHolder.hMenuRate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.hMenuOfferRate.setText(Session.currencyFormatter().format(menuItem.getComputedPrice()));
            viewHolder.hMenuOfferRate.setVisibility(View.VISIBLE);
            setWeightVisibility(viewHolder, menuItem);

        }else if(discountPrice <= 0) {
            // The strike flag stays on a recycled TextView, so it is cleared explicitly when no
            // lower price is shown.
            viewHolder.hMenuRate.setPaintFlags(viewHolder.hMenuRate.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            viewHolder.hMenuOfferRate.setVisibility(View.GONE);
            if(StringUtil.isNotEmpty(menuItem.getWeight())){
                viewHolder.weight.setVisibility(View.VISIBLE);
            }else {
                viewHolder.weight.setVisibility(View.GONE);
            }
        }
        if(StringUtil.isNotEmpty(menuItem.getWeight())){
            // The weight text is set whenever a weight exists; its visibility is decided by the
            // branches above.
            viewHolder.weight.setText(StringUtil.convertCase(String.format(this.context.getString(R.string.weight_text_cart), menuItem.getWeight())));
        }

        viewHolder.units.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 1 marks a unit product, which is logged for analytics and opens the units
                // page; any other tag opens checkout with the flag telling it the user came from
                // the outlet menu.
                if(viewHolder.units.getTag().equals(1)) {
                    AnalyticsManager.trackVariantDetails(OutletMenuExpandRecyclerAdapter.this.appTracker, menuItem, OutletMenuExpandRecyclerAdapter.this.store, OutletMenuExpandRecyclerAdapter.this.context);
                    navigateToUnitsPage(menuItem);
                }else {
                    Session.isNavigatedFromOutletMenu = true;
                    Intent intent = new Intent(OutletMenuExpandRecyclerAdapter.this.context, CheckoutActivity.class);
                    OutletMenuExpandRecyclerAdapter.this.context.startActivity(intent);
                }

            }
        });
        // Runs after the earlier quantity refreshes so that variant and unit products end with
        // only the customize button, overriding any add or add/remove controls those refreshes
        // showed.
        if (!menuItem.isVariantAvailable() && !menuItem.isUnitAvailable()) {
            setQuantityElementVisibility(menuItem, viewHolder);
        } else {
            viewHolder.customize.setVisibility(View.VISIBLE);
            viewHolder.addToCart.setVisibility(View.GONE);
            viewHolder.itemAddRemoveLayout.setVisibility(View.GONE);
        }
        boolean isWishListed = menuItem.isWishListed();
        // The heart glyph reflects the Product's own flag, which wishlist taps update in place.
        setWishListSelection(viewHolder, isWishListed);

        // Each view gets its own listener instance from the same factory; the listener tells them
        // apart by the clicked view's id.
        viewHolder.customize.setOnClickListener(this.clickListener(viewHolder, alias, menuItem, position));
        viewHolder.addToCart.setOnClickListener(this.clickListener(viewHolder, alias, menuItem, position));
        viewHolder.add.setOnClickListener(this.clickListener(viewHolder, alias, menuItem, position));
        viewHolder.remove.setOnClickListener(this.clickListener(viewHolder, alias, menuItem, position));
        viewHolder.wishlistIcon.setOnClickListener(this.clickListener(viewHolder, alias, menuItem, position));
        viewHolder.imageLinearLayout.setOnClickListener(this.clickListener(viewHolder, alias, menuItem, position));
        viewHolder.hName.setOnClickListener(this.clickListener(viewHolder, alias, menuItem, position));
        viewHolder.itemDesc.setOnClickListener(this.clickListener(viewHolder, alias, menuItem, position));
    }

    // Shared listener for the row's controls, dispatched by the clicked view's id
    private View.OnClickListener clickListener(final ViewHolder viewHolder,final String alias,final  Product menuItem,final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cases match the ids the ViewHolder bound; a click from any other id does
                // nothing.
                switch (v.getId()) {
                    // The customize button first checks the cart's outlets, then opens the product
                    // page only for unit products; other products do nothing here.
                    case R.id.item_add_to_cart:
                        if (OutletMenuExpandRecyclerAdapter.this.validateCartOutlets()) {
                            break;
                        }
                        if (menuItem.isUnitAvailable()) {
                            navigateToProductPage(alias, menuItem);
                        }
                        break;
                    // The first add goes through the outlet check, so it can stop at the
                    // missing-outlet dialog before anything is added.
                    case R.id.add_to_cart:
                        if (OutletMenuExpandRecyclerAdapter.this.validateCartOutlets()) {
                            break;
                        }
                        addItem(menuItem, viewHolder, position);
                        break;
                    // The plus button only appears once the row has a positive quantity, and it
                    // adds without repeating the outlet check.
                    case R.id.add_Item:
                        addItem(menuItem, viewHolder, position);
                        break;
                    case R.id.remove_item:
                        SubOrder.Item item = null;
                        // At the minimum quantity the whole minimum block is removed, e.g. min 3
                        // and quantity 3 sends -3 and leaves 0; otherwise one unit is removed,
                        // e.g. quantity 5 becomes 4.
                        if (menuItem.getMinQty() > 0 && menuItem.getMinQty() == menuItem.getQtty()) {
                            if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                                item = ((OutletMenuListActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, -menuItem.getMinQty());
                            } else if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
                                item = ((OutletMenuProductActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, -menuItem.getMinQty());
                            }
                            menuItem.setQtty(menuItem.getQtty() - menuItem.getMinQty());
                        } else {
                            if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                                item = ((OutletMenuListActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, -1);
                            } else if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
                                item = ((OutletMenuProductActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, -1);
                            }
                            menuItem.setQtty(menuItem.getQtty() - 1);
                        }
                        // The views and in-cart flag change only when the activity returned a cart
                        // item; a quantity of zero clears the in-cart marker.
                        if (item != null) {
                            if (menuItem.getQtty() == 0) {
                                menuItem.setIsInCart(false);
                            }
                            setQuantityElementVisibility(menuItem, viewHolder);
                        }
                        break;
                    case R.id.wishlist_item:
                        String outletId = Utils.getOutletId(OutletMenuExpandRecyclerAdapter.this.store);
                        // Starts from this outlet's stored set of wishlisted ids, or a new empty
                        // set when there are no user details or no entry for the outlet.
                        Set<String> wishlistMenuItemIds = OutletMenuExpandRecyclerAdapter.this.userDetails != null ? OutletMenuExpandRecyclerAdapter.this.userDetails.getWishlist().get(outletId) : null;
                        wishlistMenuItemIds = wishlistMenuItemIds == null ? new HashSet<>() : wishlistMenuItemIds;
                        // Toggles membership and the Product's flag together, e.g. an unlisted
                        // product is added to the set and marked listed.
                        if(!menuItem.isWishListed()) {
                            wishlistMenuItemIds.add(menuItem.getId());
                            menuItem.setIsWishListed(true);
                        }else {
                            wishlistMenuItemIds.remove(menuItem.getId());
                            menuItem.setIsWishListed(false);
                        }
                        if (OutletMenuExpandRecyclerAdapter.this.userDetails != null) {
                            // An outlet whose set becomes empty is removed from the wishlist map
                            // instead of keeping an empty set.
                            if(wishlistMenuItemIds.size() > 0) {
                                OutletMenuExpandRecyclerAdapter.this.userDetails.getWishlist().put(outletId, wishlistMenuItemIds);
                            }else {
                                OutletMenuExpandRecyclerAdapter.this.userDetails.getWishlist().remove(outletId);
                            }
                        }
                        // Only the list activity is told about the change, so other activities get
                        // no refresh from here.
                        if(Session.currentRunningActivity instanceof OutletMenuListActivity){
                            ((OutletMenuListActivity)Session.currentRunningActivity).wishListUpdated();
                        }
                        break;
                    // The image, name and description all open the same product page.
                    case R.id.product_image:
                    case R.id.menu_name:
                    case R.id.item_desc_container:
                        navigateToProductPage(alias, menuItem);
                        break;
                }
            }
        };
    }

    /**
     * Adds to the cart through the running menu activity and, on success, raises the local count
     * by the same amount it sent.
     */
    private void addItem(Product menuItem, ViewHolder viewHolder,int position) {
        SubOrder.Item item  = null;
        int addedQty = 1;
        // Minimum and maximum only apply when a minimum is set, e.g. min 3, max 6: quantity 0 adds
        // 3, quantity 3 adds 1, quantity 6 shows the max toast and adds nothing.
        if(menuItem.getMinQty() > 0){
            if(menuItem.getMaxQty() > 0 && menuItem.getQtty() == menuItem.getMaxQty()) {
                Toast.makeText(this.context, "You reached max quantity", Toast.LENGTH_SHORT).show();
                return;
            }else if(menuItem.getQtty() < menuItem.getMinQty()) {
                // addedQty is kept so the local count grows by the same block size that was sent
                // to the cart.
                addedQty = menuItem.getMinQty();
                if(Session.currentRunningActivity instanceof OutletMenuListActivity){
                    item = ((OutletMenuListActivity)Session.currentRunningActivity).updateOrderInOutlet(menuItem, menuItem.getMinQty());
                }else if(Session.currentRunningActivity instanceof OutletMenuProductActivity){
                    item = ((OutletMenuProductActivity)Session.currentRunningActivity).updateOrderInOutlet(menuItem, menuItem.getMinQty());
                }
            }else {
                if(Session.currentRunningActivity instanceof OutletMenuListActivity){
                    item = ((OutletMenuListActivity)Session.currentRunningActivity).updateOrderInOutlet(menuItem, 1);
                }else if(Session.currentRunningActivity instanceof OutletMenuProductActivity){
                    item = ((OutletMenuProductActivity)Session.currentRunningActivity).updateOrderInOutlet(menuItem, 1);
                }
            }
        }else {
            if(Session.currentRunningActivity instanceof OutletMenuListActivity){
                item = ((OutletMenuListActivity)Session.currentRunningActivity).updateOrderInOutlet(menuItem, 1);
            }else if(Session.currentRunningActivity instanceof OutletMenuProductActivity){
                item = ((OutletMenuProductActivity)Session.currentRunningActivity).updateOrderInOutlet(menuItem, 1);
            }
        }
        // If the running activity is neither menu activity, item stays null and neither the count
        // nor the views change.
        if(item != null){
            menuItem.setQtty(menuItem.getQtty() + addedQty);
            menuItem.setIsInCart(true);
            this.setQuantityElementVisibility(menuItem, viewHolder);
        }
    }

    /**
     * Checks the running activity's type but calls through this.context, so both must be the same
     * OutletMenuListActivity for the call to land.
     */
    private void navigateToUnitsPage(Product menuItem){
        if(Session.currentRunningActivity instanceof OutletMenuListActivity){
            ((OutletMenuListActivity)this.context).navigateToUnitsPage(this.store.getId(), menuItem);
        }
    }
    /**
     * Listed and unlisted states differ only in the glyph string; both use the accent colour.
     */
    private void setWishListSelection(ViewHolder holder, boolean isWishListed){
        if(isWishListed){
            holder.wishlistIcon.setText(this.context.getResources().getString(R.string.fa_heart));
            holder.wishlistIcon.setTextColor(this.context.getResources().getColor(R.color.accent));
        }else {
            holder.wishlistIcon.setText(this.context.getResources().getString(R.string.fa_heart_o));
            holder.wishlistIcon.setTextColor(this.context.getResources().getColor(R.color.accent));
        }
    }

    /**
     * Sums every unit's quantity with no filtering, so an empty list gives 0.
     */
    private int getValidUnitsTotalCount(List<Unit> units){
        int count = 0;
        for(Unit unit : units){
            count = count + unit.getQtty();
        }
        return  count;
    }

    /**
     * The text is written even when the view is hidden, so it is ready if a later bind shows it.
     */
    private void toggleTextViewState(TextView view, boolean visibility, String text){
        view.setText(text);
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }


    /**
     * A non-empty out-of-stock label is shown over the row; an empty or missing one hides the
     * container.
     */
    private void setMenuItemAvailability(Product menuItem, ViewHolder holder) {
        if(StringUtil.isNotEmpty(menuItem.getOutOfStockLabel())){
            holder.outOfStockText.setText(menuItem.getOutOfStockLabel());
            holder.outOfStockContainer.setVisibility(View.VISIBLE);
        }else {
            holder.outOfStockContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Plain and unit products get their add, remove and count controls set here, while
     * variant-only products skip that part. The in-cart dot is set for every product.
     */
    private void setQuantityElementVisibility(Product menuItem, ViewHolder holder) {
        if(!menuItem.isVariantAvailable() || menuItem.isUnitAvailable()) {
            // A positive count shows the add/remove group with the number, e.g. 2 shows "2" and
            // the remove button.
            if (menuItem.getQtty() > 0) {
                holder.addToCart.setVisibility(View.GONE);
                holder.itemAddRemoveLayout.setVisibility(View.VISIBLE);
                holder.quantity.setVisibility(View.VISIBLE);
                holder.quantity.setText(String.format("%s", menuItem.getQtty()));
                holder.remove.setVisibility(View.VISIBLE);
            } else {
                // A zero count shows the add-to-cart button and hides the add/remove group and the
                // customize button.
                holder.quantity.setText(this.context.getResources().getString(R.string.add_string));
                holder.remove.setVisibility(View.GONE);
                holder.addToCart.setVisibility(View.VISIBLE);
                holder.itemAddRemoveLayout.setVisibility(View.GONE);
                holder.customize.setVisibility(View.GONE);
            }
        }
        if(menuItem.getIsInCart()){
            holder.addedInCart.setVisibility(View.VISIBLE);
            holder.addedInCart.setBackgroundResource(R.drawable.white_dot);
        }else {
            holder.addedInCart.setVisibility(View.GONE);
        }
    }

    private float checkOfferAvailability(Product menuItem) {
        float maxAmount;
        // An offer counts only when list and amount differ; the method then returns the product's
        // maximum offer amount, otherwise zero.
        if (menuItem.getList() != menuItem.getAmount()) {
            maxAmount = menuItem.getMaxOfferAmount();
        } else {
            maxAmount = 0;
        }
        return maxAmount;

    }

    /**
     * Shows the weight row only when the product has a non-empty weight.
     */
    private void setWeightVisibility(ViewHolder holder, Product menuItem) {
        if(StringUtil.isNotEmpty(menuItem.getWeight())) {
            holder.weight.setVisibility(View.VISIBLE);
        }else {
            holder.weight.setVisibility(View.GONE);
        }
    }

    /**
     * Variant products open the variant page and all others the item page; both need the list
     * activity to be running, otherwise the tap does nothing.
     */
    private void navigateToProductPage(String alias, Product menuItem) {
        if(menuItem.isVariantAvailable()) {
            if(Session.currentRunningActivity instanceof OutletMenuListActivity){
                ((OutletMenuListActivity)Session.currentRunningActivity).navigateToVariantPage(alias, this.store.getId(), menuItem);
            }
        }else {
            if(Session.currentRunningActivity instanceof OutletMenuListActivity){
                ((OutletMenuListActivity)Session.currentRunningActivity).navigateToItemPage(alias, this.store.getId(), menuItem);
            }
        }
    }

    /**
     * Returns true when the tapped action must stop. An empty cart or a selected outlet type that
     * can share a cart with the cart's type, read from the first order, returns false.
     */
    private boolean validateCartOutlets() {
        if (this.sharedContext.getCartModel().getOrders().isEmpty()) {
            return false;
        }
        List<SubOrder> orders = this.sharedContext.getCartModel().getOrders();
        final int cartType =  orders.iterator().next().getOutletType();
        if (Utils.isSupportMultipleOutletOrder(this.sharedContext.getSelectedOutletType(), cartType)) {
            return false;
        }
        boolean outletFound = false;
        for (SubOrder order : orders) {
            // outletFound is reset for each order, so every order's outlet is looked up.
            outletFound = false;
            // The outlet is looked up by id among the values of the shared outlets map.
            for (TileContent tileContent : this.sharedContext.getOutletsList().values()) {
                if (StringUtil.equals(tileContent.getId(), order.getOutletId())) {
                    outletFound = true;
                    break;
                }
            }
            // The first order whose outlet is not listed shows the dialog through the running
            // activity, cast to OutletMenuListActivity, and returns true; if every outlet is found
            // the method returns false.
            if (!outletFound) {
                ((OutletMenuListActivity) Session.currentRunningActivity).showOkCancelDialog(R.string.cart_previous_outlet_not_found, false, true);
                return true;
            }
        }
        return false;
    }

    /**
     * Finds each row's child views by id once per inflated row so binding can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView hName, hMenuRate, hMenuOfferRate, weight, units, units_x_value, quantity,
                customize, addToCart, wishlistIcon, outOfStockText;
        ImageButton  remove, add;
        ImageView imageLinearLayout, productType, addedInCart;
        RelativeLayout productTypeContainer, imageContainer, outOfStockContainer;
        CardView horizontalCardView;
        LinearLayout addCartContainer, itemAddRemoveLayout, itemDesc;
        AppTextView customizeDescription;
        View rootContainer;


        public ViewHolder(View itemView) {
            super(itemView);
            this.rootContainer = itemView;
            this.horizontalCardView = (CardView) this.rootContainer.findViewById(R.id.horizontal_card_view);
            // The card must already have a LayoutTransition, since getLayoutTransition returns
            // null when none is set; CHANGE_APPEARING animates siblings moving as views are shown.
            this.horizontalCardView.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGE_APPEARING);
            itemDesc = (LinearLayout) this.rootContainer.findViewById(R.id.item_desc_container);
            this.outOfStockText = (TextView) this.rootContainer.findViewById(R.id.out_of_stock_text);
            this.productTypeContainer = (RelativeLayout)this.rootContainer.findViewById(R.id.product_type_container);
            this.imageContainer = (RelativeLayout)this.rootContainer.findViewById(R.id.image_container);
            this.productType = (ImageView)this.rootContainer.findViewById(R.id.product_type);
            // Bound to the product_image id, which is one of the three ids that open the product
            // page.
            this.imageLinearLayout = (ImageView)this.rootContainer.findViewById(R.id.product_image);
            this.addedInCart = (ImageView)this.rootContainer.findViewById(R.id.added_in_cart);
            this.wishlistIcon = (TextView)this.rootContainer.findViewById(R.id.wishlist_item);
            this.outOfStockContainer = (RelativeLayout)this.rootContainer.findViewById(R.id.out_of_stock_container);
            this.addCartContainer = (LinearLayout) this.rootContainer.findViewById(R.id.add_cart_container);
            this.addToCart = (TextView)this.rootContainer.findViewById(R.id.add_to_cart);
            this.hName = (TextView)this.rootContainer.findViewById(R.id.menu_name);
            this.hMenuRate = (TextView)this.rootContainer.findViewById(R.id.menu_rate);
            this.hMenuOfferRate = (TextView)this.rootContainer.findViewById(R.id.menu_rate_offer);
            this.weight = (TextView)this.rootContainer.findViewById(R.id.weight_info);
            this.customizeDescription = (AppTextView) this.rootContainer.findViewById(R.id.customize_description);

            // The units badge whose integer tag, 1 or 2, decides what its click does.
            this.units = (TextView)this.rootContainer.findViewById(R.id.menu_unit_text_view);
            this.units_x_value = (TextView)this.rootContainer.findViewById(R.id.menu_unit_text_view_x_value);

            this.itemAddRemoveLayout = (LinearLayout)this.rootContainer.findViewById(R.id.outlet_add_remove);
            this.remove = (ImageButton)this.rootContainer.findViewById(R.id.remove_item);
            this.quantity = (TextView)this.rootContainer.findViewById(R.id.item_count);
            this.add = (ImageButton)this.rootContainer.findViewById(R.id.add_Item);
            // The customize field is the view with the item_add_to_cart id, which the click switch
            // sends to the product page for unit products.
            this.customize = (TextView)this.rootContainer.findViewById(R.id.item_add_to_cart);
        }

    }
}
