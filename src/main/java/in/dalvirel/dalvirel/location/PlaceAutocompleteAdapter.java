/*
 * Backs an autocomplete dropdown with place predictions held in one shared list, mResultList, of
 * inner AutocompletePrediction rows. Two paths fill that list. The Filter calls getAutocomplete on
 * the Filter's worker thread, where it blocks on a GeoDataClient prediction task, and
 * publishResults then replaces the whole list. dataLoaded, the InteractorCallback entry point,
 * trims leading plain rows and inserts new predictions in front of any recent or header rows. Both
 * paths end in notifyList, which posts notifyDataSetChanged to the UI thread. getView then picks a
 * header or item layout and splits each description at commas into a main line and an address
 * line.
 */
package in.dalvirel.dalvirel.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.Toast;

import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompleteFilter;

import com.google.android.gms.location.places.AutocompletePredictionBufferResponse;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.amazonaws.mobile.mobilehelper.util.ThreadUtils;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.interactor.InteractorCallback;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PlaceAutocompleteAdapter
        extends ArrayAdapter<com.google.android.gms.location.places.AutocompletePrediction> implements Filterable, InteractorCallback<PlacesPrediction> {
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);
    private static final String TAG = "AutocompleteAdapter";
    /**
     * Rows the dropdown shows. publishResults replaces the list wholesale, while clearItems and
     * dataLoaded edit it in place. getCount, getItem and getView all read it directly rather than
     * ArrayAdapter's own storage.
     */
    ArrayList<AutocompletePrediction> mResultList = new ArrayList<>();
    private Context context;
    /**
     * This field is private and never assigned after construction, so every prediction query is
     * sent with a null filter.
     */
    private AutocompleteFilter mPlaceFilter = null;

    private final GeoDataClient mGeoDataClient;

    /**
     * The layout id only reaches ArrayAdapter; getView inflates its own layouts and does not use
     * it.
     */
    PlaceAutocompleteAdapter(Context context, GeoDataClient geoDataClient, int layout) {
        super(context, layout);
        mGeoDataClient = geoDataClient;
        this.context = context;
    }


    /**
     * Counts mResultList rather than the superclass list, so rows added through ArrayAdapter.add
     * would not be shown; a null list counts as 0.
     */
    @Override
    public int getCount() {
        if (mResultList != null) {
            return mResultList.size();
        }
        return 0;
    }

    /**
     * Same lookup as getItem. There is no bounds check, so position must lie in 0..size-1 or the
     * list throws.
     */
    AutocompletePrediction getItemPosition(int position) {
        if (mResultList != null) {
            return mResultList.get(position);
        }
        return null;
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        if (mResultList != null) {
            return mResultList.get(position);
        }
        return null;
    }


    /**
     * Inflates a new row on every call. convertView is returned only when the inflater service is
     * unavailable.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v;
        if (vi == null) {
            return convertView;
        }
        // Header rows get the header layout and are made non-clickable. A position past the end of
        // the list falls through to the item layout and is left unfilled.
        if (position < mResultList.size() && mResultList.get(position) != null &&
                mResultList.get(position).isHeader) {
            v = vi.inflate(R.layout.autocomplete_recent_header, null);
            v.setClickable(false);

        } else {

            v = vi.inflate(R.layout.autocomplete_item, null);

        }

        if (position < mResultList.size() && mResultList.get(position) != null &&
                !mResultList.get(position).isHeader) {
            // Example: "Cafe, Main Road, City" splits into "Cafe", " Main Road" and " City". The
            // first piece becomes the main text, and the rest are joined with spaces and trimmed
            // to "Main Road  City", keeping the doubled space.
            String[] split = TextUtils.split(mResultList.get(position).description.toString(), ",");
            List<String> s = Arrays.asList(split);
            AutocompletePrediction item = getItem(position);
            AppTextView textView = v.findViewById(R.id.item_main_txt);
            AppTextView addressTxt = v.findViewById(R.id.item_address_txt);
            textView.setText(s.get(0));
            StringBuilder sb = new StringBuilder();
            for(int i=1; i< s.size(); i++){
                sb.append(s.get(i));
                sb.append(" ");
            }
            addressTxt.setText(sb.toString().trim());
        }
        return v;
    }

    /**
     * Removes rows from the front only until the first recent or header row, so that row and
     * everything after it stay. For example, [p1, p2, r1, p3] becomes [r1, p3]. An empty list just
     * triggers a refresh.
     */
    void clearItems() {
        while (mResultList != null && mResultList.size() > 0) {
            AutocompletePrediction item = mResultList.get(0);
            if(item.isRecent || item.isHeader){
                break;
            }
            mResultList.remove(item);
        }
        notifyList();
    }

    /**
     * Posting to the UI thread lets this be called from the filter's worker thread or from
     * interactor callbacks. Any exception from the notification is printed, not thrown.
     */
    final void notifyList() {
        ThreadUtils.runOnUiThread(() -> {
            try {
                PlaceAutocompleteAdapter.this.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public android.widget.Filter getFilter() {
        android.widget.Filter filter = new android.widget.Filter() {

            // A null constraint yields an empty list with count 0. A null return from
            // getAutocomplete also yields count 0, with null values.
            @Override
            protected android.widget.Filter.FilterResults performFiltering(final CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<com.google.android.gms.location.places.AutocompletePrediction> filterData = new ArrayList<>();
                if (constraint != null) {
                    filterData = getAutocomplete(constraint);
                }
                filterResults.values = filterData;
                if (filterData != null) {
                    filterResults.count = filterData.size();
                } else {
                    filterResults.count = 0;
                }

                return filterResults;

            }

            // Runs with the filter's results. A non-empty result wraps each Google prediction as a
            // local row with its place id and full text, and replaces the entire list, including
            // any header or recent rows. An empty or failed result keeps the old rows and only
            // invalidates the dataset.
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    ArrayList<AutocompletePrediction> rows = new ArrayList<>();
                    for (Object o : (ArrayList<?>) results.values) {
                        com.google.android.gms.location.places.AutocompletePrediction p =
                                (com.google.android.gms.location.places.AutocompletePrediction) o;
                        // Passing null as the style asks for the full text without highlighting.
                        rows.add(new AutocompletePrediction(p.getPlaceId(), String.valueOf(p.getFullText(null))));
                    }
                    mResultList = rows;
                    notifyList();
                } else {

                    ThreadUtils.runOnUiThread(() -> PlaceAutocompleteAdapter.this.notifyDataSetInvalidated());
                }
            }

            // Gives the text placed in the input when a row is chosen. Local rows implement the
            // Google interface, so they pass the instanceof check and yield their stored
            // description.
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                if (resultValue instanceof com.google.android.gms.location.places.AutocompletePrediction) {
                    return ((AutocompletePrediction)resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }
        };
        return filter;
    }

    /**
     * Tasks.await blocks the calling thread, so this must run off the main thread, as
     * performFiltering does. Returns a frozen list on success or null when the task failed.
     */
    final ArrayList<com.google.android.gms.location.places.AutocompletePrediction> getAutocomplete(CharSequence constraint) {

        Log.i(TAG, "Starting autocomplete query for: " + constraint);

        // Submit the query to the autocomplete API and wait up to 60 seconds for the
        // task that will contain the results when the query completes.
        Task<AutocompletePredictionBufferResponse> results =
                mGeoDataClient.getAutocompletePredictions(constraint.toString(), null, mPlaceFilter);
        // Timeout, interruption and failure are only logged here; the following getResult call
        // decides what is returned.
        try {
            Tasks.await(results, 60L, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();
        }
        // getResult throws RuntimeExecutionException for a failed task. freezeAndClose copies each
        // prediction into a frozen object and releases the buffer, so the returned list outlives
        // it.
        try {
            AutocompletePredictionBufferResponse cs = results.getResult();
            ArrayList<com.google.android.gms.location.places.AutocompletePrediction> list = DataBufferUtils.freezeAndClose(cs);
            return list;
        } catch (RuntimeExecutionException e) {

            // On failure a toast and an error log are shown, then null is returned, which
            // performFiltering turns into count 0.
            Toast.makeText(getContext(), "Error contacting API: " + e.toString(), Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Error getting autocomplete prediction API call", e);
        }
        return null;
    }

    /**
     * Applies the same front trimming as clearItems before inserting. For example, [old1, r1, r2]
     * with predictions p1 and p2 becomes [p1, p2, r1, r2]. Null data or an empty prediction list
     * only trims and refreshes.
     */
    @Override
    public void dataLoaded(PlacesPrediction data) {
        while (mResultList.size() > 0) {
            AutocompletePrediction item = mResultList.get(0);
            if (item.isRecent || item.isHeader) {
                break;
            }
            mResultList.remove(item);
        }
        if (data != null) {
            List<PlacesPrediction.Predictions> predictions = data.getPredictions();
            if ((predictions != null && predictions.size() > 0)) {
                int index = 0;
                for (PlacesPrediction.Predictions prediction : predictions) {
                    // Predictions are inserted from index 0 onward, so they keep the received
                    // order ahead of the recent rows.
                    mResultList.add(index++, new AutocompletePrediction(prediction.getPlace_id(), prediction.getDescription()));
                }
            }
        }
        notifyList();
    }


    /**
     * This error callback and the three that follow leave the list and view untouched.
     */
    @Override
    public void onError(ErrorBundle error) {

    }


    @Override
    public void onConnectionError() {

    }

    @Override
    public void onApplicationError(ErrorBundle errorBundle) {

    }

    @Override
    public void dataNotFound() {

    }


    /**
     * Local row type that implements Google's prediction interface, so API results and interactor
     * results share one adapter item type. It stores only a place id and a description, plus flags
     * marking header and recent rows.
     */
    public class AutocompletePrediction implements com.google.android.gms.location.places.AutocompletePrediction {
        /**
         * The two-argument constructor leaves both flags false; only the four-argument one sets
         * them.
         */
        Boolean isHeader = false;
        Boolean isRecent = false;
        public CharSequence description;
        CharSequence placeId;
        AutocompletePrediction ( String placeId, String description){
            this.placeId = placeId;
            this.description = description;
        }
         AutocompletePrediction ( String placeId, String description,Boolean isHeader, Boolean isRecent){
            this.placeId = placeId;
            this.isHeader = isHeader;
            this.isRecent = isRecent;
            this.description = description;
        }

        @Override
        public String toString() {
               return description.toString();
        }
        public boolean isDataValid(){
            return false;
        }
        public CharSequence getFullText(CharacterStyle style){
            if (description != null)
                return  description;
            else return null;
        }
        /**
         * Example: "Cafe, Main Road" gives "Main Road", and text with no comma gives an empty
         * string.
         */
        public CharSequence getSecondaryText(CharacterStyle style){
            if (description != null) {
                String d = description.toString();
                int comma = d.indexOf(',');
                return comma < 0 ? "" : d.substring(comma + 1).trim();
            }
            else return null;

        }
        /**
         * Example: "Cafe, Main Road" gives "Cafe", and text with no comma is returned whole.
         */
        @Override
        public CharSequence  getPrimaryText(CharacterStyle style){
            if (description != null) {
                String d = description.toString();
                int comma = d.indexOf(',');
                return comma < 0 ? d : d.substring(0, comma);
            }
            else return null;
        }
        @Override
        public String getPlaceId(){
            return String.valueOf(placeId);
        }

        @Override
        public com.google.android.gms.location.places.AutocompletePrediction freeze() {
            return null;
        }
        public List<Integer> getPlaceTypes(){
            return null;
        }

    }

}
