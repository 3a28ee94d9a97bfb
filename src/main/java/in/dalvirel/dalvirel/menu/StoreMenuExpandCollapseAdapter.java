/*
 * Lists menu categories as sections, each with a title and a nested vertical list of that
 * category's items inside an Expandable. addAllCategories sets the list and redraws. Each bind
 * builds a new OutletMenuExpandRecyclerAdapter from the category's item ids and the store given at
 * construction. notifyChildDataSetChanged can reach only the adapter from the most recent bind.
 */
package in.dalvirel.dalvirel.menu;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.common.expandable.Expandable;
import in.dalvirel.dalvirel.common.expandable.ExpandingListener;
import in.dalvirel.dalvirel.menu.models.Menu;
import in.dalvirel.dalvirel.outlet.models.TileContent;
import in.dalvirel.dalvirel.util.StringUtil;

import java.util.List;

public class StoreMenuExpandCollapseAdapter extends RecyclerView.Adapter<StoreMenuExpandCollapseAdapter.ViewHolder> {

    private List<Menu.Category> categories;
    private Context mContext;
    /**
     * Holds only the adapter created by the latest bind. Adapters of other visible sections are
     * not kept here.
     */
    private OutletMenuExpandRecyclerAdapter outletMenuExpandRecyclerAdapter;
    private TileContent store;

    StoreMenuExpandCollapseAdapter(Context mContext, TileContent store) {
        this.mContext = mContext;
        this.store = store;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // No rows are bound until addAllCategories runs, because getItemCount returns 0 while
        // categories is null.
        if (this.categories.size() == 0) {
            return;
        }
        final String title = categories.get(position).getName();
        if (StringUtil.isNotEmpty(title)) {
            holder.sectionTitle.setText(title);
        }
        holder.menuRecyclerView.setHasFixedSize(true);
        // Turning nested scrolling off makes the inner list move with the outer one instead of
        // scrolling on its own.
        holder.menuRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        holder.menuRecyclerView.setLayoutManager(linearLayoutManager);
        // A fresh adapter is built on every bind, so a rebound section always shows its current
        // category's items.
        this.outletMenuExpandRecyclerAdapter = new OutletMenuExpandRecyclerAdapter(mContext, categories.get(position).getItemIds(), this.store);
        holder.menuRecyclerView.setAdapter(this.outletMenuExpandRecyclerAdapter);
        // Asks the Expandable to lay out again now that its nested content has changed.
        holder.expandable.requestLayout();
    }

    @Override
    public int getItemCount() {
        if (this.categories != null && this.categories.size() > 0) {
            return this.categories.size();
        }
        return 0;
    }

    /**
     * Stores the caller's list itself. Later changes to that list appear only after another notify
     * call.
     */
    void addAllCategories(List<Menu.Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public StoreMenuExpandCollapseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.outlet_menu_group_title_recycler_item_v2, parent, false);
        // The context is replaced by the parent's context, and later binds use it to build the
        // nested layout manager and adapters.
        mContext = parent.getContext();
        return new ViewHolder(view);
    }

    void notifyChildDataSetChanged() {
        // Refreshes only the adapter from the last bind; it does nothing before the first bind.
        if (this.outletMenuExpandRecyclerAdapter != null) {
            this.outletMenuExpandRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returning the position as the view type gives every row its own type, so a holder is never
     * recycled into a row at a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView sectionTitle;
        private RecyclerView menuRecyclerView;
        private Expandable expandable;

        public ViewHolder(View itemView) {
            super(itemView);
            this.sectionTitle = (TextView) itemView.findViewById(R.id.header);
            this.menuRecyclerView = (RecyclerView) itemView.findViewById(R.id.content);
            this.expandable = (Expandable) itemView.findViewById(R.id.expandable);
            // Expanding and collapsing are animated. The listener callbacks below do nothing.
            expandable.setAnimateExpand(true);
            expandable.setExpandingListener(new ExpandingListener() {
                @Override
                public void onCollapsed() {

                }

                @Override
                public void onExpanded() {
                }
            });
        }
    }
}
