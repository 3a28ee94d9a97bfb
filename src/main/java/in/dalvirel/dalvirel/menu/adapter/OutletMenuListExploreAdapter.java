/*
 * Shows an array of menu-type titles as a tappable list and reports taps to the host through
 * IOutletMenuListActivity. Each bind stores the title's position in the text view's id. The click
 * listener, set once per holder, reads that id back and passes it to navigateToOutletMenuType, so
 * the host receives the index of the tapped title.
 */
package in.dalvirel.dalvirel.menu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.menu.interfaces.IOutletMenuListActivity;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

public class OutletMenuListExploreAdapter extends RecyclerView.Adapter<OutletMenuListExploreAdapter.ViewHolder> {
    private CharSequence[] titles;
    /**
     * The context is cast to this interface in the constructor, so a host that does not implement
     * it fails at construction.
     */
    public IOutletMenuListActivity IOutletMenuListActivity;
    private Context mContext;

    public OutletMenuListExploreAdapter(Context context, CharSequence[] titles) {
        this.titles = titles;
        this.IOutletMenuListActivity = (IOutletMenuListActivity)context;
        this.mContext = context;
    }

    @Override
    public OutletMenuListExploreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.outlet_menu_list_explore_item, parent, false);

        OutletMenuListExploreAdapter.ViewHolder viewHolder = new OutletMenuListExploreAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final OutletMenuListExploreAdapter.ViewHolder holder, int position) {
        final CharSequence title = titles[position];
        // The item always ends visible; text and id are rewritten on every bind because holders
        // are reused for other positions.
        holder.exploreItem.setVisibility(View.GONE);
        holder.exploreItem.setVisibility(View.VISIBLE);
        holder.exploreItem.setText(title);
        // The view id carries the position for the click handler; for example, the third title
        // gets id 2.
        holder.exploreItem.setId(position);
    }

    @Override
    public int getItemCount() {

        // A null title array shows no rows.
        return (titles == null ? 0 : titles.length);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AppTextView exploreItem;
        RelativeLayout exploreLayout;

        public ViewHolder(View v) {
            super(v);
            exploreItem = (AppTextView) v.findViewById(R.id.outlet_menu_list_explore_item);
            exploreLayout = (RelativeLayout)v.findViewById(R.id.explore_parent_layout);
            // Set once per holder; it reads the id at click time, so it still reports the right
            // position after the holder is rebound.
            exploreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IOutletMenuListActivity.navigateToOutletMenuType(exploreItem.getId());
                }
            });
        }
    }


}
