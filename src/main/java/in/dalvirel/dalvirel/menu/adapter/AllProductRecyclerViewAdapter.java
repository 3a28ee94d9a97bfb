/*
 * Binds products from the first entry of an ordered header-to-container map to horizontal cards
 * showing name, image, price, offer price, weight, stock label, wishlist heart and cart controls.
 * Each bind reads the shared cart to restore the product's quantity, then decides which controls
 * show: a customize button for products with variants or units, or add, plus and minus buttons for
 * plain products. Cart clicks call the host activity's updateOrderInOutlet, change the Product's
 * quantity and in-cart flag, and redraw through setQuantityElementVisibility. The context is cast
 * to OutletAllProductListActivity both for cart updates and for navigation.
 */
package in.dalvirel.dalvirel.menu.adapter;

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
import com.squareup.picasso.Picasso;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.analytics.AnalyticsManager;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutActivity;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.menu.OutletAllProductListActivity;
import in.dalvirel.dalvirel.menu.ProductListContainer;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.menu.models.Unit;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class AllProductRecyclerViewAdapter extends RecyclerView.Adapter<AllProductRecyclerViewAdapter.ViewHolder> {

    /**
     * Replaced in onCreateViewHolder by the parent's context; used for resources, Picasso, toasts,
     * and casts to the host activity.
     */
    Context context;
    /**
     * Left unset when the Session has no shared context; onBindViewHolder reads the cart from it
     * on every bind.
     */
    private SharedContext sharedContext;
    private UserPreferences userDetails;
    /**
     * The rows shown; filled only from the first header's container, never from later headers.
     */
    private List<Product> menuItems = new ArrayList<Product>();
    private Tracker appTracker;
    private Store store;

    /**
     * Takes the first key by the map's insertion order, so with keys "A" then "B" only A's
     * products are listed; the container's toString must also be non-empty.
     */
    public AllProductRecyclerViewAdapter(Context context, Store store, LinkedHashMap<String, ProductListContainer> menuItems) {

        if (((Session) context.getApplicationContext()).sharedContext != null) {
            sharedContext = ((Session) context.getApplicationContext()).sharedContext;
        }
        this.context = context;
        this.store = store;
        // The context is cast here to the product list activity, so constructing the adapter from
        // another context type fails.
        userDetails = ((OutletAllProductListActivity) context).getSharedContext().getUserPreferences();
        appTracker = ((Session) context.getApplicationContext()).getAppTracker();
        if (menuItems != null && menuItems.size() > 0 && menuItems.keySet().size() > 0) {
            String headers[] = menuItems.keySet().toArray(new String[0]);
            if (menuItems.get(headers[0]) != null && StringUtil.isNotEmpty(menuItems.get(headers[0]).toString())
                    && menuItems.get(headers[0]).getProducts() != null) {
                this.menuItems.addAll(menuItems.get(headers[0]).getProducts());
            }
        }
    }

    /**
     * Re-captures the context from the parent so later casts and resource lookups use the view's
     * own context.
     */
    @Override
    public AllProductRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.outlet_menu_list_item_horizontal, parent, false);
        context = parent.getContext();
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Rebuilds every visible part and every listener for the product at this position, because
     * recycled holders keep the previous row's state.
     */
    @Override
    public void onBindViewHolder(final AllProductRecyclerViewAdapter.ViewHolder viewHolder, int position) {
        final Product menuItem = menuItems.get(position);
        viewHolder.rootContainer.setTag(R.id.menuItemId, menuItem.getId());
        // Only products with variants read a cart count, the total held across their variant
        // entries.
        int unitModeQtty = 0;
        if (menuItem.isVariantAvailable()) {
            unitModeQtty = Utils.getVariantQtyFromCart(sharedContext, menuItem.getId());
        }

        // The units tag decides the click target: 1 opens the units page, anything else opens checkout
        if (menuItem.isUnitAvailable()) {
            // Tags the root with the product id under unitId, next to the menuItemId tag, so both
            // are readable from the card view.
            viewHolder.rootContainer.setTag(R.id.unitId, menuItem.getId());
            viewHolder.units.setVisibility(View.GONE);
            viewHolder.units.setBackgroundResource(R.drawable.units_background);
            viewHolder.units.setTag(1);
            viewHolder.customizeDescription.setVisibility(View.GONE);

            // Sums every unit's quantity; units holding 2 and 3 give " x 5" shown, while a sum of
            // 0 gives " x 0" hidden.
            int validUnitQtty = getValidUnitsTotalCount(menuItem.getUnits());
            toggleTextViewState(viewHolder.units_x_value, (validUnitQtty > 0 ? true : false), String.format(" x %s", (validUnitQtty > 0 ? String.valueOf(validUnitQtty) : "0")));
        } else {
            // Variant product already in the cart: the units view gets tag 2, an edit icon and
            // text such as "4 qty in cart", though it stays hidden.
            if (menuItem.isVariantAvailable() && unitModeQtty > 0) {
                viewHolder.units.setText(unitModeQtty + " qty in cart  ");
                viewHolder.units_x_value.setVisibility(View.GONE);
                viewHolder.units.setVisibility(View.GONE);
                viewHolder.units.setTag(2);
                Drawable myIcon = context.getResources().getDrawable(R.drawable.ic_edit_white_24dp);

                viewHolder.units.setCompoundDrawablesWithIntrinsicBounds(null, null, myIcon, null);
                viewHolder.units.setBackgroundResource(R.drawable.variant_selected);
            } else {
                viewHolder.units.setVisibility(View.GONE);
                viewHolder.units_x_value.setVisibility(View.GONE);
            }
        }

        setMenuItemAvailability(menuItem, viewHolder);

        viewHolder.hName.setText(StringUtil.convertCase(menuItem.getName()));
        // Image load errors are printed and the rest of the bind continues; the placeholder and
        // error drawable cover a missing image.
        try {
            Picasso.with(context)
                    .load(StringUtil.isEmpty(menuItem.getImage()) ? "2131231098" : Utils.urlEncodedImagePath(menuItem.getImage()))
                    .placeholder(R.drawable.image_na)
                    .fit()
                    .centerCrop()
                    .error(R.drawable.image_na)
                    .into(viewHolder.imageLinearLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the list price when it is positive, otherwise the amount; later branches may
        // strike this through.
        viewHolder.hMenuRate.setText(Session.currencyFormatter()
                .format((menuItem.getList() > 0 ? menuItem.getList() : menuItem.getAmount())));
        String outletId = Utils.getOutletId(store);
        // The alias falls back to the outlet id and is passed to navigation calls.
        String outletAlias = (store.getAlias() != null) ? store.getAlias() : outletId;
        // When the cart holds a positive quantity for this product it is copied into the Product
        // before the controls are drawn; every branch then redraws the controls.
        SubOrder.Item item = sharedContext.getCartModel().getItem(outletId, menuItem.getId());

        if (item != null) {
            if (item.getQtty() > 0) {
                menuItem.setQtty(item.getQtty());

                setQuantityElementVisibility(menuItem, viewHolder);
            } else {
                setQuantityElementVisibility(menuItem, viewHolder);

            }
        } else {
            setQuantityElementVisibility(menuItem, viewHolder);

        }

        // A positive offer strikes the base rate and shows the computed price less the offer
        // percent; for example, a computed price of 200 with offer 10 shows 180.
        float offer = checkOfferAvailability(menuItem);
        if (offer > 0) {
            viewHolder.hMenuRate.setPaintFlags(viewHolder.hMenuRate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            float offerRate = menuItem.getComputedPrice() - (menuItem.getComputedPrice() * menuItem.getOffer() / 100);
            viewHolder.hMenuOfferRate.setText(Session.currencyFormatter().format(offerRate));
            viewHolder.hMenuOfferRate.setVisibility(View.VISIBLE);
            setWeightVisibility(viewHolder, menuItem);
        } else if (offer <= 0 && menuItem.getComputedPrice() < menuItem.getList()) {
            viewHolder.hMenuRate.setPaintFlags(viewHolder.hMenuRate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.hMenuOfferRate.setText(Session.currencyFormatter().format(menuItem.getComputedPrice()));
            viewHolder.hMenuOfferRate.setVisibility(View.VISIBLE);
            setWeightVisibility(viewHolder, menuItem);
        } else if (offer <= 0) {
            // Clearing the strike flag is needed because a recycled view may still carry it from
            // an offer row.
            viewHolder.hMenuRate.setPaintFlags(viewHolder.hMenuRate.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.hMenuOfferRate.setVisibility(View.GONE);

            if (StringUtil.isNotEmpty(menuItem.getWeight())) {
                viewHolder.weight.setVisibility(View.VISIBLE);
            } else {
                viewHolder.weight.setVisibility(View.GONE);
            }
        }
        // Only the weight text is set here; its visibility was decided in the price branches
        // above.
        if (StringUtil.isNotEmpty(menuItem.getWeight())) {
            viewHolder.weight.setText(StringUtil.convertCase(String.format(context.getString(R.string.weight_text), menuItem.getWeight())));
        }


        // Listeners are reassigned on each bind, so each one captures this row's product and
        // holder.
        viewHolder.units.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 1 also records a variant-details analytics event before it opens the units
                // page.
                if (viewHolder.units.getTag().equals(1)) {
                    AnalyticsManager.trackVariantDetails(appTracker, menuItem, store, context);
                    navigateToUnitsPage(menuItem);
                } else {
                    Intent intent = new Intent(context, CheckoutActivity.class);
                    context.startActivity(intent);
                }
            }
        });


        // Variant or unit products show the customize button and hide direct add and remove; plain
        // products redraw their quantity controls.
        if (menuItem.isVariantAvailable() || menuItem.isUnitAvailable()) {
            viewHolder.itemCustomizeLayout.setVisibility(View.VISIBLE);
            viewHolder.addToCart.setVisibility(View.GONE);
            viewHolder.itemAddRemoveLayout.setVisibility(View.GONE);
        } else {
            setQuantityElementVisibility(menuItem, viewHolder);
        }
        // A final copy, so the anonymous listeners below can capture the alias.
        final String finalOutletAlias = outletAlias;
        viewHolder.customize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run independently, so a product with variants and units starts both
                // pages.
                if (menuItem.isVariantAvailable()) {
                    navigateToVariantPage(finalOutletAlias, menuItem);
                }
                if (menuItem.isUnitAvailable()) {
                    ((OutletAllProductListActivity) context).navigateToItemPage(finalOutletAlias, store.getId(), menuItem);
                }
            }
        });
        viewHolder.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addItem(menuItem, viewHolder);
            }
        });

        viewHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addItem(menuItem, viewHolder);
            }
        });

        viewHolder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubOrder.Item itemQtty;
                // When the quantity equals a positive minimum, the whole minimum is removed at
                // once: with a minimum of 3 and a quantity of 3, the cart gets -3 and the quantity
                // becomes 0. Otherwise one is removed.
                if (menuItem.getMinQty() > 0 && menuItem.getMinQty() == menuItem.getQtty()) {
                    itemQtty = ((OutletAllProductListActivity) context).updateOrderInOutlet(menuItem, -menuItem.getMinQty());
                    int qtty = menuItem.getQtty() - menuItem.getMinQty();
                    menuItem.setQtty(qtty);
                } else {
                    itemQtty = ((OutletAllProductListActivity) context).updateOrderInOutlet(menuItem, -1);
                    int qtty = menuItem.getQtty() - 1;
                    menuItem.setQtty(qtty);
                }
                // The local quantity was already reduced; a null cart result only skips resetting
                // the in-cart flag and redrawing.
                if (itemQtty != null) {
                    if (menuItem.getQtty() == 0) {
                        menuItem.setIsInCart(false);
                    }
                    setQuantityElementVisibility(menuItem, viewHolder);
                }
            }
        });

        setWishListSelection(viewHolder, menuItem.isWishListed());
        // Toggles the product in this store's wishlist set, creating the set if missing and
        // dropping the store key when the set becomes empty, then tells the activity.
        viewHolder.wishlistIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String storeId = Utils.getOutletId(store);
                Set<String> wishList = (userDetails != null) ? userDetails.getWishlist().get(storeId) : null;
                wishList = (wishList != null ? wishList : new HashSet<String>());

                if (!menuItem.isWishListed()) {
                    wishList.add(menuItem.getId());
                    menuItem.setIsWishListed(true);
                } else {
                    wishList.remove(menuItem.getId());
                    menuItem.setIsWishListed(false);
                }

                if (userDetails != null) {
                    if (wishList.size() > 0) {
                        userDetails.getWishlist().put(storeId, wishList);
                    } else {
                        userDetails.getWishlist().remove(storeId);
                    }
                }

                ((OutletAllProductListActivity) context).wishListUpdated();
            }
        });
        // The image, name and description area all open the same product page.
        viewHolder.imageLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToProductPage(finalOutletAlias, menuItem);
            }
        });
        viewHolder.hName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigateToProductPage(finalOutletAlias, menuItem);
            }
        });
        viewHolder.itemDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToProductPage(finalOutletAlias, menuItem);
            }
        });
    }

    /**
     * A positive minimum quantity enforces two rules. At a positive maximum, adding stops with a
     * toast. Below the minimum, the whole minimum is added in one step: with a minimum of 3 and a
     * quantity of 0, the cart gets +3 and the product shows 3. Otherwise one unit is added, and
     * the local quantity changes only when the cart call returns an item.
     */
    private void addItem(Product menuItem, ViewHolder viewHolder) {
        SubOrder.Item itemQtty;
        if (menuItem.getMinQty() > 0) {
            if (menuItem.getMaxQty() > 0 && menuItem.getQtty() == menuItem.getMaxQty()) {
                Toast.makeText(context, "You reached max quantity", Toast.LENGTH_SHORT).show();
                return;
            }
            if (menuItem.getQtty() < menuItem.getMinQty()) {
                ((OutletAllProductListActivity) context).updateOrderInOutlet(menuItem, menuItem.getMinQty());
                int qtty = menuItem.getQtty() + menuItem.getMinQty();
                menuItem.setQtty(qtty);
                menuItem.setIsInCart(true);
                setQuantityElementVisibility(menuItem, viewHolder);
                return;
            }
            itemQtty = ((OutletAllProductListActivity) context).updateOrderInOutlet(menuItem, 1);

        } else {
            itemQtty = ((OutletAllProductListActivity) context).updateOrderInOutlet(menuItem, 1);
        }

        if (itemQtty != null) {
            int qtty = menuItem.getQtty() + 1;
            menuItem.setQtty(qtty);
            menuItem.setIsInCart(true);
            setQuantityElementVisibility(menuItem, viewHolder);

        }
    }

    /**
     * Products with variants open the variant page and all others open the item page, both with
     * the store id.
     */
    private void navigateToProductPage(String outletAlias, Product menuItem) {
        if (menuItem.isVariantAvailable()) {
            ((OutletAllProductListActivity) context).navigateToVariantPage(outletAlias, store.getId(), menuItem);
        } else {
            ((OutletAllProductListActivity) context).navigateToItemPage(outletAlias, store.getId(), menuItem);
        }

    }

    /**
     * Wishlisted products get the filled heart glyph and the rest get the outline glyph, in the
     * same accent color.
     */
    private void setWishListSelection(ViewHolder viewHolder, boolean isWishList) {
        if (isWishList) {
            viewHolder.wishlistIcon.setText(context.getResources().getString(R.string.fa_heart));
            viewHolder.wishlistIcon.setTextColor(context.getResources().getColor(R.color.accent));
        } else {
            viewHolder.wishlistIcon.setText(context.getResources().getString(R.string.fa_heart_o));
            viewHolder.wishlistIcon.setTextColor(context.getResources().getColor(R.color.accent));
        }
    }


    private void navigateToVariantPage(String outletAlias, Product menuItem) {

        ((OutletAllProductListActivity) context).navigateToVariantPage(outletAlias, store.getId(), menuItem);

    }

    private void navigateToUnitsPage(Product menuItem) {

        ((OutletAllProductListActivity) context).navigateToUnitsPage(store.getId(), menuItem);

    }

    /**
     * Add and remove controls change only for products without variants or with units. A quantity
     * of 2 shows "2" with the minus button; 0 shows the add label and the add-to-cart button. The
     * in-cart marker follows the product's in-cart flag for every product.
     */
    private void setQuantityElementVisibility(Product menuItem, ViewHolder viewHolder) {
        if (!menuItem.isVariantAvailable() || menuItem.isUnitAvailable()) {
            if (menuItem.getQtty() > 0) {
                viewHolder.addToCart.setVisibility(View.GONE);
                viewHolder.itemAddRemoveLayout.setVisibility(View.VISIBLE);
                viewHolder.quantity.setVisibility(View.VISIBLE);
                viewHolder.quantity.setText(String.format("%s", menuItem.getQtty()));
                viewHolder.remove.setVisibility(View.VISIBLE);
                viewHolder.itemCustomizeLayout.setVisibility(View.GONE);
            } else {
                viewHolder.quantity.setText(context.getResources().getString(R.string.add_string));
                viewHolder.remove.setVisibility(View.GONE);
                viewHolder.addToCart.setVisibility(View.VISIBLE);
                viewHolder.itemAddRemoveLayout.setVisibility(View.GONE);
                viewHolder.itemCustomizeLayout.setVisibility(View.GONE);
            }
        }

        if (menuItem.getIsInCart()) {
            viewHolder.addedInCart.setVisibility(View.VISIBLE);
        } else {
            viewHolder.addedInCart.setVisibility(View.GONE);
        }

    }

    /**
     * Gives 0 when the list price equals the amount, otherwise the product's maximum offer amount;
     * onBindViewHolder treats any positive result as an offer.
     */
    private float checkOfferAvailability(Product menuItem) {
        float value;
        if (menuItem.getList() == menuItem.getAmount()) {
            value = 0;
        } else {
            value = menuItem.getMaxOfferAmount();
        }
        return value;
    }

    private void setWeightVisibility(ViewHolder viewHolder, Product menuItem) {
        if (StringUtil.isNotEmpty(menuItem.getWeight())) {
            viewHolder.weight.setVisibility(View.VISIBLE);
        } else {
            viewHolder.weight.setVisibility(View.GONE);
        }
    }

    /**
     * Adds up the quantity of every unit in the list, with no filtering; an empty list gives 0.
     */
    private int getValidUnitsTotalCount(List<Unit> units) {
        int validUnitsQtty = 0;
        for (Unit unit : units) {
            validUnitsQtty = validUnitsQtty + unit.getQtty();
        }
        return validUnitsQtty;
    }

    /**
     * Sets the text even when the view is hidden, so it is current when it next shows.
     */
    private void toggleTextViewState(TextView view, boolean show, String text) {
        view.setText(text);
        view.setVisibility((show ? View.VISIBLE : View.GONE));
    }

    /**
     * A non-empty out-of-stock label shows the overlay with that text; otherwise the overlay is
     * hidden.
     */
    private void setMenuItemAvailability(Product menuItem, ViewHolder viewHolder) {
        if (StringUtil.isNotEmpty(menuItem.getOutOfStockLabel())) {
            viewHolder.outOfStockText.setText(menuItem.getOutOfStockLabel());
            viewHolder.outOfStockContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.outOfStockContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    /**
     * A null or empty map leaves the current rows untouched and sends no notification. Otherwise
     * the rows are replaced with the first key's products and the whole list is redrawn.
     */
    public void clearAndAddMenuItems(LinkedHashMap<String, ProductListContainer> menuItems) {

        if (menuItems != null && menuItems.size() != 0) {
            this.menuItems.clear();
            String headers[] = menuItems.keySet().toArray(new String[0]);
            if (StringUtil.isNotEmpty(headers[0]) && menuItems.get(headers[0]).getProducts() != null) {

                this.menuItems.addAll(menuItems.get(headers[0]).getProducts());
            }
            notifyDataSetChanged();
        }

    }

    /**
     * Looks up every child view once per inflated card so that binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView horizontalCardView;
        ImageView imageLinearLayout;
        TextView outOfStockText;
        TextView wishlistIcon;
        RelativeLayout outOfStockContainer;
        LinearLayout addCartContainer;
        ImageView addedInCart;
        TextView addToCart;
        TextView hName;
        TextView hMenuRate;
        TextView hMenuOfferRate;
        TextView weight;
        AppTextView customizeDescription;
        TextView units;
        TextView units_x_value;
        LinearLayout itemAddRemoveLayout;
        ImageButton remove;
        TextView quantity;
        ImageButton add;
        LinearLayout itemCustomizeLayout;
        TextView customize;
        LinearLayout itemDesc;
        View rootContainer;

        public ViewHolder(View v) {
            super(v);
            // The root view carries the menuItemId and unitId tags set during binding.
            rootContainer = v;
            horizontalCardView = (CardView) v.findViewById(R.id.horizontal_card_view);
            imageLinearLayout = (ImageView) v.findViewById(R.id.product_image);
            outOfStockText = (TextView) v.findViewById(R.id.out_of_stock_text);
            wishlistIcon = (TextView) v.findViewById(R.id.wishlist_item);
            outOfStockContainer = (RelativeLayout) v.findViewById(R.id.out_of_stock_container);
            addCartContainer = (LinearLayout) v.findViewById(R.id.add_cart_container);
            addedInCart = (ImageView) v.findViewById(R.id.added_in_cart);
            addToCart = (TextView) v.findViewById(R.id.add_to_cart);
            hName = (TextView) v.findViewById(R.id.menu_name);
            hMenuRate = (TextView) v.findViewById(R.id.menu_rate);
            hMenuOfferRate = (TextView) v.findViewById(R.id.menu_rate_offer);
            weight = (TextView) v.findViewById(R.id.weight_info);
            customizeDescription = (AppTextView) v.findViewById(R.id.customize_description);
            units = (TextView) v.findViewById(R.id.menu_unit_text_view);
            units_x_value = (TextView) v.findViewById(R.id.menu_unit_text_view_x_value);
            itemAddRemoveLayout = (LinearLayout) v.findViewById(R.id.outlet_add_remove);
            remove = (ImageButton) v.findViewById(R.id.remove_item);
            quantity = (TextView) v.findViewById(R.id.item_count);
            add = (ImageButton) v.findViewById(R.id.add_Item);
            itemCustomizeLayout = (LinearLayout) v.findViewById(R.id.add_cart_layout);
            customize = (TextView) v.findViewById(R.id.item_add_to_cart);
            itemDesc = (LinearLayout) v.findViewById(R.id.item_desc_container);
        }
    }

}
