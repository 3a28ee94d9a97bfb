/*
 * Lays out product groups as title rows, each with a nested list of that group's items. Rows are
 * built only for OutletMenuListActivity. As in the group adapter, clearAndAdd supplies a
 * title-to-ProductListContainer map whose insertion order gives the rows. Each bound row takes its
 * key by position and shows the container's items adapter behind a 200 ms fade-in wrapper.
 * notifyChildDataSetChanged refreshes those nested adapters directly.
 */
package in.dalvirel.dalvirel.menu;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OutletMenuGroupTileRecyclerAdapter extends RecyclerView.Adapter<OutletMenuGroupTileRecyclerAdapter.ViewHolder> {

    /**
     * Null until clearAndAdd stores a non-empty map. Its key order is the row order.
     */
    private LinkedHashMap<String, ProductListContainer> productSet = null;

    Context context;

    OutletMenuGroupTileRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup itemsGroup, int viewType) {
        // Replaces the constructor's context with the parent's, which the OutletMenuListActivity
        // checks below depend on.
        this.context = itemsGroup.getContext();

        View itemsGroupView = null;

        if (itemsGroup.getContext() instanceof OutletMenuListActivity) {
            itemsGroupView = LayoutInflater.from(itemsGroup.getContext())
                    .inflate(R.layout.outlet_menu_group_title_recycler_item, itemsGroup, false);
        }

        ViewHolder holder = new ViewHolder(itemsGroupView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if(productSet.size()==0){
            return;
        }

        // Position indexes a fresh array copy of the keys. For example, with keys [Soups, Salads,
        // Desserts], position 2 gives "Desserts".
        final String title = productSet.keySet().toArray()[position].toString();

        if (StringUtil.isNotEmpty(title)) {
            if (context instanceof OutletMenuListActivity)
                holder.variantTitle.setText(title);

        }
        holder.itemsRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager;

        // The one-argument LinearLayoutManager lays the group's items out vertically, unlike the
        // horizontal strip in the group adapter.
        if (context instanceof OutletMenuListActivity) {
            layoutManager = new LinearLayoutManager(context);
            holder.itemsRecyclerView.setLayoutManager(layoutManager);
        }

        if (productSet.get(title) != null) {
            // Kept in a local variable, so binding one row does not leave a reference shared with
            // other rows.
            OutletMenuItemsRecyclerAdapter outletMenuItemsRecyclerAdapter = productSet.get(title).getAdapter();
            holder.itemsRecyclerView.setAdapter(outletMenuItemsRecyclerAdapter);

            // The wrapper replaces the plain adapter set on the previous line and fades items in
            // over 200 ms.
            AlphaInAnimationAdapter wrappedAdapter = new AlphaInAnimationAdapter(outletMenuItemsRecyclerAdapter);

            final int duration = 200;

            wrappedAdapter.setDuration(duration);

            holder.itemsRecyclerView.setAdapter(wrappedAdapter);

            // Marks the whole range, for example 0 to 3 for three items, as changed so the nested
            // list redraws them.
            outletMenuItemsRecyclerAdapter.notifyItemRangeChanged(0, outletMenuItemsRecyclerAdapter.getItemCount());
        }

        holder.showAllProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (StringUtil.isEmpty(title.toString())) {
                    return;
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 while productSet is null or empty, so no rows are bound before data arrives.
        if (productSet == null || productSet.keySet().size() <= 0) {
            return 0;
        }

        return productSet.keySet().size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter. It holds the title, nested list and
     * "show all" views of one row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView variantTitle;
        private RecyclerView itemsRecyclerView;
        TextView showAllProducts;

        public ViewHolder(View itemsGroupView) {
            super(itemsGroupView);
            variantTitle = (TextView) itemsGroupView.findViewById(R.id.title);
            itemsRecyclerView = (RecyclerView) itemsGroupView.findViewById(R.id.items_recycler_view);
            showAllProducts = (TextView) itemsGroupView.findViewById(R.id.show_all_items);

        }
    }

    /**
     * Keeps non-empty titles other than "All" and "Explore", compared without case. For example,
     * [Explore, Mains] becomes [Mains].
     */
    private CharSequence[] getFilteredTitles(CharSequence[] sequence) {
        List<CharSequence> filteredTitlesList = new ArrayList<CharSequence>();

        for (CharSequence charSequence : sequence) {
            if (TextUtils.isEmpty(charSequence) || charSequence.toString()
                    .equalsIgnoreCase("All") || charSequence.toString()
                    .equalsIgnoreCase("Explore")) {
                continue;
            }
            filteredTitlesList.add(charSequence);
        }
        return filteredTitlesList.toArray(new CharSequence[filteredTitlesList.size()]);
    }

    /**
     * An empty map leaves the current groups in place. A non-empty map is kept by reference and
     * triggers a full redraw.
     */
    public void clearAndAdd(LinkedHashMap<String, ProductListContainer> newDataSet) {
        if (newDataSet.size() == 0) {
            return;
        }
        productSet = newDataSet;
        notifyDataSetChanged();
    }

    /**
     * Asks each non-null group adapter to redraw its items and leaves the title rows untouched.
     */
    void notifyChildDataSetChanged() {
        if (productSet == null || productSet.size() == 0) {
            return;
        }

        for (ProductListContainer productListContainer : productSet.values()) {
            if (productListContainer != null && productListContainer.getAdapter() != null) {
                productListContainer.getAdapter().notifyDataSetChanged();
            }
        }

    }
}
