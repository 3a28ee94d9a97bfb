/*
 * Shows one row per Variant of a menu item, with its title, its min/max selection limits, a
 * description or an error message, and a nested list of the variant's VariantItems. Each bind
 * builds a new VariantItemsRecyclerAdapter from the whole variants list and the current variant.
 * The inner list is vertical when isMulti() is true and a chip layout otherwise. addItems swaps
 * the list and switches error display on or off; reset clears selection flags in place. The
 * context field is replaced with the parent's context when a holder is created, and the ViewHolder
 * constructor reads it.
 */
package in.dalvirel.dalvirel.menu.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.menu.OutletMenuListPresenter;
import in.dalvirel.dalvirel.menu.OutletMenuVariantActivity;
import in.dalvirel.dalvirel.menu.models.Variant;
import in.dalvirel.dalvirel.menu.models.VariantItem;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.util.StringUtil;

import java.util.List;

public class VariantRecyclerAdapter extends RecyclerView.Adapter<VariantRecyclerAdapter.ViewHolder> {

    /**
     * Starts as the activity given to the constructor and is overwritten by the parent's context
     * in onCreateViewHolder; used for colours, layout managers and the inner adapters.
     */
    private Context context;
    /**
     * Holds only the inner adapter from the most recent bind, because each onBindViewHolder call
     * replaces it.
     */
    private VariantItemsRecyclerAdapter variantItemsRecyclerAdapter;
    private List<Variant> variants;
    /**
     * Set only by addItems; when true, a variant's error message takes the place of its
     * description.
     */
    private boolean isAddToCartAction;
    /**
     * Passed unchanged, together with itemImage, to every inner adapter.
     */
    private String itemId;
    private String itemImage;
    /**
     * Package-private so the generated members injector can assign this field and presenter, which
     * replaces the values set by the constructor.
     */
    SharedContext sharedContext;
    OutletMenuListPresenter presenter;

    //Constructor
    public VariantRecyclerAdapter(OutletMenuVariantActivity context, List<Variant> variants, String itemId, String itemImage, SharedContext sharedContext, OutletMenuListPresenter presenter) {
        this.context = context;
        this.variants = variants;
        this.itemId = itemId;
        this.itemImage = itemImage;
        this.sharedContext = sharedContext;
        this.presenter = presenter;
    }

    /**
     * Clears the selected flag on every item of every variant without notifying, so rows already
     * on screen refresh only when the caller notifies. A null variants list or item list throws
     * here.
     */
    public void reset() {
        for (Variant variant : variants) {
            for (VariantItem item : variant.getItems()) {
                item.setSelected(false);
            }
        }
    }

    /**
     * Replaces the list and redraws every row; pass true for isAddToCartAction to show each
     * variant's error message.
     */
    public void addItems(List<Variant> variants, boolean isAddToCartAction) {
        this.isAddToCartAction = isAddToCartAction;
        this.variants = variants;
        notifyDataSetChanged();
    }

