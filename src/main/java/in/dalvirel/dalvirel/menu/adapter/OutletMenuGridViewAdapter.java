/*
 * Binds a list of Product objects to the grid cells of a RecyclerView for one outlet's menu, and
 * turns taps in each cell into cart, wishlist and navigation actions. The constructor takes the
 * Session, its SharedContext, the current store and the user preferences from the hosting
 * activity. onCreateViewHolder inflates the cells, and onBindViewHolder fills one cell per product
 * and attaches its listeners. Cart changes go through updateOrderInOutlet on whichever menu
 * activity Session.currentRunningActivity holds. Once that call returns an item, the Product's own
 * quantity and in-cart flag are updated and setQuantityElementVisibility redraws the add, quantity
 * and remove controls.
 */
package in.dalvirel.dalvirel.menu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import in.dalvirel.dalvirel.menu.OutletMenuListActivity;
import in.dalvirel.dalvirel.menu.OutletMenuProductActivity;
import in.dalvirel.dalvirel.menu.OutletMenuSearchActivity;
import in.dalvirel.dalvirel.menu.interfaces.IOutletMenuListActivity;
import in.dalvirel.dalvirel.menu.models.OutletMenuItemViewHolder;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.menu.models.Unit;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Bridge between grid view of outlet store and composites views.
 */
public class OutletMenuGridViewAdapter extends RecyclerView.Adapter<OutletMenuItemViewHolder> {

    /**
     * Hosting activity. It is cast to Activity for inflation and to IOutletMenuListActivity in the
     * constructor, and it is used for resources, Picasso and starting activities.
     */
    Context context;
    /**
     * The list whose position indexes each bound cell. clearAndAdd refills this same list object
     * rather than replacing it.
     */
    private List<Product> menuItems;
    private int layoutResourceId;
    private Session session;
    private Store store;
    private SharedContext sharedContext;
    private Tracker appTracker;
    private List<Unit> itemUnits = null;
    private UserPreferences userDetails;
    /**
     * Theme text colours taken from the first inflated holder. Binds that show plain, uncoloured
     * text restore these, so a recycled cell does not keep a custom colour from an earlier
     * product.
     */
    private ColorStateList defaultNextAvailabilityColors;
    private ColorStateList defaultDescriptionColors;

    /**
     * The context must be an Activity that implements IOutletMenuListActivity, and its application
     * context must be a Session. If either is not true, the casts below throw ClassCastException
     * when the adapter is built.
     */
    public OutletMenuGridViewAdapter(Context context, List<Product> menuItems,
                                     int layoutResourceId) {
        super();
        this.context = context;
        session = (Session) context.getApplicationContext();
        // sharedContext is only copied when the Session's copy is non-null. Otherwise the field
        // stays null.
        if (((Session) context.getApplicationContext()).sharedContext != null) {
            sharedContext = ((Session) context.getApplicationContext()).sharedContext;
        }
        IOutletMenuListActivity iOutletMenu = (IOutletMenuListActivity) context;
        store = iOutletMenu.getCurrentStore();
        userDetails = iOutletMenu.getSharedContext().getUserPreferences();
        this.menuItems = menuItems;
        this.layoutResourceId = layoutResourceId;
        appTracker = ((Session) context.getApplicationContext()).getAppTracker();
    }

