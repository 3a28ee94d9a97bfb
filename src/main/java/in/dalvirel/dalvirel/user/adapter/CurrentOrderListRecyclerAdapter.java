/*
 * Binds a list of order records into card rows that show amounts, payment mode, refund state and
 * either a step-by-step progress tracker (placed, in review, accepted, ready, dispatched,
 * delivered) or a pending, rejected or cancelled panel. Each bind first resets every tracker icon,
 * connector and container to its default look, then runs one status method chosen by the order's
 * status. These methods call each other in a chain, so a later step also lights every earlier one.
 * Static Session flags and bootstrap settings then decide what is visible on the screen showing
 * the list. Row actions (details, edit, checkout, cancel, dialling a rider) are handed to the
 * hosting context, which must implement IPastOrderListener.
 */
package in.dalvirel.dalvirel.user.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.common.Enums;
import in.dalvirel.dalvirel.ui.controls.AppEditText;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.interfaces.IPastOrderListener;
import in.dalvirel.dalvirel.user.models.CancellationReason;
import in.dalvirel.dalvirel.user.models.PastOrderSubOrder;
import in.dalvirel.dalvirel.user.models.PastOrdersDataModel;
import in.dalvirel.dalvirel.user.models.Rider;
import in.dalvirel.dalvirel.util.DateUtil;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class CurrentOrderListRecyclerAdapter extends RecyclerView.Adapter<CurrentOrderListRecyclerAdapter.ViewHolder> {

    /**
     * Stored as the caller's own list, not a copy; the item count and each row's model are read
     * from it at bind time, so changes to it appear only after the adapter is notified.
     */
    private List<PastOrdersDataModel> pastOrderDataModels;
    private Context context;
    /**
     * The constructor's context cast to the listener interface; every row action that needs the
     * host (details, edit, checkout, cancel) goes through it.
     */
    public IPastOrderListener order;
    /**
     * Flipped by the expand/collapse tap on a row; it is one flag on the adapter, shared by all
     * rows rather than kept per row.
     */
    private boolean isExpand = false;

    public CurrentOrderListRecyclerAdapter(Context context, List<PastOrdersDataModel> pastOrderDataModels) {
        this.pastOrderDataModels = pastOrderDataModels;
        this.context = context;
        // The context must implement IPastOrderListener, otherwise this cast throws
        // ClassCastException while the adapter is being built.
        order = (IPastOrderListener) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from the tracking item layout, and its child views are looked up
        // once in the ViewHolder constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tracking_order_recycler_item_new, null);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PastOrdersDataModel pastOrderRowItem = pastOrderDataModels.get(position);
        updateUI(holder, pastOrderRowItem);
    }


    @Override
    public int getItemCount() {
        return pastOrderDataModels.size();
    }

    /**
     * Sets every part of one row from one order, in a fixed order where later steps overwrite
     * earlier ones: tracker reset, amounts and payment, pickup or delivery layout, placed time and
     * order-id tags, refund and paid rows, the status step, edit and cancel visibility, hiding of
     * the review step, then the screen-specific overrides and click listeners. Moving a block can
     * change which visibility wins.
     */
    private void updateUI(final ViewHolder viewHolder, final PastOrdersDataModel pastOrderRowItem) {
        viewHolder.orderDateAndId.setText(pastOrderRowItem.getOrderId());

        // Holders are recycled, so a row may still show another order's lit steps; every tracker
        // icon is put back to its default drawable first.
        viewHolder.placedImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_shopping_basket_white_12dp));
        viewHolder.reviewImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.information_variant_12dp));
        viewHolder.acceptedImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.tick_single_white));
        viewHolder.readyImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.order_ready_12dp));
        viewHolder.dispatchedImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_motorcycle_black_24dp));
        viewHolder.deliveredImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_done_all_black_12dp));

        // Backgrounds are reset to the disabled look; the status methods below switch only the
        // reached steps to the success background.
        viewHolder.placedImageView.setBackground(context.getResources().getDrawable(R.drawable.track_order_disabled));
        viewHolder.reviewImageView.setBackground(context.getResources().getDrawable(R.drawable.track_order_disabled));
        viewHolder.acceptedImageView.setBackground(context.getResources().getDrawable(R.drawable.track_order_disabled));
        viewHolder.readyImageView.setBackground(context.getResources().getDrawable(R.drawable.track_order_disabled));
        viewHolder.dispatchedImageView.setBackground(context.getResources().getDrawable(R.drawable.track_order_disabled));
        viewHolder.deliveredImageView.setBackground(context.getResources().getDrawable(R.drawable.track_order_disabled));

        // Padding is applied after the background because setBackground can replace a view's
        // padding with the drawable's own; the values are in pixels.
        viewHolder.placedImageView.setPadding(12, 12, 12, 12);
        viewHolder.reviewImageView.setPadding(12, 12, 12, 12);
        viewHolder.acceptedImageView.setPadding(12, 12, 12, 12);
        viewHolder.readyImageView.setPadding(12, 12, 12, 12);
        viewHolder.dispatchedImageView.setPadding(12, 12, 12, 12);
        viewHolder.deliveredImageView.setPadding(12, 12, 12, 12);

        // The connector lines go back to the layout's own colours for the same reason.
        viewHolder.placeLine.setBackgroundColor(Color.parseColor("#BDBDBD"));
        viewHolder.reviewLine.setBackgroundColor(Color.parseColor("#BDBDBD"));
        viewHolder.acceptedLine.setBackgroundColor(Color.parseColor("#BDBDBD"));
        // Unlike the other connectors, readyLine is reset to transparent rather than grey;
        // dispatchedImageChange is the only place that colours it.
        viewHolder.readyLine.setBackgroundColor(Color.TRANSPARENT);
        viewHolder.dispatchedLine.setBackgroundColor(Color.parseColor("#BDBDBD"));

        // The order total goes through the session's shared currency formatter, using the amount
        // Utils derives from the whole model.
        viewHolder.orderAmount.setText(Session.currencyFormatter().format(Utils.getDisplayOrderAmount(pastOrderRowItem)));
        viewHolder.orderAddress.setText(pastOrderRowItem.getAddress());

        // The expected delivery time must be a whole number in text form; Long.parseLong throws
        // NumberFormatException on null or non-digit text, which fails the whole bind.
        String time = DateUtil.getDate(DateUtil.round(Long.parseLong(pastOrderRowItem.getExpectedDeliveryTime())), "dd/MM/yyyy hh:mm aa");
        viewHolder.expectedDeliveryTime.setText(time);

        setPaymentMode(viewHolder, pastOrderRowItem);
        // Shows the address row only when there is an address; the pickup or delivery branch just
        // below sets it again.
        if (StringUtil.isNotEmpty(pastOrderRowItem.getAddress())) {
            viewHolder.addressContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.addressContainer.setVisibility(View.GONE);
        }

        // if Order is pick up then disable Dispatch Status
        if (pastOrderRowItem.getOrderType() == 2) {
            viewHolder.deliveredStatus.setText("Picked up by yourself");
            viewHolder.riderDetailsLayout.setVisibility(View.GONE);
            viewHolder.dispatchedImageView.setVisibility(View.GONE);
            viewHolder.dispatchedImageView.setVisibility(View.GONE);
            viewHolder.dispatchedLine.setVisibility(View.GONE);
            viewHolder.dispatchOrPickup.setVisibility(View.GONE);
            viewHolder.addressContainer.setVisibility(View.GONE);
            viewHolder.dispatchedLineNew.setVisibility(View.GONE);
            viewHolder.dispatchedContainer.setVisibility(View.GONE);
        } else {
            // Every view the pickup branch hides is made visible again here, because a recycled
            // holder may come from a pickup row; the dispatched icon is reset a second time for
            // the same reason.
            viewHolder.dispatchOrPickup.setText("Dispatched");
            viewHolder.deliveredStatus.setText("Delivered");
            viewHolder.dispatchedImageView.setBackground(context.getResources().getDrawable(R.drawable.track_order_disabled));
            viewHolder.dispatchedImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_motorcycle_black_24dp));
            viewHolder.dispatchedImageView.setPadding(12, 12, 12, 12);
            viewHolder.dispatchedImageView.setVisibility(View.VISIBLE);
            viewHolder.riderDetailsLayout.setVisibility(View.GONE);
            viewHolder.dispatchedLine.setVisibility(View.VISIBLE);
            viewHolder.dispatchOrPickup.setVisibility(View.VISIBLE);
            viewHolder.addressContainer.setVisibility(View.VISIBLE);
            viewHolder.dispatchedLineNew.setVisibility(View.VISIBLE);
            viewHolder.dispatchedContainer.setVisibility(View.VISIBLE);
        }

        // Order-id tags are written only when a placed time exists; the click handlers read the id
        // back from these tags, so on a row without one they get whatever tag the holder already
        // had, or null on a fresh holder.
        if (pastOrderRowItem.getPlaced() != null) {
            String placedTime = pastOrderRowItem.getPlaced();
            // Only the placed time is passed, so this call clears the later-step time fields; the
            // status branch below fills in the ones that apply.
            setDeliveryTime(viewHolder, placedTime, null, null, null, null);
            // The same placed time also goes into two other fields; Date.toString renders it in
            // the device's default time zone.
            viewHolder.orderPlacedTimeNew.setText(getTimeFormat(placedTime).toString());
            viewHolder.orderPlacedDeliveryTimeNew.setText(getTimeFormat(placedTime).toString());
            viewHolder.order_details_icon.setTag(R.string.tracking_order_id, pastOrderRowItem.getOrderId());
            viewHolder.orderDetailsLayout.setTag(R.string.tracking_order_id, pastOrderRowItem.getOrderId());
            viewHolder.cancel.setTag(R.string.tracking_order_id, pastOrderRowItem.getOrderId());
            viewHolder.reviewOrder.setTag(R.string.tracking_order_id, pastOrderRowItem.getOrderId());
        }

        // Hidden up front so it appears only for a negative refund below.
        viewHolder.remainingAmtContainer.setVisibility(View.GONE);
        if (pastOrderRowItem.getRefund() != null) {
            // A positive refund amount shows the refund and its status. A negative amount shows a
            // remaining amount and hides the refund rows. Zero hides the refund rows. When there
            // is no refund object at all, the refund rows are not changed.
            if (pastOrderRowItem.getRefund().getAmount() > 0) {
                viewHolder.refundAmountContainer.setVisibility(View.VISIBLE);
                viewHolder.refundStatusContainer.setVisibility(View.VISIBLE);
                viewHolder.refundAmount.setText(Session.currencyFormatter().format(pastOrderRowItem.getRefund().getAmount()));
                // Status codes 0, 1 and 2 map to the three labels; any other code leaves the text
                // the holder already had.
                if (pastOrderRowItem.getRefund().getStatus() == 0) {
                    viewHolder.refundStatus.setText("PENDING");
                } else if (pastOrderRowItem.getRefund().getStatus() == 1) {
                    viewHolder.refundStatus.setText("PROCESSING");
                } else if (pastOrderRowItem.getRefund().getStatus() == 2) {
                    viewHolder.refundStatus.setText("REFUNDED");
                }
            } else if (pastOrderRowItem.getRefund().getAmount() < 0) {
                viewHolder.remainingAmtContainer.setVisibility(View.VISIBLE);
                // The shown text is the formatter's output with its first character removed, so
                // the formatted text must not be empty.
                viewHolder.remainingAmount.setText(Session.currencyFormatter().format(pastOrderRowItem.getRefund().getAmount()).substring(1));
                viewHolder.refundAmountContainer.setVisibility(View.GONE);
                viewHolder.refundStatusContainer.setVisibility(View.GONE);
            } else {
                viewHolder.refundAmountContainer.setVisibility(View.GONE);
                viewHolder.refundStatusContainer.setVisibility(View.GONE);
            }
        }
        // Check What Amount is Paid Amount
        if (pastOrderRowItem.getPaidAmount() > 0) {
            viewHolder.paidAmountContainer.setVisibility(View.VISIBLE);
            viewHolder.paidAmount.setText(Session.currencyFormatter().format(pastOrderRowItem.getPaidAmount()));
        } else {
            viewHolder.paidAmountContainer.setVisibility(View.GONE);
        }

        // The outstanding amount is printed as the number appended to a fixed prefix, not through
        // the currency formatter used for the other amounts.
        if (pastOrderRowItem.getPaidOSAmount() > 0) {
            viewHolder.paidOSContainer.setVisibility(View.VISIBLE);
            viewHolder.paidOSAmount.setText("$ " + pastOrderRowItem.getPaidOSAmount());
        } else {
            viewHolder.paidOSContainer.setVisibility(View.GONE);
        }
        // Every step branch except in-review needs a non-null, non-empty sub-order list; with no
        // sub-orders no status method runs and the tracker keeps the reset look from the top of
        // this method.
        List<PastOrderSubOrder> subOrders = pastOrderRowItem.getSubOrders();

        // At most one branch runs, chosen by status. Example: a Ready order with two sub-orders
        // calls readyImageChange, which lights accepted and placed through the chain, then sets
        // the accepted and ready times and clears the dispatched and delivered times.
        if (subOrders != null && subOrders.size() > 0 && pastOrderRowItem.getStatus() == Enums.OrderStatus.Placed) {
            placedImageChange(viewHolder);
        } else if (pastOrderRowItem.getStatus() == Enums.OrderStatus.InReview && pastOrderRowItem.getInReview() != null) {
            inReviewImageChange(viewHolder);
            String progressTime = pastOrderRowItem.getInReview();
            if (progressTime != null) {
                viewHolder.orderReviewDeliveryTime.setText(getTimeFormat(progressTime).toString());
            }
        } else if (subOrders != null && subOrders.size() > 0 && pastOrderRowItem.getStatus() == Enums.OrderStatus.Accepted) {
            acceptedImageChange(viewHolder);
            // The placed time was already written above; passing null for it here leaves it as it
            // is.
            setDeliveryTime(viewHolder, null, pastOrderRowItem.getAccepted(), null, null, null);
        } else if (subOrders != null && subOrders.size() > 0 && pastOrderRowItem.getStatus() == Enums.OrderStatus.Ready) {
            readyImageChange(viewHolder);
            setDeliveryTime(viewHolder, null, pastOrderRowItem.getAccepted(), pastOrderRowItem.getReady(), null, null);
        } else if (subOrders != null && subOrders.size() != 0 && pastOrderRowItem.getStatus() == Enums.OrderStatus.Dispatched) {
            // Dispatched is the only status that builds the rider list.
            dispatchedImageChange(viewHolder);
            String readyTime = pastOrderRowItem.getReady();
            setDeliveryTime(viewHolder, null, pastOrderRowItem.getAccepted(), readyTime, pastOrderRowItem.getDispatched(), null);
            setRiderDetails(viewHolder, pastOrderRowItem);
        } else if (subOrders != null && subOrders.size() > 0 && pastOrderRowItem.getStatus() == Enums.OrderStatus.Delivered) {
            deliveredImageChange(viewHolder);
            // Delivered passes all five times, so the placed field is written again here.
            setDeliveryTime(viewHolder, pastOrderRowItem.getPlaced(), pastOrderRowItem.getAccepted(), pastOrderRowItem.getReady(), pastOrderRowItem.getDispatched(), pastOrderRowItem.getDelivered());
        } else if (subOrders != null && subOrders.size() > 0 && pastOrderRowItem.getStatus() == Enums.OrderStatus.Rejected) {
            rejectedStatusChanges(viewHolder);
            String rejectedTime = pastOrderRowItem.getRejected();
            if (rejectedTime != null) {
                // Rejected and cancelled share orderRejectedTime; the label telling them apart is
                // set later, and only on the past-order screen.
                viewHolder.orderRejectedTime.setText(getTimeFormat(rejectedTime).toString());
            }
        } else if (subOrders != null && subOrders.size() > 0 && pastOrderRowItem.getStatus() == Enums.OrderStatus.Cancelled) {
            cancelledStatusChanges(viewHolder);
            String cancelledTime = pastOrderRowItem.getCancelled();
            if (cancelledTime != null) {
                viewHolder.orderRejectedTime.setText(getTimeFormat(cancelledTime).toString());
            }
        } else if (subOrders != null && subOrders.size() > 0 && pastOrderRowItem.getStatus() == Enums.OrderStatus.Pending) {
            pendingStatusChanges(viewHolder);
            String pendingTime = pastOrderRowItem.getPending();
            if (pendingTime != null) {
                viewHolder.orderPendingTime.setText(getTimeFormat(pendingTime).toString());
            }
            // The message is cleared when absent so a recycled row does not keep an earlier
            // order's error text.
            if(pastOrderRowItem.getErr() != null && StringUtil.isNotEmpty(pastOrderRowItem.getErr().getMsg())){
                viewHolder.orderPendingMsg.setText(pastOrderRowItem.getErr().getMsg());
            } else {
                viewHolder.orderPendingMsg.setText("");
            }
        }

        // Cancel Order and Order Review Container
        if (subOrders != null && subOrders.size() > 0 && pastOrderRowItem.getIsEditable() && pastOrderRowItem.getStatus() != Enums.OrderStatus.Delivered && pastOrderRowItem.getStatus() != Enums.OrderStatus.Cancelled && pastOrderRowItem.getStatus() != Enums.OrderStatus.Rejected) {
            viewHolder.reviewCancelContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.reviewCancelContainer.setVisibility(View.GONE);
        }

        // Without bootstrap settings or their post-order section, the cancel and edit links keep
        // whatever visibility the holder already had; with them, each link needs both the global
        // setting and the order's own flag.
        if (Session.getBootstrapModel() != null && Session.getBootstrapModel().getPostOrder() != null) {
            if (Session.getBootstrapModel().getPostOrder().isCancellable() && pastOrderRowItem.getIsCancellable()) {
                viewHolder.cancel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cancel.setVisibility(View.GONE);
            }

            if (Session.getBootstrapModel().getPostOrder().isEditable() && pastOrderRowItem.getIsEditable()) {
                viewHolder.reviewOrder.setVisibility(View.VISIBLE);
            } else {
                viewHolder.reviewOrder.setVisibility(View.GONE);
            }
        }

        // Hide the review step unless the order is in review
        if (pastOrderRowItem.getStatus() != Enums.OrderStatus.InReview) {
            viewHolder.reviewText.setVisibility(View.GONE);  // in review
            viewHolder.reviewImageView.setVisibility(View.GONE);
            viewHolder.inReviewContainer.setVisibility(View.GONE);
            viewHolder.reviewLine.setVisibility(View.GONE);
            viewHolder.reviewView.setVisibility(View.GONE);
            viewHolder.orderReviewDeliveryTime.setVisibility(View.GONE);
        }

        // Session flags are static and set by whichever screen opened this list; statuses other
        // than the four listed leave the orderStatus text unchanged but still show its container.
        if (Session.isNavigatedFromPastOrder) {
            if (pastOrderRowItem.getStatus() == 4) {   // Delivered
                viewHolder.orderStatus.setText("DELIVERED");
            } else if (pastOrderRowItem.getStatus() == 5) {  //Reviewed
                viewHolder.orderStatus.setText("REVIEWED");
            } else if (pastOrderRowItem.getStatus() == 6) { // Cancelled
                viewHolder.orderStatus.setText("CANCELLED");
                viewHolder.rejectedText.setText("Cancelled");
            } else if (pastOrderRowItem.getStatus() == 7) { // Rejected
                viewHolder.orderStatus.setText("REJECTED");
                viewHolder.rejectedText.setText("Rejected");
            }
            viewHolder.orderStatusContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.orderStatusContainer.setVisibility(View.GONE);
        }

        if (Session.isNavigatedFromPastOrder || Session.isNavigatedFromFavouriteOrder) {
            // This block runs after the status methods, so on past and favourite screens the
            // tracker starts collapsed even when a status method made it visible, and the expand
            // label appears instead.
            viewHolder.trackingDetailsLayout.setVisibility(View.GONE);
            viewHolder.trakingDetailsExpand.setVisibility(View.VISIBLE);
            viewHolder.expectedDeliveryTimeLayout.setVisibility(View.GONE);
            // A new listener replaces the old one on each bind, so it always refers to this row's
            // current order.
            viewHolder.frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // && binds tighter than ||, so the test reads (not delivered and not
                    // favourite) or rejected. Example: a cancelled, non-favourite order opens the
                    // details screen; a delivered order, or any favourite that is not rejected,
                    // toggles the tracker and separator instead.
                    if (pastOrderRowItem.getStatus() != Enums.OrderStatus.Delivered && !pastOrderRowItem.isFavorite() || pastOrderRowItem.getStatus() == Enums.OrderStatus.Rejected) {
                        String orderId = (String) viewHolder.order_details_icon.getTag(R.string.tracking_order_id);
                        order.displayCurrentOrderDetails(orderId);
                    } else if (viewHolder.trackingDetailsLayout.getVisibility() == View.VISIBLE) {
                        viewHolder.separator.setVisibility(View.GONE);
                        viewHolder.trackingDetailsLayout.setVisibility(View.GONE);
                        isExpand = false;
                    } else {
                        viewHolder.trackingDetailsLayout.setVisibility(View.VISIBLE);
                        viewHolder.separator.setVisibility(View.VISIBLE);
                        isExpand = true;
                    }
                }
            });
            // Favourite screen only: checkout hands the order id and its coordinates to the host,
            // the same call the edit link makes.
            if (Session.isNavigatedFromFavouriteOrder) {
                viewHolder.statusContainer.setVisibility(View.VISIBLE);
                viewHolder.checkout.setVisibility(View.VISIBLE);
                viewHolder.checkout.setText(context.getString(R.string.checkout));

                viewHolder.checkout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String orderId = (String) viewHolder.order_details_icon.getTag(R.string.tracking_order_id);
                        order.gettingCurrentOrderDetails(orderId, pastOrderRowItem.getCoord());
                    }
                });
            }
        } else {
            // On the current-orders screen the separator is shown, the expand label and checkout
            // are hidden, and statusContainer is hidden whatever the status method set.
            viewHolder.statusContainer.setVisibility(View.GONE);
            viewHolder.separator.setVisibility(View.VISIBLE);
            viewHolder.trakingDetailsExpand.setVisibility(View.GONE);
            viewHolder.checkout.setVisibility(View.GONE);
        }

        // These listeners read the order id from a view's tag at click time, so they depend on the
        // tags written when the placed time was present.
        viewHolder.order_details_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String orderId = (String) viewHolder.order_details_icon.getTag(R.string.tracking_order_id);
                order.displayCurrentOrderDetails(orderId);
            }
        });

        viewHolder.orderDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String orderId = (String) viewHolder.orderDetailsLayout.getTag(R.string.tracking_order_id);
                order.displayCurrentOrderDetails(orderId);
            }
        });

        viewHolder.reviewOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String orderId = (String) viewHolder.reviewOrder.getTag(R.string.tracking_order_id);
                order.gettingCurrentOrderDetails(orderId, pastOrderRowItem.getCoord());
            }
        });

        viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reads the order id from the cancel link's tag when confirmed, not
                // from the model.
                showOrderCancelDialog(viewHolder);
            }
        });
    }

    /**
     * Groups the order's sub-orders by rider id, joining with ", " the brand names of sub-orders
     * carried by the same rider, then rebuilds the rider list. Example: brands A and B on rider r1
     * and brand C on rider r2 give two entries, r1 "A, B" and r2 "C". Sub-orders that are null,
     * have an empty brand, no rider, or a rider without an id are skipped.
     */
    private void setRiderDetails(ViewHolder viewHolder, PastOrdersDataModel pastOrderRowItem) {
        HashMap<String, Rider> map = new HashMap<String, Rider>();
        for (PastOrderSubOrder sub : pastOrderRowItem.getSubOrders()) {
            if (sub != null && StringUtil.isNotEmpty(sub.getBrand()) && sub.getRider() != null && sub.getRider().get_id() != null) {
                String key = sub.getRider().get_id();
                if (map.containsKey(key)) {
                    Rider r = map.get(key);
                    // Later sub-orders append to the stored rider; putting the same object back
                    // under the same key leaves the map as it was.
                    r.setBrandName(r.getBrandName() + ", " + sub.getBrand());
                    map.put(key, r);
                } else {
                    Rider r = sub.getRider();
                    // The first sub-order for a rider overwrites the brand name on the model's own
                    // Rider object, so binding the same order again starts the join afresh instead
                    // of appending to the previous result.
                    r.setBrandName(sub.getBrand());
                    map.put(key, r);
                }
            }
        }

        if (map.entrySet().size() > 0 && pastOrderRowItem.getStatus() == Enums.OrderStatus.Dispatched) {
            // Old rider rows are removed first because addRiderDataDynamically only appends;
            // without this a rebound row would list its riders twice.
            viewHolder.riderDetailsLayout.removeAllViews();
            addRiderDataDynamically(viewHolder,map);
            viewHolder.riderDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.riderDetailsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one rider row per map entry and appends it to riderDetailsLayout; HashMap iteration
     * order is unspecified, so rider rows may appear in any order.
     */
    private void addRiderDataDynamically(ViewHolder viewHolder, HashMap<String, Rider> map) {
        for (Map.Entry<String, Rider> entry : map.entrySet()) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // If the inflater service comes back null, that rider's row is skipped without any
            // message.
            if (inflater != null) {
                View layout = inflater.inflate(R.layout.track_order_rider_details, null);

                TextView riderBrand = (TextView) layout.findViewById(R.id.brand_name);
                final TextView riderName = (TextView) layout.findViewById(R.id.rider_name);
                final TextView riderNumber = (TextView) layout.findViewById(R.id.rider_number);
                ImageView callToRider = (ImageView) layout.findViewById(R.id.call_to_rider);
                riderNumber.setText(entry.getValue().getMobile());
                StringBuilder rName = new StringBuilder(entry.getValue().getName());
                // Capitalises only the first letter of the rider's name; the name must be non-null
                // and non-empty, since the StringBuilder constructor rejects null and charAt(0)
                // fails on an empty string.
                rName.setCharAt(0, Character.toUpperCase(rName.charAt(0)));
                riderName.setText(rName);
                riderBrand.setText(entry.getValue().getBrandName());
                // OR-ing the flag adds underlining while keeping the paint flags the view already
                // had.
                riderBrand.setPaintFlags(riderBrand.getPaintFlags() |     Paint.UNDERLINE_TEXT_FLAG);

                // Brand names are only shown when more than one rider is delivering
                if (StringUtil.isNotEmpty(entry.getValue().getBrandName()) && map.size() > 1) {
                    riderBrand.setVisibility(View.VISIBLE);
                } else {
                    riderBrand.setVisibility(View.GONE);
                }
                viewHolder.riderDetailsLayout.addView(layout);

                //Adding click listener for rider number

                callToRider.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call; the number is trimmed and then encoded so characters
                        // such as a plus sign or spaces survive in the tel URI.
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not
                        // an Activity.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + Uri.encode(entry.getValue().getMobile().trim())));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                // Tapping the number does the same as tapping the call icon.
                riderNumber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + Uri.encode(entry.getValue().getMobile().trim())));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Maps the payment mode to a label; a missing payment object or any mode not listed falls
     * through to "NA".
     */
    private void setPaymentMode(ViewHolder viewHolder, PastOrdersDataModel pastOrdersDataModel) {
        if (pastOrdersDataModel.getPayment() != null && pastOrdersDataModel.getPayment().getMode() == Enums.PaymentMode.CashOnDelivery) {
            viewHolder.paymentMode.setText("Cash on delivery");
        } else if (pastOrdersDataModel.getPayment() != null && pastOrdersDataModel.getPayment().getMode() == Enums.PaymentMode.RazorPay) {
            viewHolder.paymentMode.setText("Online");
        } else if (pastOrdersDataModel.getPayment() != null && pastOrdersDataModel.getPayment().getMode() == Enums.PaymentMode.Paytm) {
            viewHolder.paymentMode.setText("Paytm");
        } else if (pastOrdersDataModel.getPayment() != null && pastOrdersDataModel.getPayment().getMode() == Enums.PaymentMode.CardNetBanking) {
            viewHolder.paymentMode.setText("Card/Net banking");
        } else if (pastOrdersDataModel.getPayment() != null && pastOrdersDataModel.getPayment().getMode() == Enums.PaymentMode.Paypal) {
            viewHolder.paymentMode.setText("Paypal");
        } else {
            viewHolder.paymentMode.setText("NA");
        }
    }

    /**
     * Writes the formatted time of each step into its field. A null placed time leaves the placed
     * field as it was, while a null for any later step clears that field, so a call with nulls
     * wipes stale times from a recycled row.
     */
    private void setDeliveryTime(ViewHolder viewHolder, String placedTime, String acceptTime, String readyTime, String dispatchTime, String deliveredTime) {
        if (placedTime != null) {
            viewHolder.orderPlacedDeliveryTime.setText(getTimeFormat(placedTime).toString());
        }
        if (acceptTime != null) {
            viewHolder.orderAcceptedDeliveryTime.setText(getTimeFormat(acceptTime).toString());
        } else {
            viewHolder.orderAcceptedDeliveryTime.setText("");
        }
        if (readyTime != null) {
            viewHolder.orderReadyDeliveryTime.setText(getTimeFormat(readyTime).toString());
        } else {
            viewHolder.orderReadyDeliveryTime.setText("");
        }
        if (dispatchTime != null) {
            viewHolder.orderDispatchedDeliveryTime.setText(getTimeFormat(dispatchTime).toString());
        } else {
            viewHolder.orderDispatchedDeliveryTime.setText("");
        }
        if (deliveredTime != null) {
            viewHolder.orderDeliveryTime.setText(getTimeFormat(deliveredTime).toString());
        } else {
            viewHolder.orderDeliveryTime.setText("");
        }
    }

    /**
     * Asks for a cancellation reason in a dialog. Confirming with an empty reason only shows a
     * toast and keeps the dialog open; otherwise the reason is wrapped in a CancellationReason and
     * sent to the host with the order id, and the dialog is closed. The dialog is cancellable, so
     * the back key closes it without cancelling the order.
     */
    private void showOrderCancelDialog(final ViewHolder viewHolder) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_display_cancel_order, null);

        //getting the views from dialog layout
        Button button = (Button) v.findViewById(R.id.confirm);
        final AppEditText reasonText = (AppEditText) v.findViewById(R.id.reason);
        final LinearLayout buttons = (LinearLayout) v.findViewById(R.id.dialog_buttons);

        //creating the alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = builder.create();
        // The view is attached to the built dialog before show, so it appears as the dialog's
        // content.
        alertDialog.setView(v);
        alertDialog.setCancelable(true);
        alertDialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A reason made only of spaces has non-zero length and is accepted.
                if (reasonText.getText().toString().length() == 0) {
                    Toast.makeText(context, "Please provide the reason for cancelling order", Toast.LENGTH_SHORT).show();
                } else {
                    String orderId = (String) viewHolder.cancel.getTag(R.string.tracking_order_id);
                    CancellationReason m = new CancellationReason();
                    m.setReason(reasonText.getText().toString());
                    order.cancelOrder(orderId, m);
                    alertDialog.cancel();
                }
            }
        });
    }

    /**
     * Parses a UTC timestamp in the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z' and returns null when the
     * text does not match. A new SimpleDateFormat is made for each call because its instances keep
     * internal parse state and must not be shared across threads.
     */
    private Date getTimeFormat(String text) {
        DateFormat formatter;
        formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The quoted 'Z' is matched as plain text, not read as a zone, so the zone is set here to
        // make the parsed instant UTC.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = formatter.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }

    /**
     * Lights the first step and its connector and shows the tracker; every later step method ends
     * up calling this, so placed is lit whenever any later step is reached.
     */
    private void placedImageChange(ViewHolder viewHolder) {
        viewHolder.statusContainer.setVisibility(View.GONE);
        viewHolder.trackingDetailsLayout.setVisibility(View.VISIBLE);
        viewHolder.placeLine.setBackgroundColor(context.getResources().getColor(R.color.primary_light_dark));
        viewHolder.placedImageView.setBackground(context.getResources().getDrawable(R.drawable.track_order_success));
        viewHolder.placedImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_shopping_basket_white_12dp));
        viewHolder.placedImageView.setPadding(12, 12, 12, 12);
        viewHolder.pendingOrderLayout.setVisibility(View.GONE);
        viewHolder.cancelledOrderLayout.setVisibility(View.GONE);
        viewHolder.reviewCancelContainer.setVisibility(View.GONE);
    }

    /**
     * Lights the review step and the connectors on both sides of it, re-shows the review views
     * that updateUI hides for other statuses, then lights placed.
     */
    private void inReviewImageChange(ViewHolder viewHolder) {
        viewHolder.statusContainer.setVisibility(View.GONE);
        viewHolder.placeLine.setBackgroundColor(context.getResources().getColor(R.color.primary_light_dark));
        viewHolder.reviewText.setText("In Review");
        viewHolder.reviewImageView.setBackground(context.getResources().getDrawable(R.drawable.track_order_success));
        viewHolder.reviewImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.information_variant_12dp));
        viewHolder.reviewImageView.setPadding(12, 12, 12, 12);
        viewHolder.reviewLine.setBackgroundColor(context.getResources().getColor(R.color.primary_light_dark));
        viewHolder.reviewText.setVisibility(View.VISIBLE);  // in review
        viewHolder.reviewImageView.setVisibility(View.VISIBLE);
        viewHolder.reviewLine.setVisibility(View.VISIBLE);
        viewHolder.reviewView.setVisibility(View.VISIBLE);
        viewHolder.inReviewContainer.setVisibility(View.VISIBLE);
        viewHolder.orderReviewDeliveryTime.setVisibility(View.VISIBLE);
        viewHolder.pendingOrderLayout.setVisibility(View.GONE);
        viewHolder.cancelledOrderLayout.setVisibility(View.GONE);
        viewHolder.reviewCancelContainer.setVisibility(View.GONE);
        placedImageChange(viewHolder);  // Call Placed Function
    }

    /**
     * Lights accepted and then placed; the connector after accepted is coloured by
     * readyImageChange, not here.
     */
    private void acceptedImageChange(ViewHolder viewHolder) {
        viewHolder.inReviewContainer.setVisibility(View.GONE);
        viewHolder.statusContainer.setVisibility(View.GONE);
        viewHolder.acceptedImageView.setBackground(context.getResources().getDrawable(R.drawable.track_order_success));
        viewHolder.acceptedImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.tick_single_white));
        viewHolder.acceptedImageView.setPadding(12, 12, 12, 12);
        viewHolder.pendingOrderLayout.setVisibility(View.GONE);
        viewHolder.cancelledOrderLayout.setVisibility(View.GONE);
        viewHolder.reviewCancelContainer.setVisibility(View.GONE);
        placedImageChange(viewHolder);
    }

    /**
     * Calls acceptedImageChange first, then lights ready and the connector leading into it, so an
     * order at ready shows placed, accepted and ready lit.
     */
    private void readyImageChange(ViewHolder viewHolder) {
        viewHolder.statusContainer.setVisibility(View.GONE);
        acceptedImageChange(viewHolder);
        viewHolder.readyImageView.setBackground(context.getResources().getDrawable(R.drawable.track_order_success));
        viewHolder.readyImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.order_ready_12dp));
        viewHolder.readyImageView.setPadding(12, 12, 12, 12);
        viewHolder.acceptedLine.setBackgroundColor(context.getResources().getColor(R.color.primary_light_dark));
        viewHolder.pendingOrderLayout.setVisibility(View.GONE);
        viewHolder.cancelledOrderLayout.setVisibility(View.GONE);
        viewHolder.reviewCancelContainer.setVisibility(View.GONE);
    }

    /**
     * Lights everything through ready via readyImageChange, then dispatched and readyLine.
     */
    private void dispatchedImageChange(ViewHolder viewHolder) {
        viewHolder.statusContainer.setVisibility(View.VISIBLE);
        readyImageChange(viewHolder);
        viewHolder.dispatchedImageView.setBackground(context.getResources().getDrawable(R.drawable.track_order_success));
        viewHolder.dispatchedImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_motorcycle_black_24dp));
        viewHolder.dispatchedImageView.setPadding(12, 12, 12, 12);
        viewHolder.readyLine.setBackgroundColor(context.getResources().getColor(R.color.primary_light_dark));
        viewHolder.pendingOrderLayout.setVisibility(View.GONE);
        viewHolder.cancelledOrderLayout.setVisibility(View.GONE);
        viewHolder.reviewCancelContainer.setVisibility(View.GONE);
    }

    /**
     * Top of the chain: lights everything through dispatched, then delivered and dispatchedLine,
     * and shows the tracker again at the end.
     */
    private void deliveredImageChange(ViewHolder viewHolder) {
        viewHolder.statusContainer.setVisibility(View.GONE);
        dispatchedImageChange(viewHolder);
        viewHolder.deliveredImageView.setBackground(context.getResources().getDrawable(R.drawable.track_order_success));
        viewHolder.deliveredImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_done_all_black_12dp));
        viewHolder.deliveredImageView.setPadding(12, 12, 12, 12);
        viewHolder.dispatchedLine.setBackgroundColor(context.getResources().getColor(R.color.primary_light_dark));
        viewHolder.trackingDetailsLayout.setVisibility(View.VISIBLE);
        viewHolder.pendingOrderLayout.setVisibility(View.GONE);
        viewHolder.cancelledOrderLayout.setVisibility(View.GONE);
        viewHolder.reviewCancelContainer.setVisibility(View.GONE);
    }

    /**
     * Rejected, pending and cancelled replace the tracker with a panel and do not call the step
     * chain, so the tracker icons keep their reset look.
     */
    private void rejectedStatusChanges(ViewHolder viewHolder) {
        viewHolder.statusContainer.setVisibility(View.GONE);
        viewHolder.pendingOrderLayout.setVisibility(View.GONE);
        viewHolder.trackingDetailsLayout.setVisibility(View.GONE);
        viewHolder.cancelledOrderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the pending panel; updateUI fills in its time and message afterwards.
     */
    private void pendingStatusChanges(ViewHolder viewHolder) {
        viewHolder.statusContainer.setVisibility(View.GONE);
        viewHolder.trackingDetailsLayout.setVisibility(View.GONE);
        viewHolder.cancelledOrderLayout.setVisibility(View.GONE);
        viewHolder.pendingOrderLayout.setVisibility(View.VISIBLE);
    }

    private void cancelledStatusChanges(ViewHolder viewHolder) {
        viewHolder.statusContainer.setVisibility(View.GONE);
        viewHolder.trackingDetailsLayout.setVisibility(View.GONE);
        viewHolder.cancelledOrderLayout.setVisibility(View.VISIBLE);
        viewHolder.pendingOrderLayout.setVisibility(View.GONE);
    }


    /**
     * Holds the views of one row, looked up once when the row is inflated; updateUI reads these
     * private fields directly, which Java allows because this class is nested in the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView orderDateAndId;
        private AppTextView orderAddress;
        private TextView orderAmount;
        private TextView paidOSAmount;
        private TextView paidAmount;
        private AppTextView remainingAmount;
        private AppTextView paymentMode;
        private AppTextView status;
        private View separator;
        private LinearLayout trackingDetailsLayout;
        private LinearLayout pendingOrderLayout;
        private LinearLayout cancelledOrderLayout;
        private ImageView placedImageView, reviewImageView, acceptedImageView, readyImageView, dispatchedImageView, deliveredImageView;
        private AppTextView deliveredStatus;
        private AppTextView reviewText, dispatchOrPickup;
        private LinearLayout riderDetailsLayout;
        private View placeLine;
        private View reviewLine;
        private View acceptedLine;
        /**
         * readyLine is typed as TextView while the other connectors are plain Views, so the
         * layout's ready_line must be a TextView or the cast in the constructor fails.
         */
        private TextView readyLine;
        private View dispatchedLine;
        private View dispatchedLineNew;
        private View reviewView;
        private AppTextView orderStatus;
        private LinearLayout inReviewContainer;
        private LinearLayout orderDetailsLayout;
        private LinearLayout orderStatusContainer;
        private LinearLayout statusContainer;
        private LinearLayout refundStatusContainer;
        private LinearLayout refundAmountContainer;
        private AppTextView refundStatus;
        private AppTextView refundAmount;
        private TextView orderPendingTime;
        private TextView orderRejectedTime;
        private TextView orderPendingMsg;
        private TextView orderPlacedDeliveryTime;
        private TextView orderPlacedTimeNew;
        private TextView orderPlacedDeliveryTimeNew;
        private TextView orderAcceptedDeliveryTime;
        private TextView orderReadyDeliveryTime;
        private TextView orderDispatchedDeliveryTime;
        private TextView orderDeliveryTime;
        private AppTextView rejectedText;
        private LinearLayout paidAmountContainer;
        private LinearLayout paidOSContainer;
        private LinearLayout remainingAmtContainer;
        private AppTextView trakingDetailsExpand;
        private AppTextView checkout;
        private FrameLayout frameLayout;
        private LinearLayout dispatchedContainer;
        private ImageView order_details_icon;
        private TextView expectedDeliveryTime;
        private LinearLayout expectedDeliveryTimeLayout;
        private LinearLayout addressContainer;
        private AppTextView reviewOrder;
        private AppTextView cancel;
        private RelativeLayout reviewCancelContainer;
        private TextView orderReviewDeliveryTime;

        public ViewHolder(View rowItem) {
            super(rowItem);
            frameLayout = (FrameLayout) rowItem.findViewById(R.id.address_card_view);
            reviewCancelContainer = (RelativeLayout) rowItem.findViewById(R.id.review_cancel_container);
            orderDateAndId = (TextView) rowItem.findViewById(R.id.order_data_id);
            orderAddress = (AppTextView) rowItem.findViewById(R.id.order_address);
            orderAmount = (TextView) rowItem.findViewById(R.id.order_amount);
            paidOSAmount = (TextView) rowItem.findViewById(R.id.paid_os_amount);
            paidAmount = (TextView) rowItem.findViewById(R.id.paid_amount);
            remainingAmount = (AppTextView) rowItem.findViewById(R.id.remaining_amount);
            paymentMode = (AppTextView) rowItem.findViewById(R.id.payment_mode);
            separator = rowItem.findViewById(R.id.separator);
            placedImageView = (ImageView) rowItem.findViewById(R.id.order_placed);
            reviewImageView = (ImageView) rowItem.findViewById(R.id.order_review);
            acceptedImageView = (ImageView) rowItem.findViewById(R.id.order_accepted);
            readyImageView = (ImageView) rowItem.findViewById(R.id.order_ready);
            dispatchedImageView = (ImageView) rowItem.findViewById(R.id.order_dispatched);
            deliveredImageView = (ImageView) rowItem.findViewById(R.id.order_delivered);
            deliveredStatus = (AppTextView) rowItem.findViewById(R.id.delivered_status);
            reviewText = (AppTextView) rowItem.findViewById(R.id.review_text);
            dispatchOrPickup = (AppTextView) rowItem.findViewById(R.id.dispatchOrPickup);
            riderDetailsLayout = (LinearLayout) rowItem.findViewById(R.id.rider_details);
            placeLine = rowItem.findViewById(R.id.placed_line);
            reviewLine = rowItem.findViewById(R.id.review_line);
            acceptedLine = rowItem.findViewById(R.id.accepted_line);
            readyLine = (TextView) rowItem.findViewById(R.id.ready_line);
            dispatchedLine = rowItem.findViewById(R.id.dispatched_line);
            dispatchedLineNew = rowItem.findViewById(R.id.dispatched_line_new);
            reviewView = rowItem.findViewById(R.id.review_bottom);
            orderStatus = (AppTextView) rowItem.findViewById(R.id.order_status);
            refundStatus = (AppTextView) rowItem.findViewById(R.id.refund_status);
            refundAmount = (AppTextView) rowItem.findViewById(R.id.refund_amount);
            orderRejectedTime = (TextView) rowItem.findViewById(R.id.order_rejected_time);
            orderPendingTime = (TextView) rowItem.findViewById(R.id.order_pending_time);
            orderPlacedDeliveryTime = (TextView) rowItem.findViewById(R.id.order_placed_delivery_time);
            orderReviewDeliveryTime = (TextView) rowItem.findViewById(R.id.order_review_delivery_time);
            orderPlacedTimeNew = (TextView) rowItem.findViewById(R.id.order_placed_time_new);
            rejectedText = (AppTextView) rowItem.findViewById(R.id.rejected_text);
            orderPlacedDeliveryTimeNew = (TextView) rowItem.findViewById(R.id.order_placed_delivery_time_new);
            orderAcceptedDeliveryTime = (TextView) rowItem.findViewById(R.id.order_accepted_delivery_time);
            orderReadyDeliveryTime = (TextView) rowItem.findViewById(R.id.order_ready_delivery_time);
            orderDispatchedDeliveryTime = (TextView) rowItem.findViewById(R.id.order_dispatched_delivery_time);
            orderDeliveryTime = (TextView) rowItem.findViewById(R.id.order_delivery_time);
            paidOSContainer = (LinearLayout) rowItem.findViewById(R.id.paid_os_container);
            paidAmountContainer = (LinearLayout) rowItem.findViewById(R.id.paid_amount_container);
            remainingAmtContainer = (LinearLayout) rowItem.findViewById(R.id.remaining_amt_container);
            orderStatusContainer = (LinearLayout) rowItem.findViewById(R.id.order_status_container);
            dispatchedContainer = (LinearLayout) rowItem.findViewById(R.id.dispatched_container);
            refundAmountContainer = (LinearLayout) rowItem.findViewById(R.id.refund_amount_container);
            refundStatusContainer = (LinearLayout) rowItem.findViewById(R.id.refund_status_container);
            statusContainer = (LinearLayout) rowItem.findViewById(R.id.status_text_container);
            trackingDetailsLayout = (LinearLayout) rowItem.findViewById(R.id.tracking_details_layout);
            cancelledOrderLayout = (LinearLayout) rowItem.findViewById(R.id.cancelled_order_container);
            orderDetailsLayout = (LinearLayout) rowItem.findViewById(R.id.order_details);
            pendingOrderLayout = (LinearLayout) rowItem.findViewById(R.id.pending_order_container);
            trakingDetailsExpand = (AppTextView) rowItem.findViewById(R.id.tracking_details_expand_icon);
            orderPendingMsg = (TextView) rowItem.findViewById(R.id.order_pending_msg);
            reviewOrder = (AppTextView) rowItem.findViewById(R.id.edit);
            cancel = (AppTextView) rowItem.findViewById(R.id.cancel);
            order_details_icon = (ImageView) rowItem.findViewById(R.id.order_details_icon);
            // The details icon image is set once here rather than per bind, because it is the same
            // for every order.
            order_details_icon.setImageResource(R.drawable.ic_list_bulleted);
            checkout = (AppTextView) rowItem.findViewById(R.id.checkout_expand_icon);
            expectedDeliveryTimeLayout = (LinearLayout) rowItem.findViewById(R.id.expand_delivery_time_layout);
            addressContainer = (LinearLayout) rowItem.findViewById(R.id.address_container);
            inReviewContainer = (LinearLayout) rowItem.findViewById(R.id.in_review_container);
            expectedDeliveryTime = (TextView) rowItem.findViewById(R.id.order_excepted_delivery_time);
        }
    }
}