    @Override
    public VariantRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.variant_recycler_item, parent, false);
        // This must come before the ViewHolder is constructed, because its constructor reads
        // context to size the chip spacing.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Variant variant = variants.get(position);
        // A null entry leaves a recycled holder showing whatever it last displayed.
        if (variant == null) {
            return;
        }
        // An empty title falls back to the variant id.
        if (StringUtil.isNotEmpty(variant.getTitle())) {
            holder.variantTitle.setText(variant.getTitle());
        }
        else {
            holder.variantTitle.setText(variant.getId());
        }

        // Text is written only for positive limits. For example, a min of 2 shows as "2", while a
        // min of 0 leaves the old text in a field that is hidden below.
        if (variant.getMin() > 0) {
            holder.minValue.setText(String.format("%s", variant.getMin()));
        }

        if (variant.getMax() > 0) {
            holder.maxValue.setText(String.format("%s", variant.getMax()));
        }

        // The four branches depend on which limits are positive. With min 2 and max 2, only the
        // min label and value show. With min 1 and max 3, both show with the separator. A positive
        // min alone shows only min, a positive max alone shows only max, and neither hides the
        // whole container.
        if ((variant.getMin() > 0) && (variant.getMax() > 0)  && variant.getMin() == variant.getMax()) {
            holder.minValue.setVisibility(View.VISIBLE);
            holder.minText.setVisibility(View.VISIBLE);

            holder.minMaxSeparator.setVisibility(View.GONE);

            holder.maxValue.setVisibility(View.GONE);
            holder.maxText.setVisibility(View.GONE);

            holder.minMaxContainer.setVisibility(View.VISIBLE);
        } else if ((variant.getMin() > 0) && (variant.getMax() > 0) && (variant.getMin() != variant.getMax())) {
            holder.minValue.setVisibility(View.VISIBLE);
            holder.minText.setVisibility(View.VISIBLE);

            holder.minMaxSeparator.setVisibility(View.VISIBLE);

            holder.maxValue.setVisibility(View.VISIBLE);
            holder.maxText.setVisibility(View.VISIBLE);

            holder.minMaxContainer.setVisibility(View.VISIBLE);
        } else if ((variant.getMin() > 0) && variant.getMax() <= 0) {
            holder.minValue.setVisibility(View.VISIBLE);
            holder.minText.setVisibility(View.VISIBLE);

            holder.minMaxSeparator.setVisibility(View.GONE);

            holder.maxValue.setVisibility(View.GONE);
            holder.maxText.setVisibility(View.GONE);

            holder.minMaxContainer.setVisibility(View.VISIBLE);
        } else if ((variant.getMin() <= 0) && variant.getMax() > 0) {
            holder.minMaxSeparator.setVisibility(View.GONE);

            holder.minValue.setVisibility(View.GONE);
            holder.minText.setVisibility(View.GONE);

            holder.maxValue.setVisibility(View.VISIBLE);
            holder.maxText.setVisibility(View.VISIBLE);

            holder.minMaxContainer.setVisibility(View.VISIBLE);
        } else {
            holder.minMaxContainer.setVisibility(View.GONE);
        }

        // The error message wins only in add-to-cart mode; otherwise the description shows in the
        // normal colour. The colour is set on every bind because holders are recycled.
        if (isAddToCartAction && StringUtil.isNotEmpty(variant.getErrMsg())) {
            holder.variantDescription.setText(variant.getErrMsg());
            holder.variantDescription.setTextColor(context.getResources().getColor(R.color.red_color));
            holder.variantDescription.setVisibility(View.VISIBLE);
        } else if (StringUtil.isNotEmpty(variant.getDesc())) {
            holder.variantDescription.setText(variant.getDesc());
            holder.variantDescription.setTextColor(context.getResources().getColor(R.color.light_black_color));
            holder.variantDescription.setVisibility(View.VISIBLE);
        } else {
            holder.variantDescription.setVisibility(View.GONE);
        }

        // Each bind creates a new layout manager and inner adapter for whichever list is shown and
        // hides the other list.
        if (variant.isMulti()) {
            holder.verticalRecyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            holder.verticalRecyclerView.setLayoutManager(layoutManager);
            // The inner adapter gets the full variants list as well as the variant for this row.
            variantItemsRecyclerAdapter = new VariantItemsRecyclerAdapter(context, variants, variant, itemId, itemImage, sharedContext);
            holder.verticalRecyclerView.setAdapter(variantItemsRecyclerAdapter);
            holder.verticalRecyclerView.setVisibility(View.VISIBLE);
            holder.horizontalRecyclerView.setVisibility(View.GONE);
        } else {
            holder.verticalRecyclerView.setVisibility(View.GONE);
            holder.horizontalRecyclerView.setVisibility(View.VISIBLE);
            ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                    .setOrientation(1)
                    .setRowStrategy(1)
                    .withLastRow(true)
                    .build();
            holder.horizontalRecyclerView.setHasFixedSize(true);
            holder.horizontalRecyclerView.setLayoutManager(chipsLayoutManager);
            variantItemsRecyclerAdapter = new VariantItemsRecyclerAdapter(context, variants, variant, itemId, itemImage, sharedContext);
            holder.horizontalRecyclerView.setAdapter(variantItemsRecyclerAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (variants != null && variants.size() > 0) {
            return variants.size();
        }
        return 0;
    }

    /**
     * An inner, non-static class so the constructor can read the adapter's context field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView horizontalRecyclerView;
        private RecyclerView verticalRecyclerView;
        private TextView variantTitle;
        private AppTextView variantDescription;
        private LinearLayout minMaxContainer;
        private AppTextView minText;
        private TextView minValue;
        private View minMaxSeparator;
        private AppTextView maxText;
        private TextView maxValue;

        public ViewHolder(View itemView) {
            super(itemView);
            minMaxContainer = (LinearLayout) itemView.findViewById(R.id.min_max_container);
            variantTitle = (TextView) itemView.findViewById(R.id.variant_title);
            minText = (AppTextView) itemView.findViewById(R.id.min_text);
            minValue = (TextView) itemView.findViewById(R.id.min_value);
            maxText = (AppTextView) itemView.findViewById(R.id.max_text);
            maxValue = (TextView) itemView.findViewById(R.id.max_value);
            minMaxSeparator = itemView.findViewById(R.id.min_max_separator);

            variantDescription = (AppTextView) itemView.findViewById(R.id.variant_description);
            verticalRecyclerView = (RecyclerView) itemView.findViewById(R.id.vertical_recycler_view);
            horizontalRecyclerView = (RecyclerView) itemView.findViewById(R.id.horizontal_recycler_view);
            // The decoration is added once per holder rather than per bind, so recycling does not
            // stack spacing; margin_std is used for both spacing arguments.
            horizontalRecyclerView.addItemDecoration(new SpacingItemDecoration(context.getResources().getDimensionPixelOffset(R.dimen.margin_std), context.getResources().getDimensionPixelOffset(R.dimen.margin_std)));
        }
    }
}