    @Override
    public OutletMenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the cell itself.
        View view = ((Activity) context).getLayoutInflater().inflate(layoutResourceId,
                parent, false);
        OutletMenuItemViewHolder viewHolder = new OutletMenuItemViewHolder(view);
        // Only the first holder's colours are captured. After that the fields are non-null and
        // later holders skip this step.
        if (defaultNextAvailabilityColors == null) {
            defaultNextAvailabilityColors = viewHolder.menuNextAvailability.getTextColors();
            defaultDescriptionColors = viewHolder.customizeDescription.getTextColors();
        }
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final OutletMenuItemViewHolder viewHolder, int position) {
        // A null product returns at once, so that cell keeps whatever the recycled holder showed
        // before.
        final Product menuItem = menuItems.get(position);
        if (menuItem == null) {
            return;
        }
        viewHolder.rootContainer.setTag(R.id.menuItemId, menuItem.getId());
        final int existingQty;
        // The cart quantity is looked up only for variant products. All other products use 0, so
        // the "qty in cart" badge below can only appear for variants.
        if (menuItem.isVariantAvailable()) {
            existingQty = Utils.getVariantQtyFromCart(sharedContext, menuItem.getId());
        } else {
            existingQty = 0;
        }
        // Unit products mark the units view with tag 1, and the click listener below reads that
        // tag to open the units page. The view is still set to GONE.
        if (menuItem.isUnitAvailable()) {
            viewHolder.rootContainer.setTag(R.id.unitId, menuItem.getId());
            viewHolder.units.setVisibility(View.GONE);
            viewHolder.units.setBackgroundResource(R.drawable.units_background);
            viewHolder.units.setTag(1);
            getValidUnitsTotalCount(menuItem.getUnits());
        } else if (menuItem.isVariantAvailable() && existingQty > 0) {
            viewHolder.units.setText(existingQty + " qty in cart  ");
            viewHolder.units.setVisibility(View.GONE);
            viewHolder.units.setTag(2);
            Drawable img = context.getResources().getDrawable(R.drawable.ic_edit_white_24dp);
            viewHolder.units.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            viewHolder.units.setBackgroundResource(R.drawable.variant_selected);
        } else {
            viewHolder.units.setVisibility(View.GONE);
        }

        setMenuItemAvailability(menuItem, viewHolder);

        final String outletId = Utils.getOutletId(store);
        // Set Name
        viewHolder.hName.setText(StringUtil.convertCase(menuItem.getName()));
        // A next-availability text containing "#" is passed to Utils helpers, which derive a
        // colour int and the text to show from it. Text without "#" is shown as given, in the
        // default colour.
        if (StringUtil.isNotEmpty(menuItem.getNextAvailability())) {
            if (menuItem.getNextAvailability().contains("#")) {
                int colorCode = Utils.getColorCodeFromText(menuItem.getNextAvailability());
                String formattedString = Utils.getTextFromColorCode(menuItem.getNextAvailability().trim());
                viewHolder.menuNextAvailability.setText(formattedString);
                // If setTextColor throws IllegalArgumentException, the stack trace is printed and
                // the view keeps its previous colour.
                try {
                    viewHolder.menuNextAvailability.setTextColor(colorCode);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                }
            } else {
                viewHolder.menuNextAvailability.setText(menuItem.getNextAvailability());
                viewHolder.menuNextAvailability.setTextColor(defaultNextAvailabilityColors);
            }
            viewHolder.menuNextAvailability.setVisibility(View.VISIBLE);
        } else {
            viewHolder.menuNextAvailability.setVisibility(View.GONE);
        }

        // The description uses the same "#" colour rule as next availability, but on the
        // customizeDescription view and with its own default colours.
        if (StringUtil.isNotEmpty(menuItem.getDesc())) {
            if (menuItem.getDesc().contains("#")) {
                int colorCode = Utils.getColorCodeFromText(menuItem.getDesc());
                String formattedString = Utils.getTextFromColorCode(menuItem.getDesc().trim());
                viewHolder.customizeDescription.setText(formattedString);
                try {
                    viewHolder.customizeDescription.setTextColor(colorCode);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                }
            } else {
                viewHolder.customizeDescription.setText(menuItem.getDesc());
                viewHolder.customizeDescription.setTextColor(defaultDescriptionColors);
            }
            viewHolder.customizeDescription.setVisibility(View.VISIBLE);
        } else {
            viewHolder.customizeDescription.setVisibility(View.GONE);
        }

        // With no image, or a URL containing "no-image-dalvirel", the photo is hidden and the large
        // veg/egg/non-veg marker shows instead. Veg is checked before egg, and anything else gets
        // the non-veg marker.
        if (!StringUtil.isNotEmpty(menuItem.getImage()) || menuItem.getImage().contains("no-image-dalvirel")) {
            // Large marker mode: the photo container and the small badge are hidden, and the
            // full-size diet marker is shown.
            viewHolder.imageContainer.setVisibility(View.GONE);
            viewHolder.productTypeNew.setVisibility(View.GONE);
            viewHolder.productTypeContainer.setVisibility(View.VISIBLE);
            if (menuItem.isVeg()) {
                viewHolder.productType.setImageResource(R.drawable.veg);
            } else if (menuItem.isEgg()) {
                viewHolder.productType.setImageResource(R.drawable.egg);
            } else {
                viewHolder.productType.setImageResource(R.drawable.nonveg);
            }
        } else {
            // Show Image
            Picasso.with(context).load(Utils.urlEncodedImagePath(menuItem.getImage())).fit().centerCrop().into(viewHolder.imageLinearLayout);

            viewHolder.imageContainer.setVisibility(View.VISIBLE);
            viewHolder.productTypeContainer.setVisibility(View.GONE);
            viewHolder.productTypeNew.setVisibility(View.VISIBLE);
            if (menuItem.isVeg()) {
                viewHolder.productTypeNew.setImageResource(R.drawable.veg_small);
            } else if (menuItem.isEgg()) {
                viewHolder.productTypeNew.setImageResource(R.drawable.egg_small);
            } else {
                viewHolder.productTypeNew.setImageResource(R.drawable.nonveg_small);
            }
        }

        // The rate shows the list price when it is positive, otherwise the amount. For example,
        // list 250 and amount 200 shows 250, while list 0 and amount 200 shows 200.
        viewHolder.hMenuRate.setText(Session.currencyFormatter().format(
                menuItem.getList() > 0 ? menuItem.getList() : menuItem.getAmount()));

        // Navigation uses the store alias, and falls back to the outlet id when the alias is null.
        final String outletAlias = store.getAlias() != null ? store.getAlias() : outletId;

        // The cart entry for this outlet and product sets the quantity shown in the cell. A cart
        // quantity above zero is copied onto the Product before the controls are drawn.
        SubOrder.Item subOrderItem = sharedContext.getCartModel().getItem(outletId,
                menuItem.getId());
        if (subOrderItem != null) {
            subOrderItem.getUnits();
            if (subOrderItem.getQtty() > 0) {
                menuItem.setQtty(subOrderItem.getQtty());
                setQuantityElementVisibility(menuItem, viewHolder);
            } else {
                setQuantityElementVisibility(menuItem, viewHolder);
            }
        } else {
            setQuantityElementVisibility(menuItem, viewHolder);
        }

        // A positive result means list and amount differ and the product carries a max offer
        // amount.
        float offerAvailability = checkOfferAvailability(menuItem);

        // With an offer, the list rate is struck through and the discounted computed price is
        // shown. For example, computed price 200 with offer 10 gives 200 - 200*10/100 = 180.
        if (offerAvailability > 0) {
            viewHolder.hMenuRate.setPaintFlags(viewHolder.hMenuRate.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            float computedPrice = menuItem.getComputedPrice() - (menuItem.getComputedPrice()
                    * menuItem.getOffer() / 100);
            viewHolder.hMenuOfferRate.setText(Session.currencyFormatter().format(computedPrice));
            viewHolder.hMenuOfferRate.setVisibility(View.VISIBLE);
        } else if (offerAvailability <= 0 && menuItem.getComputedPrice() < menuItem.getList()) {
            viewHolder.hMenuRate.setPaintFlags(viewHolder.hMenuRate.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.hMenuOfferRate.setText(Session.currencyFormatter().format(menuItem.getComputedPrice()));
            viewHolder.hMenuOfferRate.setVisibility(View.VISIBLE);
        } else if (offerAvailability <= 0) {
            // Clears the strike-through flag with a bitwise AND-NOT. A recycled cell that was
            // struck through for an earlier product would otherwise stay struck through.
            viewHolder.hMenuRate.setPaintFlags(viewHolder.hMenuRate.getPaintFlags()
                    &~ Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.hMenuOfferRate.setVisibility(View.GONE);
        }

        setWeightVisibility(viewHolder, menuItem);


        if (StringUtil.isNotEmpty(menuItem.getWeight())) {
            viewHolder.weight.setText(menuItem.getWeight());
        }

        // The listener reads the tag set earlier in this bind. Tag 1 records a variant-details
        // analytics event and opens the units page. Any other tag sets the outlet-menu flag on
        // Session and opens checkout.
        viewHolder.units.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.units.getTag().equals(1)) {
                    AnalyticsManager.trackVariantDetails(appTracker, menuItem, store, context);
                    navigateToUnitsPage(menuItem);
                } else {
                    Session.isNavigatedFromOutletMenu = true;
                    Intent i = new Intent(context, CheckoutActivity.class);
                    context.startActivity(i);
                }
            }
        });

        // Products with variants or units show the customise controls in place of add-to-cart and
        // the quantity stepper.
        if (menuItem.isVariantAvailable() || menuItem.isUnitAvailable()) {
            viewHolder.customize.setVisibility(View.VISIBLE);
            viewHolder.customizeContainer.setVisibility(View.VISIBLE);
            viewHolder.customizableText.setVisibility(View.VISIBLE);
            viewHolder.addToCart.setVisibility(View.GONE);
            viewHolder.itemAddRemoveLayout.setVisibility(View.GONE);
        } else {
            setQuantityElementVisibility(menuItem, viewHolder);
        }

        setWishListSelection(viewHolder, menuItem.isWishListed());

        // The three customise targets share one rule. When Utils.validateCartOutlets returns true
        // the tap is dropped, and otherwise the product or variant page opens.
        viewHolder.customizeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.validateCartOutlets(sharedContext, context)) {
                    return;
                }
                navigateToProductPage(outletAlias, menuItem);
            }
        });

        viewHolder.customize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.validateCartOutlets(sharedContext, context)) {
                    return;
                }
                navigateToProductPage(outletAlias, menuItem);
            }
        });

        viewHolder.customizableText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.validateCartOutlets(sharedContext, context)) {
                    return;
                }
                navigateToProductPage(outletAlias, menuItem);
            }
        });

        // Both branches set colour and enabled state, because a recycled holder may carry either
        // state from an earlier product.
        if (menuItem.isNotAllowAddToCart()) {
            viewHolder.addToCart.setTextColor(context.getResources().getColor(R.color.gray_50));
            viewHolder.customize.setTextColor(context.getResources().getColor(R.color.gray_50));
            viewHolder.addToCart.setEnabled(false);
            viewHolder.customize.setEnabled(false);
        } else {
            viewHolder.addToCart.setTextColor(context.getResources().getColor(R.color.light_black));
            viewHolder.customize.setTextColor(context.getResources().getColor(R.color.light_black));
            viewHolder.addToCart.setEnabled(true);
            viewHolder.customize.setEnabled(true);
        }

        // The add-to-cart button makes the same outlet check as the customise targets before
        // adding.
        viewHolder.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.validateCartOutlets(sharedContext, context)) {
                    return;
                }
                addItem(menuItem, viewHolder);
            }
        });

        // The plus button calls addItem directly, with no outlet check.
        viewHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addItem(menuItem, viewHolder);
            }
        });

        // Removing follows the minimum quantity. When the quantity equals the minimum, the whole
        // minimum is removed. For example, min 3 and qty 3 removes 3 and leaves 0, while qty 4
        // removes 1 and leaves 3. With no minimum, one unit is removed.
        viewHolder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubOrder.Item item = null;
                if (menuItem.getMinQty() > 0) {
                    if (menuItem.getMinQty() == menuItem.getQtty()) {
                        if (session.currentRunningActivity instanceof OutletMenuListActivity) {
                            item = ((OutletMenuListActivity) session.currentRunningActivity).updateOrderInOutlet(menuItem, -menuItem.getMinQty());
                        } else if (session.currentRunningActivity instanceof OutletMenuProductActivity) {
                            item = ((OutletMenuProductActivity) session.currentRunningActivity).updateOrderInOutlet(menuItem, -menuItem.getMinQty());
                        } else if (session.currentRunningActivity instanceof OutletMenuSearchActivity) {
                            item = ((OutletMenuSearchActivity) session.currentRunningActivity).updateOrderInOutlet(menuItem, -menuItem.getMinQty());
                        }
                        menuItem.setQtty(menuItem.getQtty() - menuItem.getMinQty());
                    } else {
                        if (session.currentRunningActivity instanceof OutletMenuListActivity) {
                            item = ((OutletMenuListActivity) session.currentRunningActivity).updateOrderInOutlet(menuItem, -1);
                        } else if (session.currentRunningActivity instanceof OutletMenuProductActivity) {
                            item = ((OutletMenuProductActivity) session.currentRunningActivity).updateOrderInOutlet(menuItem, -1);
                        } else if (session.currentRunningActivity instanceof OutletMenuSearchActivity) {
                            item = ((OutletMenuSearchActivity) session.currentRunningActivity).updateOrderInOutlet(menuItem, -1);
                        }
                        menuItem.setQtty(menuItem.getQtty() - 1);
                    }
                } else {
                    if (session.currentRunningActivity instanceof OutletMenuListActivity) {
                        item = ((OutletMenuListActivity) session.currentRunningActivity).updateOrderInOutlet(menuItem, -1);
                    } else if (session.currentRunningActivity instanceof OutletMenuProductActivity) {
                        item = ((OutletMenuProductActivity) session.currentRunningActivity).updateOrderInOutlet(menuItem, -1);
                    } else if (session.currentRunningActivity instanceof OutletMenuSearchActivity) {
                        item = ((OutletMenuSearchActivity) session.currentRunningActivity).updateOrderInOutlet(menuItem, -1);
                    }
                    menuItem.setQtty(menuItem.getQtty() - 1);
                }
                // The in-cart flag and controls are refreshed only when the activity returned a
                // cart item. The flag is true while the remaining quantity is above zero.
                if (item != null) {
                    if (menuItem.getQtty() > 0) {
                        menuItem.setIsInCart(true);
                    } else {
                        menuItem.setIsInCart(false);
                    }
                    setQuantityElementVisibility(menuItem, viewHolder);
                }
            }
        });

        // Toggles the product id in the per-outlet wishlist set, creating the set when none
        // exists. An emptied set removes the outlet's key from the map. Only
        // OutletMenuListActivity is told of the change.
        viewHolder.wishlistIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Set<String> wishList = null;
                String outletId = Utils.getOutletId(store);
                if (userDetails != null) {
                    // getWishlist is assumed non-null here, and its map is keyed by the same
                    // outlet id used for cart lookups.
                    wishList = userDetails.getWishlist().get(outletId);
                }
                if (wishList == null) {
                    wishList = new HashSet<>();
                }
                if (!menuItem.isWishListed()) {
                    wishList.add(menuItem.getId());
                    menuItem.setIsWishListed(true);
                } else {
                    wishList.remove(menuItem.getId());
                    menuItem.setIsWishListed(false);
                }
                if (userDetails != null) {
                    if (wishList.size() > 0) {
                        userDetails.getWishlist().put(outletId, wishList);
                    } else {
                        userDetails.getWishlist().remove(outletId);
                    }
                }
                if (session.currentRunningActivity instanceof OutletMenuListActivity) {
                    ((OutletMenuListActivity) session.currentRunningActivity).wishListUpdated();
                }
            }
        });

        // Tapping the image, name or description opens the product page without the outlet check.
        viewHolder.imageLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToProductPage(outletAlias, menuItem);
            }
        });

        viewHolder.hName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToProductPage(outletAlias, menuItem);
            }
        });

        viewHolder.itemDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToProductPage(outletAlias, menuItem);
            }
        });
    }

    /**
     * Adds to the cart through the running list or search activity. When a minimum is set, a
     * quantity at a positive maximum shows a toast and stops, and a quantity below the minimum
     * adds the whole minimum. For example, min 3 and qty 0 adds 3, while qty 3 with max 5 adds 1.
     */
    private void addItem(Product menuItem, OutletMenuItemViewHolder viewHolder) {
        SubOrder.Item item = null;
        int addedQty = 1;
        if (menuItem.getMinQty() > 0) {
            if (menuItem.getMaxQty() > 0 && menuItem.getQtty() == menuItem.getMaxQty()) {
                Toast.makeText(context, "You reached max quantity", Toast.LENGTH_SHORT).show();
                return;
            } else if (menuItem.getQtty() < menuItem.getMinQty()) {
                addedQty = menuItem.getMinQty();
                if (session.currentRunningActivity instanceof OutletMenuListActivity) {
                    item = ((OutletMenuListActivity) session
                            .currentRunningActivity).updateOrderInOutlet(menuItem, menuItem.getMinQty());
                } else if (session.currentRunningActivity instanceof OutletMenuSearchActivity) {
                    item = ((OutletMenuSearchActivity) session
                            .currentRunningActivity).updateOrderInOutlet(menuItem, menuItem.getMinQty());
                }
            } else {
                // These two checks are separate ifs, but a single object can match only one
                // activity class.
                if (session.currentRunningActivity instanceof OutletMenuListActivity) {
                    item = ((OutletMenuListActivity) session
                            .currentRunningActivity).updateOrderInOutlet(menuItem, 1);
                }
                if (session.currentRunningActivity instanceof OutletMenuSearchActivity) {
                    item = ((OutletMenuSearchActivity) session
                            .currentRunningActivity).updateOrderInOutlet(menuItem, 1);
                }
            }
        } else {
            if (session.currentRunningActivity instanceof OutletMenuListActivity) {
                item = ((OutletMenuListActivity) session.currentRunningActivity)
                        .updateOrderInOutlet(menuItem, 1);
            } else if (session.currentRunningActivity instanceof OutletMenuSearchActivity) {
                item = ((OutletMenuSearchActivity) session
                        .currentRunningActivity).updateOrderInOutlet(menuItem, 1);
            }
        }
        // The Product's quantity and in-cart flag change only after a non-null cart item, so the
        // cell follows the cart.
        if (item != null) {
            menuItem.setQtty(menuItem.getQtty() + addedQty);
            menuItem.setIsInCart(true);
            setQuantityElementVisibility(menuItem, viewHolder);
        }
    }

    /**
     * Variant products open the variant page and all others open the item page. Both go through
     * the running list or search activity, with the store id and alias.
     */
    private void navigateToProductPage(String outletAlias, Product menuItem) {
        if (menuItem.isVariantAvailable()) {
            if (session.currentRunningActivity instanceof OutletMenuListActivity) {
                ((OutletMenuListActivity) session.currentRunningActivity).
                        navigateToVariantPage(outletAlias, store.getId(), menuItem);
            } else if (session.currentRunningActivity instanceof OutletMenuSearchActivity) {
                ((OutletMenuSearchActivity) session.currentRunningActivity).
                        navigateToVariantPage(outletAlias, store.getId(), menuItem);
            }
        } else {
            if (session.currentRunningActivity instanceof OutletMenuListActivity) {
                ((OutletMenuListActivity) session.currentRunningActivity).
                        navigateToItemPage(outletAlias, store.getId(), menuItem);
            } else if (session.currentRunningActivity instanceof OutletMenuSearchActivity) {
                ((OutletMenuSearchActivity) session.currentRunningActivity).
                        navigateToItemPage(outletAlias, store.getId(), menuItem);
            }
        }
    }

    /**
     * Matches the running activity's type, then calls navigateToUnitsPage on the adapter's own
     * context cast to that type.
     */
    private void navigateToUnitsPage(Product menuItem) {
        if (session.currentRunningActivity instanceof OutletMenuListActivity) {
            ((OutletMenuListActivity) context).navigateToUnitsPage(store.getId(), menuItem);
        }
        if (session.currentRunningActivity instanceof OutletMenuProductActivity) {
            ((OutletMenuProductActivity) context).navigateToUnitsPage(store.getId(), menuItem);
        }
        if (session.currentRunningActivity instanceof OutletMenuSearchActivity) {
            ((OutletMenuSearchActivity) context).navigateToUnitsPage(store.getId(), menuItem);
        }
    }

    /**
     * Returns the product's max offer amount when list and amount differ, otherwise 0. For
     * example, list 250 and amount 200 returns the max offer amount, while list 200 and amount 200
     * returns 0.
     */
    private float checkOfferAvailability(Product menuItem) {
        float offer = 0.0f;
        if (menuItem.getList() != menuItem.getAmount()) {
            offer = menuItem.getMaxOfferAmount();
        }
        return offer;
    }

    /**
     * Shows the weight text when it is non-empty and hides the view otherwise, so recycled cells
     * do not keep an old weight.
     */
    private void setWeightVisibility(OutletMenuItemViewHolder viewHolder, Product menuItem) {
        if (StringUtil.isNotEmpty(menuItem.getWeight())) {
            viewHolder.weight.setText(menuItem.getWeight());
            viewHolder.weight.setVisibility(View.VISIBLE);
        } else {
            viewHolder.weight.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the filled or outlined heart string by wishlist state. Both states use the same
     * colour.
     */
    private void setWishListSelection(OutletMenuItemViewHolder viewHolder, boolean isWishListed) {
        if (isWishListed) {
            viewHolder.wishlistIcon.setText(context.getResources().getString(R.string.fa_heart));
            viewHolder.wishlistIcon.setTextColor(context.getResources().getColor(R.color.lightBlack));
        } else {
            viewHolder.wishlistIcon.setText(context.getResources().getString(R.string.fa_heart_o));
            viewHolder.wishlistIcon.setTextColor(context.getResources().getColor(R.color.lightBlack));
        }
    }

    /**
     * The stepper and add-to-cart views change only for products without variants, or with units.
     * A positive quantity shows the stepper with the count, and zero shows add-to-cart. The
     * in-cart dot is updated for every product.
     */
    private void setQuantityElementVisibility(Product menuItem, OutletMenuItemViewHolder viewHolder) {
        if (!menuItem.isVariantAvailable() || menuItem.isUnitAvailable()) {
            if (menuItem.getQtty() > 0) {
                viewHolder.addToCart.setVisibility(View.GONE);
                viewHolder.itemAddRemoveLayout.setVisibility(View.VISIBLE);
                viewHolder.quantity.setVisibility(View.VISIBLE);
                viewHolder.quantity.setText(String.format("%s", menuItem.getQtty()));
                viewHolder.remove.setVisibility(View.VISIBLE);
            } else {
                viewHolder.quantity.setText(context.getResources().getString(R.string.add_string));
                viewHolder.remove.setVisibility(View.GONE);
                viewHolder.addToCart.setVisibility(View.VISIBLE);
                viewHolder.itemAddRemoveLayout.setVisibility(View.GONE);
            }
            viewHolder.customize.setVisibility(View.GONE);
            viewHolder.customizableText.setVisibility(View.GONE);
            viewHolder.customizeContainer.setVisibility(View.GONE);
        }


        if (menuItem.getIsInCart()) {
            viewHolder.addedInCart.setVisibility(View.VISIBLE);
            viewHolder.addedInCart.setBackgroundResource(R.drawable.white_dot);
        } else {
            viewHolder.addedInCart.setVisibility(View.GONE);
        }
    }

    /**
     * Sums the quantity of every unit. An empty list gives 0, and a null list throws
     * NullPointerException in the loop.
     */
    private int getValidUnitsTotalCount(List<Unit> units) {
        int total = 0;
        for (Unit unit : units) {
            total += unit.getQtty();
        }
        return total;
    }

    /**
     * Sets the text whether or not the view is shown, then shows it or removes it from layout.
     */
    private void toggleTextViewState(TextView textView, boolean isVisible, String visibleText) {
        textView.setText(visibleText);
        textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * A non-empty out-of-stock label shows the overlay with that text, and an empty one hides it.
     */
    private void setMenuItemAvailability(Product menuItem, OutletMenuItemViewHolder viewHolder) {
        if (StringUtil.isNotEmpty(menuItem.getOutOfStockLabel())) {
            viewHolder.outOfStockText.setText(menuItem.getOutOfStockLabel());
            viewHolder.outOfStockContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.outOfStockContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the contents of the held list in place, then calls notifyDataSetChanged so every
     * visible cell rebinds.
     */
    public void clearAndAdd(List<Product> menuItems) {
        this.menuItems.clear();
        this.menuItems.addAll(menuItems);
        notifyDataSetChanged();
    }

    /**
     * The count comes from the held list, so it includes null entries that bind as empty cells.
     */
    @Override
    public int getItemCount() {
        return menuItems.size();
    }
}
