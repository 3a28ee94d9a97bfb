/*
 * Shows an ordered set of product groups as rows, where each row has a title, a nested
 * RecyclerView of that group's items and a "show all" control. Data arrives through clearAndAdd as
 * a map from group title to ProductListContainer. Each bound row finds its key by position and
 * gives the nested list that container's own items adapter, wrapped in a fade-in adapter. Layout,
 * styling and click routing depend on the hosting activity: OutletMenuListActivity gets a
 * horizontal strip, and OutletMenuProductActivity gets a three-column grid titled "More …".
 * notifyChildDataSetChanged refreshes the nested adapters without rebinding the rows.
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

public class OutletMenuGroupRecyclerAdapter extends RecyclerView.Adapter<OutletMenuGroupRecyclerAdapter.ViewHolder> {

    /**
     * Insertion order of this map sets the row order. It stays null until clearAndAdd receives a
     * non-empty map.
     */
    private LinkedHashMap<String, ProductListContainer> productSet = null;

    Context context;

    /**
     * Holds the items adapter of whichever group was bound most recently, and is overwritten on
     * every bind.
     */
    private OutletMenuItemsRecyclerAdapter outletMenuItemsRecyclerAdapter = null;

    OutletMenuGroupRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup itemsGroup, int viewType) {
        // The parent's context replaces the constructor's. The instanceof checks here and during
        // binding test this context.
        this.context = itemsGroup.getContext();

        View itemsGroupView = null;

        if (itemsGroup.getContext() instanceof OutletMenuListActivity) {
            itemsGroupView = LayoutInflater.from(itemsGroup.getContext())
                    .inflate(R.layout.outlet_menu_group_recycler_item, itemsGroup, false);
        } else if (itemsGroup.getContext() instanceof OutletMenuProductActivity) {
            itemsGroupView = LayoutInflater.from(itemsGroup.getContext())
                    .inflate(R.layout.outlet_menu_group_recycler_item_vertical, itemsGroup, false);
        }

        ViewHolder holder = new ViewHolder(itemsGroupView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if(productSet.size()==0){
            return;
        }

        // The key set is copied to an array in insertion order and indexed by position. For
        // example, with keys [Starters, Mains], position 1 gives "Mains". The copy is made again
        // on every bind.
        final String title = productSet.keySet().toArray()[position].toString();

        if (StringUtil.isNotEmpty(title)) {
            if (context instanceof OutletMenuListActivity)
            holder.variantTitle.setText(title);

            if (context instanceof OutletMenuProductActivity){

                // On the product page, a group such as "Drinks" shows as "More Drinks" in a
                // smaller size. The font is loaded from assets on each bind.
                holder.variantTitle.setText("More "+title);

                holder.variantTitle.setTextSize(14);

                Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/quicksand.ttf");
                holder.variantTitle.setTypeface(tf);

            }
        }
        holder.itemsRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager;

        // A new layout manager is built on every bind. On the list page it is a horizontal strip;
        // on the product page it is a grid with 3 columns.
        if (context instanceof OutletMenuListActivity) {
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.itemsRecyclerView.setLayoutManager(layoutManager);
        }

        if (context instanceof OutletMenuProductActivity) {
            layoutManager = new GridLayoutManager(context, 3);
            holder.itemsRecyclerView.setLayoutManager(layoutManager);

            holder.itemsRecyclerView.setBackgroundColor(context.getResources().getColor(R.color.smoke_white));

            holder.itemsRecyclerView.setItemAnimator(new SlideInUpAnimator());

        }

        if (productSet.get(title) != null) {
            outletMenuItemsRecyclerAdapter = productSet.get(title).getAdapter();
            holder.itemsRecyclerView.setAdapter(outletMenuItemsRecyclerAdapter);

            // The plain adapter set just above is replaced by this wrapper, which fades each item
            // in over 200 ms.
            AlphaInAnimationAdapter wrappedAdapter = new AlphaInAnimationAdapter(outletMenuItemsRecyclerAdapter);

            final int duration = 200;

            wrappedAdapter.setDuration(duration);

            holder.itemsRecyclerView.setAdapter(wrappedAdapter);

            // Marks every item of the group as changed, for example range 0 to 5 for five items,
            // so the nested list redraws them.
            outletMenuItemsRecyclerAdapter.notifyItemRangeChanged(0, outletMenuItemsRecyclerAdapter.getItemCount());
        }

        holder.showAllProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // title was captured as final at bind time, so the click uses the group this row
                // showed when it was bound. An empty title ignores the click.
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
        // Returns 0 before the first clearAndAdd, while productSet is still null.
        if (productSet == null || productSet.keySet().size() <= 0) {
            return 0;
        }

        return productSet.keySet().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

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
     * Drops empty titles and, ignoring case, "All" and "Explore". For example, [All, Snacks, "",
     * explore] becomes [Snacks].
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
     * An empty map is ignored and the previous groups stay. Otherwise the caller's map object
     * itself is kept and every row is redrawn.
     */
    public void clearAndAdd(LinkedHashMap<String, ProductListContainer> newDataSet) {
        if (newDataSet.size() == 0) {
            return;
        }
        productSet = newDataSet;
        notifyDataSetChanged();
    }

    /**
     * Redraws each group's items adapter in place and skips containers or adapters that are null.
     * The group rows themselves are not rebound.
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
