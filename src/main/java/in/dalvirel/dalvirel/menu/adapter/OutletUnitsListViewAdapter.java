/*
 * Binds one product's units into RecyclerView rows, each showing the unit name, weight, price,
 * product image and a quantity counter. On every bind the units are sorted by factor, and a row
 * takes its quantity from the cart model in the shared context when that unit is already in the
 * cart. Add and remove taps change the unit's own quantity first and then forward the change to
 * whichever of the two host activities was passed in, with the list activity taking precedence
 * over the search activity.
 */
package in.dalvirel.dalvirel.menu.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.menu.OutletMenuListActivity;
import in.dalvirel.dalvirel.menu.OutletMenuSearchActivity;
import in.dalvirel.dalvirel.menu.models.OutletMenuItemViewHolder;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.menu.models.Unit;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.Collections;
import java.util.Comparator;

public class OutletUnitsListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Store outlet;
    private Product menuItem;
    private Context context;
    SharedContext sharedContext;
    private OutletMenuListActivity outletMenuListActivity;
    private OutletMenuSearchActivity outletMenuSearchActivity;
    /**
     * Orders units by ascending factor. For factors 2, 0.5 and 1 the order becomes 0.5, 1, 2, so
     * position 0 holds the smallest factor.
     */
    private Comparator<Unit> sortUnits = new Comparator<Unit>() {
        public int compare(Unit unit1, Unit unit2) {
            Float uf1 = unit1.getFactor();
            Float uf2 = unit2.getFactor();
            return  uf1.compareTo(uf2);
        }
    };

    /**
     * Either activity may be null, because the click handlers use the search activity only when
     * the list activity is absent. The context's application must be a Session, since its shared
     * context is read here for the cart lookups done in each bind.
     */
    public OutletUnitsListViewAdapter(OutletMenuListActivity outletMenuListActivity,
        OutletMenuSearchActivity outletMenuSearchActivity, Context context,
        Product menuItem, Store outlet) {
        this.outletMenuListActivity = outletMenuListActivity;
        this.outletMenuSearchActivity = outletMenuSearchActivity;
        this.context = context;
        this.sharedContext = ((Session)context.getApplicationContext()).sharedContext;
        this.outlet = outlet;
        this.menuItem = menuItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.outlet_menu_unit_item, parent, false);
        return new OutletMenuItemViewHolder(v);
    }

    /**
     * A positive quantity shows the number and the remove control. At zero the remove control
     * becomes INVISIBLE, which keeps its space so the row does not shift, and the add label
     * replaces the number.
     */
    private void updateQuantityTextView(final Unit unit, OutletMenuItemViewHolder viewHolder){
        if (unit.getQtty() > 0) {
            viewHolder.remove.setVisibility(View.VISIBLE);
            viewHolder.quantity.setText(Integer.toString(unit.getQtty()));
        } else {
            viewHolder.remove.setVisibility(View.INVISIBLE);
            viewHolder.quantity.setText(context.getString(R.string.add_string));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final OutletMenuItemViewHolder viewHolder = (OutletMenuItemViewHolder) holder;
        // With no product there is nothing to bind, so the holder keeps whatever it showed before.
        if(menuItem == null) {
            return;
        }
        // The list is sorted in place on each bind so that index i follows the same factor order
        // for every row; re-sorting an already sorted list leaves it unchanged.
        Collections.sort(menuItem.getUnits(), sortUnits);
        final Unit unit = menuItem.getUnits().get(i);
        if(StringUtil.isNotEmpty(unit.getName())){
            viewHolder.hName.setText(unit.getName());
        } else {
            viewHolder.hName.setText(menuItem.getName());
        }
        if(StringUtil.isNotEmpty(unit.getWeight())) {
            viewHolder.weight.setText(String.format(context.getString(R.string.weight_text), unit.getWeight()));
            viewHolder.weight.setVisibility(View.VISIBLE);
        } else {
            // When the unit has no weight, the product weight is still written, but the view is
            // hidden so it never shows.
            viewHolder.weight.setText(menuItem.getWeight());
            viewHolder.weight.setVisibility(View.GONE);
        }
        viewHolder.weight2.setVisibility(View.GONE);
        viewHolder.units.setVisibility(View.GONE);
        viewHolder.wishlistIcon.setVisibility(View.GONE);

        viewHolder.hMenuRate.setText(Session.currencyFormatter().format(menuItem.getUnitAmount(unit)));
        // A positive offer strikes through the list amount and shows the offered unit price beside
        // it.
        if (menuItem.getOffer() > 0 ){
            viewHolder.hMenuRate.setPaintFlags(viewHolder.hMenuRate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.hMenuOfferRate.setText(Session.currencyFormatter().format(menuItem.getOfferedUnitPrice(unit)));
            viewHolder.hMenuOfferRate.setVisibility(View.VISIBLE);
        }
        // With no positive offer, a computed price below the list amount is shown as the
        // discounted price. Otherwise an offer of zero or less clears the strike-through and
        // hides the second rate.
        if (menuItem.getOffer() <= 0  && menuItem.getUnitComputedPriceAmount(unit) < menuItem.getUnitListAmount(unit)) {
            viewHolder.hMenuRate.setPaintFlags(viewHolder.hMenuRate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.hMenuOfferRate.setText(Session.currencyFormatter().format(menuItem.getUnitComputedPriceAmount(unit)));
            viewHolder.hMenuOfferRate.setVisibility(View.VISIBLE);
        } else if (menuItem.getOffer() <= 0) {
            viewHolder.hMenuRate.setPaintFlags(viewHolder.hMenuRate.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            viewHolder.hMenuOfferRate.setVisibility(View.GONE);
        }
        viewHolder.imageLinearLayout.setVisibility(View.VISIBLE);
        if (StringUtil.isNotEmpty(menuItem.getImage())) {
            String finalImageUrl = Utils.urlEncodedImagePath(menuItem.getImage());
            Picasso.with(context)
                    .load(finalImageUrl)
                    .placeholder(R.drawable.image_na)
                    .error(R.drawable.image_na).into(viewHolder.imageLinearLayout);
        } else {
            viewHolder.imageLinearLayout.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.image_na));
        }
        if (StringUtil.isNotEmpty(unit.getDescription())) {
            viewHolder.description.setVisibility(View.VISIBLE);
            viewHolder.description.setText(unit.getDescription());
        } else {
            viewHolder.description.setVisibility(View.GONE);
        }
        // This first call reflects the unit's own quantity; the cart check below may replace it.
        updateQuantityTextView(unit, viewHolder);

        // Check if the item exists in the cart model & get qtty for the particular unit
        SubOrder.Item cartItem = sharedContext.getCartModel().getItem(outlet.getId(), menuItem.getId());
        // A cart unit matches only when its id is non-empty, equals this unit's id ignoring case,
        // and has a positive quantity. The match is written back into the unit, so later taps
        // count from the cart quantity. Example: the cart holds 3 of this unit while the unit
        // holds 0, so the row shows 3 and the remove control appears.
        if(cartItem != null) {
            for (Unit cartUnit : cartItem.getUnits()) {
                if (StringUtil.isNotEmpty(cartUnit.getId())
                        && cartUnit.getId().equalsIgnoreCase(unit.getId())
                        && cartUnit.getQtty() > 0) {
                    unit.setQtty(cartUnit.getQtty());
                    updateQuantityTextView(unit, viewHolder);
                }
            }
        }
        // Append the selected unit with the menu item
        viewHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity changes on the unit object before the activity is told, so the
                // counter updates at once. The search activity is also given the outlet id.
                unit.setQtty(unit.getQtty() + 1);
                updateQuantityTextView(unit, viewHolder);
                if (outletMenuListActivity != null) {
                    outletMenuListActivity.addUnit(menuItem, unit);
                } else if (outletMenuSearchActivity != null) {
                    outletMenuSearchActivity.addUnit(outlet.getId(), menuItem, unit);
                }
            }
        });

        viewHolder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At zero there is nothing to remove, so the tap is ignored and no activity is
                // called. Example: a quantity of 1 drops to 0, the remove control hides and the
                // add label returns. Removal passes only the product, not the unit.
                if (unit.getQtty() - 1 < 0) {
                    return;
                }
                unit.setQtty(unit.getQtty() - 1);
                updateQuantityTextView(unit, viewHolder);
                if(outletMenuListActivity != null) {
                    outletMenuListActivity.removeUnit(menuItem);
                } else if(outletMenuSearchActivity != null) {
                    outletMenuSearchActivity.removeUnit(outlet.getId(), menuItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per unit of the product.
        return menuItem.getUnits().size();
    }

}
