/*
 * Displays the full breakdown of one order. The order id comes from the launching intent, and the
 * presenter is asked for that order's details. The returned cart model drives both the per-outlet
 * sections and the summary totals in the sliding panel. When details arrive, each suborder gets a
 * SubOrderView that adds its own section to the order container and fills one row for each ordered
 * item or unit; those rows have no add or remove buttons. setOrderAmount then keeps the cart model
 * for the currency-dialog click handlers and decides which summary rows, titles and refund texts
 * to show from the paid, refund, status and payment-mode values. ItemKey and ItemUnitKey give the
 * row builder one set of getters, so a whole item and each of its units go through the same row
 * code.
 */
package in.dalvirel.dalvirel.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.analytics.Tracker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.common.Enums;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.location.models.LocationFragmentModel;
import in.dalvirel.dalvirel.menu.models.Unit;
import in.dalvirel.dalvirel.menu.models.VariantItem;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.di.DaggerUserComponent;
import in.dalvirel.dalvirel.user.interfaces.IPastOrderListener;
import in.dalvirel.dalvirel.user.models.CancellationReason;
import in.dalvirel.dalvirel.user.models.PastOrdersDataModel;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the details of a current or past order.
 */


public class UserCurrentAndPastOrderDetailsActivity extends BaseActivity<IPastOrderListener> implements IPastOrderListener {
    /**
     * Inflates each suborder section and each item row; SubOrderView and addItemToSubOrderView use
     * it while onGetPastOrderDetailsCompleted builds the screen.
     */
    LayoutInflater layoutInflater;
    @BindView(R.id.checkout_order_container)
    LinearLayout checkoutLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.order_amount)
    AppTextView orderAmount;
    @BindView(R.id.total_amount)
    TextView netAmount;
    @BindView(R.id.checkout_vat_tax_amount)
    TextView vatTaxAmountView;
    @BindView(R.id.delivery_charge_amount)
    TextView deliveryChargeView;
    @BindView(R.id.delivery_charge_info)
    ImageView deliveryChargeInfo;
    @BindView(R.id.checkout_discount_container)
    RelativeLayout discountContainer;
    @BindView(R.id.delivery_container)
    RelativeLayout deliveryChargeContainer;
    @BindView(R.id.discount_amount)
    TextView discountView;
    @BindView(R.id.payable_amount)
    TextView totalNetAmount;
    @BindView(R.id.payable_amt)
    AppTextView payAmtTitle;
    @BindView(R.id.paid_amt)
    TextView paidAmount;
    @BindView(R.id.paid_amt_dollar)
    TextView paidAmountDollar;
    @BindView(R.id.paid_amt_title)
    TextView paidAmtTitle;
    @BindView(R.id.paid_amt_container)
    RelativeLayout paidAmtContainer;
    @BindView(R.id.paid_amt_dollar_container)
    RelativeLayout paidAmtDollarContainer;
    @BindView(R.id.service_tax_container)
    RelativeLayout serviceTaxContainer;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.checkout_expand_icon)
    ImageView expandAmountDetails;

    @BindView(R.id.refund_container)
    RelativeLayout refundContainer;
    @BindView(R.id.refund_amount)
    TextView refundAmount;
    @BindView(R.id.refund_amount_title)
    AppTextView refundAmountTitle;
    @BindView(R.id.refund_line)
    View refundLine;
    @BindView(R.id.refund_line_bottom)
    View refundLineBottom;
    @BindView(R.id.refund_status)
    TextView refundStatus;
    @BindView(R.id.refund_status_container)
    RelativeLayout refundStatusContainer;
    @BindView(R.id.below_dotted_lines)
    View belowDottedLines;

    /**
     * Stays null until setOrderAmount receives a model whose orders list is non-null; the two
     * click handlers set up in onActivityCreated return early while it is null.
     */
    private CartModel cartModel;
    @Inject
    UserDetailsPresenter presenter;
    /**
     * SubOrderView reads the selected city through this field when an outlet has no delivery
     * description.
     */
    private Session session;
    @Inject
    SharedContext sharedContext;

    /**
     * Filled from the launching intent's "orderId" extra by saveSelectedPosition and passed
     * unchanged to the presenter; it stays null when the intent carries no extras.
     */
    private String currentOrderId;
    /**
     * Cleared and refilled with one SubOrderView per suborder each time
     * onGetPastOrderDetailsCompleted runs.
     */
    private List<SubOrderView> subOrderViews = new ArrayList();

    /**
     * The listener callbacks with empty bodies in this class do nothing on this screen;
     * onGetPastOrderDetailsCompleted is the one whose result it renders.
     */
    @Override
    public void render(IPastOrderListener view) {

    }

    @Override
    public void displayPastOrderDetails(int viewType) {
    }

    @Override
    public void gettingCurrentOrderDetails(String itemId, Double[] gpsPickedLocation) {

    }

    @Override
    public void dataNotFound() {

    }

    @Override
    public void cancelOrder(String userId, CancellationReason cancelReason) {

    }

    @Override
    protected int getContentViewId() {
        // Layout for this screen; the ids bound above, and the checkout_order_container that each
        // SubOrderView appends to, are looked up in it.
        return R.layout.current_past_order_details_activity;
    }

    @Override
    protected int getActionBarTitleText() {
        return R.string.title_order_details;
    }

    @Override
    public void displayCurrentOrderDetails(String currentOrderId) {

    }

    @Override
    protected void initializeInjector() {
        // Builds the user component from the application and activity modules and injects
        // presenter and sharedContext into this activity; both fields are null until this runs.
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .injectCurrentOrder(this);
    }

    @Override
    protected void onActivityCreated() {
        // Order matters here: saveSelectedPosition must fill currentOrderId before the presenter
        // request below reads it, and setView registers this activity with the presenter before
        // the request is sent.
        prepareActionBar();
        saveSelectedPosition();
        // The busy dialog stays up until onGetPastOrderDetailsCompleted dismisses it.
        busyDialog.showText(getString(R.string.loading_current_order));
        presenter.setView(this);
        // Requests this order's details for the stored user id; the details are rendered when
        // onGetPastOrderDetailsCompleted is called with the resulting cart model.
        presenter.getPastOrderDetails(sharedContext.getUserPreferences().getId(), currentOrderId);
        Tracker tracker = ((Session) getApplicationContext()).getAppTracker();
        session = (Session) getContext().getApplicationContext();
        // Records the page view under the fixed name "Past order details", using the tracker of
        // the application-wide Session.
        Session.trackPage(tracker, "Past order details", this);
        // The amount panel starts collapsed, and tapping the faded area behind an open panel
        // collapses it again.
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        slidingUpPanelLayout.setFadeOnClickListener(v -> slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));
        // Opens the currency dialog only once a cart model is loaded and it carries an overseas
        // net amount; in every other case the tap does nothing.
        paidAmtTitle.setOnClickListener(v -> {
            if (cartModel == null) {
                return;
            }
            if (cartModel.getOverseasData() != null
                    && cartModel.getOverseasData().getNetAmount() != null) {
                Utils.showCurrencyDialog(cartModel, UserCurrentAndPastOrderDetailsActivity.this);
            }
        });
        // Same rule as the payable-amount title; setOrderAmount sets this icon to GONE whenever it
        // fills in an order.
        deliveryChargeInfo.setOnClickListener(v -> {
            if (cartModel == null) {
                return;
            }
            if (cartModel.getOverseasData() != null
                    && cartModel.getOverseasData().getNetAmount() != null) {
                Utils.showCurrencyDialog(cartModel, UserCurrentAndPastOrderDetailsActivity.this);
            }
        });
    }

    @Override
    public void prepareActionBar() {
        // Installs the toolbar as the support action bar so getSupportActionBar returns it for the
        // up-button and elevation settings; the result is also kept in the inherited actionBar
        // field and can be null.
        setSupportActionBar(toolbar);
        title.setText(getResources().getString(R.string.title_order_details));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(4);
        }
        actionBar = getSupportActionBar();
    }

    @OnClick(R.id.checkout_expand_icon)
    public void expandOrderAmountDetails() {
        showDetailedAmount();
    }

    @OnClick(R.id.checkout_expand_layout)
    public void showDetailedAmount() {
        // Toggle rule: COLLAPSED or ANCHORED opens the panel fully, and any other state, such as
        // EXPANDED, collapses it.
        if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.ANCHORED)) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    private void saveSelectedPosition() {
        // Only the "orderId" extra is read; without extras currentOrderId keeps its current value,
        // which is null on first launch.
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            currentOrderId = intent.getExtras().getString("orderId");
        }
    }

    /**
     * Fills the summary panel from the whole-order model. Most views are null-checked before use,
     * and each row's visibility follows its own amount, so the rows are set one amount at a time.
     */
    private void setOrderAmount(CartModel cartModel) {
        // Nothing changes, and the click handlers stay inactive, when the model or its orders list
        // is null.
        if (cartModel != null && cartModel.getOrders() != null) {
            // Kept so that the currency-dialog click handlers can read the overseas data later.
            this.cartModel = cartModel;
            if (deliveryChargeInfo != null)
                deliveryChargeInfo.setVisibility(View.GONE);
            if (netAmount != null)
                netAmount.setText(priceFormatter(cartModel.getNetAmount()));
            if (totalNetAmount != null)
                totalNetAmount.setText(priceFormatter(cartModel.getNetAmount()));
            if (orderAmount != null)
                orderAmount.setText(priceFormatter(cartModel.getComputedAmount()));

            if (vatTaxAmountView != null)
                vatTaxAmountView.setText(priceFormatter(cartModel.getTaxAmount()));

            if (discountView != null)
                discountView.setText(String.format("- %s", priceFormatter(cartModel.getDiscountAmount())));
            if (deliveryChargeView != null)
                deliveryChargeView.setText(priceFormatter(cartModel.getDeliveryCharge()));

            float totalDiscount = cartModel.getDiscountAmount();


            if (totalDiscount <= 0) {
                if (discountContainer != null)
                    discountContainer.setVisibility(View.VISIBLE);
            } else {
                if (discountContainer != null)
                    discountContainer.setVisibility(View.VISIBLE);
            }
            // Zero or negative tax hides the tax row; a positive tax shows it.
            if (cartModel.getTaxAmount() <= 0) {
                if (serviceTaxContainer != null)
                    serviceTaxContainer.setVisibility(View.GONE);
            } else {
                if (serviceTaxContainer != null)
                    serviceTaxContainer.setVisibility(View.VISIBLE);
            }
            if (cartModel.getDeliveryCharge() <= 0) {
                if (deliveryChargeContainer != null)
                    deliveryChargeContainer.setVisibility(View.VISIBLE);

            } else {
                if (deliveryChargeContainer != null)
                    deliveryChargeContainer.setVisibility(View.VISIBLE);

            }
            // The rupee paid row appears only for a positive paid amount, and it may be hidden
            // again below when it equals the net amount.
            if( cartModel.getPaidAmount()>0) {
                if (paidAmtContainer != null)
                    paidAmtContainer.setVisibility(View.VISIBLE);
                if (paidAmount != null)
                    paidAmount.setText(priceFormatter(cartModel.getPaidAmount()));
            }

            if (cartModel.getPaidOSAmount() > 0) {
                if (paidAmtDollarContainer != null)
                    paidAmtDollarContainer.setVisibility(View.VISIBLE);
                if (paidAmountDollar != null)
                    paidAmountDollar.setText(String.format("$%s", cartModel.getPaidOSAmount()));
            }
            // A delivered order, or a payment whose mode is 1, 3 or 5, shows the net-paid label;
            // any other order shows the amount-to-be-paid label. The refund handling below can
            // replace this title.
            if (cartModel.getStatus() == Enums.OrderStatus.Delivered) {
                if (payAmtTitle != null)
                    payAmtTitle.setText(getResources().getString(R.string.net_paid));
            } else if (cartModel.getPayment() != null && (cartModel.getPayment().getMode() == 1 || cartModel.getPayment().getMode() == 3 || cartModel.getPayment().getMode() == 5)) {
                if(payAmtTitle!=null)
                payAmtTitle.setText(getResources().getString(R.string.net_paid));

            } else {

                if (payAmtTitle != null)
                    payAmtTitle.setText(getResources().getString(R.string.amount_to_be_paid_in_inr));
            }

            // The floats are compared exactly. Paid 500 against net 500 hides the paid row,
            // because the payable line already shows that figure; paid 300 against net 500 keeps
            // it visible.
            if( cartModel.getPaidAmount()>0){
                if (cartModel.getPaidAmount() == cartModel.getNetAmount()) {
                    paidAmtContainer.setVisibility(View.GONE);
                } else
                    paidAmtContainer.setVisibility(View.VISIBLE);
            }

           // A non-null refund has three cases: a positive amount shows the refund row with its
           // status, a negative amount shows the remainder as still to be paid, and zero changes
           // nothing. A null refund hides both refund rows.
           if(cartModel.getRefund()!= null) {
                if (cartModel.getRefund().getAmount() > 0) {
                    if(belowDottedLines!=null)
                        belowDottedLines.setVisibility(View.GONE);
                    if(refundAmount!=null)
                        refundAmount.setText(priceFormatter(cartModel.getRefund().getAmount()));
                    // Status codes map to labels: 0 is pending and 1 is processing, both under the
                    // refund-amount title, and 2 is refunded under the refunded-amount title. Any
                    // other code leaves the status and title texts as they were.
                    if (cartModel.getRefund().getStatus() == 0) {
                        if (refundStatus != null)
                            refundStatus.setText(getResources().getString(R.string.pending));
                        if (refundAmountTitle != null)
                            refundAmountTitle.setText(getResources().getString(R.string.refund_amt_text));

                    } else if (cartModel.getRefund().getStatus() == 1) {
                        if (refundStatus != null)
                            refundStatus.setText(getResources().getString(R.string.processing));
                        if (refundAmountTitle != null)
                            refundAmountTitle.setText(getResources().getString(R.string.refund_amt_text));
                    } else if (cartModel.getRefund().getStatus() == 2) {
                        if (refundStatus != null)
                            refundStatus.setText(R.string.refunded);
                        if (refundAmountTitle != null)
                            refundAmountTitle.setText(getResources().getString(R.string.refunded_amt));
                    }
                    // When a refund is present, the payable title switches to the total-amount
                    // label and replaces the title chosen above.
                    payAmtTitle.setText(getResources().getString(R.string.checkout_activity_lbl_total_amt));
                    if(refundLine!=null)
                        refundLine.setVisibility(View.VISIBLE);
                    if(refundLineBottom!=null)
                        refundLineBottom.setVisibility(View.VISIBLE);
                    if(refundContainer!=null)
                        refundContainer.setVisibility(View.VISIBLE);
                    if(refundStatusContainer!=null)
                        refundStatusContainer.setVisibility(View.VISIBLE);
                } else if (cartModel.getRefund().getAmount() < 0) {
                    // The dotted line below the totals is hidden while the refund rows take its
                    // place.
                    if(belowDottedLines!=null)
                        belowDottedLines.setVisibility(View.GONE);
                    payAmtTitle.setText(getResources().getString(R.string.checkout_activity_lbl_total_amt));
                    // a negative refund is an amount still to be paid; drop the leading minus sign
                    if(refundAmount!=null)
                    refundAmount.setText(priceFormatter(cartModel.getRefund().getAmount()).substring(1));
                    if(refundAmountTitle!=null)
                    refundAmountTitle.setText(getResources().getString(R.string.amount_to_be_paid_in_inr));
                    if(refundContainer!=null)
                        refundContainer.setVisibility(View.VISIBLE);
                    if(refundLine!=null)
                        refundLine.setVisibility(View.VISIBLE);
                    if(refundLineBottom!=null)
                        refundLineBottom.setVisibility(View.VISIBLE);
                    if(refundStatusContainer!=null)
                        refundStatusContainer.setVisibility(View.GONE);
                    // For a delivered order the owed amount is treated as settled. All refund rows
                    // and the paid row are hidden, the dotted line comes back, and both titles
                    // read amount-paid.
                    if (cartModel.getStatus() == Enums.OrderStatus.Delivered) {
                        belowDottedLines.setVisibility(View.VISIBLE);
                        payAmtTitle.setText(getResources().getString(R.string.amt_paid));
                        refundAmountTitle.setText(getResources().getString(R.string.amt_paid));
                        refundLineBottom.setVisibility(View.GONE);
                        refundLine.setVisibility(View.GONE);
                        refundContainer.setVisibility(View.GONE);
                        paidAmtContainer.setVisibility(View.GONE);
                        refundStatusContainer.setVisibility(View.GONE);
                    }




                }
            }else {
                // Without a refund object both refund rows are hidden; the refund divider lines
                // are left as the layout set them.
                if(refundContainer!=null)
                    refundContainer.setVisibility(View.GONE);
                if(refundStatusContainer!=null)
                    refundStatusContainer.setVisibility(View.GONE);
            }

        }
    }


    private String priceFormatter(float amount) {
        // Every amount passed through here uses the Session-wide currency formatter, so all these
        // fields share one symbol and decimal style.
        return Session.currencyFormatter().format(amount);
    }


    @Override
    public void onGetOutletDetailsCompleted(LocationFragmentModel locationFragmentModel) {

    }

    @Override
    public void onGetPastOrderCompleted(List<PastOrdersDataModel> pastOrdersDataModelList) {

    }

    @Override
    public void onUpdateCurrentOrder() {

    }

    @Override
    public void onGetPastOrderDetailsCompleted(CartModel cartModel) {
        // The busy dialog from onActivityCreated is dismissed first. Next, each suborder builds
        // and attaches its own section in list order. The summary totals are filled only after
        // that.
        dismissProgressDialog();
        subOrderViews.clear();
        for (SubOrder subOrder : cartModel.getOrders()) {
            SubOrderView subOrderView = new SubOrderView(subOrder);
            subOrderViews.add(subOrderView);
        }
        // The menu icon is made visible once the details have loaded.
        findViewById(R.id.checkout_menu_icon).setVisibility(View.VISIBLE);
        setOrderAmount(cartModel);
    }

    @Override
    public void onRecommendStoreCompleted() {

    }

    /**
     * Builds and fills one outlet's section entirely within its constructor: it inflates the
     * section, appends it to the order container, and then sets the header, item rows and charge
     * rows. setAmount and the row helpers read the view fields it finds.
     */
    private class SubOrderView {
        private final Store outlet;
        private final AppTextView hotelName;
        private final TextView subOrderAmount, itemsAmount, subOrderAmountField;
        private final AppTextView subOrderAmountTitle;
        private final TextView serviceTaxAmount, deliveryCharge, discountCharge, minimumDelTime, outletDistance, deliveryChargeWaived, packingAmount;
        private final RelativeLayout deliveryLayout, discountLayout, serviceTaxLayout, suborderAmountContainer, itemsAmountContainer, deliveryWaivedLayout, packingLayout;
        private final LinearLayout pickAlternativeContainer;
        private final AppTextView savingsFromStore;
        private View taxAmountDivider, totalAmtDivider, totalAmtDivider2;


        @SuppressLint("DefaultLocale")
        SubOrderView(SubOrder order) {
            // Inflated without a parent and then added to checkout_order_container, so each new
            // suborder section appears below the sections added before it.
            View subOrderContainer = layoutInflater.inflate(R.layout.checkout_suborder_view, null);
            ViewGroup orderContainer = (ViewGroup) findViewById(R.id.checkout_order_container);
            orderContainer.addView(subOrderContainer);
            // Looks up the outlet by id among the shared master outlet list; when this yields
            // null, the delivery-time and distance lines below are skipped.
            outlet = Utils.getOutletModelById(order.getOutletId(), sharedContext.masterOutletsList.values());
            hotelName = (AppTextView)subOrderContainer.findViewById(R.id.hotel_name);
            hotelName.setText(order.getOutletName());
            serviceTaxLayout = (RelativeLayout) subOrderContainer.findViewById(R.id.service_tax_layout);
            packingLayout = (RelativeLayout) subOrderContainer.findViewById(R.id.packing_charge_layout);
            deliveryWaivedLayout = (RelativeLayout) subOrderContainer.findViewById(R.id.delivery_charge_waived_layout);
            serviceTaxAmount = (TextView) subOrderContainer.findViewById(R.id.service_tax_amount);
            packingAmount = (TextView) subOrderContainer.findViewById(R.id.packing_charge_amount);
            taxAmountDivider = subOrderContainer.findViewById(R.id.service_tax_divider);
            subOrderAmount = (TextView) subOrderContainer.findViewById(R.id.suborder_amount);
            outletDistance = (TextView) subOrderContainer.findViewById(R.id.outlet_distance);
            pickAlternativeContainer = (LinearLayout) subOrderContainer.findViewById(R.id.pick_alternative_container);
            minimumDelTime = (TextView) subOrderContainer.findViewById(R.id.outlet_min_delivery_time);
            deliveryLayout = (RelativeLayout) subOrderContainer.findViewById(R.id.delivery_charge_layout);
            deliveryCharge = (TextView) subOrderContainer.findViewById(R.id.deliver_charge_amount);
            discountLayout = (RelativeLayout) subOrderContainer.findViewById(R.id.discount_charge_layout);
            discountCharge = (TextView) subOrderContainer.findViewById(R.id.discount_charge_amount);
            suborderAmountContainer = (RelativeLayout) subOrderContainer.findViewById(R.id.suborder_net_amt_container);
            deliveryChargeWaived = (TextView) subOrderContainer.findViewById(R.id.deliver_charge_waived_amount);
            itemsAmount = (TextView) subOrderContainer.findViewById(R.id.item_amount);
            itemsAmountContainer = (RelativeLayout) subOrderContainer.findViewById(R.id.items_net_amt_container);
            savingsFromStore = (AppTextView) subOrderContainer.findViewById(R.id.discount_charge_name);
            subOrderAmountField = (TextView) subOrderContainer.findViewById(R.id.suborder_total_amount_bottom);
            subOrderAmountTitle = (AppTextView) subOrderContainer.findViewById(R.id.net_amount_title);
            totalAmtDivider = subOrderContainer.findViewById(R.id.view1);
            totalAmtDivider2 = subOrderContainer.findViewById(R.id.view2);

            // The regular font is used for the outlet name and the bold font for amounts and
            // delivery info; the bold asset is loaded a second time below for the bottom total and
            // its title.
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf");
            Typeface boldfont = Typeface.createFromAsset(getAssets(), "fonts/quicksand_bold.ttf");
            if (font != null) {
                hotelName.setTypeface(font);
            }
            if (boldfont != null) {
                subOrderAmount.setTypeface(boldfont);
                serviceTaxAmount.setTypeface(boldfont);
                deliveryCharge.setTypeface(boldfont);
                itemsAmount.setTypeface(boldfont);
                minimumDelTime.setTypeface(boldfont);
                packingAmount.setTypeface(boldfont);
                deliveryChargeWaived.setTypeface(boldfont);
                outletDistance.setTypeface(boldfont);
            }
            Typeface boldSpFont = Typeface.createFromAsset(getAssets(), "fonts/quicksand_bold.ttf");
            if (boldSpFont != null) {
                subOrderAmountField.setTypeface(boldSpFont);
                subOrderAmountTitle.setTypeface(boldSpFont);
            }
            setAmount(order);
            // The alternative-pick controls are hidden on this screen.
            pickAlternativeContainer.setVisibility(View.GONE);
            LinearLayout itemsContainer = (LinearLayout) subOrderContainer.findViewById(R.id.check_out_suborder_items_container);
            if (outlet != null) {

                // Outlets with delivery show their delivery description; the others show the
                // minimum delivery time for the session's selected city, in upper case.
                if (outlet.hasDelivery()) {
                    minimumDelTime.setText(outlet.getDelivery().getShortDescription());
                } else {
                    minimumDelTime.setText(outlet.getMinDeliveryTime(session.sharedContext.getSelectedCity()).toUpperCase());
                }
                // The distance is set only when it is positive; otherwise the layout's default
                // text stays.
                if (order.getDistance() > 0) {
                    outletDistance.setText(Utils.getDistanceInKms(order.getDistance()));
                }

            }
            // Each item yields one row for itself when its quantity is positive, plus one row per
            // unit. An item with quantity 2 and two units gives three rows, while quantity 0 with
            // two units gives only the two unit rows. Every row receives the item's variant list.
            for (SubOrder.Item orderItem : order.getItems()) {
                if (orderItem.getQtty() > 0) {
                    addItemToSubOrderView(itemsContainer, new ItemKey(order, orderItem, this, subOrderContainer, orderContainer), orderItem.getVariants());
                }
                if (orderItem.getUnits() != null) {
                    for (Unit unit : orderItem.getUnits()) {
                        addItemToSubOrderView(itemsContainer, new ItemUnitKey(order, orderItem, unit, this, subOrderContainer, orderContainer), orderItem.getVariants());
                    }
                }
            }

            // The divider above the tax area appears when any of the tax, offer or packing amounts
            // is positive.
            if (order.getTaxAmount() > 0 || order.getComputedOfferAmount() > 0 || order.getComputedPackageCostAmount() > 0) {
                taxAmountDivider.setVisibility(View.VISIBLE);
            }
            if (order.getTaxAmount() > 0) {
                serviceTaxLayout.setVisibility(View.VISIBLE);
                serviceTaxAmount.setText(priceFormatter(order.getTaxAmount()));
            }

            // The store-level delivery flag is read from the shared cart model in sharedContext,
            // not from the order being shown. When the flag is set, the order's own charge is used
            // first and the provider charge second; if both are zero or less, the row is hidden.
            if (sharedContext.getCartModel().getDelChargeAtStoreLevel()) {
                if (order.getDeliveryCharge() > 0) {
                    deliveryLayout.setVisibility(View.VISIBLE);
                    deliveryCharge.setText(priceFormatter(order.getDeliveryCharge()));
                } else if (order.getProviderDeliveryCharge() > 0) {
                    deliveryLayout.setVisibility(View.VISIBLE);
                    deliveryCharge.setText(priceFormatter(order.getProviderDeliveryCharge()));
                } else {
                    deliveryLayout.setVisibility(View.GONE);
                }

                // With savings, the waived row shows them and the charge row switches to the list
                // fee. A list fee of 40 that is fully waived shows the formatted 40 on the charge
                // row and "- " plus the formatted 40 on the waived row.
                if (order
                        .getDeliveryFeeSavings() > 0) {
                    deliveryChargeWaived.setText(String.format("- %s", priceFormatter(order.getDeliveryFeeSavings())));
                    deliveryWaivedLayout.setVisibility(View.VISIBLE);
                    deliveryLayout.setVisibility(View.VISIBLE);
                    deliveryCharge.setText(priceFormatter(order.getListDeliveryFee()));
                } else {
                    deliveryWaivedLayout.setVisibility(View.GONE);
                }
            } else {
                // Without store-level charges, only the order's own delivery charge is considered.
                if (order.getDeliveryCharge() > 0) {
                    deliveryLayout.setVisibility(View.VISIBLE);
                    deliveryCharge.setText(priceFormatter(order.getDeliveryCharge()));
                } else {
                    deliveryLayout.setVisibility(View.GONE);
                }
            }

            // Runs after the block above, under the same flag. When the list fee is positive, it
            // rewrites the waived text with no space after the minus, and that form is the one
            // that stays.
            if (sharedContext.getCartModel().getDelChargeAtStoreLevel() &&
                    order.getListDeliveryFee() > 0) {
                if (order.getDeliveryFeeSavings() > 0) {
                    deliveryChargeWaived.setText(String.format("-%s", priceFormatter(order.getDeliveryFeeSavings())));
                    deliveryWaivedLayout.setVisibility(View.VISIBLE);
                    deliveryLayout.setVisibility(View.VISIBLE);
                    deliveryCharge.setText(priceFormatter(order.getListDeliveryFee()));
                } else {
                    deliveryWaivedLayout.setVisibility(View.GONE);
                }
            }
            // The tax text is set again here, and zero or negative tax hides the tax row.
            if (order.getTaxAmount() > 0) {
                serviceTaxAmount.setText(priceFormatter(order.getTaxAmount()));
            } else {
                serviceTaxLayout.setVisibility(View.GONE);
            }

            // The packing row appears only for a positive packaging cost.
            if (order.getComputedPackageCostAmount() > 0) {
                packingLayout.setVisibility(View.VISIBLE);
                packingAmount.setText(priceFormatter(order.getComputedPackageCostAmount()));
            } else {
                packingLayout.setVisibility(View.GONE);
            }
            // The discount label carries the base offer as a rounded percentage when that offer is
            // positive: 12.6 gives "13% " followed by the outlet-discount string; otherwise the
            // label is just that string. The charge text is set twice, and the second version,
            // with the "- " prefix, is what remains.
            if (order.getComputedOfferAmount() > 0) {
                discountLayout.setVisibility(View.VISIBLE);
                discountCharge.setText(priceFormatter(order.getComputedOfferAmount()));
                if( order.getBaseOffer() > 0)
                savingsFromStore.setText(String.format("%d%% %s",Math.round(order.getBaseOffer()),getResources().getString(R.string.outlet_discount_charge)));
                else
                    savingsFromStore.setText(getResources().getString(R.string.outlet_discount_charge));
                discountCharge.setText((String.format("- %s", priceFormatter(order.getComputedOfferAmount()))));
            } else {
                discountLayout.setVisibility(View.GONE);
            }

        }

        /**
         * Accepts an ItemKey or an ItemUnitKey. It inflates a row without a parent, fills it
         * through createSubOrderItem and then appends it, so rows keep the order in which they are
         * added.
         */
        private void addItemToSubOrderView(LinearLayout itemsContainer, ItemKey orderItem, List<VariantItem> variant) {
            View subOrderItem = layoutInflater.inflate(R.layout.checkout_suborder_item_view, null);
            createSubOrderItem(orderItem, variant, subOrderItem);
            itemsContainer.addView(subOrderItem);
        }

        @SuppressLint("DefaultLocale")
        private void setAmount(SubOrder order) {
            // The header figure uses plain two-decimal formatting in the default locale with no
            // currency symbol, so 249.5 becomes "249.50".
            subOrderAmount.setText(String.format("%.2f", order.getNetAmount()));

            // The bottom total falls back to the computed amount when the net amount is zero or
            // negative, and the items line below does the same with the items amount.
            if (order.getNetAmount() > 0)
                subOrderAmountField.setText(Session.currencyFormatter().format(order.getNetAmount()));
            else
                subOrderAmountField.setText(Session.currencyFormatter().format(order.getComputedAmount()));
            suborderAmountContainer.setVisibility(View.VISIBLE);
            if (order.getItemsAmount() > 0)
                itemsAmount.setText(priceFormatter(order.getItemsAmount()));
            else
                itemsAmount.setText(priceFormatter(order.getComputedAmount()));

            // When the items amount equals the net amount, the items line and both dividers are
            // hidden and the total gets tighter padding in raw pixels. Items 250 with net 250
            // hides them, and items 250 with net 280 keeps them. A zero items amount keeps them
            // visible.
            if (order.getItemsAmount() > 0 && order.getNetAmount() == order.getItemsAmount()) {
                itemsAmountContainer.setVisibility(View.GONE);
                totalAmtDivider.setVisibility(View.GONE);
                totalAmtDivider2.setVisibility(View.GONE);
                suborderAmountContainer.setPadding(0, 8, 0, 6);
            } else {
                itemsAmountContainer.setVisibility(View.VISIBLE);
                totalAmtDivider.setVisibility(View.VISIBLE);
                totalAmtDivider2.setVisibility(View.VISIBLE);
            }
        }

        @SuppressLint("DefaultLocale")
        private void createSubOrderItem(final ItemKey item, List<VariantItem> variantModel, View subOrderItem) {
            ImageView itemImage = (ImageView) subOrderItem.findViewById(R.id.checkout_item_image);
            // The image loads asynchronously through Picasso from the URL-encoded path and shows
            // the not-available drawable while loading and on error; an empty path sets that
            // drawable directly.
            if (!StringUtil.isEmpty(item.getImage())) {
                final String imagePath = item.getImage();
                Picasso.with(getContext()).load(Utils.urlEncodedImagePath(imagePath))
                        .placeholder(R.drawable.image_na)
                        .fit().centerCrop().error(R.drawable.image_na).into(itemImage);
            } else {
                itemImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.image_na));
            }
            final TextView itemName = (TextView) subOrderItem.findViewById(R.id.item_name);
            final TextView itemCost = (TextView) subOrderItem.findViewById(R.id.item_cost);
            final TextView netCost = (TextView) subOrderItem.findViewById(R.id.net_cost);
            final TextView variantPrice = (TextView) subOrderItem.findViewById(R.id.variant_price);
            final TextView itemWeight = (TextView) subOrderItem.findViewById(R.id.weight_info);
            final TextView itemCostOffer = (TextView) subOrderItem.findViewById(R.id.item_cost_offer);
            final TextView itemCount = (TextView) subOrderItem.findViewById(R.id.item_count);
            final ImageButton addItem = (ImageButton) subOrderItem.findViewById(R.id.add_Item);
            final ImageButton removeItem = (ImageButton) subOrderItem.findViewById(R.id.remove_item);
            final RelativeLayout basePriceContainer = (RelativeLayout) subOrderItem.findViewById(R.id.base_price_container);
            final RelativeLayout outOfStockContainer = (RelativeLayout) subOrderItem.findViewById(R.id.out_of_stock_container);
            final TextView outOfStockTxt = (TextView) subOrderItem.findViewById(R.id.out_of_stock_text);
            final TextView basePriceTxt = (TextView) subOrderItem.findViewById(R.id.base_price_amount);
            LinearLayout selectedVariantListContainer = (LinearLayout) subOrderItem.findViewById(R.id.selected_variant_list_container);
            // Rows on this screen never offer quantity controls.
            removeItem.setVisibility(View.GONE);
            addItem.setVisibility(View.GONE);
            // For unit rows, getAvail gives the unit's availability rather than the item's.
            if (!item.getAvail()) {
                outOfStockTxt.setText(R.string.out_of_stock);
                outOfStockContainer.setVisibility(View.VISIBLE);
            } else
                outOfStockContainer.setVisibility(View.GONE);
            // Variant items put their weight in brackets after the name, as in "Rice (1 kg)";
            // plain items show the name alone and get a separate weight line below.
            if (item.isVariantAvailable() && StringUtil.isNotEmpty(item.getWeight())) {
                itemName.setText(String.format("%s (%s)", item.getItemName(), item.getWeight()));
            } else {
                itemName.setText(item.getItemName());
            }

            // Plain items show "Qty : n" here, while variant items show their quantity in the
            // weight line instead.
            if (!item.isVariantAvailable()) {
                itemCount.setText(String.valueOf("Qty : " + item.getQtty()));
                itemCount.setVisibility(View.VISIBLE);
                itemCount.setTextColor(getResources().getColor(R.color.light_black));

            } else {
                itemCount.setVisibility(View.GONE);

            }


            // Float.toString always yields text, so the visibility of this row rests only on the
            // base price being positive.
            if (StringUtil.isNotEmpty(Float.toString(item.getBasePrice())) && item.getBasePrice() > 0) {
                basePriceContainer.setVisibility(View.VISIBLE);
                basePriceTxt.setText(Session.currencyFormatter().format(item.getBasePrice()));
            } else {
                basePriceContainer.setVisibility(View.GONE);

            }

            // Each selected variant gets its own row, labelled by its label or, when that is null,
            // by its name. It is priced at its net price, with negative values shown as zero. The
            // container is cleared first so that only these rows remain.
            if (variantModel != null && variantModel.size() > 0) {
                selectedVariantListContainer.setVisibility(View.VISIBLE);
                selectedVariantListContainer.removeAllViews();
                for (VariantItem selectedVariants : variantModel) {
                    View selectedVariantView = getLayoutInflater().inflate(R.layout.suborder_selected_variant_items, null);
                    AppTextView selectedVariantName = (AppTextView) selectedVariantView.findViewById(R.id.selected_name);
                    TextView selectedVariantPrice = (TextView) selectedVariantView.findViewById(R.id.selected_price);
                    selectedVariantName.setText(selectedVariants.getLabel() != null ? selectedVariants.getLabel() : selectedVariants.getName());
                    selectedVariantPrice.setText(Session.currencyFormatter().format(selectedVariants.getNetPrice() > 0 ? selectedVariants.getNetPrice() : 0));
                    selectedVariantListContainer.addView(selectedVariantView);
                }
            }
            // Net cost priority is computed price times quantity, then price times quantity, then
            // net price taken as it is; computed 40 with quantity 3 shows 120. If all three are
            // zero or less, the layout's text is left in place.
            if (item.getComputedPrice() > 0) {
                netCost.setText(Session.currencyFormatter().format(item.getComputedPrice() * item.getQtty()));
            } else if (item.getPrice() > 0) {
                netCost.setText(Session.currencyFormatter().format(item.getPrice() * item.getQtty()));
            } else if (item.getNetPrice() > 0) {
                netCost.setText(Session.currencyFormatter().format(item.getNetPrice()));
            }

            // Variant items swap netCost for variantPrice, which uses a different priority: net
            // price first as it is, then computed price or plain price times quantity.
            if (item.isVariantAvailable()) {
                itemWeight.setText(String.format("(Qty: %d)", item.getQtty()));
                variantPrice.setVisibility(View.VISIBLE);
                netCost.setVisibility(View.GONE);
                itemCostOffer.setVisibility(View.GONE);
                if (item.getNetPrice() > 0) {
                    variantPrice.setText(Session.currencyFormatter().format(item.getNetPrice()));
                } else if (item.getComputedPrice() > 0) {
                    variantPrice.setText(Session.currencyFormatter().format(item.getComputedPrice() * item.getQtty()));
                } else if (item.getPrice() > 0) {
                    variantPrice.setText(Session.currencyFormatter().format(item.getPrice() * item.getQtty()));
                }
            } else {
                variantPrice.setVisibility(View.GONE);
                // The weight is shown through the weight_text_cart format string and hidden when
                // empty.
                if (StringUtil.isNotEmpty(item.getWeight())) {
                    itemWeight.setVisibility(View.VISIBLE);
                    itemWeight.setText(String.format(getString(
                            R.string.weight_text_cart), item.getWeight()));
                } else {
                    itemWeight.setVisibility(View.GONE);
                }

                // An exact float comparison of list and computed price decides the offer display.
                // List 120 with computed 100 shows 100 in the offer field, and the struck-through
                // list text is set but hidden. Equal prices show the list price with any strike
                // flag cleared.
                if (item.getList() != item.getComputedPrice()) {
                    itemCost.setPaintFlags(itemCost.getPaintFlags()
                            | Paint.STRIKE_THRU_TEXT_FLAG);
                    itemCost.setText(Session.currencyFormatter().format(item.getList()));
                    itemCost.setVisibility(View.GONE);
                    itemCostOffer.setVisibility(View.VISIBLE);
                    itemCostOffer.setText(Session
                            .currencyFormatter().format(item.getComputedPrice()));
                } else {
                    itemCost.setText(Session.currencyFormatter().format(item.getList()));
                    itemCost.setPaintFlags(itemCost.getPaintFlags() &
                            (~Paint.STRIKE_THRU_TEXT_FLAG));
                    itemCostOffer.setVisibility(View.GONE);
                }
            }

        }

        /**
         * Adapts a suborder item to the getters that createSubOrderItem reads. The name, weight,
         * prices, ids and availability are copied at construction, while image, quantity and
         * variant flag are read from the item on each call. getComputedPrice returns the item's
         * amount, and id stays null for plain items.
         */
        private class ItemKey {


            final SubOrder.Item subOrderItem;
            final SubOrder order;
            String itemName;
            protected String weight;
            protected float list;
            float price;
            private float netPrice;
            private float basePrice;
            protected String id;
            protected float amount;
            private String outletId;
            private String itemId;
            final View subOrderContainer;
            final ViewGroup orderContainer;
            SubOrderView subOrderView;
            private boolean avail;

            ItemKey(SubOrder order, SubOrder.Item subOrderItem, SubOrderView subOrderView, View subOrderContainer, ViewGroup orderContainer) {
                this.order = order;
                this.subOrderItem = subOrderItem;
                this.subOrderView = subOrderView;
                this.subOrderContainer = subOrderContainer;
                this.orderContainer = orderContainer;
                this.itemName = subOrderItem.getName();
                this.weight = subOrderItem.getWeight();
                this.list = subOrderItem.getList();
                this.price = subOrderItem.getPrice();
                this.netPrice = subOrderItem.getNetPrice();
                this.basePrice = subOrderItem.getBasePrice();
                this.amount = subOrderItem.getAmount();
                this.outletId = order.getOutletId();
                this.itemId = subOrderItem.getId();
                this.avail = subOrderItem.getAvail();
            }

            String getItemName() {
                return this.itemName;
            }

            public String getImage() {
                return this.subOrderItem.getImage();
            }

            public int getQtty() {
                return this.subOrderItem.getQtty();
            }

            public float getComputedPrice() {
                return this.amount;
            }

            public float getPrice() {
                return this.price;
            }

            public float getList() {
                return this.list;
            }

            public String getItemId() {
                return this.itemId;
            }

            public String getOutletId() {
                return this.outletId;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public boolean isVariantAvailable() {
                return this.subOrderItem.getVariantAvailable();
            }

            float getBasePrice() {
                return this.basePrice;
            }

            float getNetPrice() {
                return this.netPrice;
            }

            boolean getAvail() { return this.avail;}
        }

        /**
         * Shows one unit of an item as its own row. It declares its own list, price and avail
         * fields next to the inherited ones, and its overrides return these unit values while the
         * base fields keep the item's values. The name and weight fall back to the item's when the
         * unit's are empty. The quantity comes from the unit, while base price, net price, image
         * and variant flag still come from the item.
         */
        private class ItemUnitKey extends ItemKey {
            private final Unit unit;
            float computedPrice;
            protected float list;
            float price;
            private boolean avail;

            ItemUnitKey(SubOrder order, SubOrder.Item subOrderItem, Unit unit, SubOrderView subOrderView, View subOrderContainer, ViewGroup orderContainer) {
                super(order, subOrderItem, subOrderView, subOrderContainer, orderContainer);
                this.unit = unit;
                this.computedPrice = unit.getComputedPrice();
                this.list = unit.getList();
                this.price = unit.getPrice();
                if (StringUtil.isNotEmpty(unit.getName())) {
                    this.itemName = unit.getName();
                }
                if (StringUtil.isNotEmpty(unit.getWeight())) {
                    this.weight = unit.getWeight();
                }
                // Unlike plain items, unit rows carry an id, which is the unit's own.
                this.id = unit.getId();
                this.avail = unit.getAvail();
            }

            @Override
            public int getQtty() {
                return unit.getQtty();
            }

            @Override
            public float getComputedPrice() {
                return computedPrice;
            }

            @Override
            public float getPrice() {
                return price;
            }

            @Override
            public float getList() {
                return list;
            }

            @Override
            public boolean getAvail() { return this.avail;}
        }
    }}
