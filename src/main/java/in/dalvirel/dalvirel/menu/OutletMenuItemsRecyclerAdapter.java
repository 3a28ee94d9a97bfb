/*
 * Binds one outlet's products into horizontal menu cards in a RecyclerView. Each card shows the
 * name, image, price with any discount, weight, stock label, wishlist heart and cart controls.
 * During binding the cart model in the shared context seeds each product's quantity. Click
 * listeners then change the cart through whichever of the two menu activities
 * Session.currentRunningActivity holds, and refresh the card only when that activity returns a
 * non-null cart item. Products in the list are changed in place (quantity, in-cart and wishlist
 * flags). Navigation to the product, variant, units and checkout pages is handed to the
 * activities.
 */
package in.dalvirel.dalvirel.menu;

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

/**
 * Works only alongside OutletMenuListActivity or OutletMenuProductActivity; with any other running
 * activity, cart and navigation clicks do nothing beyond local state changes.
 */
public class OutletMenuItemsRecyclerAdapter extends RecyclerView.Adapter<OutletMenuItemsRecyclerAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied; clearAndAdd rewrites this same list and getItemCount reads
     * its size.
     */
    private List<Product> menuItems;
    /**
     * The outlet whose id keys cart lookups and the wishlist map, and whose alias or id is passed
     * to navigation.
     */
    private TileContent store;
    /**
     * Set only when the application's shared context is non-null; onBindViewHolder reads it for
     * variant and cart quantities.
     */
    SharedContext sharedContext;
    /**
     * Used only when a unit product's label is clicked, to record the variant-details event.
     */
    private Tracker appTracker;
    /**
     * Source of the per-outlet wishlist map; stays null unless one of the two menu activities is
     * running when the adapter is built.
     */
    private UserPreferences userDetails;
    /**
     * First the constructor's context, then replaced by each new holder's parent context in
     * onCreateViewHolder.
     */
    Context context;

    /**
     * If the application context is null this returns at once, leaving every field unset,
     * including the item list.
     */
    OutletMenuItemsRecyclerAdapter(Context context, TileContent store, List<Product> items) {
        Session application = ((Session) context.getApplicationContext());
        if (application == null) {
            return;
        }
        if (application.sharedContext != null) {
            this.sharedContext = ((Session) context.getApplicationContext()).sharedContext;
        }
        this.context = context;
        this.store = store;
        this.appTracker = application.getAppTracker();
        this.menuItems = items;

        // User preferences come from the running activity, not the passed context; when it is
        // neither menu activity, wishlist clicks only flip the product's in-memory flag.
        if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
            this.userDetails = ((OutletMenuListActivity) Session.currentRunningActivity).getSharedContext().getUserPreferences();
        }
        if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
            this.userDetails = ((OutletMenuProductActivity) Session.currentRunningActivity).getSharedContext().getUserPreferences();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.outlet_menu_list_item_horizontal, parent, false);
        // Later resource lookups, Toasts and startActivity calls use this parent context.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null entry returns early, so a recycled holder keeps the views from its previous
        // binding.
        final Product menuItem = menuItems.get(position);
        if (menuItem == null) {
            return;
        }
        final String alias;
        // The root view is tagged with the product id so other code can tell which product a row
        // shows.
        holder.rootContainer.setTag(R.id.menuItemId, menuItem.getId());

        int itemsCountFromCart;
        if (menuItem.isVariantAvailable()) {
            // Only variant products read a cart quantity here; every other product uses 0, so only
            // the variant branch below can show the "qty in cart" label.
            itemsCountFromCart = Utils.getVariantQtyFromCart(sharedContext, menuItem.getId());
        } else {
            itemsCountFromCart = 0;
        }

        // Unit products tag the label with 1, which the label's click listener below uses to open
        // the units page. The x-value view shows the summed unit quantities: units of 2 and 3 give
        // " x 5" and visible, and all zero give " x 0" and hidden.
        if (menuItem.isUnitAvailable()) {
            holder.rootContainer.setTag(R.id.unitId, menuItem.getId());
            holder.units.setVisibility(View.GONE);
            holder.units.setBackgroundResource(R.drawable.units_background);
            holder.units.setTag(1);
            holder.customizeDescription.setVisibility(View.GONE);
            int itemsCount = getValidUnitsTotalCount(menuItem.getUnits());
            toggleTextViewState(holder.units_x_value, (itemsCount > 0),
                    String.format(" x %s", itemsCount > 0 ? String.valueOf(itemsCount) : "0"));

        } else if (menuItem.isVariantAvailable() && itemsCountFromCart > 0) {
            // A variant already in the cart, say 3 of it, reads "3 qty in cart  " with an edit
            // icon. Tag 2 sends a click to checkout.
            holder.units.setText(itemsCountFromCart + " qty in cart  ");
            holder.units.setVisibility(View.GONE);
            holder.units.setTag(2);
            Drawable d = context.getResources().getDrawable(R.drawable.ic_edit_white_24dp);
            holder.units.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
            holder.units.setBackgroundResource(R.drawable.variant_selected);
        } else {
            // Rows are recycled, so this branch hides views that an earlier binding may have
            // shown.
            holder.units.setVisibility(View.GONE);
            holder.units_x_value.setVisibility(View.GONE);
        }
        setMenuItemAvailability(menuItem, holder);
        holder.hName.setText(StringUtil.convertCase(menuItem.getName()));
        // With no image path, a fixed fallback string is loaded. Picasso shows image_na while
        // loading and when the load fails.
        if (StringUtil.isEmpty(menuItem.getImage())) {
            alias = "2131231098";
        } else {
            alias = Utils.urlEncodedImagePath(menuItem.getImage());
        }
        final String image = alias;
        Picasso.with(context)
                .load(image)
                .placeholder(R.drawable.image_na)
                .fit()
                .centerCrop()
                .error(R.drawable.image_na)
                .into(holder.imageLinearLayout);
        // The list price is shown when positive, otherwise the amount. For example, list 120 and
        // amount 100 shows 120; list 0 and amount 90 shows 90.
        holder.hMenuRate.setText(Session.currencyFormatter().format((menuItem.getList() > 0) ? menuItem.getList() : menuItem.getAmount()));
        // The outlet id is the default, and a non-null store alias replaces it. The final copy is
        // captured by the click listeners for navigation.
        String storeAlias = Utils.getOutletId(store);
        if (store.getAlias() != null) {
            storeAlias = store.getAlias();
        }
        String outletAlias = storeAlias;

        // The cart is looked up by outlet id and product id. A positive cart quantity overwrites
        // the product's own qtty, so a rebound card shows the cart count; a zero or missing cart
        // item leaves the product's qtty as it was.
        SubOrder.Item item = sharedContext.getCartModel().getItem(Utils.getOutletId(store), menuItem.getId());
        if (item != null) {
            item.getUnits();
            int quantity = item.getQtty();
            if (quantity > 0) {
                menuItem.setQtty(quantity);
                setQuantityElementVisibility(menuItem, holder);
            } else {
                setQuantityElementVisibility(menuItem, holder);
            }
        } else {
            setQuantityElementVisibility(menuItem, holder);
        }

        // A positive value means a percentage offer applies; see checkOfferAvailability for when
        // it is non-zero.
        float offer = checkOfferAvailability(menuItem);
        if (offer > 0) {
            // Apply strike through
            holder.hMenuRate.setPaintFlags(holder.hMenuRate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The offer value is reused here as the final price: the computed price less its offer
            // percent. Computed price 200 with offer 10 gives 200 - 20 = 180, shown beside the
            // struck-through rate.
            offer = menuItem.getComputedPrice() - ((menuItem.getComputedPrice() * menuItem.getOffer()) / 100);
            holder.hMenuOfferRate.setText(Session.currencyFormatter().format(offer));
            holder.hMenuOfferRate.setVisibility(View.VISIBLE);
            setWeightVisibility(holder, menuItem);
        } else if (offer <= 0 && menuItem.getComputedPrice() < menuItem.getList()) {
            holder.hMenuRate.setPaintFlags(holder.hMenuRate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.hMenuOfferRate.setText(Session.currencyFormatter().format(menuItem.getComputedPrice()));
            holder.hMenuOfferRate.setVisibility(View.VISIBLE);
            setWeightVisibility(holder, menuItem);
        } else if (offer <= 0) {
            // The strike-through flag is cleared explicitly because a recycled TextView may still
            // carry it from another product.
            holder.hMenuRate.setPaintFlags(holder.hMenuRate.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.hMenuOfferRate.setVisibility(View.GONE);
            if (StringUtil.isNotEmpty(menuItem.getWeight())) {
                holder.weight.setVisibility(View.VISIBLE);
            } else {
                holder.weight.setVisibility(View.GONE);
            }
        }
        // Weight text goes through the weight_text_cart format string and then case conversion.
        if (StringUtil.isNotEmpty(menuItem.getWeight())) {
            holder.weight.setText(StringUtil.convertCase(String.format(context.getString(R.string.weight_text_cart), menuItem.getWeight())));
        }
        // The label's tag decides the route. Tag 1 (unit products) logs analytics and opens the
        // units page; any other tag opens checkout with the from-outlet-menu flag set first.
        holder.units.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(holder.units.getTag().equals(1)) {
                    AnalyticsManager.trackVariantDetails(appTracker, menuItem, store, context);
                    navigateToUnitsPage(menuItem);
                } else {
                    // Just Navigate to Cart Page
                    Session.isNavigatedFromOutletMenu = true;
                    Intent navigateToCartPage = new Intent(context, CheckoutActivity.class);
                    context.startActivity(navigateToCartPage);
                }
            }
        });
        // Items with variants or units show the customize layout instead of add to cart
        if (menuItem.isVariantAvailable() || menuItem.isUnitAvailable()) {
            // Variant and unit products never show the plain add or plus/minus controls on the
            // card; they go through customize instead.
            holder.itemCustomizeLayout.setVisibility(View.VISIBLE);
            holder.addToCart.setVisibility(View.GONE);
            holder.itemAddRemoveLayout.setVisibility(View.GONE);
        } else {
            // Re-applies the quantity controls for simple products after the earlier call in the
            // cart-lookup block.
            setQuantityElementVisibility(menuItem, holder);
        }
        // A variant product opens the variant page, and a unit product opens the product page.
        holder.customize.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (menuItem.isVariantAvailable()) {
                    navigateToVariantPage(outletAlias, menuItem);
                }
                if (menuItem.isUnitAvailable()) {
                    navigateToProductPage(outletAlias, menuItem);
                }
            }
        });
        // The add-to-cart text and the plus button share addItem, so both follow the same min/max
        // quantity rules.
        holder.addToCart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                addItem(menuItem, holder);
            }
        });
        holder.add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                addItem(menuItem, holder);
            }
        });
        // At exactly the minimum quantity the whole minimum block is removed; otherwise the step
        // is one. With minQty 3, qtty 3 goes to 0 and qtty 5 goes to 4.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SubOrder.Item updateSuccess = null;
                if (menuItem.getMinQty() > 0 && menuItem.getMinQty() == menuItem.getQtty()) {
                    if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                        updateSuccess = ((OutletMenuListActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, -menuItem.getMinQty());
                    } else if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
                        updateSuccess = ((OutletMenuProductActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, -menuItem.getMinQty());
                    }
                    // The local quantity changes before the result is checked. Only the in-cart
                    // flag and the view refresh wait for a non-null update result.
                    menuItem.setQtty(menuItem.getQtty() - menuItem.getMinQty());
                } else {
                    if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                        updateSuccess = ((OutletMenuListActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, -1);
                    } else if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
                        updateSuccess = ((OutletMenuProductActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, -1);
                    }
                    menuItem.setQtty(menuItem.getQtty() - 1);
                }
                // A non-null item means the activity applied the change to the cart.
                if (updateSuccess != null) {
                    if (menuItem.getQtty() == 0) {
                        menuItem.setIsInCart(false);
                    }
                    setQuantityElementVisibility(menuItem, holder);
                }
            }
        });

        // The heart glyph reflects the product's current flag on every bind.
        setWishListSelection(holder, menuItem.isWishListed());
        holder.wishlistIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code for adding and removing items into the wishlists
                String outletId = Utils.getOutletId(store);
                // The wishlist is a map from outlet id to a set of product ids; a missing entry
                // starts as an empty set.
                Set<String> _wishlistSet;
                if (userDetails != null) {
                    _wishlistSet = userDetails.getWishlist().get(outletId);
                } else {
                    _wishlistSet = null;
                }
                if (_wishlistSet == null) {
                    _wishlistSet = new HashSet<String>();
                }

                // Toggles both the set membership and the product's flag so the next bind draws
                // the matching heart.
                if (!menuItem.isWishListed()) {
                    _wishlistSet.add(menuItem.getId());
                    // Make changes in the menu items which is currently passed to Adapter
                    menuItem.setIsWishListed(true);
                } else {
                    _wishlistSet.remove(menuItem.getId());
                    menuItem.setIsWishListed(false);
                }

                // An empty set is removed from the map instead of stored, so outlets with no
                // wishlisted items have no key.
                if (userDetails != null) {
                    if (_wishlistSet.size() > 0) {
                        userDetails.getWishlist().put(outletId, _wishlistSet);
                    } else {
                        userDetails.getWishlist().remove(outletId);
                    }
                }
                // Lets the running activity react to the changed wishlist.
                if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                    ((OutletMenuListActivity) Session.currentRunningActivity).wishListUpdated();
                }
                if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
                    ((OutletMenuProductActivity) Session.currentRunningActivity).wishListUpdated();
                }
            }
        });
        // Tapping the image, name or description all open the product page, which routes variant
        // products to the variant page.
        holder.imageLinearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                navigateToProductPage(outletAlias, menuItem);
            }
        });
        holder.hName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                navigateToProductPage(outletAlias, menuItem);
            }
        });
        holder.itemDesc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                navigateToProductPage(outletAlias, menuItem);
            }
        });
    }

    /**
     * Quantity rules apply only when minQty is positive. With min 2 and max 6, qtty 0 adds 2, qtty
     * 2 adds 1 and qtty 6 shows a toast and adds nothing. Without a minimum, every tap adds 1 and
     * no maximum is checked.
     */
    private void addItem(Product menuItem, ViewHolder holder) {
        SubOrder.Item updateSuccess = null;
        // Kept in step with the amount sent to the activity, so the local quantity matches the
        // cart change.
        int addedQty = 1;
        if (menuItem.getMinQty() > 0) {
            if (menuItem.getMaxQty() > 0 && menuItem.getQtty() == menuItem.getMaxQty()) {
                Toast.makeText(context, "You reached max quantity", Toast.LENGTH_SHORT).show();
                return;
            }

            if (menuItem.getQtty() < menuItem.getMinQty()) {
                addedQty = menuItem.getMinQty();
                if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                    updateSuccess = ((OutletMenuListActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, menuItem.getMinQty());
                } else if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
                    updateSuccess = ((OutletMenuProductActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, menuItem.getMinQty());
                }
            } else {
                if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                    updateSuccess = ((OutletMenuListActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, 1);
                } else if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
                    updateSuccess = ((OutletMenuProductActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, 1);
                }
            }
        } else {
            if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                updateSuccess = ((OutletMenuListActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, 1);
            } else if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
                updateSuccess = ((OutletMenuProductActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, 1);
            }
        }
        // The local quantity and in-cart flag change only after the activity returns a cart item.
        if (updateSuccess != null) {
            menuItem.setQtty(menuItem.getQtty() + addedQty);
            menuItem.setIsInCart(true);
            setQuantityElementVisibility(menuItem, holder);
        }
    }

    /**
     * Variant products go to the variant page and all others to the item page, always through the
     * running activity with the store id.
     */
    private void navigateToProductPage(String alias, Product menuItem) {
        if (menuItem.isVariantAvailable()) {
            if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                ((OutletMenuListActivity) Session.currentRunningActivity).navigateToVariantPage(alias, store.getId(), menuItem);
            }

            if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
                ((OutletMenuProductActivity) Session.currentRunningActivity).navigateToVariantPage(alias, store.getId(), menuItem);
            }
        } else {
            if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                ((OutletMenuListActivity) Session.currentRunningActivity).navigateToItemPage(alias, store.getId(), menuItem);
            }
            if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
                ((OutletMenuProductActivity) Session.currentRunningActivity).navigateToItemPage(alias, store.getId(), menuItem);
            }
        }
    }

    /**
     * The running activity's type picks the cast, but the call is made on context, so the
     * adapter's context has to be that same activity.
     */
    private void navigateToVariantPage(String outletId, Product menuItem) {
        if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
            ((OutletMenuListActivity) context).navigateToVariantPage(outletId, store.getId(), menuItem);
        }
        if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
            ((OutletMenuProductActivity) context).navigateToVariantPage(outletId, store.getId(), menuItem);
        }
    }

    /**
     * Same rule as navigateToVariantPage: context must be the running menu activity for the cast
     * to succeed.
     */
    private void navigateToUnitsPage(Product menuItem) {
        if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
            ((OutletMenuListActivity) context).navigateToUnitsPage(store.getId(), menuItem);
        }
        if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
            ((OutletMenuProductActivity) context).navigateToUnitsPage(store.getId(), menuItem);
        }
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    /**
     * Replaces the contents of the shared list in place. No change notification is sent here, so
     * the caller has to notify the adapter before the new items are drawn.
     */
    public void clearAndAdd(List<Product> menuItemsList) {
        menuItems.clear();
        menuItems.addAll(menuItemsList);
    }

    /**
     * Returns the product's max offer amount only when the list price and amount differ, compared
     * as exact values, and 0 otherwise. For example, list 100 and amount 80 returns the max offer,
     * while 100 and 100 returns 0.
     */
    private float checkOfferAvailability(Product menuItem) {
        if (menuItem.getList() != menuItem.getAmount()) {
            return menuItem.getMaxOfferAmount();
        }
        return 0;
    }

    /**
     * Shows the weight row only when the product has weight text.
     */
    private void setWeightVisibility(ViewHolder holder, Product menuItem) {
        if (StringUtil.isNotEmpty(menuItem.getWeight())) {
            holder.weight.setVisibility(View.VISIBLE);
        } else {
            holder.weight.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the filled and outline heart glyph strings; both states use the accent
     * color.
     */
    private void setWishListSelection(ViewHolder holder, boolean isWishListed) {
        if (isWishListed) {
            holder.wishlistIcon.setText(context.getResources().getString(R.string.fa_heart));
            holder.wishlistIcon.setTextColor(context.getResources().getColor(R.color.accent));
        } else {
            holder.wishlistIcon.setText(context.getResources().getString(R.string.fa_heart_o));
            holder.wishlistIcon.setTextColor(context.getResources().getColor(R.color.accent));
        }
    }

    /**
     * Quantity controls change only for simple or unit products; variant-only products keep the
     * customize layout set during binding.
     */
    private void setQuantityElementVisibility(Product menuItem, ViewHolder holder) {


        if (!menuItem.isVariantAvailable() || menuItem.isUnitAvailable()) {
            // With a quantity, the add text is hidden and the count and minus button show. With
            // none, only the add-to-cart text shows and the customize layout is hidden.
            if (menuItem.getQtty() > 0) {
                holder.addToCart.setVisibility(View.GONE);
                holder.itemAddRemoveLayout.setVisibility(View.VISIBLE);
                holder.quantity.setVisibility(View.VISIBLE);
                holder.quantity.setText(String.format("%s", menuItem.getQtty()));
                holder.remove.setVisibility(View.VISIBLE);
            } else {
                holder.quantity.setText(context.getResources().getString(R.string.add_string));
                holder.remove.setVisibility(View.GONE);
                holder.addToCart.setVisibility(View.VISIBLE);
                holder.itemAddRemoveLayout.setVisibility(View.GONE);
                holder.itemCustomizeLayout.setVisibility(View.GONE);
            }
        }

        // The in-cart dot follows the product's flag for every product type.
        if (menuItem.getIsInCart()) {
            holder.addedInCart.setVisibility(View.VISIBLE);
        } else {
            holder.addedInCart.setVisibility(View.GONE);
        }
    }

    /**
     * Sums the qtty of each unit; an empty list gives 0.
     */
    private int getValidUnitsTotalCount(List<Unit> units) {
        int count = 0;
        for (Unit cartUnit : units) {
            count = count + cartUnit.getQtty();
        }
        return count;
    }

    /**
     * The text is always set, even when the view ends up hidden.
     */
    private void toggleTextViewState(TextView textView, boolean state, String text) {
        textView.setText(text);
        if (state) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty out-of-stock label shows the overlay with that text; otherwise the overlay is
     * hidden, clearing any earlier binding.
     */
    private void setMenuItemAvailability(Product menuItem, ViewHolder holder) {
        if (StringUtil.isNotEmpty(menuItem.getOutOfStockLabel())) {
            holder.outOfStockText.setText(menuItem.getOutOfStockLabel());
            holder.outOfStockContainer.setVisibility(View.VISIBLE);
        } else {
            holder.outOfStockContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every card view once per inflated row so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View rootContainer;
        RelativeLayout outOfStockContainer;
        LinearLayout addCartContainer;
        TextView addToCart;
        TextView hName;
        TextView hMenuRate;
        ImageView imageLinearLayout;
        TextView weight;
        TextView hMenuOfferRate;
        LinearLayout itemAddRemoveLayout;
        ImageButton remove;
        TextView quantity;
        ImageButton add;
        LinearLayout itemCustomizeLayout;
        TextView customize;
        AppTextView customizeDescription;
        TextView wishlistIcon;
        ImageView addedInCart;
        TextView outOfStockText;
        CardView horizontalCardView;
        TextView units_x_value;
        LinearLayout itemDesc;
        TextView units;

        public ViewHolder(View rootContainer) {
            super(rootContainer);
            this.rootContainer = rootContainer;
            this.horizontalCardView = (CardView) rootContainer.findViewById(R.id.horizontal_card_view);
            this.outOfStockText = (TextView) rootContainer.findViewById(R.id.out_of_stock_text);
            this.imageLinearLayout = (ImageView) rootContainer.findViewById(R.id.product_image);
            this.addedInCart = (ImageView) rootContainer.findViewById(R.id.added_in_cart);
            // The in-cart dot's background is set once here; binding only toggles its visibility.
            this.addedInCart.setBackgroundResource(R.drawable.white_dot);
            this.wishlistIcon = (TextView) rootContainer.findViewById(R.id.wishlist_item);
            this.outOfStockContainer = (RelativeLayout) rootContainer.findViewById(R.id.out_of_stock_container);
            this.addCartContainer = (LinearLayout) rootContainer.findViewById(R.id.add_cart_container);
            this.addToCart = (TextView) rootContainer.findViewById(R.id.add_to_cart);
            this.hName = (TextView) rootContainer.findViewById(R.id.menu_name);
            this.hMenuRate = (TextView) rootContainer.findViewById(R.id.menu_rate);
            this.hMenuOfferRate = (TextView) rootContainer.findViewById(R.id.menu_rate_offer);
            this.weight = (TextView) rootContainer.findViewById(R.id.weight_info);
            this.customizeDescription = (AppTextView) rootContainer.findViewById(R.id.customize_description);
            this.units = (TextView) rootContainer.findViewById(R.id.menu_unit_text_view);
            this.units_x_value = (TextView) rootContainer.findViewById(R.id.menu_unit_text_view_x_value);
            this.itemAddRemoveLayout = (LinearLayout) rootContainer.findViewById(R.id.outlet_add_remove);
            this.remove = (ImageButton) rootContainer.findViewById(R.id.remove_item);
            this.quantity = (TextView) rootContainer.findViewById(R.id.item_count);
            this.add = (ImageButton) rootContainer.findViewById(R.id.add_Item);
            this.itemCustomizeLayout = (LinearLayout) rootContainer.findViewById(R.id.add_cart_layout);
            this.customize = (TextView) rootContainer.findViewById(R.id.item_add_to_cart);
            this.itemDesc = (LinearLayout) rootContainer.findViewById(R.id.item_desc_container);
        }
    }
}
