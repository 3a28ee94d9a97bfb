/*
 * Shows a list of order ratings where each row has a store section and a rider section. Each
 * section has a star bar, a header, a title and question chips picked by the rating band, plus a
 * comment box. Star and comment listeners in the ViewHolder write straight into the ReviewModel
 * list shared with the caller. A star change then calls notifyDataSetChanged, so onBindViewHolder
 * reads the new rating back and rebuilds the title and chips. The submit button asks the hosting
 * RatingActivity to submit when a store or rider rating is above zero, and shows a toast
 * otherwise.
 */
package in.dalvirel.dalvirel.outlet.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.common.MaskEditText;
import in.dalvirel.dalvirel.outlet.RatingActivity;
import in.dalvirel.dalvirel.outlet.models.ReviewModel;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RatingRecyclerAdapter extends RecyclerView.Adapter<RatingRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * Once the constructor runs, this is the caller's own list, so edits made by the listeners
     * reach the same models the caller passed in.
     */
    private List<ReviewModel.OrderRating> orderRatings = new ArrayList<>();

    /**
     * Stays null when the application's Session has no sharedContext.
     */
    private SharedContext sharedContext;

    /**
     * Takes the RatingActivity itself because the submit button later casts context back to it to
     * call submitRating and showToastMessage.
     */
    public RatingRecyclerAdapter(RatingActivity context, List<ReviewModel.OrderRating> orderRatings) {
        this.context = context;
        this.orderRatings = orderRatings;
        // The application object is cast to Session, so the app must run with Session as its
        // Application class.
        Session applicationContext = (Session) this.context.getApplicationContext();
        if (applicationContext == null) return;
        if (applicationContext.sharedContext != null) {
            sharedContext = ((Session) this.context.getApplicationContext()).sharedContext;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same order_rate_header layout, which holds both sections, whatever
        // the viewType.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_rate_header, parent, false);
        return new ViewHolder(view, this, viewType);
    }

    /**
     * Runs on every bind and gives the chip list a fresh ChipsLayoutManager and a fresh
     * RatingQuestionsRecyclerAdapter built from the section and the chosen range, so the chips
     * match the current rating band.
     */
    private void setupQuestionsRecyclerView(RecyclerView recyclerView, ReviewModel.OrderRating.RateType store, ReviewModel.OrderRating.RateType.RateRange range) {
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager
                .newBuilder(context)
                .setOrientation(1)
                .setRowStrategy(1)
                .withLastRow(true)
                .build();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(chipsLayoutManager);
        RatingQuestionsRecyclerAdapter mAdapter = new RatingQuestionsRecyclerAdapter(context, store, range);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        /*
        Store Rating Layout
         */
        ReviewModel.OrderRating.RateType store = orderRatings.get(position).getStore();


        /*
        Rider Layout
         */

        ReviewModel.OrderRating.RateType rider = orderRatings.get(position).getRider();

        // With no store entry, nothing in the store section is set here, and the store views keep
        // whatever they held before.
        if (store != null) {
            // The bar and the range below use the rating stored in the model for this order.
            holder.storeRating = (int) store.getRating();
            holder.ratingBar.setRating(holder.storeRating);
            // The section's views are still filled when it is hidden.
            if (store.isShowSection()) {
                holder.storeLayout.setVisibility(View.VISIBLE);
            }else {
                holder.storeLayout.setVisibility(View.GONE);
            }
            // An empty header leaves whatever text the view already has.
            if(StringUtil.isNotEmpty(store.getSectionHeader())) {
                holder.ratingHeader.setText(store.getSectionHeader());
            }

            // Bands are 1–2 negative, 3–4 moderate and everything else positive, so an unrated 0
            // and a full 5 both show the positive title and questions.
            if(holder.storeRating>=1 && holder.storeRating<=2) {
                holder.reviewTitle.setText(store.getTitle().getNegative().getLabel());
                setupQuestionsRecyclerView(holder.horizontalRecyclerView, store, store.getTitle().getNegative());
            }else if(holder.storeRating >= 3 && holder.storeRating <= 4) {
                holder.reviewTitle.setText(store.getTitle().getModerate().getLabel());
                setupQuestionsRecyclerView(holder.horizontalRecyclerView, store, store.getTitle().getModerate());
            }else {
                holder.reviewTitle.setText(store.getTitle().getPositive().getLabel());
                setupQuestionsRecyclerView(holder.horizontalRecyclerView, store, store.getTitle().getPositive());
            }

            // Restoring the saved value keeps typed comments after a star change has rebound the
            // row.
            holder.outletRatingComments.setText(store.getComments().getValue());
            holder.outletRatingComments.setHint(store.getComments().getLabel());
        }

        // Rider may be null for an order, and the rider views are then left unset. Submit allows
        // for this by checking getRider() for null.
        if(rider !=null) {
            holder.riderRating = (int) rider.getRating();
            holder.ratingBarRider.setRating(holder.riderRating);
            if (rider.isShowSection()) {
                holder.riderLayout.setVisibility(View.VISIBLE);
            }else {
                holder.riderLayout.setVisibility(View.GONE);
            }
            if(StringUtil.isNotEmpty(rider.getSectionHeader())) {
                holder.ratingHeaderRider.setText(rider.getSectionHeader());
            }

            // Same bands as the store section, so 3 stars picks the moderate title and chips.
            if(holder.riderRating>=1 && holder.riderRating<=2) {
                holder.reviewTitleRider.setText(rider.getTitle().getNegative().getLabel());
                setupQuestionsRecyclerView(holder.horizontalRecyclerViewRider, rider, rider.getTitle().getNegative());
            }else if(holder.riderRating >= 3 && holder.riderRating <= 4) {
                holder.reviewTitleRider.setText(rider.getTitle().getModerate().getLabel());
                setupQuestionsRecyclerView(holder.horizontalRecyclerViewRider, rider, rider.getTitle().getModerate());
            }else {
                holder.reviewTitleRider.setText(rider.getTitle().getPositive().getLabel());
                setupQuestionsRecyclerView(holder.horizontalRecyclerViewRider, rider, rider.getTitle().getPositive());
            }

            holder.outletRatingCommentsRider.setText(rider.getComments().getValue());
            holder.outletRatingCommentsRider.setHint(rider.getComments().getLabel());
        }
    }

    @Override
    public int getItemCount() {
        // The size is read on each call, so the row count follows the caller's list.
        return orderRatings.size();
    }

    /**
     * Holds both sections' views. The listeners are attached once here and find their row through
     * getAdapterPosition when they fire, so a recycled holder writes to whichever row it is bound
     * to at that moment.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private MaterialRatingBar ratingBar;
        private LinearLayout storeLayout;
        private AppTextView reviewTitle, ratingHeader;
        private MaskEditText outletRatingComments;
        private RecyclerView horizontalRecyclerView;
        private TextView rateSubmit;

        /**
         * Mirrors the last bound or tapped store rating so the listener can ignore a setRating
         * that brings no change. It is 0 until the first bind.
         */
        private int storeRating = 0;
        private LinearLayout riderLayout;
        private AppTextView reviewTitleRider, ratingHeaderRider;
        private MaskEditText outletRatingCommentsRider;
        private RecyclerView horizontalRecyclerViewRider;
        private MaterialRatingBar ratingBarRider;
        /**
         * Plays the same role as storeRating, for the rider bar.
         */
        private int riderRating = 0;
        /**
         * Copy of the last comment text, updated together with the model's comment value.
         */
        private String orderComments;
        private String orderCommentsRider;

        public ViewHolder(View itemView, RatingRecyclerAdapter groupRecyclerAdapter, int position) {
            super(itemView);
            /*
            Store Layout
             */
            ratingBar = (MaterialRatingBar) itemView.findViewById(R.id.ratingBar);
            ratingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                    // The cast truncates, e.g. 3.5 becomes 3 and selects the moderate range. The
                    // rating is saved to the model before notifyDataSetChanged rebinds every row,
                    // so the title and question chips switch range. The bind's own setRating
                    // brings the rating already held and changes nothing.
                    if ((int) rating == storeRating) return;
                    storeRating = (int) rating;
                    orderRatings.get(getAdapterPosition()).getStore().setRating(storeRating);
                    groupRecyclerAdapter.notifyDataSetChanged();
                }
            });
            storeLayout = (LinearLayout) itemView.findViewById(R.id.store_layout);
            ratingHeader = (AppTextView) itemView.findViewById(R.id.rating_header);
            reviewTitle = (AppTextView) itemView.findViewById(R.id.reivew_title);
            outletRatingComments = (MaskEditText) itemView.findViewById(R.id.outlet_rating_commends);
            horizontalRecyclerView = (RecyclerView) itemView.findViewById(R.id.horizontal_recycler_view);
            // Spacing is added once here because setupQuestionsRecyclerView runs on every bind,
            // and adding a decoration there would stack one more per bind.
            horizontalRecyclerView.addItemDecoration(new SpacingItemDecoration(context.getResources().getDimensionPixelOffset(R.dimen.margin_small), context.getResources().getDimensionPixelOffset(R.dimen.margin_small)));
            outletRatingComments.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every edit writes to the model, including clearing the box, which stores ""
                    // rather than leaving the old text.
                    if (s.length() > 0) {
                        orderComments = s.toString();
                        orderRatings.get(getAdapterPosition()).getStore().getComments().setValue(orderComments);
                    } else {
                        orderComments = "";
                        orderRatings.get(getAdapterPosition()).getStore().getComments().setValue(orderComments);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Submit is found here with the store views, but its click listener is set at the end,
            // after the rider views.
            rateSubmit = (TextView) itemView.findViewById(R.id.rate_submit);

            /*
            Rider Layout
            */
            ratingBarRider = (MaterialRatingBar) itemView.findViewById(R.id.ratingBar_rider);
            // Works like the store listener: a rider change saves the truncated rating to this
            // row's rider model and rebinds every row.
            ratingBarRider.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                    if ((int) rating == riderRating) return;
                    riderRating = (int) rating;
                    orderRatings.get(getAdapterPosition()).getRider().setRating(riderRating);
                    groupRecyclerAdapter.notifyDataSetChanged();
                }
            });
            riderLayout = (LinearLayout) itemView.findViewById(R.id.rider_layout);
            ratingHeaderRider = (AppTextView) itemView.findViewById(R.id.rating_header_rider);
            reviewTitleRider = (AppTextView) itemView.findViewById(R.id.reivew_title_rider);
            outletRatingCommentsRider = (MaskEditText) itemView.findViewById(R.id.outlet_rating_commends_rider);
            horizontalRecyclerViewRider = (RecyclerView) itemView.findViewById(R.id.horizontal_recycler_view_rider);
            horizontalRecyclerViewRider.addItemDecoration(new SpacingItemDecoration(context.getResources().getDimensionPixelOffset(R.dimen.margin_small), context.getResources().getDimensionPixelOffset(R.dimen.margin_small)));
            outletRatingCommentsRider.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // As with the store comments, clearing the box stores "" in the rider model.
                    if (s.length() > 0) {
                        orderCommentsRider = s.toString();
                        orderRatings.get(getAdapterPosition()).getRider().getComments().setValue(orderCommentsRider);
                    } else {
                        orderCommentsRider = "";
                        orderRatings.get(getAdapterPosition()).getRider().getComments().setValue(orderCommentsRider);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            rateSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the model's ratings, which the star listeners keep in step. For
                    // example, store 0 and rider 4 submits, while store 0 with no rider shows the
                    // rating_require toast.
                    if (orderRatings.get(getAdapterPosition()).getStore().getRating() > 0 || (orderRatings.get(getAdapterPosition()).getRider() != null && orderRatings.get(getAdapterPosition()).getRider().getRating() > 0)) {
                        ((RatingActivity) context).submitRating();
                    }else {
                        ((RatingActivity) context).showToastMessage(context.getResources().getString(R.string.rating_require));
                    }
                }
            });
        }

    }


}
