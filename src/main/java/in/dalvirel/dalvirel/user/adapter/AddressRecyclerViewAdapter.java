/*
 * Shows saved addresses in a RecyclerView, newest first, with one extra footer row after the last
 * address. The constructor sorts the given list by timestamp. getItemViewType marks the last
 * position as the footer, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills only address rows. Taps on a row and on its select, edit and delete buttons are sent by
 * position to the host Context, which must implement AddressListCallBack. Whether rows can be
 * selected depends on the shared Session.isNavigatedFromMainActivity flag, which is read when a
 * holder is built and again each time it is bound.
 */
package in.dalvirel.dalvirel.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.models.AddressDataModel;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AddressRecyclerViewAdapter extends RecyclerView.Adapter<AddressRecyclerViewAdapter.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private final static int TYPE_FOOTER = 0;

    private int lastPosition = -1;
    /**
     * Counts item holders made by onCreateViewHolder. RecyclerView reuses holders, so this tracks
     * holders created, not rows shown.
     */
    private int rowCounter;
    /**
     * Holds the caller's own list, which the constructor sorts in place, so the caller sees the
     * new order too.
     */
    private List<AddressDataModel> addresses;

    private Context mContext;
    private AddressListCallBack mAdapterCallback;
    private boolean isNavigatedFromMainPage;
    private LatLng lastKnownLocation;

    public AddressRecyclerViewAdapter(Context context, List<AddressDataModel> addresses,
                                      boolean isNavigatedFromMainPage, LatLng lastKnownLocation) {
        rowCounter = 0;
        this.addresses = addresses;
        // The comparator field is already set here because instance field initializers run before
        // the constructor body. The highest timestamp comes first, so stamps 100, 300, 200 become
        // 300, 200, 100.
        Collections.sort(this.addresses, recentlyUpdatedAddress);
        // The cast throws ClassCastException unless the Context implements AddressListCallBack, so
        // the adapter must be built from such a host.
        mAdapterCallback = ((AddressListCallBack) context);
        this.mContext = context;
        rowCounter = 0;
        this.lastKnownLocation = lastKnownLocation;
    }


    /**
     * Each position is the holder's adapter position. Because the footer comes last, that position
     * is the index into the sorted address list.
     */
    public interface AddressListCallBack {

        void onDeleteCurrentAddress(int position);

        void onAddressSelectedForDelivery(int position);

        void noDeliveryAddress();

        void updateCurrentSelectAddress(int position);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        View itemView;
        if (viewType == TYPE_ITEM) {
            itemView = LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.address_list_recycler_item, parent, false);
            // Only item rows are counted, not the footer.
            rowCounter++;
            viewHolder = new ViewHolder(itemView, viewType);
        } else if (viewType == TYPE_FOOTER) {
            itemView = LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.recylcer_view_footer_layout, parent, false);
            viewHolder = new ViewHolder(itemView, viewType);
        }
        // Any other view type returns null, but getItemViewType only yields the two handled types.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // holderId 1 is TYPE_ITEM. The footer holder has no child views, so it is left unbound.
        if (holder.holderId == 1) {
            AddressDataModel addressDataModel = addresses.get(position);
            String profile = addressDataModel.getProfile();
            holder.profileName.setText(StringUtil.capitalizeFirstLetter(profile));

            holder.address.setText(addressDataModel.getAddress());

            if (!TextUtils.isEmpty(addressDataModel.getLandmark())) {
                holder.addressLandMark.setVisibility(View.VISIBLE);
                // A landmark such as Park is shown as (Park). An empty or null landmark hides the
                // view, so no blank line is left.
                holder.addressLandMark.setText("(" + addressDataModel.getLandmark() + ")");
            } else {
                holder.addressLandMark.setVisibility(View.GONE);
            }

            if (addressDataModel.getLastSelectedLocation() != null) {
                Utils.calculateDistance(lastKnownLocation.latitude, lastKnownLocation.longitude,
                        addressDataModel.getLastSelectedLocation().latitude,
                        addressDataModel.getLastSelectedLocation().longitude);

            }

            // Delete stays visible in both branches. When the flag is set, the row and the select
            // button are disabled, and a disabled view does not fire its click listener.
            if (!Session.isNavigatedFromMainActivity) {
                holder.delete.setVisibility(View.VISIBLE);

            } else {
                holder.addressView.setEnabled(false);
                holder.select_address.setEnabled(false);
                holder.delete.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer. For example, 3 addresses give 4 rows with the footer at
        // position 3, and an empty list gives only the footer.
        return addresses == null ? 0 : addresses.size() + 1;
    }

    /**
     * Method to check position of item in recyclerview
     */
    private boolean isPositionFooter(int position) {
        // True only for the index one past the last address.
        return position == addresses.size();
    }

    /**
     * Method to return appropriate view type
     */
    @Override
    public int getItemViewType(int position) {
        return isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation1 = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right);
            viewToAnimate.startAnimation(animation1);
            lastPosition = position;
        }
    }

    /**
     * View holder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView delete;
        TextView edit;
        LinearLayout addressView;
        TextView profileName;
        AppTextView address, addressLandMark;
        LinearLayout bottomLayout;
        TextView select_address;
        /**
         * Mirrors the view type. Footer holders leave every view field null, which is why binding
         * checks this first.
         */
        int holderId;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == TYPE_ITEM) {
                this.holderId = TYPE_ITEM;
                edit = (TextView) itemView.findViewById(R.id.address_edit);
                delete = (TextView) itemView.findViewById(R.id.address_delete);
                select_address = (TextView) itemView.findViewById(R.id.address_select);
                addressView = (LinearLayout) itemView.findViewById(R.id.address_layout);
                bottomLayout = (LinearLayout) itemView.findViewById(R.id.bottom_layer);
                profileName = (TextView) itemView.findViewById(R.id.profile_name);
                address = (AppTextView) itemView.findViewById(R.id.address);
                addressLandMark = (AppTextView) itemView.findViewById(R.id.address_landmark);


                // Read once when the holder is created, so a reused holder keeps the select-button
                // visibility it was built with.
                if (Session.isNavigatedFromMainActivity) {
                    addressView.setEnabled(false);
                    select_address.setVisibility(View.GONE);
                }

                int prevSelectedPos = Session.selectedDeliveryAddressIndex;
                int currentPos = rowCounter - 1;

                addressView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // If the row's layout has id 0, the host is told that no delivery address
                        // exists. Otherwise the holder's current position is sent for delivery
                        // selection.
                        if (addressView.getId() != 0) {
                            mAdapterCallback.onAddressSelectedForDelivery(getPosition());
                        } else {
                            mAdapterCallback.noDeliveryAddress();
                        }


                    }
                });

                select_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (addressView.getId() != 0) {
                            mAdapterCallback.onAddressSelectedForDelivery(getPosition());
                        } else {
                            mAdapterCallback.noDeliveryAddress();
                        }

                    }
                });

                // Delete and edit pass only the position; the host does the removal or update.
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAdapterCallback.onDeleteCurrentAddress(getPosition());
                    }
                });

                edit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        mAdapterCallback.updateCurrentSelectAddress(getPosition());
                    }
                });


            } else if (viewType == TYPE_FOOTER) {
                this.holderId = TYPE_FOOTER;
            }
        }
    }

    /*  setting up the comparator to fetch the most recently updated address */
    public Comparator<AddressDataModel> recentlyUpdatedAddress = new Comparator<AddressDataModel>() {
        // Compares ac2 to ac1, so when ac1 is 300 and ac2 is 100 the result is negative and ac1
        // sorts first.
        @Override
        public int compare(AddressDataModel ac1, AddressDataModel ac2) {
            //descending order i.e recently updated first!
            return Long.valueOf(ac2.getTimeStamp()).compareTo(Long.valueOf(ac1.getTimeStamp()));
        }
    };

}
