/*
 * Lists saved addresses, newest first, with a trailing footer row, and lets the user pick one for
 * delivery or pick-up. The constructor sorts the given list, onCreateViewHolder inflates an item
 * or footer layout by type, and onBindViewHolder fills each address row's profile, address text
 * and type icon. Each ViewHolder sets up its own listeners, which report actions by adapter
 * position to the host Context, expected to implement SavedAddressListCallBack. Pick-up and
 * deliver clicks compare the session's bootstrap cities with the city selected in SharedContext,
 * and may show the row's loading overlay before calling the host. clearAndAdd swaps in a new list
 * and redraws.
 */
package in.dalvirel.dalvirel.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.models.AddressDataModel;
import in.dalvirel.dalvirel.util.StringUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SavedAddressRecyclerAdapter extends RecyclerView.Adapter<SavedAddressRecyclerAdapter.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private final static int TYPE_FOOTER = 0;

    private int lastPosition = -1;
    /**
     * Counts item holders created, not rows shown, since holders are reused.
     */
    private int rowCounter;
    private List<AddressDataModel> addresses;

    private Context mContext;
    private SavedAddressListCallBack mAdapterCallback;
    private boolean isNavigatedFromMainPage;
    /**
     * When either flag is set, tapping the address text selects the address for delivery at once
     * instead of toggling the row's action bar.
     */
    private boolean isLaunchedFromPlaceOrder, isLaunchedFromCheckout;
    private LatLng lastKnownLocation;
    /**
     * Supplies the selected city that pick-up and deliver clicks compare against. When it is null,
     * the city check is skipped.
     */
    private SharedContext sharedContext;
    /**
     * A single adapter-wide flag shared by every holder. Each pick-up or deliver click resets it,
     * and the city loop sets it once it has already called the host.
     */
    private boolean isBootstrapNeeded;

    public SavedAddressRecyclerAdapter(Context context, List<AddressDataModel> addresses, LatLng lastKnownLocation
            , SharedContext sharedContext, boolean isLaunchedFromPlaceOrder, boolean isLaunchedFromCheckout) {
        rowCounter = 0;
        this.addresses = addresses;
        // Sorts the caller's list in place, newest timestamp first. The comparator field is ready
        // because field initializers run before the constructor body.
        Collections.sort(this.addresses, recentlyUpdatedAddress);
        // Throws ClassCastException unless the Context implements SavedAddressListCallBack.
        mAdapterCallback = ((SavedAddressListCallBack) context);
        this.mContext = context;
        this.sharedContext = sharedContext;
        rowCounter = 0;
        this.isLaunchedFromCheckout = isLaunchedFromCheckout;
        this.isLaunchedFromPlaceOrder = isLaunchedFromPlaceOrder;
        this.lastKnownLocation = lastKnownLocation;
    }


    public interface SavedAddressListCallBack {

        void onDeleteCurrentAddress(int position);

        /**
         * showLoading says whether the row's loading container was made visible. The container may
         * be null, as it is on the plain deliver path.
         */
        void onAddressSelectedForDelivery(int position, RelativeLayout addressLoadingContainer, boolean showLoading);

        void onAddressSelectedForPickUp(int position, RelativeLayout addressLoadingContainer, boolean showLoading);

        void noDeliveryAddress();

        void updateCurrentSelectAddress(int position);

        /**
         * Receives getAdapterPosition, which is RecyclerView.NO_POSITION (-1) while the row's
         * position is waiting for a layout pass.
         */
        void onItemLongClicked(int adapterPosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        View itemView;
        if (viewType == TYPE_ITEM) {
            itemView = LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.saved_address_recycler_item, parent, false);
            // Only item holders are counted.
            rowCounter++;
            viewHolder = new ViewHolder(itemView, viewType);
        } else if (viewType == TYPE_FOOTER) {
            itemView = LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.recylcer_view_footer_layout, parent, false);
            viewHolder = new ViewHolder(itemView, viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Footer holders have null view fields, so only TYPE_ITEM holders are bound.
        if (holder.holderId == 1) {
            AddressDataModel addressDataModel = addresses.get(position);
            if (StringUtil.isNotEmpty(addressDataModel.getProfile())) {
                holder.profileName.setVisibility(View.VISIBLE);
                holder.profileName.setText(StringUtil.capitalizeFirstLetter(addressDataModel.getProfile()));
            } else {
                holder.profileName.setVisibility(View.GONE);
            }


            // When both a profile and a landmark are present, the landmark leads: landmark Gate 2
            // and address MG Road give "Gate 2, MG Road". Otherwise only the address is shown.
            if (StringUtil.isNotEmpty(addressDataModel.getProfile()) && StringUtil.isNotEmpty(addressDataModel.getLandmark())) {
                holder.address.setText(String.format("%s, %s", addressDataModel.getLandmark(), addressDataModel.getAddress()));
            } else if (StringUtil.isNotEmpty(addressDataModel.getProfile())) {
                holder.address.setText(addressDataModel.getAddress());
            } else {
                holder.address.setText(addressDataModel.getAddress());
            }

            if (StringUtil.isNotEmpty(addressDataModel.getLandmark())) {
                holder.addressLandMark.setVisibility(View.GONE);
                holder.addressLandMark.setText(String.format("(%s)", addressDataModel.getLandmark()));
            } else {
                holder.addressLandMark.setVisibility(View.GONE);
            }

            // "Home" and "Work" get their own icons. Any other profile is shown with the place
            // icon and its own text. A missing profile counts as empty.
            switch (StringUtil.isNotEmpty(addressDataModel.getProfile()) ? addressDataModel.getProfile() : "") {
                case "Home":
                    holder.addressTypeIcon.setImageResource(R.drawable.ic_home_black_24dp);
                    holder.addressType.setText("Home");
                    break;
                case "Work":
                    holder.addressTypeIcon.setImageResource(R.drawable.ic_work_black_24dp);
                    holder.addressType.setText("Work");
                    break;
                case "":// an empty profile is shown as a home address
                    holder.addressTypeIcon.setImageResource(R.drawable.ic_home_black_24dp);
                    holder.addressType.setText("Home");
                    break;
                default:
                    holder.addressTypeIcon.setImageResource(R.drawable.ic_place_black_24dp);
                    holder.addressType.setText(addressDataModel.getProfile());
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer: 2 addresses give 3 rows with the footer at position 2. A
        // null list gives 0 rows.
        return addresses == null ? 0 : addresses.size() + 1;
    }

    /**
     * Method to check position of item in recyclerview
     */
    private boolean isPositionFooter(int position) {
        // True for the index just past the last address.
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
     * A null or empty list is ignored and the old rows stay. Otherwise the new list replaces the
     * old one in the order given, without the constructor's timestamp sort, and every row is
     * redrawn.
     */
    public void clearAndAdd(List<AddressDataModel> datas) {
        if (null != datas && datas.size() > 0) {
            addresses = datas;
            notifyDataSetChanged();
        }

    }

    /**
     * View holder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView delete;
        TextView edit;
        TextView pickUp, deliverHere;
        /**
         * The overlay and its spinner are shown by pick-up and deliver clicks before the host is
         * called.
         */
        RelativeLayout addressLoadingContainer;
        LinearLayout addressView;
        ImageView addressTypeIcon;
        TextView profileName;
        TextView addressType;
        AppTextView address, addressLandMark;
        LinearLayout bottomLayout;
        /**
         * Equals the view type. Footer holders keep every other field null.
         */
        int holderId;
        ProgressBar addressProgress;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == TYPE_ITEM) {
                this.holderId = TYPE_ITEM;
                edit = itemView.findViewById(R.id.address_edit);
                delete = itemView.findViewById(R.id.address_delete);
                pickUp = itemView.findViewById(R.id.address_pick_up);
                deliverHere = itemView.findViewById(R.id.address_deliver);
                addressView = itemView.findViewById(R.id.address_layout);
                addressTypeIcon = itemView.findViewById(R.id.address_type_icon);
                bottomLayout = itemView.findViewById(R.id.bottom_layer);
                addressProgress = itemView.findViewById(R.id.address_progress);
                addressLoadingContainer = itemView.findViewById(R.id.address_loading_container);
                profileName = itemView.findViewById(R.id.profile_name);
                addressType = itemView.findViewById(R.id.address_type);
                address = itemView.findViewById(R.id.address);
                addressLandMark = itemView.findViewById(R.id.address_landmark);

                // Long presses on the row, its layout and its address text all report the same
                // position. Returning true consumes the press, so no click follows it.
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mAdapterCallback.onItemLongClicked(getAdapterPosition());
                        return true;
                    }
                });

                addressView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mAdapterCallback.onItemLongClicked(getAdapterPosition());
                        return true;
                    }
                });

                address.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mAdapterCallback.onItemLongClicked(getAdapterPosition());
                        return true;
                    }
                });


                address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Outside the place-order and checkout flows, the tap opens or closes the
                        // row's action bar. Inside them, it selects the address for delivery with
                        // no loading overlay.
                        if (!isLaunchedFromPlaceOrder && !isLaunchedFromCheckout) {
                            showDeliveryLayout(bottomLayout);
                        } else {
                            mAdapterCallback.onAddressSelectedForDelivery(getAdapterPosition()
                                    , addressLoadingContainer, false);
                        }

                    }
                });

                addressView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Always toggles the action bar, whichever flow opened the list.
                        showDeliveryLayout(bottomLayout);

                    }
                });


                pickUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reset on every click because the flag is shared across all rows.
                        isBootstrapNeeded = false;
                        if (Session.getBootstrapModel() != null && Session.getBootstrapModel().getCities() != null) {
                            for (BootstrapModel.City city : Session.getBootstrapModel().getCities()) {
                                // Checked only when a selected city with a non-empty name exists.
                                // Without one, the loop does nothing and the host is called below.
                                if (sharedContext != null && sharedContext.getSelectedCity() != null &&
                                        StringUtil.isNotEmpty(sharedContext.getSelectedCity().getName())) {
                                    // The first city whose sub-ids differ from the selected city's
                                    // name shows the overlay and spinner, calls the host once with
                                    // showLoading true, and ends the loop.
                                    if (!city.getSubIds().equals(sharedContext.getSelectedCity().getName())) {
                                        addressLoadingContainer.setVisibility(View.VISIBLE);
                                        addressProgress.setVisibility(View.VISIBLE);
                                        isBootstrapNeeded = true;
                                        mAdapterCallback.onAddressSelectedForPickUp(getAdapterPosition(),
                                                addressLoadingContainer, true);
                                        break;
                                    }
                                }

                            }
                        }

                        // isBootstrapNeeded is shared by every row and is cleared at the start of
                        // each click. Once set, the click ends here because the loop just called
                        // the host.
                        if (isBootstrapNeeded) {
                            return;
                        }

                        // Reached when no city matched. Pick-up passes the same container and true
                        // that the loop path passes.
                        mAdapterCallback.onAddressSelectedForPickUp(getAdapterPosition(),
                                addressLoadingContainer, true);
                    }
                });


                deliverHere.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Runs the same city check as pick-up but calls the delivery callback.
                        isBootstrapNeeded = false;
                        if (Session.getBootstrapModel() != null && Session.getBootstrapModel().getCities() != null) {
                            for (BootstrapModel.City city : Session.getBootstrapModel().getCities()) {
                                if (sharedContext != null && sharedContext.getSelectedCity() != null &&
                                        StringUtil.isNotEmpty(sharedContext.getSelectedCity().getName())) {
                                    if (!city.getSubIds().equals(sharedContext.getSelectedCity().getName())) {
                                        addressLoadingContainer.setVisibility(View.VISIBLE);
                                        addressProgress.setVisibility(View.VISIBLE);
                                        isBootstrapNeeded = true;
                                        mAdapterCallback.onAddressSelectedForDelivery(getAdapterPosition(),
                                                addressLoadingContainer, true);
                                        break;
                                    }
                                }

                            }
                        }

                        if (isBootstrapNeeded) {
                            return;
                        }
                        // When no city matched, the host gets a null container and showLoading
                        // false, so it must handle a null container.
                        mAdapterCallback.onAddressSelectedForDelivery(getAdapterPosition(), null
                                , false);
                    }
                });

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Delete and edit pass only the position. The host changes the data, and
                        // this adapter does not refresh its own rows here.
                        mAdapterCallback.onDeleteCurrentAddress(getAdapterPosition());
                    }
                });

                edit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        mAdapterCallback.updateCurrentSelectAddress(getAdapterPosition());
                    }
                });


            } else if (viewType == TYPE_FOOTER) {
                this.holderId = TYPE_FOOTER;
            }
        }
    }

    /**
     * Toggles the visibility of the given layout.
     */
    private void showDeliveryLayout(LinearLayout bottomLayout) {
        // GONE or INVISIBLE becomes VISIBLE, and VISIBLE becomes GONE.
        if (bottomLayout.getVisibility() != View.VISIBLE) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }


    /*  setting up the comparator to fetch the most recently updated address */
    public Comparator<AddressDataModel> recentlyUpdatedAddress = new Comparator<AddressDataModel>() {
        // Compares ac2 to ac1, so larger timestamps come first: 500 sorts before 200. Equal
        // timestamps return 0 and keep their relative order, because Collections.sort is stable.
        @Override
        public int compare(AddressDataModel ac1, AddressDataModel ac2) {
            //descending order i.e recently updated first!
            return Long.valueOf(ac2.getTimeStamp()).compareTo(Long.valueOf(ac1.getTimeStamp()));
        }
    };

}
