/*
 * Backs an address autocomplete dropdown with one list that holds live place predictions, a
 * "Recent" header row and recent locations. dataLoaded is the interactor callback. It removes the
 * predictions at the front of the list, then inserts the new ones from index 0, so they sit ahead
 * of the header and recent entries. clearItems does the same removal but inserts nothing.
 * addRecentList and addRecentLists append recent entries, adding the header first when the list is
 * empty. getView picks the header layout or the item layout for each row and splits the
 * description on commas into a main line and a secondary line.
 */
package in.dalvirel.dalvirel.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.interactor.InteractorCallback;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.location.models.RecentLocation;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddressAutoCompleteAdapter extends ArrayAdapter<AddressAutoCompleteAdapter.AddressAutocomplete> implements InteractorCallback<PlacesPrediction> {
    private static final String TAG = "AutocompleteAdapter";
    private Context ctx;
    /**
     * Backing list that getCount, getItem and getView read instead of ArrayAdapter's own storage.
     * Its order matters: the clearing loops stop at the first recent or header entry, so
     * everything before that entry counts as a prediction.
     */
    private ArrayList<AddressAutocomplete> mResultList = new ArrayList<AddressAutocomplete>();

    public AddressAutoCompleteAdapter(Context context, int resId) {
        super(context, resId);
        this.ctx = context;
    }

    /**
     * Returns the number of result.
     */
    @Override
    public int getCount() {
        if (mResultList != null) {
            return mResultList.size();
        }
        return 0;
    }

    /**
     * Returns an item from the result list at the specific location (index).
     */
    @Override
    public AddressAutocomplete getItem(int position) {
        if (mResultList != null) {
            return mResultList.get(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //Set the single line of the custom adapter
        View row;

        // Header rows use their own layout and are made non-clickable; the text binding below runs
        // only for non-header rows.
        if (mResultList.get(position).isHeader) {
            row = inflater.inflate(R.layout.autocomplete_recent_header, null);
            row.setClickable(false);
        } else {
            row = inflater.inflate(R.layout.autocomplete_item, null);
        }
        if (!mResultList.get(position).isHeader) {
            String place = mResultList.get(position).description.toString();
            // Example: "Main Road, Springfield, State" splits into "Main Road", " Springfield" and
            // " State". The main text is "Main Road". The secondary text is " Springfield  State
            // ", because each later part keeps its leading space and gets a trailing one.
            List<String> addressList = Arrays.asList(TextUtils.split(place, ","));

            AppTextView mainText = (AppTextView) row.findViewById(R.id.item_main_txt);
            AppTextView addressDesc = (AppTextView) row.findViewById(R.id.item_address_txt);
            if (addressList.size() > 0) {
                mainText.setText(addressList.get(0));
            }
            String address = "";
            for (int i = 1; i < addressList.size(); i++) {
                address += addressList.get(i) + " ";
            }
            addressDesc.setText(address);
        }
        return row;
    }

    public void addRecentList(RecentLocation place) {
        // The header is added only when the list is empty, so a list that already holds
        // predictions gets no header from this call.
        if (mResultList.size() <= 0) {
            addSectionHeaderItem();
        }
        // Checks for a duplicate by comparing each entry's placeId with the place id. The header's
        // placeId is null, so it is skipped.
        Boolean isDuplicate = false;
        for (AddressAutocomplete address : mResultList) {
            if (address.placeId != null) {
                if (address.placeId.equals(place.getId())) {
                    isDuplicate = true;
                    break;
                }
            }
        }
        if (!isDuplicate) {
            AddressAutocomplete addressAutocomplete =
                    new AddressAutocomplete(place.getId(), place.getDescription(), false, true);
            mResultList.add(addressAutocomplete);
            notifyDataSetChanged();
        }
    }

    public void addSectionHeaderItem() {
        AddressAutocomplete addressAutocomplete = new AddressAutocomplete(null, "Recent", true, false);
        mResultList.add(addressAutocomplete);
    }

    /**
     * Unlike addRecentList, this appends every place without a duplicate check. It notifies
     * observers only when at least one place was given.
     */
    public void addRecentLists(List<RecentLocation> places) {
        if (mResultList.size() <= 0) {
            addSectionHeaderItem();
        }
        if (places.size() > 0) {
            for (int i = 0; i < places.size(); i++) {
                AddressAutocomplete addressAutocomplete =
                        new AddressAutocomplete(places.get(i).getId(), places.get(i).getDescription(), false, true);
                mResultList.add(addressAutocomplete);
            }
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        // Removes entries from the front until it reaches a recent or header entry. Only the
        // leading predictions go; any predictions placed after recent entries stay.
        while (mResultList != null && mResultList.size() > 0) {
            AddressAutocomplete address = mResultList.get(0);
            if (address.isRecent || address.isHeader) {
                break;
            }
            mResultList.remove(address);
        }
        notifyDataSetChanged();
    }

    @Override
    public void dataLoaded(PlacesPrediction placesPrediction) {
        // Clears the previous predictions first, so each result set replaces the last one instead
        // of adding to it.
        while (mResultList.size() > 0) {
            AddressAutocomplete address = mResultList.get(0);
            if (address.isRecent || address.isHeader) {
                break;
            }
            mResultList.remove(address);
        }

        List<PlacesPrediction.Predictions> autoCompleteLists = placesPrediction.getPredictions();
        AddressAutocomplete addressAutocomplete;

        if (autoCompleteLists != null && autoCompleteLists.size() > 0) {

            // Predictions are inserted from index 0 onward, so results keep the order returned
            // and stay ahead of the recent section.
            int index = 0;
            for (PlacesPrediction.Predictions address : autoCompleteLists) {
                addressAutocomplete = new AddressAutocomplete(address.getPlace_id(), address.getDescription());
                //Adds the place address, the place id
                mResultList.add(index++, addressAutocomplete);
            }
        }
        // A null or empty prediction list invalidates the data set instead of reporting a change,
        // which tells the view the old data is no longer valid.
        if (autoCompleteLists != null && autoCompleteLists.size() > 0) {
            notifyDataSetChanged();
        } else {
            notifyDataSetInvalidated();
        }
    }

    /**
     * The not-found and error callbacks leave the list as it is, so earlier predictions stay
     * shown.
     */
    @Override
    public void dataNotFound() {

    }

    @Override
    public void onApplicationError(ErrorBundle errorBundle) {

    }

    @Override
    public void onConnectionError() {

    }

    @Override
    public void onError(ErrorBundle errorBundle) {

    }

    /**
     * One dropdown row. The two-argument constructor builds a prediction, with both flags false.
     * The four-argument one builds a header or recent entry.
     */
    public class AddressAutocomplete {
        public CharSequence description;
        public CharSequence placeId;
        public Boolean isHeader = false;
        public Boolean isRecent = false;

        AddressAutocomplete(String placeId, String description) {
            this.placeId = placeId;
            this.description = description;
        }

        AddressAutocomplete(String placeId, String description , Boolean isHeader, Boolean isRecent) {
            this.placeId = placeId;
            this.isHeader = isHeader;
            this.isRecent = isRecent;
            this.description = description;
        }

        /**
         * The row's text as a string, which widgets use when they convert an item with toString. A
         * null description throws here.
         */
        public String toString() {
            return description.toString();
        }
    }


}
