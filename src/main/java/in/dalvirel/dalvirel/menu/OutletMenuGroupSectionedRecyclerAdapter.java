/*
 * Shows an outlet's menu as collapsible category sections in a RecyclerView. Each header shows a
 * category name, and each item is a product id from that category, looked up in the shared
 * context's selected outlet. Rows appear only after addAllCategories supplies the categories. Item
 * rows show price, offer, weight, stock, wishlist and cart quantity. Their buttons send cart
 * changes through the current activity's updateOrderInOutlet, copy the result onto the Product and
 * redraw the quantity controls. Navigation to product, variant and units pages runs only while
 * Session.currentRunningActivity is an OutletMenuListActivity; cart updates also accept
 * OutletMenuProductActivity.
 */
package in.dalvirel.dalvirel.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.analytics.AnalyticsManager;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutActivity;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.menu.models.Menu;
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

/**
 * Section counts and item counts come from the categories list. Item data is read live from the
 * shared context each time a row binds, so rebinding after a cart or wishlist change shows the new
 * state.
 */
public class OutletMenuGroupSectionedRecyclerAdapter extends SectionedRecyclerViewAdapter<OutletMenuGroupSectionedRecyclerAdapter.ViewHolder> {

    private Context mContext;
    private Store store;
    private ArrayList<ProductListContainer> productList;
    private Session session;
    SharedContext sharedContext;
    private UserPreferences userDetails;
    List<Menu.Category> categories;
    private ArrayList<Product> product;
    private Tracker appTracker;

    /**
     * The session is the application context cast to Session. If it is null, the constructor
     * returns early and sharedContext, userDetails and appTracker stay null. userDetails is set
     * only when the running activity is an OutletMenuListActivity at construction time; without
     * it, wishlist clicks change the Product alone.
     */
    OutletMenuGroupSectionedRecyclerAdapter(Context context, Store store) {
        mContext = context;
        this.store = store;
        this.session = (Session) context.getApplicationContext();
        if (session == null) {
            return;
        }
        if (session.sharedContext != null) {
            sharedContext = ((Session) context.getApplicationContext()).sharedContext;
        }
        if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
            userDetails = ((OutletMenuListActivity) Session.currentRunningActivity).getSharedContext().getUserPreferences();
        }

