/*
 * Lists filter names as checkboxes whose checked state mirrors the filters stored in the session's
 * SharedContext. Taps are forwarded, together with the filter name and its checkbox, to an
 * IOutletFilter listener.
 */
package in.dalvirel.dalvirel.outlet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.outlet.interfaces.IOutletFilter;

public class OutletListFilterAdapter extends BaseAdapter {

    private Context context;
    /**
     * Static, so every instance shares one listener, and the most recently constructed adapter's
     * listener receives all taps.
     */
    private static IOutletFilter iOutletFilter;
    private String[] filters;
    private SharedContext sharedContext;

    public OutletListFilterAdapter(String[] filters, Context context, IOutletFilter iOutletFilter) {
        this.filters = filters;
        OutletListFilterAdapter.iOutletFilter = iOutletFilter;
        this.context = context;
        // Requires the application context to be a Session.
        sharedContext = ((Session) context.getApplicationContext()).sharedContext;
    }


    @Override
    public int getCount() {
        return filters.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, ignoring any recycled convertView, so the checked
        // state is always set on a fresh checkbox.
        convertView = LayoutInflater.from(context).inflate(R.layout.outlet_fragment_filter_item, parent, false);
        final CheckBox menuFilterItem = (CheckBox) convertView.findViewById(R.id.filter_item_name);
        menuFilterItem.setText(filters[position]);
        // Checked only when the stored filter collection contains this exact name.
        menuFilterItem.setChecked(sharedContext.getOutletFilters().contains(filters[position]));

        menuFilterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iOutletFilter.onItemClick(filters[position], menuFilterItem);
            }
        });

        return convertView;
    }
}
