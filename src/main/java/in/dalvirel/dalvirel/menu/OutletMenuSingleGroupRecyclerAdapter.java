/*
 * Shows one row per product group. Each row holds a title, a "show all" link and a nested
 * RecyclerView of that group's products. clearAndAdd supplies a LinkedHashMap from group title to
 * ProductListContainer; the map's insertion order fixes the row order, and row N shows the Nth
 * key. Layout and styling depend on the host activity. In OutletMenuListActivity the products
 * scroll horizontally. In OutletMenuProductActivity they form a three-column grid and the title
 * gets a "More " prefix. Each row shows the adapter owned by its container, so
 * notifyChildDataSetChanged can refresh every group's items without rebuilding the rows.
 */
package in.dalvirel.dalvirel.menu;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/*Adapter to show products based on groups*/
public class OutletMenuSingleGroupRecyclerAdapter extends RecyclerView.Adapter<OutletMenuSingleGroupRecyclerAdapter.ViewHolder> {

    /**
     * Holds the adapter of whichever row was bound last; each bind overwrites it.
     */
    private OutletMenuItemsRecyclerAdapter outletMenuItemsRecyclerAdapter;
    /**
     * Replaced by the parent's context in each onCreateViewHolder call. The instanceof checks
     * during binding read this field to pick layout, styling and navigation.
     */
    Context context;
    /**
     * Stays null until clearAndAdd receives a non-empty map; until then getItemCount reports 0.
     */
    private LinkedHashMap<String, ProductListContainer> productSet = null;

    OutletMenuSingleGroupRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public OutletMenuSingleGroupRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = null;
        // Only these two host activity types have a row layout here.
        if (parent.getContext() instanceof OutletMenuListActivity) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.outlet_menu_group_recycler_item, parent, false);
        } else if (parent.getContext() instanceof OutletMenuProductActivity) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.outlet_menu_group_recycler_item_vertical, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OutletMenuSingleGroupRecyclerAdapter.ViewHolder holder, int position) {
        if (this.productSet.size() == 0) {
            return;
        }
        // Converts the position to a key by copying all keys into an array on every bind. For
        // example, keys [Starters, Mains, Desserts] at position 1 give "Mains".
        final String title = productSet.keySet().toArray()[position].toString();
        if (StringUtil.isNotEmpty(title)) {
            if (context instanceof OutletMenuListActivity) {
                holder.variantTitle.setText(title);
            }
            // In the product page the title reads "More <group>" at text size 14 in the quicksand
            // font, loaded from assets on each bind.
            if (context instanceof OutletMenuProductActivity) {
                holder.variantTitle.setText("More " + title);
                holder.variantTitle.setTextSize(14);
                Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/quicksand.ttf");
                holder.variantTitle.setTypeface(myTypeface);

            }
        }
        // A fixed size lets the nested list skip re-measuring itself when its items change.
        holder.itemsRecyclerView.setHasFixedSize(true);
        if (context instanceof OutletMenuListActivity) {
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.itemsRecyclerView.setLayoutManager(linearLayoutManager1);
        }

        if (context instanceof OutletMenuProductActivity) {
            // Three columns, so for example seven products fill three rows.
            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);
            holder.itemsRecyclerView.setLayoutManager(mLayoutManager);
            holder.itemsRecyclerView.setBackgroundColor(context.getResources().getColor(R.color.smoke_white));
            holder.itemsRecyclerView.setItemAnimator(new SlideInUpAnimator());
        }

        //get Adapter based on product category
        if (this.productSet.get(title) != null) {
            // The container's adapter is wrapped in AlphaInAnimationAdapter, which fades items in
            // over 200 ms. The wrapper immediately replaces the plain adapter set just before it.
            outletMenuItemsRecyclerAdapter = this.productSet.get(title).getAdapter();

            holder.itemsRecyclerView.setAdapter(outletMenuItemsRecyclerAdapter);
            AlphaInAnimationAdapter animCartAdapter = new AlphaInAnimationAdapter(outletMenuItemsRecyclerAdapter);
            animCartAdapter.setDuration(200);
            holder.itemsRecyclerView.setAdapter(animCartAdapter);
            int count = outletMenuItemsRecyclerAdapter.getItemCount();
            // Marks items 0 to count-1 as changed so that a row recycled from another group
            // redraws its items; with count 0 nothing is notified.
            outletMenuItemsRecyclerAdapter.notifyItemRangeChanged(0, count);
        }

        // On click, show all items that belong to this particular category.
        holder.showAllProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(title.toString())) {
                    return;
                }
                if (context instanceof OutletMenuListActivity) {
                    ((OutletMenuListActivity) context).navigateToAllProductsPage(title);
                }
                if (context instanceof OutletMenuProductActivity) {
                    ((OutletMenuProductActivity) context).navigateToAllProductsPage(title);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the number of groups, or 0 when the map is null or empty.
        if (this.productSet != null && this.productSet.keySet().size() > 0) {
            return this.productSet.keySet().size();
        }
        return 0;
    }

    /**
     * Drops empty names and the names "All" and "Explore", ignoring case. For example, [All,
     * Soups, "", explore, Rolls] yields [Soups, Rolls].
     */
    private CharSequence[] getFilteredTitles(CharSequence[] titles) {
        List<CharSequence> names = new ArrayList<>();
        for (CharSequence name : titles) {
            if (!TextUtils.isEmpty(name) && !name.toString().equalsIgnoreCase("All") && !name.toString().equalsIgnoreCase("Explore")) {
                names.add(name);
            }
        }
        return names.toArray(new CharSequence[names.size()]);
    }

    public void clearAndAdd(LinkedHashMap<String, ProductListContainer> productSet) {
        // An empty map is ignored, so the adapter keeps showing the previous groups rather than
        // clearing them.
        if (productSet.size() == 0) {
            return;
        }
        this.productSet = productSet;
        notifyDataSetChanged();
    }


    void notifyChildDataSetChanged() {
        if (this.productSet == null || this.productSet.size() == 0) {
            return;
        }
        // Refreshes each group's item adapter in place, skipping null containers and containers
        // without an adapter.
        for (ProductListContainer productListContainer : this.productSet.values()) {
            if (productListContainer != null && productListContainer.getAdapter() != null) {
                productListContainer.getAdapter().notifyDataSetChanged();
            }
        }

    }

    /**
     * Looks up the row's title, nested list and "show all" link once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView variantTitle;
        TextView showAllProducts;
        private RecyclerView itemsRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.variantTitle = (TextView) itemView.findViewById(R.id.title);
            this.itemsRecyclerView = (RecyclerView) itemView.findViewById(R.id.items_recycler_view);
            this.showAllProducts = (TextView) itemView.findViewById(R.id.show_all_items);
        }
    }
}