        appTracker = session.getAppTracker();
    }



    @Override
    public int getSectionCount() {
        // Returns zero while categories is null or empty, so the adapter shows no rows before
        // addAllCategories is called.
        if (categories != null && categories.size() > 0) {
            return categories.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount(int section) {
        if(categories != null && categories.size() > 0) {
            // Each section's row count is the length of its category's item id array; for example,
            // a category with ids {"a","b","c"} gives three rows.
            return categories.get(section).getItemIds().length;
        } else {
            return 0;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the item type, including headers and footers, falls back to the
        // title layout.
        int layout = R.layout.outlet_menu_group_title_recycler_item;
        switch (viewType) {
            // -1 is the item (non-header) view type
            case -1:
                layout = R.layout.outlet_menu_recycler_item;
                break;
        }

        View v = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);

        return new ViewHolder(v, this);
    }


    @Override
    public void onBindHeaderViewHolder(final ViewHolder holder, final int section, boolean expanded) {

        // Guards against a category list that was emptied after the section count was read.
        if(categories.size() == 0) {
            return;
        }

        String titleText = categories.get(section).getName();
        // An empty name leaves the title unchanged, so a recycled header keeps its previous text.
        if (StringUtil.isNotEmpty(titleText)) {
            holder.variantTitle.setText(titleText);
        }
        // The arrow icon shows the expanded state passed in by the base adapter: an up arrow when
        // expanded, a down arrow when collapsed.
        holder.showAllProducts.setBackgroundResource(expanded?R.drawable.ic_expand_less_black_24dp:R.drawable.ic_keyboard_arrow_down_black_24dp);

    }
    /**
     * Collapses an expanded section and expands a collapsed one. It does this only while an
     * OutletMenuListActivity is running.
     */
    private void toggleSectionView(int section, boolean expanded) {
        if (expanded) {
            if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                collapseSection(section);
            }
        } else {
            if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                expandSection(section);
            }
        }
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int section, int relativePosition, int absolutePosition) {

        // The section and relative position pick a product id from the category. The product comes
        // from the selected outlet's full product map, so an id missing from that map yields null.
        String productId = categories.get(section)
                            .getItemIds()[relativePosition];
        final Product menuItem = sharedContext.getSelectedOutlet().getAllProductList().get(productId);
        final int relativePosition1 = relativePosition;
        // When the product is missing, binding stops and the recycled views keep whatever the
        // previous row set.
        if (menuItem == null) {
            return;
        }
        holder.rootContainer.setTag(R.id.menuItemId, menuItem.getId());
        // The variant count from the cart is fetched only for variant products; it picks the
        // second display branch below.
        int variantAddedInCount = 0;
        if (menuItem.isVariantAvailable()) {
            variantAddedInCount = Utils.getVariantQtyFromCart(sharedContext, menuItem.getId());
        }
        // The units view's tag records which branch ran, and the click listener below reads it.
        // Tag 1 (unit products) opens the units page; tag 2 (variants already in the cart) opens
        // checkout.
        if (menuItem.isUnitAvailable()) {
            holder.rootContainer.setTag(R.id.unitId, menuItem.getId());
            holder.units.setVisibility(View.GONE);
            holder.units.setBackgroundResource(R.drawable.units_background);
            holder.units.setTag(1);
            holder.customizeDescription.setVisibility(View.GONE);
            // Sums the unit quantities. For units with quantities 2 and 3 the label reads " x 5"
            // and is shown; a total of 0 sets " x 0" but hides the label.
            int units_x_value = getValidUnitsTotalCount(menuItem.getUnits());
            toggleTextViewState(holder.units_x_value, units_x_value > 0, String.format(" x %s", units_x_value > 0 ? String.valueOf(units_x_value) : "0"));
        } else if (menuItem.isVariantAvailable() && variantAddedInCount > 0) {
            // A variant product with 4 in the cart gets the text "4 qty in cart  " and an edit
            // icon, though the view itself stays hidden.
            holder.units.setText(variantAddedInCount +" qty in cart  ");
            holder.units.setVisibility(View.GONE);
            holder.units.setTag(2);
            Drawable customizeIcon = mContext.getResources().getDrawable(R.drawable.ic_edit_white_24dp);
            holder.units.setCompoundDrawablesWithIntrinsicBounds(null, null, customizeIcon, null);
            holder.units.setBackgroundResource(R.drawable.variant_selected);
            holder.units_x_value.setVisibility(View.GONE);
        } else {
            holder.units.setVisibility(View.GONE);
            holder.units_x_value.setVisibility(View.GONE);
        }

        setMenuItemAvailability(menuItem, holder);

        holder.hName.setText(StringUtil.convertCase(menuItem.getName()));
        // Items without an image load a fixed path string, so Picasso shows the placeholder or
        // error drawable. Otherwise the encoded image URL is loaded, scaled to fill the view.
        Picasso
                .with(mContext)
                .load(StringUtil.isEmpty(menuItem.getImage()) ? "2131231098" : Utils.urlEncodedImagePath(menuItem.getImage()))
                .placeholder(R.drawable.image_na)
                .fit()
                .centerCrop()
                .error(R.drawable.image_na)
                .into(holder.imageLinearLayout);

        // The base rate shows the list price when it is positive, else the amount. The branches
        // below decide whether it is struck through.
        holder.hMenuRate.setText(Session.currencyFormatter()
                .format(menuItem.getList() > 0 ? menuItem.getList() : menuItem.getAmount()));

        String outletId = Utils.getOutletId(store);

        final String alias = store.getAlias() != null ? store.getAlias() : outletId;

        // The cart is looked up by outlet id, not by alias. A positive cart quantity is copied
        // onto the Product before the quantity controls are drawn, so the stepper shows the cart
        // count.
        SubOrder.Item cartItem = sharedContext.getCartModel()
                .getItem(outletId, menuItem.getId());

        if (cartItem != null) {
            cartItem.getUnits();
            if (cartItem.getQtty() > 0) {
                menuItem.setQtty(cartItem.getQtty());
                setQuantityElementVisibility(menuItem, holder);
            } else {
                setQuantityElementVisibility(menuItem, holder);
            }
        } else {
            setQuantityElementVisibility(menuItem, holder);
        }

        // Toggle offer visibility
        float offerPercentage = checkOfferAvailability(menuItem);
        // Offer case: the computed price is reduced by the offer percentage. For example, a
        // computed price of 200 with an offer of 10 shows 200 - 20 = 180 next to the struck base
        // rate.
        if (offerPercentage > 0) {
            holder.hMenuRate.setPaintFlags(holder.hMenuRate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            float offerAmount = menuItem.getComputedPrice() - ((menuItem.getComputedPrice() * menuItem.getOffer()) / 100);

            holder.hMenuOfferRate.setText(Session.currencyFormatter().format(offerAmount));
            holder.hMenuOfferRate.setVisibility(View.VISIBLE);

            setWeightVisibility(holder, menuItem);

        } else if (offerPercentage <= 0 && menuItem.getComputedPrice() < menuItem.getList()) {
            holder.hMenuRate.setPaintFlags(holder.hMenuRate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.hMenuOfferRate.setText(Session.currencyFormatter().format(menuItem.getComputedPrice()));
            holder.hMenuOfferRate.setVisibility(View.VISIBLE);

            setWeightVisibility(holder, menuItem);

        } else if (offerPercentage <= 0) {
            // The strike flag is cleared explicitly, since a recycled holder may carry it from an
            // earlier offer row.
            holder.hMenuRate.setPaintFlags(holder.hMenuRate.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.hMenuOfferRate.setVisibility(View.GONE);

            if (StringUtil.isNotEmpty(menuItem.getWeight())) {
                holder.weight.setVisibility(View.VISIBLE);
            } else {
                holder.weight.setVisibility(View.GONE);
            }

        }

        // The weight text is filled whenever a weight exists; visibility was already decided in
        // the branches above.
        if (StringUtil.isNotEmpty(menuItem.getWeight())) {
            String weightInfo = String.format(mContext.getString(R.string.weight_text_cart), menuItem.getWeight());

            holder.weight.setText(StringUtil.convertCase(weightInfo));

        }


        // A new listener is attached on every bind so that it captures this row's product. It
        // branches on the tag set above, not on the product's current flags.
        holder.units.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.units.getTag().equals(1)) {
                    AnalyticsManager.trackVariantDetails(appTracker, menuItem, store, mContext);
                    navigateToUnitsPage(menuItem);
                } else {
                    Session.isNavigatedFromOutletMenu = true;
                    Intent i = new Intent(mContext, CheckoutActivity.class);
                    mContext.startActivity(i);
                }

            }
        });

        // Variant and unit products use the customize control instead of the add button and
        // stepper. Other products get their add or stepper state from
        // setQuantityElementVisibility, which may run more than once per bind.
        if (menuItem.isVariantAvailable() || menuItem.isUnitAvailable()) {
            holder.customize.setVisibility(View.VISIBLE);
            holder.addToCart.setVisibility(View.GONE);
            holder.itemAddRemoveLayout.setVisibility(View.GONE);
        } else {
            holder.customize.setVisibility(View.GONE);
            setQuantityElementVisibility(menuItem, holder);
        }
        boolean isWishListed = menuItem.isWishListed();
        setWishListSelection(holder,isWishListed);
        // Customize opens the product page only for unit products; for variant-only products the
        // click does nothing.
        holder.customize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuItem.isUnitAvailable()) {
                    navigateToProductPage(alias, menuItem);
                }

            }
        });
        holder.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addItem(menuItem, holder, relativePosition1);
            }
        });

        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addItem(menuItem, holder, relativePosition1);
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SubOrder.Item updatedCartItem = null;
                // With a minimum quantity, removing at exactly the minimum takes the whole minimum
                // out in one step. For example, minimum 3 and quantity 3 sends -3 and leaves 0; at
                // quantity 5 it sends -1.
                if (menuItem.getMinQty() > 0) {
                    if (menuItem.getMinQty() == menuItem.getQtty()) {
                        if (Session.currentRunningActivity instanceof OutletMenuListActivity) {

                            updatedCartItem = ((OutletMenuListActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, -menuItem.getMinQty());
                        } else if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
                            updatedCartItem = ((OutletMenuProductActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, -menuItem.getMinQty());
                        }
                        menuItem.setQtty(menuItem.getQtty() - menuItem.getMinQty());
                    } else {
                        if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                            updatedCartItem = ((OutletMenuListActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, -1);
                        } else if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
                            updatedCartItem = ((OutletMenuProductActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, -1);
                        }
                        menuItem.setQtty(menuItem.getQtty() - 1);
                    }
                } else {
                    if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                        updatedCartItem = ((OutletMenuListActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, -1);

                    } else if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
                        updatedCartItem = ((OutletMenuProductActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, -1);
                    }
                    menuItem.setQtty(menuItem.getQtty() - 1);
                }

                // The local quantity has already been decremented. The views refresh, and isInCart
                // is cleared at zero, only when the activity returned an updated cart item.
                if (updatedCartItem != null) {
                    if (menuItem.getQtty() == 0) {
                        menuItem.setIsInCart(false);
                    }
                    setQuantityElementVisibility(menuItem, holder);
                }

            }
        });

        holder.wishlistIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String outletId = Utils.getOutletId(store);
                Set<String> wishListedItems = null;

                // Reads the outlet's wishlist set, keyed by outlet id. A fresh set is used when
                // the user has none for this outlet or userDetails is missing.
                wishListedItems = (userDetails != null) ? userDetails.getWishlist().get(outletId) : null;

                if (wishListedItems == null) {
                    wishListedItems = new HashSet<>();
                }

                // Flips membership and the Product flag together, so the flag matches the set
                // after the change.
                if (!menuItem.isWishListed()) {
                    wishListedItems.add(menuItem.getId());
                    menuItem.setIsWishListed(true);

                } else {
                    wishListedItems.remove(menuItem.getId());
                    menuItem.setIsWishListed(false);
                }

                if (userDetails != null) {
                    // An empty set removes the outlet's key, so the wishlist map never holds empty
                    // entries for an outlet.
                    if (wishListedItems.size() > 0) {
                        userDetails.getWishlist().put(outletId, wishListedItems);
                    } else {
                        userDetails.getWishlist().remove(outletId);
                    }
                }



                // Only OutletMenuListActivity is told of the change.
                if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                    ((OutletMenuListActivity) Session.currentRunningActivity).wishListUpdated();
                }

            }
        });

        // Both the image and the name open the product page, passing the store alias or, failing
        // that, the outlet id.
        holder.imageLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigateToProductPage(alias, menuItem);
            }
        });

        holder.hName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigateToProductPage(alias, menuItem);
            }
        });
    }


    /**
     * Sends an increment through the running activity and, when it returns a cart item, adds
     * addedQty to the Product and redraws the quantity controls. If neither menu activity is
     * running, cartItem stays null and nothing changes locally.
     */
    private void addItem(Product menuItem, ViewHolder holder, int position) {

        SubOrder.Item cartItem = null;
        int addedQty = 1;
        if (menuItem.getMinQty() > 0) {

            // The maximum is checked only for products that have a minimum quantity and a positive
            // maximum; at the cap a toast appears and nothing is sent.
            if (menuItem.getMaxQty() > 0 && menuItem.getQtty() == menuItem.getMaxQty()) {
                Toast.makeText(mContext, "You reached max quantity", Toast.LENGTH_SHORT).show();
                return;
            }

            // Below the minimum, the whole minimum is added at once. For example, minimum 3:
            // quantity 0 becomes 3, and quantity 1 becomes 4, since the full minimum is added to
            // what is already there.
            if (menuItem.getQtty() < menuItem.getMinQty()) {
                if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                    cartItem = ((OutletMenuListActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, menuItem.getMinQty());
                } else if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
                    cartItem = ((OutletMenuProductActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, menuItem.getMinQty());
                }
                addedQty = menuItem.getMinQty();

            } else {
                if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                    cartItem = ((OutletMenuListActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, 1);

                } else if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
                    cartItem = ((OutletMenuProductActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, 1);
                }
            }

        } else {
            if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                cartItem = ((OutletMenuListActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, 1);

            } else if (Session.currentRunningActivity instanceof OutletMenuProductActivity) {
                cartItem = ((OutletMenuProductActivity) Session.currentRunningActivity).updateOrderInOutlet(menuItem, 1);
            }
        }

        if (cartItem != null) {
            menuItem.setQtty(menuItem.getQtty() + addedQty);
            menuItem.setIsInCart(true);
            setQuantityElementVisibility(menuItem, holder);
        }


    }


    /**
     * Checks the running activity but casts mContext, so this requires the adapter's context to be
     * that same OutletMenuListActivity.
     */
    private void navigateToUnitsPage(Product product) {
        if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
            ((OutletMenuListActivity) mContext).navigateToUnitsPage(store.getId(), product);
        }

    }

    /**
     * The icon is a text glyph taken from string resources, filled for wishlisted items and
     * outlined otherwise, in the accent color either way.
     */
    private void setWishListSelection(ViewHolder holder, boolean isSelected) {
        if (isSelected) {
            holder.wishlistIcon.setText(mContext.getResources().getString(R.string.fa_heart));
            holder.wishlistIcon.setTextColor(mContext.getResources().getColor(R.color.accent));
        } else {
            holder.wishlistIcon.setText(mContext.getResources().getString(R.string.fa_heart_o));
            holder.wishlistIcon.setTextColor(mContext.getResources().getColor(R.color.accent));
        }

    }

    /**
     * Adds up the qtty of every unit; an empty list gives 0.
     */
    private int getValidUnitsTotalCount(List<Unit> unitsList) {
        int units_x_value = 0;

        for (Unit item: unitsList) {
            units_x_value += item.getQtty();
        }

        return units_x_value;
    }

    /**
     * The text is set even when the view is hidden, so it is current if a later bind shows it.
     */
    private void toggleTextViewState(TextView textView, boolean visible, String value) {
        textView.setText(value);

        if (visible) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void setMenuItemAvailability(Product menuItem, ViewHolder holder) {
        // A non-empty out-of-stock label shows the overlay with that label; an empty label hides
        // it.
        if (StringUtil.isNotEmpty(menuItem.getOutOfStockLabel())) {
            holder.outOfStockText.setText(menuItem.getOutOfStockLabel());
            holder.outOfStockContainer.setVisibility(View.VISIBLE);
        } else {
            holder.outOfStockContainer.setVisibility(View.GONE);
        }
    }



    private void setQuantityElementVisibility(Product menuItem, final ViewHolder holder) {
        // Variant-only products (variants without units) skip the add and stepper changes.
        // Products with units, or without variants, get them.
        if (!(menuItem.isVariantAvailable() && !menuItem.isUnitAvailable())) {

            // A positive quantity shows the stepper with the count, for example "2". Zero shows
            // the add button and hides the stepper, remove and customize.
            if (menuItem.getQtty() > 0) {
                holder.addToCart.setVisibility(View.GONE);
                holder.itemAddRemoveLayout.setVisibility(View.VISIBLE);
                holder.quantity.setVisibility(View.VISIBLE);
                holder.quantity.setText(String.format("%s", menuItem.getQtty()));
                holder.remove.setVisibility(View.VISIBLE);

            } else {
                holder.quantity.setText(mContext.getResources().getString(R.string.add_string));
                holder.remove.setVisibility(View.GONE);
                holder.addToCart.setVisibility(View.VISIBLE);
                holder.itemAddRemoveLayout.setVisibility(View.GONE);
                holder.customize.setVisibility(View.GONE);

            }

        }

        // The in-cart dot follows the Product's isInCart flag on its own, whatever the quantity
        // branch did.
        if (menuItem.getIsInCart()) {
            holder.addedInCart.setVisibility(View.VISIBLE);
            holder.addedInCart.setBackgroundResource(R.drawable.white_dot);
        } else {
            holder.addedInCart.setVisibility(View.GONE);
        }
    }
    /**
     * The result is only compared against zero by the caller. For example, list 100 and amount 100
     * returns 0 whatever the maximum offer amount is; list 120 and amount 100 returns the
     * product's maximum offer amount.
     */
    private float checkOfferAvailability(Product menuItem) {
        // An offer applies only when the list price differs from the amount.
        if (menuItem.getList() != menuItem.getAmount()) {
            return menuItem.getMaxOfferAmount();
        }

        return 0f;

    }

    private void setWeightVisibility(OutletMenuGroupSectionedRecyclerAdapter.ViewHolder holder, Product menuItem) {

        if (StringUtil.isNotEmpty(menuItem.getWeight())) {
            holder.weight.setVisibility(View.VISIBLE);
        } else {
            holder.weight.setVisibility(View.GONE);
        }

    }




    /**
     * Variant products open the variant page; all others open the item page. Both calls pass the
     * store id alongside the alias.
     */
    private void navigateToProductPage(String alias, Product menuItem) {
        if (menuItem.isVariantAvailable()) {
            if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                ((OutletMenuListActivity) Session.currentRunningActivity).navigateToVariantPage(alias, store.getId(), menuItem);
            }
        } else {
            if (Session.currentRunningActivity instanceof OutletMenuListActivity) {
                ((OutletMenuListActivity) Session.currentRunningActivity).navigateToItemPage(alias, store.getId(), menuItem);
            }
        }
    }


    /**
     * One holder class serves headers and items. findViewById returns null for ids missing from
     * the inflated layout, so header holders have null item fields and item holders have null
     * header fields.
     */
    static class ViewHolder extends SectionedViewHolder implements View.OnClickListener {
        OutletMenuGroupSectionedRecyclerAdapter adapter;
        Toast toast;
        private TextView variantTitle;
        RelativeLayout headerLayout;
        TextView showAllProducts;

        View rootContainer;
        TextView outOfStockText;
        CardView horizontalCardView;
        ImageView imageLinearLayout;
        ImageView addedInCart;
        TextView wishlistIcon;
        RelativeLayout outOfStockContainer;
        LinearLayout addCartContainer;
        LinearLayout itemAddRemoveLayout;
        TextView quantity;
        ImageButton remove;
        ImageButton add;
        TextView customize;
        TextView addToCart;
        TextView hName;
        TextView hMenuRate;
        TextView hMenuOfferRate;
        TextView weight;
        AppTextView customizeDescription;
        TextView units;
        TextView units_x_value;

        ViewHolder(View itemView, OutletMenuGroupSectionedRecyclerAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            // The whole row is the click target, so a tap on a header's row toggles that section
            // through the base adapter.
            itemView.setOnClickListener(this);

            variantTitle = (TextView) itemView.findViewById(R.id.title);
            headerLayout = (RelativeLayout) itemView.findViewById(R.id.header_layout);
            showAllProducts = (TextView) itemView.findViewById(R.id.show_all_items);
            rootContainer = itemView;
            outOfStockText = (TextView) rootContainer.findViewById(R.id.out_of_stock_text);
            horizontalCardView =(CardView) rootContainer.findViewById(R.id.horizontal_card_view);
            imageLinearLayout = (ImageView) rootContainer.findViewById(R.id.product_image);
            addedInCart = (ImageView) rootContainer.findViewById(R.id.added_in_cart);
            wishlistIcon = (TextView) rootContainer.findViewById(R.id.wishlist_item);
            outOfStockContainer = (RelativeLayout) rootContainer.findViewById(R.id.out_of_stock_container);
            addCartContainer = (LinearLayout) rootContainer.findViewById(R.id.add_cart_container);
            addToCart = (TextView) rootContainer.findViewById(R.id.add_to_cart);
            hName = (TextView) rootContainer.findViewById(R.id.menu_name);
            hMenuRate = (TextView) rootContainer.findViewById(R.id.menu_rate);
            hMenuOfferRate = (TextView) rootContainer.findViewById(R.id.menu_rate_offer);
            weight = (TextView) rootContainer.findViewById(R.id.weight_info);
            customizeDescription = (AppTextView) rootContainer.findViewById(R.id.customize_description);
            units = (TextView) rootContainer.findViewById(R.id.menu_unit_text_view);
            units_x_value = (TextView) rootContainer.findViewById(R.id.menu_unit_text_view_x_value);
            itemAddRemoveLayout = (LinearLayout) rootContainer.findViewById(R.id.outlet_add_remove);
            remove = (ImageButton) rootContainer.findViewById(R.id.remove_item);
            quantity = (TextView) rootContainer.findViewById(R.id.item_count);
            add = (ImageButton) rootContainer.findViewById(R.id.add_Item);
            customize = (TextView) rootContainer.findViewById(R.id.item_add_to_cart);
        }

        @Override
        public void onClick(View v) {
            if (isFooter()) return; // footers aren't clickable
            if (isHeader()) {
                adapter.toggleSectionExpanded(this.getRelativePosition().section());
            } else {
                // The previous toast is cancelled first, so quick taps show only the latest
                // position instead of queuing.
                if (toast != null) toast.cancel();
                toast = Toast.makeText(v.getContext(), this.getRelativePosition().toString(), Toast.LENGTH_SHORT);
                toast.show();
            }
        }

    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every section.
     */
    void addAllCategories(List<Menu.Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();

    }

    /**
     * The index is a flat adapter position that counts headers, not a position within a section.
     */
    void notifyChildDataSetChanged(int index) {
        notifyItemChanged(index);
    }

    /**
     * Footers get no binding; they keep the title layout's default content.
     */
    @Override
    public void onBindFooterViewHolder(ViewHolder holder, int section) {

    }

   /**
    * An empty map returns early. Otherwise the adapter redraws only when categories already give
    * at least one section.
    */
   public void clearAndAdd(LinkedHashMap<String, ProductListContainer> productList) {

        if (productList.size() == 0) {
            return;
        }

        if (getSectionCount() > 0) {
            notifyDataSetChanged();
        }
    }
   }
