/*
 * Lists the purchasable units of one product at a store. Each row shows the unit's name,
 * description, weight, price with any offer or computed price, and a quantity stepper. Each bind
 * sorts the product's unit list in place by descending factor, takes the unit at the bound
 * position, and overlays its quantity from the shared cart model for this store and product. On
 * add or remove taps, Utils.validateCartOutlets runs first and a true result cancels the change.
 * Otherwise the unit's quantity is changed in place, the row is redrawn, and the activity's
 * addUnit or removeUnit is called. The Unit objects belong to menuItem, so quantity changes show
 * up wherever that product is held.
 */
package in.dalvirel.dalvirel.menu.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.menu.OutletMenuProductActivity;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.menu.models.Unit;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.Collections;
import java.util.Comparator;

public class OutletProductUnitsListViewAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Store outlet;
    private OutletMenuProductActivity outletMenuProductActivity;
    /**
     * Read from the Session application object, so the context's application must be a Session.
     */
    private SharedContext sharedContext;
    private Product menuItem;
    // Largest factor first
    private Comparator<Unit> sortUnits = (unit1, unit2)
            -> Float.valueOf(unit2.getFactor()).compareTo(
            Float.valueOf(unit1.getFactor()));

    public OutletProductUnitsListViewAdapter(OutletMenuProductActivity outletMenuProductActivity, Context context,
                                             Product menuItem, Store outlet) {
        this.outletMenuProductActivity = outletMenuProductActivity;
        this.context = context;
        // Throws ClassCastException when the application is not a Session.
        this.sharedContext = ((Session) context.getApplicationContext())
                .sharedContext;
        this.outlet = outlet;
        this.menuItem = menuItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.outlet_menu_unit_item_new, parent, false);
        return new OutletMenuItemUnitViewHolder(view);

    }


    /**
     * A positive quantity hides the add button and shows the stepper with the count. Zero or a
     * negative quantity shows the add button and hides the stepper.
     */
    private void updateQuantityTextView(Unit unit,
                                        OutletMenuItemUnitViewHolder viewHolder) {
        if (unit.getQtty() > 0) {
            viewHolder.addCart.setVisibility(View.GONE);
            viewHolder.itemAddRemoveLayout.setVisibility(View.VISIBLE);
            viewHolder.quantity.setText(Integer.toString(unit.getQtty()));
        } else {
            viewHolder.addCart.setVisibility(View.VISIBLE);
            viewHolder.quantity.setText(context.getString(R.string.add_string));
            viewHolder.itemAddRemoveLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {

        final OutletMenuItemUnitViewHolder viewHolder = (OutletMenuItemUnitViewHolder) holder;
        if (menuItem == null) {
            return;
        }
        // The list is sorted before the lookup, so each position maps to the unit with that rank
        // by factor. The sort changes the product's own list order.
        Collections.sort(menuItem.getUnits(), sortUnits);
        final Unit unit = menuItem.getUnits().get(position);
        // The unit name is hidden when it is empty or equal, ignoring case, to the product name,
        // so a unit named after its product shows no separate name.
        if (StringUtil.isNotEmpty(unit.getName()) && !unit.getName().equalsIgnoreCase(menuItem.getName())) {
            viewHolder.hMenuName.setText(unit.getName());
            viewHolder.hMenuName.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hMenuName.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(unit.getDescription())) {
            viewHolder.hMenuDescription.setText(unit.getDescription());
            viewHolder.hMenuDescription.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hMenuDescription.setVisibility(View.GONE);
        }

        // The weight is formatted through the weight_text string. Without a unit weight, the
        // product's weight is placed in the view but the view stays hidden.
        if (StringUtil.isNotEmpty(unit.getWeight())) {
            viewHolder.weight.setText(String.format(context.getString(R.string.weight_text), unit.getWeight()));
            viewHolder.weight.setVisibility(View.VISIBLE);
        } else {
            viewHolder.weight.setText(menuItem.getWeight());
            viewHolder.weight.setVisibility(View.GONE);
        }
        // The full unit price comes from getUnitAmount and is always shown. The branches below
        // decide whether it is struck through.
        viewHolder.hMenuRate.setText(Session.currencyFormatter().format(menuItem.getUnitAmount(unit)));

        // Example: with offer 10, this branch strikes the full price and shows
        // getOfferedUnitPrice. Neither of the following branches runs.
        if (menuItem.getOffer() > 0) {
            viewHolder.hMenuRate.setPaintFlags(viewHolder.hMenuRate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.hMenuOfferRate.setText(
                    Session.currencyFormatter().format(menuItem.getOfferedUnitPrice(unit)));
            viewHolder.hMenuOfferRate.setVisibility(View.VISIBLE);
        }
        // Without an offer, a computed price below the list price is shown the same way. Otherwise,
        // with no positive offer, the strike is cleared and the offer price hidden.
        if (menuItem.getOffer() <= 0
                && menuItem.getUnitComputedPriceAmount(unit) < menuItem.getUnitListAmount(unit)) {
            // Example: offer 0, list amount 100 and computed amount 90 strike 100 and show 90.
            viewHolder.hMenuRate.setPaintFlags(viewHolder.hMenuRate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.hMenuOfferRate.setText(Session.currencyFormatter().format(menuItem.getUnitComputedPriceAmount(unit)));
            viewHolder.hMenuOfferRate.setVisibility(View.VISIBLE);
        } else if (menuItem.getOffer() <= 0f) {
            // Example: offer 0 with computed 100 equal to list 100 lands here. The flag is removed
            // with a mask, so a recycled row does not keep a strike from an earlier bind.
            viewHolder.hMenuRate.setPaintFlags(viewHolder.hMenuRate.getPaintFlags() &
                    (~Paint.STRIKE_THRU_TEXT_FLAG));
            viewHolder.hMenuOfferRate.setVisibility(View.GONE);
        }


        // Shows the unit's own quantity first. The cart check below can replace it.
        updateQuantityTextView(unit, viewHolder);

        // A cart entry with the same unit id (case-insensitive) and a positive quantity overrides
        // the local and displayed count.
        SubOrder.Item item = sharedContext.getCartModel().getItem(outlet.getId(), menuItem.getId());

        // A null item means the cart holds nothing for this store and product. Cart units with a
        // blank id, or with a quantity of zero, leave the local quantity unchanged.
        if (item != null) {
            for (Unit u : item.getUnits()) {
                if (StringUtil.isNotEmpty(u.getId())) {
                    if (u.getId().equalsIgnoreCase(unit.getId())) {
                        if (u.getQtty() > 0) {
                            unit.setQtty(u.getQtty());
                            updateQuantityTextView(unit, viewHolder);
                        }
                    }
                }
            }
        }

        // The greyed colour goes with the disabled state, and both are set again on every bind, so
        // recycled rows show the current unit's setting.
        if (unit.isNotAllowAddToCart()) {
            viewHolder.addCart.setTextColor(context.getResources().getColor(R.color.gray_50));
            viewHolder.addCart.setEnabled(false);
        } else {
            viewHolder.addCart.setTextColor(context.getResources().getColor(R.color.light_black));
            viewHolder.addCart.setEnabled(true);
        }

        // Listeners are replaced on each bind and capture this position's unit and holder. The
        // quantity and row change before the activity is told, so the row updates even when the
        // activity is null.
        viewHolder.addCart.setOnClickListener(view -> {
            if (Utils.validateCartOutlets(sharedContext, context))
                return;
            unit.setQtty(unit.getQtty() + 1);
            updateQuantityTextView(unit, viewHolder);
            if (outletMenuProductActivity != null) {
                outletMenuProductActivity.addUnit(outlet.getId(), menuItem,
                        unit);
            }
        });

        // Runs the same steps as addCart, for the stepper's plus button.
        viewHolder.add.setOnClickListener(view -> {
            if (Utils.validateCartOutlets(sharedContext, context))
                return;
            unit.setQtty(unit.getQtty() + 1);
            updateQuantityTextView(unit, viewHolder);
            if (outletMenuProductActivity != null) {
                outletMenuProductActivity.addUnit(outlet.getId(), menuItem,
                        unit);
            }
        });

        viewHolder.remove.setOnClickListener(view -> {
            if (Utils.validateCartOutlets(sharedContext, context))
                return;
            // Keeps the quantity from going below zero. At 0 a tap does nothing. At 1 it drops to
            // 0, the add button returns, and removeUnit is called.
            if (unit.getQtty() - 1 < 0) {
                return;
            }
            unit.setQtty(unit.getQtty() - 1);
            updateQuantityTextView(unit, viewHolder);
            if (outletMenuProductActivity != null) {
                outletMenuProductActivity.removeUnit(outlet.getId(),
                        menuItem, unit);
            }
        });
    }

    @Override
    public int getItemCount() {
        // menuItem must be non-null here, or this call throws NullPointerException.
        return menuItem.getUnits().size();
    }

    class OutletMenuItemUnitViewHolder extends RecyclerView.ViewHolder {
        private TextView hMenuName, hMenuDescription, hMenuRate, hMenuOfferRate,
                weight, quantity;
        private TextView addCart;
        private LinearLayout itemAddRemoveLayout;
        private ImageButton add, remove;

        /**
         * Looks up every child view once, when the holder is created, so binding only sets values.
         */
        OutletMenuItemUnitViewHolder(View itemView) {
            super(itemView);
            hMenuName = (TextView) itemView.findViewById(R.id.unit_name);
            hMenuDescription = (TextView) itemView.findViewById(R.id.menu_description);
            hMenuRate = (TextView) itemView.findViewById(R.id.menu_rate);
            hMenuOfferRate = (TextView) itemView.findViewById(R.id.menu_rate_offer);
            weight = (TextView) itemView.findViewById(R.id.weight_info);
            quantity = (TextView) itemView.findViewById(R.id.item_count);
            addCart = (TextView) itemView.findViewById(R.id.add_cart);
            add = (ImageButton) itemView.findViewById(R.id.add_Item);
            remove = (ImageButton) itemView.findViewById(R.id.remove_item);
            itemAddRemoveLayout = (LinearLayout) itemView.findViewById(R.id.add_remove_layout);
        }
    }


}
