/*
 * Shows filter tag strings as a list of check boxes and reports each tap to the hosting activity
 * by row index. Tags are appended with setFilterTags or replaced with clearAndReaddAll, and the
 * activity receives filterItemClick with the tapped row's layout position, so it has to map that
 * index onto the same tag order shown here.
 */
package in.dalvirel.dalvirel.menu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.menu.interfaces.IOutletMenuListActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

public class OutletMenuListFilterAdapter extends RecyclerView.Adapter<OutletMenuListFilterAdapter.ViewHolder> {

    private List<String> filterTags  = new ArrayList<>();
    /**
     * Held per adapter so that the inner ViewHolder's click listener can reach it. Each adapter
     * keeps its own context.
     */
    private IOutletMenuListActivity outletMenuListActivity;

    /**
     * The context must implement IOutletMenuListActivity, or this cast throws ClassCastException
     * when the adapter is built.
     */
    public OutletMenuListFilterAdapter(Context context){
        outletMenuListActivity = (IOutletMenuListActivity)context;
    }

    /**
     * Appends in the collection's iteration order, keeps earlier tags and any duplicates, and does
     * not notify the RecyclerView.
     */
    public void setFilterTags(Collection<String> tags){
        filterTags.addAll(tags);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.outlet_menu_filter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.menuFilterItem.setText(filterTags.get(position));
    }

    @Override
    public int getItemCount() {
        return filterTags.size();
    }

    /**
     * Empties the list and signals the change, then refills it in the TreeSet's sorted order, so
     * duplicates from the set cannot appear.
     */
    public void clearAndReaddAll(TreeSet<String> treeSet){
        filterTags.clear();
        notifyDataSetChanged();
        setFilterTags(treeSet);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox menuFilterItem;

        public ViewHolder(View itemView) {
            super(itemView);
            menuFilterItem = itemView.findViewById(R.id.filter_item_name);
            menuFilterItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is the row's index as currently drawn, which matches
                    // filterTags only while the list and the layout agree.
                    outletMenuListActivity.filterItemClick(getLayoutPosition());
                }
            });
        }
    }
}
