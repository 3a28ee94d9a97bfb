/*
 * Renders one header row for a single store: name or brand, cuisines, timings, minimum order,
 * rating, offer banner and open or closed state. The store is fixed at construction, and every
 * bind reads all shown values from it again. The constructor casts the context to
 * ScheduleOrderCallBack, so the hosting context must implement that interface. The offer
 * description can carry its own text colour after a '#' inside the same string.
 */
package in.dalvirel.dalvirel.menu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.util.StringUtil;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OutletMenuTitleRecyclerAdapter extends RecyclerView.Adapter<OutletMenuTitleRecyclerAdapter.ViewHolder> {

    Context context;
    private Store currentStore;
    /**
     * Obtained by casting the constructor's context.
     */
    private ScheduleOrderCallBack scheduleOrderCallBack;

    public OutletMenuTitleRecyclerAdapter(Context context,Store store) {
        this.context = context;
        this.currentStore = store;
        // Throws ClassCastException when the context does not implement ScheduleOrderCallBack.
        scheduleOrderCallBack = ((ScheduleOrderCallBack)context);
    }

    @Override
    public OutletMenuTitleRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.outlet_menu_title_recycler_item, parent, false);
        return new OutletMenuTitleRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The name takes precedence over the brand. When both are empty, the text view keeps
        // whatever it already held.
        if(StringUtil.isNotEmpty(currentStore.getName())) holder.outletName.setText(currentStore.getName());
        else if(StringUtil.isNotEmpty(currentStore.getBrand())) holder.outletName.setText(currentStore.getBrand());
        // Example: cuisines {"North Indian","Chinese"} build "North Indian | Chinese | ", and
        // cutting the last three characters leaves "North Indian | Chinese".
        StringBuilder cuisines = new StringBuilder();
        for (int i = 0; i < currentStore.getCuisine().length; i++) {
            cuisines.append(currentStore.getCuisine()[i]).append(" | ");
        }
        // The builder is empty only when the cuisine array has no entries. INVISIBLE hides the
        // text but keeps its space in the layout.
        if(!cuisines.toString().equals("")) {
            holder.outletCuisines.setText(cuisines.substring(0, cuisines.length() - 3));
            holder.outletCuisines.setVisibility(View.VISIBLE);
        }else {
            holder.outletCuisines.setVisibility(View.INVISIBLE);
        }
        holder.outletTimings.setText(currentStore.getTimingsText());
        // Uses the app-wide currency formatter from Session.
        holder.minOrderValue.setText(Session.currencyFormatter().format(currentStore.getMinOrder()));

        // A rating of zero or below shows "Rated (0)" whatever the stored rating count is.
        if(currentStore.getRating() > 0f) {
            holder.overallRatedCount.setText("Rated (" + currentStore.getRatingCount() + ")");
        }else {
            holder.overallRatedCount.setText("Rated (0)");
        }
        holder.averageRating.setText(Float.toString(currentStore.getRating()));
        holder.outletRating.setRating(currentStore.getRating());
        holder.outletRating.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {

            }
        });

        if(StringUtil.isNotEmpty(currentStore.getOfferDesc())) {
            // Offer text may carry a trailing "#RRGGBB" colour for the description
            if (currentStore.getOfferDesc().contains("#")) {
                // Everything from the first '#' to the end is taken as the colour. Example: "20%
                // off #FF0000" gives the colour "#FF0000" and the text "20% off".
                String color = currentStore.getOfferDesc().substring(currentStore.getOfferDesc().indexOf("#"));
                // Stops one character before '#', which removes the space that separates the text
                // from the colour.
                holder.offerDescription.setText(currentStore.getOfferDesc().substring(0, currentStore.getOfferDesc().indexOf("#") - 1));
                // If parseColor rejects the string, the exception is logged and the description
                // keeps its current colour.
                try {
                    int chosenColor = Color.parseColor(color);
                    holder.offerDescription.setTextColor(chosenColor);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else {
                holder.offerDescription.setText(currentStore.getOfferDesc());
            }
            // The whole offer block is shown only when an offer description exists, and it is
            // removed from the layout (GONE) otherwise.
            holder.offerLayout.setVisibility(View.VISIBLE);
        }else {
            holder.offerLayout.setVisibility(View.GONE);
        }
        // Any non-empty closed text marks the store closed. Only the fixed labels are shown here,
        // not the closed text itself.
        if(StringUtil.isNotEmpty(currentStore.getClosedText())){
            holder.storeOpenStatus.setText("CLOSED");
            holder.storeOpenStatus.setTextColor(ContextCompat.getColor(context,R.color.red_color));
            holder.deliveryOrSchedule.setText("Schedule later");
        }else {
            holder.storeOpenStatus.setText("OPEN");
            holder.storeOpenStatus.setTextColor(ContextCompat.getColor(context,R.color.success));
            holder.deliveryOrSchedule.setText("For delivery");
        }
    }

    @Override
    public int getItemCount() {
        // The adapter always has exactly one row, the store header.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView outletName,
                outletTimings,
                storeOpenStatus,
                deliveryOrSchedule,
                averageRating,
                overallRatedCount,
                outletCuisines,
                outletOffer,
                offerText,
                minOrderValue;
        AppTextView offerDescription;
        RelativeLayout offerLayout,
                offerBg;
        MaterialRatingBar outletRating;
        ImageView outletImage;

        /**
         * Casts assume the layout's views have these types. storeOpenStatus and deliveryOrSchedule
         * rely on generic findViewById inference instead.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            outletName = (TextView)itemView.findViewById(R.id.outlet_name);
            outletTimings = (TextView)itemView.findViewById(R.id.outlet_timings);
            storeOpenStatus = itemView.findViewById(R.id.store_open_status);
            deliveryOrSchedule = itemView.findViewById(R.id.delivery_schedule);
            averageRating = (TextView)itemView.findViewById(R.id.rating_text);
            overallRatedCount = (TextView)itemView.findViewById(R.id.rating_count);
            outletCuisines = (TextView)itemView.findViewById(R.id.outlet_cuisines);
            outletOffer = (TextView)itemView.findViewById(R.id.outlet_offer_text_view);
            offerText = (TextView) itemView.findViewById(R.id.offer_text);
            offerLayout = (RelativeLayout)itemView.findViewById(R.id.offer_layout);
            offerDescription = (AppTextView)itemView.findViewById(R.id.offer_description);
            minOrderValue = (TextView)itemView.findViewById(R.id.outlet_avg_cost_text_view);
            outletRating = (MaterialRatingBar)itemView.findViewById(R.id.outlet_rating_bar);
            outletImage = (ImageView)itemView.findViewById(R.id.outlet_image);

            offerBg = (RelativeLayout) itemView.findViewById(R.id.offer_trans_layer_elem);

            storeOpenStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            deliveryOrSchedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * The constructor requires the hosting context to implement this interface.
     */
    public interface ScheduleOrderCallBack{
        void scheduleOrder();
    }
}
