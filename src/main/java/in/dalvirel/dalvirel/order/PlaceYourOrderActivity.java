/*
 * Runs checkout for the cart held in the shared context. The user picks delivery or pickup, a time
 * or slot, a promo code, a comment and a payment option, and each change calls the presenter's
 * validate. Its callback, onValidateOrderCompleted, then redraws amounts, errors and button
 * states. Pressing pay opens a full-screen progress dialog, then either places the order directly
 * (cash, or an edited order with nothing extra to pay) or starts a payment through Razorpay, Paytm
 * or PayPal via Braintree. Gateway callbacks lead to updatePaymentSuccessStatus or
 * UpdatePaymentFailureStatus; a confirmed payment update calls presenter.placeOrder, whose
 * callback onPlaceOrderCompleted fills the dialog. The paymentMode field, the shared cart model
 * and the incomplete-flow flags carry state across these asynchronous steps, and onResume uses the
 * flags to retry.
 */
package in.dalvirel.dalvirel.order;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import co.ceryle.radiorealbutton.RadioRealButton;
import co.ceryle.radiorealbutton.RadioRealButtonGroup;

import com.braintreepayments.api.exceptions.BraintreeError;
import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.ConfigurationListener;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.model.LatLng;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionSet;
import com.transitionseverywhere.extra.Scale;
import com.transitionseverywhere.TransitionManager;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.analytics.AnalyticsManager;
import in.dalvirel.dalvirel.application.PaytmEnvironment;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CartViewModel;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.cart.models.CartValidator;
import in.dalvirel.dalvirel.cart.models.OrderValidationError;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.common.Enums;
import in.dalvirel.dalvirel.common.JustifyTextView;
import in.dalvirel.dalvirel.config.Config;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.location.SearchDeliveryLocationActivity;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.location.models.Element;
import in.dalvirel.dalvirel.location.models.PaymentStatus;
import in.dalvirel.dalvirel.location.models.Row;
import in.dalvirel.dalvirel.main.interfaces.ICartModel;
import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.order.di.DaggerOrderComponent;
import in.dalvirel.dalvirel.order.di.OrderModule;
import in.dalvirel.dalvirel.order.models.LogBody;
import in.dalvirel.dalvirel.order.models.LogData;
import in.dalvirel.dalvirel.order.models.PayPalRequestBody;
import in.dalvirel.dalvirel.order.models.PlaceOrderResponseModel;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.payment.PaymentPaytm;
import in.dalvirel.dalvirel.payment.interfaces.IPayment;
import in.dalvirel.dalvirel.payment.models.GatewayResponse;
import in.dalvirel.dalvirel.payment.models.Payment;
import in.dalvirel.dalvirel.payment.models.PaypalResponse;
import in.dalvirel.dalvirel.payment.models.PaytmRequest;
import in.dalvirel.dalvirel.ui.RippleBackground;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppEditText;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.ui.powermenu.CircularRevealView;
import in.dalvirel.dalvirel.user.UserCurrentAndPastOrdersListActivity;
import in.dalvirel.dalvirel.user.models.AddressDataModel;
import in.dalvirel.dalvirel.util.DateUtil;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * The activity is the presenter's view and also the listener for every payment SDK it opens, so
 * gateway results arrive through the interface methods implemented here rather than through
 * onActivityResult.
 */
public class PlaceYourOrderActivity extends BaseActivity<CartViewModel> implements View.OnClickListener, PaymentMethodNonceCreatedListener,
        BraintreeCancelListener, BraintreeErrorListener, ConfigurationListener, com.paytm.pgsdk.PaytmPaymentTransactionCallback, PaymentResultListener, ICartModel, IPayment {

    /**
     * Minutes in a day. Slot buttons store "days from today × DAY_MINUTES + end minute", and
     * selectAvailableSlot adds that total to today's midnight, so a tomorrow slot ending at minute
     * 600 is stored as 2040.
     */
    public static final int DAY_MINUTES = 1440;
    private static final String TAG = "PlaceYourOrderActivity";

    /**
     * The option buttons are added at runtime by setPaymentRadioButtons in paymentTypeList order,
     * so a given position means a different option under the IN and US lists.
     */
    @BindView(R.id.radio_group_mode_of_payment)
    RadioRealButtonGroup rdGrpPaymentMode;

    @BindView(R.id.radio_group_change_amounts)
    RadioGroup rdGrpChangeAmounts;

    /**
     * Its label switches between pay_now and place_order depending on the chosen option; clicks on
     * it, rightArrow, placeOrderContainer and netAmountNew all go to placeOrder.
     */
    @BindView(R.id.confirm_order)
    TextView placeOrderBtn;

    @BindView(R.id.scrollView2)
    ScrollView scrollView;

    @BindView(R.id.payable_amount_container)
    RelativeLayout payableAmountContainer;

    @BindView(R.id.payable_amount)
    TextView payableAmount;

    @BindView(R.id.promo_applied_container)
    RelativeLayout promoAppliedContainer;

    @BindView(R.id.promo_container)
    LinearLayout promoContainer;

    @BindView(R.id.order_time_card)
    CardView orderTimeCard;

    @BindView(R.id.delivery_time)
    TextView orderDeliveryTime;

    @BindView(R.id.delivery_title)
    TextView deliveryTitle;

    @BindView(R.id.address_card_view)
    CardView orderDeliveryTimeCardView;

    @BindView(R.id.deliver_type_card_view)
    LinearLayout orderPaymentTypeCardView;

    @BindView(R.id.delivery_address_card_view)
    CardView deliveryAddressCardView;

    @BindView(R.id.address1)
    AppTextView deliveryAddress;

    @BindView(R.id.change_address)
    TextView changeAddress;

    @BindView(R.id.delivery_msg)
    AppTextView deliveryErrMsg;

    @BindView(R.id.delivery_charge_container)
    RelativeLayout deliverChargeContainer;

    @BindView(R.id.delivery_help)
    AppTextView deliveryHelp;

    @BindView(R.id.payable_amount_dollar_container)
    RelativeLayout payableAmountDollarContainer;

    @BindView(R.id.payable_amount_dollar)
    TextView payableAmountDollar;

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.comment_added)
    ImageView commentAdded;

    @BindView(R.id.frame_layout)
    LinearLayout contentLayout;

    @BindView(R.id.amount_to_pay_container_pending)
    LinearLayout amountToPayContainerPending;

    @BindView(R.id.refund_amount_container_pending)
    LinearLayout refundAmountContainerPending;

    @BindView(R.id.excess_amt_container)
    LinearLayout excessAmtContainer;

    @BindView(R.id.amount_to_pay_pending)
    TextView amountToPayPending;

    @BindView(R.id.paid_amount_pending)
    TextView paidAmountPending;

    @BindView(R.id.updated_amount_pending)
    TextView updatedAmountPending;

    @BindView(R.id.refund_amount_pending)
    TextView refundAmountPending;

    @BindView(R.id.pay_amount_pending)
    TextView payAmountPending;

    /**
     * Shows the amount to pay next to the button and is also a place-order trigger;
     * togglePlaceOrderButtonState enables and disables it together with the button.
     */
    @BindView(R.id.net_amount_new)
    TextView netAmountNew;

    @BindView(R.id.pay_amount_usd_pending)
    TextView payAmountUsdPending;

    @BindView(R.id.dollar_amount_info_pending)
    TextView dollarInfoPending;

    @BindView(R.id.information)
    JustifyTextView informationPending;

    @BindView(R.id.amount_to_pay_usd)
    AppTextView amountToPayUsdTitle;

    @BindView(R.id.payable_amt_dollar)
    TextView payableAmountDollarTitle;

    @BindView(R.id.delivery_charge_info)
    ImageView deliveryChargeInfo;

    @BindView(R.id.comment_card)
    CardView commentCard;

    @BindView(R.id.dollar_amount_info)
    ImageView dollarInfo;

    @BindView(R.id.comment_title)
    AppTextView commentTitle;

    @BindView(R.id.comment_arrow)
    ImageView commentArrow;

    @BindView(R.id.comment_description)
    AppTextView commentDescription;

    @BindView(R.id.overseas_container_pending)
    RelativeLayout overseasContainerPending;

    @BindView(R.id.right_arrow)
    ImageView rightArrow;

    @BindView(R.id.order_title)
    TextView orderTitle;

    @BindView(R.id.del_charge_note)
    AppTextView delChargeNote;

    @BindView(R.id.del_charge_layout)
    LinearLayout delChargeLayout;

    @BindView(R.id.time_title)
    AppTextView orderDeliveryTitle;

    @BindView(R.id.checkout_apply_promo_btn)
    TextView applyPromo;

    @BindView(R.id.tv_promo_code)
    AppTextView tvPromoCode;

    @BindView(R.id.checkout_edit_promo_code)
    EditText promoCode;

    @BindView(R.id.change_type_card_view)
    CardView changeType;

    @BindView(R.id.sliding_content)
    LinearLayout detailedAmountLayout;

    @BindView(R.id.delivery_icon)
    ImageView deliveryTimeIcon;

    @BindView(R.id.review_bg)
    AppTextView topViewBg;

    @BindView(R.id.delivery_radio_btn)
    AppButton deliveryRadioBtn;

    @BindView(R.id.clear_promo_btn)
    AppButton clearPromoCodeBtn;

    @BindView(R.id.pickup_radio_btn)
    AppButton pickupRadioBtn;

    @BindView(R.id.place_order_layout)
    RelativeLayout placeOrderContainer;

    @BindView(R.id.review_card)
    LinearLayout reviewCard;

    @BindView(R.id.pickup_text)
    AppTextView pickupTextView;

    @BindView(R.id.checkout_expand_icon)
    ImageView expandAmountDetails;

    @BindView(R.id.total_amount)
    TextView totalAmount;

    @BindView(R.id.order_amt_title)
    AppTextView payAmtTitle;

    @BindView(R.id.total_checkout_amount)
    TextView totalAmountView;

    @BindView(R.id.discount_amount)
    TextView discountView;

    @BindView(R.id.delivery_charge_amount)
    TextView deliveryChargeView;

    @BindView(R.id.service_tax_amount)
    AppTextView serviceTaxAmountView;

    @BindView(R.id.checkout_service_tax_percent)
    AppTextView serviceTax;

    @BindView(R.id.discount_container)
    RelativeLayout dicountContainer;

    /**
     * Its current text decides what a tap does (see the listener in onActivityCreated);
     * displayDeliveryTimeFields always sets it to the mode the user is not in.
     */
    @BindView(R.id.later_text)
    TextView scheduleLater;

    /**
     * Target of the circular reveal played by launchPowerMenu; the reveal dialog's dismiss
     * listener hides it again.
     */
    @BindView(R.id.reveal)
    CircularRevealView revealView;

    @BindView(R.id.time_edit)
    ImageView timeEdit;

    /**
     * Injected by initializeInjector. Every validate, place-order and payment request goes through
     * it and is answered asynchronously through the ICartModel and IPayment callbacks implemented
     * below.
     */
    CheckoutPresenter presenter;

    /**
     * Holds the cart model this screen edits in place. Other screens read the same object, so the
     * order type, payment and expected time set here remain visible to them.
     */
    SharedContext sharedContext;

    PaymentPaytm paymentPaytm;

    private Animation blinkingAnimation;

    /**
     * This and the other reveal-dialog views below are looked up in showOkCancelDialog and stay
     * null until that dialog first opens; callbacks that can run earlier check them for null.
     */
    private TextView trackMyOrder;

    Handler handler;

    LinearLayout transitionContainer;

    RippleBackground rippleBackground;

    ImageView successIcon;

    private TextView tryAgain;

    ImageView failureIcon;

    private AppTextView errrorMessage;

    private TextView deliveryTime;

    private LinearLayout deliveryTimeContainer;

    CartValidator cartValidator;

    /**
     * 1 while delivery is selected and 2 for pickup, as set by setDeliveryType and setPickupType;
     * it is copied into the cart's order type and into sharedContext so both agree.
     */
    private int deliveryType;

    /**
     * Longest outlet preparation time in minutes, written by the time picker from
     * getSelectedOutletMaxDeliveryTime and read by onTimeSet to build its validation message.
     */
    int maxDelTime;

    private AppTextView errorMessageTextView;

    private AppTextView progressMessage;

    /**
     * Working copy of the comment dialog text; it reaches the cart only when the dialog's confirm
     * button is pressed.
     */
    private String comment;

    private MenuItem menuItem;

    private boolean isFavorite;

    /**
     * Set from the placed order in onSuccess and passed as the "orderId" extra when opening the
     * orders list from the success dialog.
     */
    private String currentOrderId;

    private Dialog revealDialog;


    /**
     * Button order used when the bootstrap country is "IN"; each string doubles as the button tag
     * matched in setPaymentRadioButtons and paymentModeClickHandler.
     */
    String[] paymentTypesIN = {"Card", "Paytm", "Cod", "Paypal"};
    List<String> paymentTypeList;
    /**
     * The last payment sent to UpdatePayment, kept so onResume can send it again after the network
     * error screen.
     */
    private Payment paymentSuccessBody;
    /**
     * Set by checkCountryForPayments: false only for country "US"; when true, tapping the PayPal
     * button shows paypalMessage and disables ordering.
     */
    private boolean isPaypalDisabled;
    /**
     * Set by disableCod and validatePaymentMode and cleared only by setDeliveryType; while set,
     * the cash button shows codMessage and ordering is disabled.
     */
    private boolean isCodDisabled;
    private String codMessage;
    private String cardMessage;
    private String paypalMessage;
    private String errorLogMessage;
    private String infoLogMessage;
    private SharedPreferences sharedPreferences;
    /**
     * Failure text shown by onFailure; null or empty falls back to order_failed, and
     * OnPaymentInitiated resets it to null for each new attempt.
     */
    String reason = null;
    /**
     * Display text of the last accepted scheduled time; the picker cancel handlers only check
     * whether it is empty.
     */
    private String selectedLaterDeliveryTime;
    /**
     * Raised when validation reports the order invalid; OnChangeAddressClick and onBackPressed
     * then route through goToHomePageIfInvalidOrder.
     */
    private boolean isInvalidOrder;
    /**
     * Set when pay is pressed before the cart has an order id; the next onValidateOrderCompleted
     * consumes it and either resumes payment or gives up.
     */
    private boolean isOrderIdMissing;
    private Tracker appTracker;

    /**
     * Selected payment method, carried across the asynchronous payment steps. It starts at None
     * and every path through checkCountryForPayments replaces it during onActivityCreated.
     */
    private int paymentMode = Enums.PaymentMode.None;
    /**
     * False during the first onResume, so the delivery-type and COD refresh in onResume runs only
     * when the user comes back to this screen.
     */
    private boolean onResumeCalled;

    /**
     * Button order used for every country other than "IN", with PayPal first so position 0 matches
     * the default PayPal mode in checkCountryForPayments.
     */
    String[] paymentTypesUS = {"Paypal", "Card", "Paytm", "Cod"};

    /**
     * The favourite item is found here and kept in menuItem; a cart already marked favourite shows
     * the filled icon and seeds isFavorite, which prepareFinalOrderObject later copies into the
     * cart.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.place_order_menu, menu);
        menuItem = menu.findItem(R.id.favorite_order);
        if (menuItem != null && sharedContext.getCartModel().getFavorite()) {
            menuItem.setVisible(true);
            menuItem.setIcon(R.drawable.ic_favorite_black_24dp);
            isFavorite = true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.favorite_order:
                if (menuItem != null) {
                    makeAsFavoriteOrder();
                }
                break;
        }
        return true;
    }

    /**
     * Flips only the icon and the local flag; the cart model receives the value when
     * prepareFinalOrderObject runs at pay time.
     */
    private void makeAsFavoriteOrder() {
        if (!isFavorite) {
            menuItem.setIcon(R.drawable.ic_favorite_black_24dp);
            showToastMessage("Added to favorites");
            isFavorite = true;
        } else {
            menuItem.setIcon(R.drawable.ic_favorite_border_black_24dp);
            showToastMessage("Removed from favorites");
            isFavorite = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Builds the Dagger graph and injects presenter, sharedContext and the other injected fields;
     * it must run before onActivityCreated uses them.
     */
    @Override
    protected void initializeInjector() {
        DaggerOrderComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .orderModule(new OrderModule(this))
                .build()
                .injectPlaceOrder(this);
    }

    @Override
    public void prepareActionBar() {
        setSupportActionBar(toolbar);
        title.setText(getResources().getString(R.string.place_order));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(4);
        }
        // Cached in the base class field so inherited code sees the same toolbar-backed action
        // bar.
        actionBar = getSupportActionBar();
    }

    /**
     * Left empty because this screen updates itself from the presenter's callbacks instead of from
     * rendered view models.
     */
    @Override
    public void render(CartViewModel model) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.place_order_activity;
    }

    @Override
    protected void onActivityCreated() {
        prepareActionBar();
        presenter.setView(this);

        // Analytics tracker used for every page and event call in this activity; the currency is
        // fixed to INR for its hits.
        appTracker = ((Session) getApplicationContext()).getAppTracker();
        Session.trackPage(appTracker, "Place Order", this);
        appTracker.set("&cu", "INR");

        // Built from the shared context so it validates the same cart instance this screen edits.
        cartValidator = new CartValidator(sharedContext);
        setLastSelectedLocation();

        orderTitle.setVisibility(View.GONE);
        displayDeliveryTimeFields();

        blinkingAnimation = AnimationUtils.loadAnimation(this, R.anim.blinking_animation);

        // Seeds deliveryType from the shared value; checkDeliveryButtonsEnabled and
        // checkOrderStatusAndValidate below may overwrite it.
        deliveryType = sharedContext.getDeliveryType();

        sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getContext());
        isInvalidOrder = false;

        // Copies the user's mobile and id into the cart before any validate or place-order
        // request, so the first request already carries them.
        if (sharedContext != null && sharedContext.getUserPreferences() != null && sharedContext.getCartModel() != null) {
            if (StringUtil.isNotEmpty(sharedContext.getUserPreferences().getMobile())) {
                sharedContext.getCartModel().setMobile(sharedContext.getUserPreferences().getMobile());
            }
            if (StringUtil.isNotEmpty(sharedContext.getUserPreferences().getId())) {
                String userId = sharedContext.getUserPreferences().getId() != null ? sharedContext.getUserPreferences().getId() : sharedContext.getCartModel().getUserId();
                sharedContext.getCartModel().setUserId(userId);
            }
        }

        // Only a non-empty bootstrap country of exactly "IN" selects the Indian order; a missing
        // bootstrap model or any other country falls back to the US order.
        if (Session.getBootstrapModel() != null && StringUtil.isNotEmpty(Session.getBootstrapModel().getCountry()) && Session.getBootstrapModel().getCountry().equals("IN")) {
            paymentTypeList = new ArrayList<>(Arrays.asList(paymentTypesIN));
        } else {
            paymentTypeList = new ArrayList<>(Arrays.asList(paymentTypesUS));
        }

        // Each setup step reads state left by the previous ones. Delivery buttons set the order
        // type, order status may start distance and validate calls, the COD check needs the order
        // type, and amounts and messages are drawn last.
        setPaymentRadioButtons();
        rdGrpPaymentMode.setPosition(0);
        checkDeliveryButtonsEnabled();
        checkCountryForPayments();
        checkOrderStatusAndValidate();
        setPromoAndServiceTax(sharedContext.getCartModel());
        setOrderDetails();
        checkCodEligiblity();
        setDetailedAmountFields();
        setFinalOrderAmount();
        checkMessageToStoreStatus();
        checkPaymentMessages();
        placeOrderBtn.setText(R.string.pay_now);
        // Editable orders run the country check a second time because setDeliveryType and
        // setPickupType, reached from the calls above, reset the selection to position 0; this run
        // restores the saved mode's button.
        if (sharedContext.getCartModel().getIsEditable())
            checkCountryForPayments();
        // Only the first sub-order's outlet type is checked; for fruit-and-vegetable or grocery
        // outlets the now/later choice is hidden and fixed slots are listed instead.
        if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getOrders().size() > 0) {
            Store.OUTLET_TYPE outletType = Store.OUTLET_TYPE.valueOf(sharedContext.getCartModel().getOrders().get(0).getOutletType());
            if (outletType != null && (outletType.equals(Store.OUTLET_TYPE.FRUITS_VEG) || outletType.equals(Store.OUTLET_TYPE.GROCERY))) {
                findViewById(R.id.now).setVisibility(View.GONE);
                findViewById(R.id.later).setVisibility(View.GONE);
                populateAvailableSlots();
            }
        }

        scheduleLater.setOnClickListener(v -> {
            // When the label offers standard_only, tapping switches back to standard delivery: the
            // expected time becomes 0, the standard flag is set, and validate recomputes. Payment
            // options stay locked if an outlet is closed for that time.
            if (scheduleLater.getText().toString().equals(getResources().getString(R.string.standard_only))) {
                sharedContext.getCartModel().setExpectedDeliveryTime(0L);
                sharedContext.getCartModel().setStandardDelivery(true);
                presenter.validate(sharedContext.getCartModel(), "placeorder");
                if (checkOutletClosed()) {
                    rdGrpPaymentMode.setEnabled(false);
                }
            } else {
                showDatePicker();
            }
        });

        /*
         * Handler for Selection of Radio Buttons
         * */
        rdGrpPaymentMode.setOnClickedButtonListener(this::paymentModeClickHandler);

        // Each of these views opens the same currency dialog for the cart. The context check skips
        // the dialog when there is no context.
        payAmtTitle.setOnClickListener(v -> {
            if (getContext() == null) {
                return;
            }
            Utils.showCurrencyDialog(sharedContext.getCartModel(), this);
        });

        payableAmountDollarTitle.setOnClickListener(v -> {
            if (getContext() == null) {
                return;
            }
            Utils.showCurrencyDialog(sharedContext.getCartModel(), this);
        });

        amountToPayUsdTitle.setOnClickListener(v -> {
            if (getContext() == null) {
                return;
            }
            Utils.showCurrencyDialog(sharedContext.getCartModel(), this);
        });

        dollarInfoPending.setBackgroundResource(R.drawable.ic_error_black_24dp);

        dollarInfoPending.setOnClickListener(v -> {
            if (getContext() == null) {
                return;
            }
            Utils.showCurrencyDialog(sharedContext.getCartModel(), this);
        });

        dollarInfo.setOnClickListener(v -> {
            if (getContext() == null) {
                return;
            }
            Utils.showCurrencyDialog(sharedContext.getCartModel(), this);
        });

        // These views all request the delivery help document for the cart's city; the reply
        // arrives in onGetDeliveryHelpDocumentCompleted.
        deliveryHelp.setOnClickListener(v -> getDeliveryHelpDocument());

        deliveryChargeInfo.setOnClickListener(v -> getDeliveryHelpDocument());

        delChargeNote.setOnClickListener(v -> getDeliveryHelpDocument());

        deliverChargeContainer.setOnClickListener(v -> getDeliveryHelpDocument());

        // The four place-order triggers and the two order-type buttons share onClick, which
        // switches on the view id.
        placeOrderBtn.setOnClickListener(this);

        rightArrow.setOnClickListener(this);

        placeOrderContainer.setOnClickListener(this);

        netAmountNew.setOnClickListener(this);

        deliveryRadioBtn.setOnClickListener(this);

        pickupRadioBtn.setOnClickListener(this);

        // Every part of the comment card opens the same comment dialog.
        commentCard.setOnClickListener(v -> showCommentDialog());

        commentArrow.setOnClickListener(v -> showCommentDialog());

        commentTitle.setOnClickListener(v -> showCommentDialog());

        commentDescription.setOnClickListener(v -> showCommentDialog());

        // These taps reopen the date picker only while the title reads scheduled, so in standard
        // mode they do nothing.
        timeEdit.setOnClickListener(v -> {
            if (orderDeliveryTitle.getText().equals(getResources().getString(R.string.scheduled))) {
                showDatePicker();
            }
        });

        orderTimeCard.setOnClickListener(v -> {
            if (orderDeliveryTitle.getText().equals(getResources().getString(R.string.scheduled))) {
                showDatePicker();
            }
        });

        orderDeliveryTitle.setOnClickListener(v -> {
            if (orderDeliveryTitle.getText().equals(getResources().getString(R.string.scheduled))) {
                showDatePicker();
            }
        });

        deliveryErrMsg.setOnClickListener(v -> {
            if (orderDeliveryTitle.getText().equals(getResources().getString(R.string.scheduled))) {
                showDatePicker();
            }
        });

        orderDeliveryTime.setOnClickListener(v -> {
            if (orderDeliveryTitle.getText().equals(getResources().getString(R.string.scheduled))) {
                showDatePicker();
            }
        });

        // The font is loaded from assets on each call and applied to both order-type buttons.
        Typeface delivery = Typeface.createFromAsset(getAssets(), "fonts/quicksand.ttf");
        deliveryRadioBtn.setTypeface(delivery);
        pickupRadioBtn.setTypeface(delivery);

    }

    /**
     * Draws standard or scheduled mode from the cart's standard flag. The time text is the cart's
     * expected time in both cases, and scheduleLater is labelled with the other mode so one tap
     * switches modes.
     */
    private void displayDeliveryTimeFields() {
        if (sharedContext.getCartModel() != null && sharedContext.getCartModel().isStandardDelivery()) {
            orderDeliveryTitle.setText(R.string.standard);
            timeEdit.setVisibility(View.GONE);
            deliveryTimeIcon.setImageResource(R.drawable.standard_delivery);
            scheduleLater.setText(getResources().getString(R.string.scheduled_only));
            orderDeliveryTime.setText(Utils.getProperTimeFormat(sharedContext.getCartModel().getExpectedDeliveryTime()));
        } else {
            orderDeliveryTitle.setText(R.string.scheduled);
            timeEdit.setVisibility(View.VISIBLE);
            deliveryTimeIcon.setImageResource(R.drawable.calendar_clock);
            scheduleLater.setText(getResources().getString(R.string.standard_only));
            orderDeliveryTime.setText(Utils.getProperTimeFormat(sharedContext.getCartModel().getExpectedDeliveryTime()));
        }
    }

    /**
     * No request is made when the cart has no city, so the help taps then do nothing.
     */
    private void getDeliveryHelpDocument() {
        if (StringUtil.isNotEmpty(sharedContext.getCartModel().getCity())) {
            presenter.getDeliveryHelpDocument(sharedContext.getCartModel().getCity());
        }
    }

    /**
     * Static so the fragment manager can recreate it with the no-argument constructor;
     * onCreateDialog re-reads the activity from getActivity, so a recreated fragment still reaches
     * the screen.
     */
    @SuppressLint("ValidFragment")
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        private PlaceYourOrderActivity pOA;

        public DatePickerFragment() {
        }

        public DatePickerFragment(PlaceYourOrderActivity pOA) {
            this.pOA = pOA;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            pOA = (PlaceYourOrderActivity) getActivity();
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            datePickerDialog.setTitle("Select your date");
            datePickerDialog.setCancelable(false);
            datePickerDialog.setCanceledOnTouchOutside(false);
            final Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 5);
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 5000L);
            datePickerDialog.updateDate(year, month, day);
            // Cancelling redraws the saved delivery mode. If no date was chosen yet, the
            // place-order controls and favourite item are disabled and then re-evaluated per
            // outlet by checkToggleForPlaceOrder.
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (dialog, which) -> {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                            if (StringUtil.isNotEmpty(pOA.selectedLaterDeliveryTime)) {
                                pOA.displayDeliveryTimeFields();
                            } else {
                                pOA.displayDeliveryTimeFields();
                                if (pOA.checkOutletClosed()) {
                                    pOA.rdGrpPaymentMode.setEnabled(false);
                                }
                            }
                        if (pOA.userSetDeliveryDate == null) {
                            pOA.toggleUIState(false);
                            pOA.checkToggleForPlaceOrder();
                        }
                }

            });
            return datePickerDialog;
        }

        /**
         * Stores "day-month-year" with the zero-based month raised by one, so day 7 with month
         * index 2 becomes "7-3-" plus the year. The time picker opens next, and onTimeSet parses
         * this string with a dd-MM-yyyy pattern.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            pOA.userSetDeliveryDate = day + "-" + (month + 1) + "-" + year;
            DialogFragment newFragment = new TimePickerFragment(pOA);
            newFragment.setCancelable(false);
            newFragment.show(getFragmentManager(), "timePicker");
        }
    }

    /**
     * For country "US", PayPal becomes the default and stays enabled. Everywhere else PayPal is
     * disabled and the default comes from checkRazorPayMode. In both cases an editable order that
     * already has a payment keeps its stored mode and has its button reselected; otherwise a new
     * payment with the default mode is put on the cart.
     */
    private void checkCountryForPayments() {
        if (Session.getBootstrapModel() != null && StringUtil.isNotEmpty(Session.getBootstrapModel().getCountry()) &&
                Session.getBootstrapModel().getCountry().equals("US")) {
            isPaypalDisabled = false;
            paymentMode = Enums.PaymentMode.Paypal;
            if (sharedContext.getCartModel().getIsEditable() && sharedContext.getCartModel().getPayment() != null) {
                sharedContext.getCartModel().setPayment(sharedContext.getCartModel().getPayment());
                paymentMode = sharedContext.getCartModel().getPayment().getMode();
                setOldPaymentModeUS();
            } else {
                CartModel.Payment payment = new CartModel.Payment();
                payment.setMode(paymentMode);
                sharedContext.getCartModel().setPayment(payment);
                rdGrpPaymentMode.setPosition(0);
            }
            changeType.setVisibility(View.GONE);
            togglePlaceOrderButtonState(true);
            placeOrderBtn.setText(R.string.pay_now);
        } else {
            isPaypalDisabled = true;
            if (sharedContext.getCartModel().getIsEditable() && sharedContext.getCartModel().getPayment() != null) {
                sharedContext.getCartModel().setPayment(sharedContext.getCartModel().getPayment());
                paymentMode = sharedContext.getCartModel().getPayment().getMode();
                setOldPaymentMode();
            } else {
                checkRazorPayMode();
                CartModel.Payment payment = new CartModel.Payment();
                payment.setMode(paymentMode);
                sharedContext.getCartModel().setPayment(payment);
                rdGrpPaymentMode.setPosition(0);
                placeOrderBtn.setText(R.string.pay_now);
            }
            setFinalOrderAmount();
            changeType.setVisibility(View.GONE);
            togglePlaceOrderButtonState(true);
        }
    }

    /**
     * Maps a stored numeric mode to a button index in the IN list order. Modes not listed leave
     * the selection unchanged, and mode 2 also relabels the button as place_order.
     */
    private void setOldPaymentMode() {
        if (paymentMode == 1) {
            rdGrpPaymentMode.setPosition(1);
        } else if (paymentMode == 2) {
            rdGrpPaymentMode.setPosition(2);
            placeOrderBtn.setText(R.string.place_order);
        } else if (paymentMode == 3) {
            rdGrpPaymentMode.setPosition(0);
        } else if (paymentMode == 5) {
            rdGrpPaymentMode.setPosition(4);
        } else if (paymentMode == 6) {
            rdGrpPaymentMode.setPosition(5);
        }
    }

    /**
     * Same mapping for the US list order, where positions differ because PayPal comes first.
     */
    private void setOldPaymentModeUS() {
        if (paymentMode == 1) {
            rdGrpPaymentMode.setPosition(2);
        } else if (paymentMode == 2) {
            rdGrpPaymentMode.setPosition(3);
            placeOrderBtn.setText(R.string.place_order);
        } else if (paymentMode == 3) {
            rdGrpPaymentMode.setPosition(1);
        } else if (paymentMode == 5) {
            rdGrpPaymentMode.setPosition(0);
        } else if (paymentMode == 6) {
            rdGrpPaymentMode.setPosition(5);
        }
    }

    /**
     * Editable orders (a review of an existing order) show the detailed amounts and their stored
     * delivery time. New orders show the address or pickup summary. In both cases validate is
     * called either directly or after calculateDeliveryDistance, whose callback calls validate
     * itself.
     */
    private void checkOrderStatusAndValidate() {
        if (sharedContext.getCartModel().getIsEditable()) {
            detailedAmountLayout.setVisibility(View.VISIBLE);
            orderTitle.setVisibility(View.VISIBLE);
            orderTitle.setText(getResources().getString(R.string.review_order));
            orderTitle.setTextColor(getResources().getColor(R.color.amber_orange));
            orderDeliveryTime.setText(Utils.getProperTimeFormat(sharedContext.getCartModel().getExpectedDeliveryTime()));
            Typeface delivery = Typeface.createFromAsset(getAssets(), "fonts/quicksand_bold.ttf");
            orderDeliveryTime.setTypeface(delivery);
            orderDeliveryTime.setTextColor(getResources().getColor(R.color.sub_title_color));
            // Order type 2 is the value setPickupType stores, so this branch draws the pickup
            // layout.
            if (sharedContext.getCartModel().getOrderType() == 2) {
                deliveryAddress.setVisibility(View.GONE);
                pickupTextView.setVisibility(View.VISIBLE);
            } else {
                setDeliveryAddressText();
                deliveryAddress.setVisibility(View.VISIBLE);
                pickupTextView.setVisibility(View.GONE);
            }
            orderPaymentTypeCardView.setVisibility(View.INVISIBLE);
            totalAmount.setText(priceFormatter(sharedContext.getCartModel().getNetAmount()));
            netAmountNew.setVisibility(View.VISIBLE);
            if (sharedContext.getCartModel().getOrderType() != 2) {
                setDeliveryType();
                // A cart coordinate is used directly as the distance destination. Without one, the
                // saved address at Session.selectedDeliveryAddressIndex is used, with -1 (none
                // chosen) treated as the first address.
                if (sharedContext.getCartModel().getCoord() != null) {
                    calculateDeliveryDistance(sharedContext.getCartModel().getCoord(), null);
                } else if(sharedContext.getUserPreferences() != null && sharedContext.getUserPreferences().getAddresses().size() > 0) {
                    if (Session.selectedDeliveryAddressIndex == -1) {
                        Session.selectedDeliveryAddressIndex = 0;
                    }
                    AddressDataModel addressDataModel = sharedContext.getUserPreferences().getAddresses().get(Session.selectedDeliveryAddressIndex);
                    calculateDeliveryDistance(null, addressDataModel);
                    if (addressDataModel != null) {
                        if (StringUtil.isNotEmpty(addressDataModel.getProfile())) {
                            sharedContext.getCartModel().setName(addressDataModel.getProfile());
                        }
                        sharedContext.getCartModel().setState(addressDataModel.getState());
                        sharedContext.getCartModel().setCountry(addressDataModel.getCountry());
                    }
                }
            } else if (sharedContext.getCartModel().getOrderType() == 2) {
                pickupTextView.setVisibility(View.VISIBLE);
                deliveryAddress.setVisibility(View.GONE);
                deliverChargeContainer.setVisibility(View.GONE);
                sharedContext.getCartModel().setOrderType(2);
                deliveryType = 2;
                setPickupType();
                presenter.validate(sharedContext.getCartModel(), "placeorder;oncreate");
            } else {
                deliveryType = 1;
                deliveryAddress.setVisibility(View.VISIBLE);
                pickupTextView.setVisibility(View.GONE);
                setDeliveryType();
                presenter.validate(sharedContext.getCartModel(), "placeorder;oncreate");
            }
        } else {
            if (sharedContext.getCartModel().getOrderType() == 2) {
                deliveryType = 2;
                deliveryAddress.setVisibility(View.GONE);
                pickupTextView.setVisibility(View.VISIBLE);
                setPickupType();
                deliverChargeContainer.setVisibility(View.GONE);
                delChargeLayout.setVisibility(View.GONE);
                detailedAmountLayout.setVisibility(View.GONE);
                totalAmount.setText(priceFormatter(sharedContext.getCartModel().getNetAmount()));
                netAmountNew.setText(priceFormatter(sharedContext.getCartModel().getNetAmount()));
                presenter.validate(sharedContext.getCartModel(), "placeorder;oncreate");
            } else {
                deliveryType = 1;
                setDeliveryType();
                if (StringUtil.isNotEmpty(sharedContext.getCartModel().getName()) && StringUtil.isNotEmpty(sharedContext.getCartModel().getLandmark())) {
                    deliveryAddress.setText(String.format("%s, %s, %s", sharedContext.getCartModel().getName(), sharedContext.getCartModel().getLandmark(), sharedContext.getCartModel().getAddress()));
                } else if (StringUtil.isNotEmpty(sharedContext.getCartModel().getName())) {
                    deliveryAddress.setText(String.format("%s, %s", sharedContext.getCartModel().getName(), sharedContext.getCartModel().getAddress()));
                } else {
                    deliveryAddress.setText(sharedContext.getCartModel().getAddress());
                }
                deliverChargeContainer.setVisibility(View.VISIBLE);
                detailedAmountLayout.setVisibility(View.GONE);
                if (StringUtil.isNotEmpty(sharedContext.getCartModel().getDelChargeNote())) {
                    delChargeNote.setText(sharedContext.getCartModel().getDelChargeNote());
                    delChargeLayout.setVisibility(View.VISIBLE);
                } else {
                    delChargeNote.setText(null);
                    delChargeLayout.setVisibility(View.GONE);
                }

                // Stored coordinates are longitude first, so LatLng takes index 1 as latitude and
                // index 0 as longitude before the distance request is built from a temporary
                // address model.
                if (sharedContext.getCartModel().getOrderType() == 1 &&
                        sharedContext.getCartModel().getCoord() != null && StringUtil.isNotEmpty(sharedContext.getCartModel().getAddress())) {
                    AddressDataModel addressDataModel = new AddressDataModel();
                    addressDataModel.setAddress(sharedContext.getCartModel().getAddress());
                    if (sharedContext.getCartModel().getCoord() != null) {
                        addressDataModel.setLastSelectedLocation(new LatLng(sharedContext.getCartModel().getCoord()[1], sharedContext.getCartModel().getCoord()[0]));
                    }
                    calculateDeliveryDistance(null, addressDataModel);
                    if (StringUtil.isNotEmpty(addressDataModel.getProfile())) {
                        sharedContext.getCartModel().setName(addressDataModel.getProfile());
                    }
                    sharedContext.getCartModel().setState(addressDataModel.getState());
                    sharedContext.getCartModel().setCountry(addressDataModel.getCountry());
                } else if(sharedContext.getUserPreferences() != null && sharedContext.getUserPreferences().getAddresses().size() > 0) {
                    if (Session.selectedDeliveryAddressIndex == -1) {
                        Session.selectedDeliveryAddressIndex = 0;
                    }
                    AddressDataModel addressDataModel = sharedContext.getUserPreferences().getAddresses().get(Session.selectedDeliveryAddressIndex);
                    calculateDeliveryDistance(null, addressDataModel);
                    if (addressDataModel != null) {
                        if (StringUtil.isNotEmpty(addressDataModel.getProfile())) {
                            sharedContext.getCartModel().setName(addressDataModel.getProfile());
                        }
                        sharedContext.getCartModel().setState(addressDataModel.getState());
                        sharedContext.getCartModel().setCountry(addressDataModel.getCountry());
                    }
                }
            }
        }
    }

    /**
     * Highlights the delivery button. Without an address the screen opens location search and
     * leaves deliveryType at 2, which is the value onResume reads when the user returns. With an
     * address it clears any COD block, selects the first option, records order type 1 and
     * validates.
     */
    private void setDeliveryType() {
        deliveryType = 1;
        deliveryRadioBtn.setTextColor(getResources().getColor(R.color.text_white));
        deliveryRadioBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.capsule_button_left));
        pickupRadioBtn.setTextColor(getResources().getColor(R.color.black));
        pickupRadioBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.capsule_button_right_plain));
        if (StringUtil.isEmpty(sharedContext.getCartModel().getAddress())) {
            deliveryType = 2;
            rdGrpPaymentMode.setPosition(1);
            placeOrderBtn.setText(R.string.pay_now);
            startActivity(new Intent(this, SearchDeliveryLocationActivity.class)
                    .putExtra("fromPlaceOrder", true));
        } else {
            deliveryType = 1;
            codMessage = null;
            isCodDisabled = false;
            rdGrpPaymentMode.setPosition(0);
            placeOrderBtn.setText(R.string.pay_now);
            sharedContext.getCartModel().setOrderType(deliveryType);
            sharedContext.setDeliveryType(deliveryType);
            setDeliveryAddressText();
            presenter.validate(sharedContext.getCartModel(), "placeorder");

        }
    }

    /**
     * Highlights pickup and records order type 2. Under "US" it needs the cart to already hold a
     * payment, whose mode it reselects. Elsewhere checkRazorPayMode first sets the mode, and
     * setOldPaymentMode then maps it to a button.
     */
    private void setPickupType() {
        deliveryType = 2;
        deliveryRadioBtn.setTextColor(getResources().getColor(R.color.black));
        deliveryRadioBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.capsule_button_left_plain));
        pickupRadioBtn.setTextColor(getResources().getColor(R.color.text_white));
        pickupRadioBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.capsule_button_right));
        rdGrpPaymentMode.setPosition(0);
        placeOrderBtn.setText(R.string.pay_now);

        if (Session.getBootstrapModel() != null && StringUtil.isNotEmpty(Session.getBootstrapModel().getCountry()) &&
                Session.getBootstrapModel().getCountry().equals("US")) {
            paymentMode = sharedContext.getCartModel().getPayment().getMode();
            setOldPaymentModeUS();
        } else {
            checkRazorPayMode();
            setOldPaymentMode();
        }

        sharedContext.getCartModel().setOrderType(deliveryType);
        sharedContext.setDeliveryType(deliveryType);
        presenter.validate(sharedContext.getCartModel(), "placeorder");

    }

    /**
     * Builds "name, landmark, address" when both are present, "name, address" without a landmark,
     * or the bare address otherwise.
     */
    private void setDeliveryAddressText() {
        if (StringUtil.isNotEmpty(sharedContext.getCartModel().getName()) && StringUtil.isNotEmpty(sharedContext.getCartModel().getLandmark())) {
            deliveryAddress.setText(String.format("%s, %s, %s", sharedContext.getCartModel().getName(), sharedContext.getCartModel().getLandmark(), sharedContext.getCartModel().getAddress()));
        } else if (StringUtil.isNotEmpty(sharedContext.getCartModel().getName())) {
            deliveryAddress.setText(String.format("%s, %s", sharedContext.getCartModel().getName(), sharedContext.getCartModel().getAddress()));
        } else {
            deliveryAddress.setText(sharedContext.getCartModel().getAddress());
        }
    }

    private void showDatePicker() {
        try {
            // Passes this activity for the first show. The fragment manager may later recreate the
            // fragment without it, which onCreateDialog handles through getActivity.
            DialogFragment newFragment = new DatePickerFragment(this);
            newFragment.setCancelable(false);
            if (getFragmentManager() != null) {
                newFragment.show(getFragmentManager(), "datePicker");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each button is inflated without a parent and tagged with its type string. The switch picks
     * the logo, and a tag with no case keeps the layout's default drawable.
     */
    private void setPaymentRadioButtons() {
        for (int i = 0; i < paymentTypeList.size(); i++) {
            LayoutInflater inflater = getLayoutInflater();

            View view = inflater.inflate(R.layout.radio_btn_layout, null);
            RadioRealButton rdGrpPaymentModeT = view.findViewById(R.id.radio_real_btn);
            rdGrpPaymentModeT.setTag(paymentTypeList.get(i));
            switch (rdGrpPaymentModeT.getTag().toString()) {
                case "Card":
                    rdGrpPaymentModeT.setDrawable(R.drawable.card);
                    break;
                case "Cod":
                    rdGrpPaymentModeT.setDrawable(R.drawable.cod_logo);
                    break;
                case "Paypal":
                    rdGrpPaymentModeT.setDrawable(R.drawable.paypal_logo);
                    break;
                case "Paytm":
                    rdGrpPaymentModeT.setDrawable(R.drawable.paytm);
                    break;
            }
            rdGrpPaymentMode.addView(rdGrpPaymentModeT);
        }

    }

    public void paymentModeClickHandler(RadioRealButton button, int position) {
        // The button is enabled first; the COD and PayPal branches disable it again when their
        // option is blocked and return before the mode changes.
        togglePlaceOrderButtonState(true);
        switch (button.getTag().toString()) {
            case "Paytm":
                if (isCodDisabled && !isPaypalDisabled) {
                    Utils.showToolTipBottom(button, cardMessage, getContext());
                }
                setFinalOrderAmount();
                paymentMode = Enums.PaymentMode.Paytm;
                updatePaymentModeInCartModel();
                changeType.setVisibility(View.GONE);
                changeAndFocusPayNow();
                break;

            case "Cod":
                scrollView.fullScroll(View.FOCUS_DOWN);
                if (isCodDisabled) {
                    Utils.showToolTipBottom(button, codMessage, getContext());
                    togglePlaceOrderButtonState(false);
                    return;
                }
                // An editable order with a zero refund keeps its current mode, because placeOrder
                // already treats that case as cash.
                if (sharedContext.getCartModel().getIsEditable() && sharedContext.getCartModel().getRefund() != null &&
                        sharedContext.getCartModel().getRefund().getAmount() == 0) {
                    return;
                }
                setFinalOrderAmount();
                paymentMode = Enums.PaymentMode.CashOnDelivery;
                updatePaymentModeInCartModel();
                placeOrderBtn.setText(R.string.place_order);
                break;

            case "Card":
                if (isCodDisabled && !isPaypalDisabled) {
                    Utils.showToolTipBottom(button, cardMessage, getContext());
                }
                setFinalOrderAmount();
                Session.trackEvent(appTracker, "Checkout", "Click", "Edit Old Address", this);
                // The card option takes its mode from checkRazorPayMode rather than a fixed
                // constant, so paymentMode is RazorPay after this call.
                checkRazorPayMode();
                updatePaymentModeInCartModel();
                changeType.setVisibility(View.GONE);
                changeAndFocusPayNow();
                break;

            case "Paypal":
                if (isPaypalDisabled) {
                    Utils.showToolTipBottom(button, paypalMessage, getContext());
                    togglePlaceOrderButtonState(false);
                    return;
                }
                changeType.setVisibility(View.GONE);
                paymentMode = Enums.PaymentMode.Paypal;
                updatePaymentModeInCartModel();
                changeAndFocusPayNow();
                break;
        }
    }

    /**
     * Reuses the cart's existing payment object so fields such as its transaction id survive a
     * mode change; validate then recomputes totals for the new mode.
     */
    private void updatePaymentModeInCartModel() {
        if (sharedContext.getCartModel() != null) {
            CartModel.Payment payment;
            if (sharedContext.getCartModel().getPayment() == null) {
                payment = new CartModel.Payment();
            } else {
                payment = sharedContext.getCartModel().getPayment();
            }
            payment.setMode(paymentMode);
            sharedContext.getCartModel().setPayment(payment);
            presenter.validate(sharedContext.getCartModel(), "placeorder");
        }
    }

    /**
     * Every branch leaves paymentMode at RazorPay, so callers can rely on that value after the
     * call whatever the bootstrap flags or the stored paymentSwitch preference hold.
     */
    private void checkRazorPayMode() {
        if (Session.getBootstrapModel() != null && Session.getBootstrapModel().isRazorPayEnabled() && Session.getBootstrapModel().getRazorPayMinSdkVersion() > 0) {
            if (Build.VERSION.SDK_INT >= Session.getBootstrapModel().getRazorPayMinSdkVersion() && !sharedPreferences.getBoolean("paymentSwitch", false)) {
                paymentMode = Enums.PaymentMode.RazorPay;
            } else {
                paymentMode = Enums.PaymentMode.RazorPay;
            }
        } else {
            paymentMode = Enums.PaymentMode.RazorPay;
        }
    }

    private void changeAndFocusPayNow() {
        scrollView.fullScroll(View.FOCUS_DOWN);
        placeOrderBtn.setText(R.string.pay_now);
    }

    /**
     * An active request is still refused while any outlet is closed at the expected time. All four
     * place-order triggers change together so none can start an order while the others look
     * disabled.
     */
    private void togglePlaceOrderButtonState(boolean active) {
        if (active && !checkOutletClosed()) {
            placeOrderBtn.setEnabled(true);
            placeOrderContainer.setEnabled(true);
            placeOrderContainer.setBackgroundColor(ContextCompat.getColor(PlaceYourOrderActivity.this, R.color.black));
            rightArrow.setEnabled(true);
            netAmountNew.setEnabled(true);
        } else {
            placeOrderBtn.setEnabled(false);
            placeOrderContainer.setEnabled(false);
            placeOrderContainer.setBackgroundColor(ContextCompat.getColor(PlaceYourOrderActivity.this, R.color.dim_item_disable_foregnd));
            rightArrow.setEnabled(false);
            netAmountNew.setEnabled(false);
        }
    }

    private void setLastSelectedLocation() {
        // The last location from the session preferences is copied into sharedContext;
        // updateMobileAndLocationInOrder falls back to it when the cart has no coordinate.
        Session session = (Session) getApplicationContext();
        if (session.preferences != null && session.preferences.getLastSelectedLocation() != null) {
            sharedContext.setLastSelectedLocation(session.preferences.getLastSelectedLocation());
        }
    }

    /**
     * Builds "item name - message," for every item with a note. Items A "no onion" and B "extra"
     * give "A - no onion,B - extra,". The cart comments become that list only when at least one
     * item has a note; the tick icon then reflects whatever comment the cart holds.
     */
    private void checkMessageToStoreStatus() {
        String comments = "";
        for (SubOrder subOrder : sharedContext.getCartModel().getOrders()) {
            for (SubOrder.Item item : subOrder.getItems()) {
                if (StringUtil.isNotEmpty(item.getMessage())) {
                    comments = comments + item.getName() + " - " + item.getMessage().trim() + ",";
                    sharedContext.getCartModel().setComments(comments);
                }
            }
        }
        if (StringUtil.isNotEmpty(sharedContext.getCartModel().getComments())) {
            commentAdded.setVisibility(View.VISIBLE);
        } else {
            commentAdded.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The dialog starts with the cart's comment. The text watcher keeps comment current, and only
     * the confirm button writes it back; dismissing any other way leaves the cart unchanged.
     */
    private void showCommentDialog() {
        LayoutInflater li = LayoutInflater.from(PlaceYourOrderActivity.this);
        View commentDialog = li.inflate(R.layout.comments_dialog, null);
        AppEditText commentEditText = commentDialog.findViewById(R.id.user_comments);
        Button confirmBtn = commentDialog.findViewById(R.id.confirm);
        if (StringUtil.isNotEmpty(sharedContext.getCartModel().getComments())) {
            comment = sharedContext.getCartModel().getComments();
            commentEditText.setText(sharedContext.getCartModel().getComments());
            commentEditText.setSelection(commentEditText.getText().toString().length());
        }
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                comment = commentEditText.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        final AlertDialog alertDialog = new AlertDialog.Builder(
                PlaceYourOrderActivity.this).create();

        // setting the comment dialog to alert dialog
        alertDialog.setView(commentDialog);

        confirmBtn.setOnClickListener(v -> {
            sharedContext.getCartModel().setComments(comment);
            checkMessageToStoreStatus();
            promoCode.clearFocus();
            Utils.hideKeyboard(this);
            alertDialog.cancel();
        });

        // show it
        alertDialog.show();

    }

    /**
     * The card message is taken for country "IN", or whenever a PayPal message exists; these texts
     * become tooltips in paymentModeClickHandler.
     */
    private void checkPaymentMessages() {
        if (Session.getBootstrapModel() != null && StringUtil.isNotEmpty(Session.getBootstrapModel().getCountry()) &&
                Session.getBootstrapModel().getCountry().equals("IN") && Session.getBootstrapModel().getMessage() != null
                && StringUtil.isNotEmpty(Session.getBootstrapModel().getMessage().getCardMessage())) {
            cardMessage = Session.getBootstrapModel().getMessage().getCardMessage();
        }

        if (Session.getBootstrapModel() != null && Session.getBootstrapModel().getMessage() != null && StringUtil.isNotEmpty(Session.getBootstrapModel().getMessage().getPaypalMessage())) {
            paypalMessage = Session.getBootstrapModel().getMessage().getPaypalMessage();
            cardMessage = Session.getBootstrapModel().getMessage().getCardMessage();
        }
    }

    /**
     * Picks the bootstrap city when either a geo address or a selected city exists, then applies
     * COD rules in order: the non-IN rule, the general rule, the pickup-only rule, then the
     * discount-only rule. The first rule that matches disables COD. This method never re-enables
     * COD; only setDeliveryType clears the flag.
     */
    private void checkCodEligiblity() {
        if (Session.getBootstrapModel() != null && sharedContext != null) {
            BootstrapModel.City city = null;
            if (sharedContext.getCurrentGeoAddress() != null && sharedContext.getCurrentGeoAddress().getCity() != null &&
                    Session.getBootstrapModel().getCity() != null && Session.getBootstrapModel().getCity().getCod() != null) {
                city = Session.getBootstrapModel().getCity();
            } else if (sharedContext.getSelectedCity() != null && sharedContext.getSelectedCity().getName() != null &&
                    Session.getBootstrapModel().getCity().getCod() != null) {
                city = Session.getBootstrapModel().getCity();
            }

            if (city != null && city.getCod() != null) {
                BootstrapModel.Cod cod = city.getCod();
                if (StringUtil.isNotEmpty(Session.getBootstrapModel().getCountry()) &&
                        !Session.getBootstrapModel().getCountry().equals("IN") && cod.getAtUsa() != null && cod.getAtUsa().isDisabled() &&
                        StringUtil.isNotEmpty(cod.getAtUsa().getMessage())) {
                    disableCod(cod.getAtUsa().getMessage());
                } else if (cod.isDisabled() && StringUtil.isNotEmpty(cod.getMessage())) {
                    disableCod(cod.getMessage());
                } else if (cod.getAtPickup() != null && cod.getAtPickup().isDisabled() && StringUtil.isNotEmpty(cod.getAtPickup().getMessage()) &&
                        sharedContext.getCartModel().getOrderType() == 2) {
                    disableCod(cod.getAtPickup().getMessage());
                } else if (cod.getAtDiscount() != null && cod.getAtDiscount().isDisabled() && StringUtil.isNotEmpty(cod.getAtDiscount().getMessage()) &&
                        sharedContext.getCartModel().getDiscountAmount() > 0) {
                    disableCod(cod.getAtDiscount().getMessage());
                }
            }
        }
    }

    private void disableCod(String message) {
        isCodDisabled = true;
        codMessage = message;
    }

    @OnClick(R.id.checkout_apply_promo_btn)
    public void applyPromoCode() {
        // An empty field and a whitespace-only field get different toasts; only trimmed, non-empty
        // text is stored on the cart and sent to validate.
        if (promoCode.getText().toString().length() == 0) {
            Toast toast = Toast.makeText(getContext(), R.string.cart_checkout_enter_promo_required, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            if (StringUtil.isEmpty(promoCode.getText().toString().trim())) {
                Toast toast = Toast.makeText(getContext(), R.string.cart_checkout_promo_required, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                Session.trackEvent(appTracker, "Promotion", promoCode.getText().toString().trim(), "Invalid", this);
            } else {
                Session.trackEvent(appTracker, "Promotion", promoCode.getText().toString().trim(), "Valid", this);
                sharedContext.getCartModel().setPromoCode(promoCode.getText().toString().trim());
                Utils.hideKeyboard(this);
                presenter.validate(sharedContext.getCartModel(), "placeorder");
            }

        }
    }

    /**
     * Swaps the applied-promo banner back to the input with flip animations, clears the code on
     * the cart and in both text views, and revalidates so totals drop the discount.
     */
    @OnClick(R.id.clear_promo_btn)
    public void clearAppliedPromoCode() {

        YoYo.with(Techniques.FlipOutX)
                .duration(500)
                .playOn(promoAppliedContainer);

        promoAppliedContainer.setVisibility(View.GONE);

        YoYo.with(Techniques.FlipInX)
                .duration(500)
                .playOn(promoContainer);

        promoContainer.setVisibility(View.VISIBLE);
        sharedContext.getCartModel().setPromoCode(null);
        tvPromoCode.setText("");
        promoCode.setText("");
        presenter.validate(sharedContext.getCartModel(), "placeorder");
    }

    /**
     * Origins are every sub-order's coordinate in "lat,lng" form joined by "|". Two outlets at
     * [77.6, 12.9] and [77.7, 13.0] give "12.9,77.6|13.0,77.7". When destinationCoord is null,
     * addressDataModel must be non-null. An address without a location skips the distance call and
     * validates directly.
     */
    private void calculateDeliveryDistance(double[] destinationCoord, AddressDataModel addressDataModel) {
        String strOrigins = "";
        for (SubOrder subOrder : sharedContext.getCartModel().getOrders()) {
            if (subOrder.getCoord() != null && subOrder.getCoord().length > 0) {
                if (StringUtil.isEmpty(strOrigins)) {
                    strOrigins = subOrder.getCoord()[1] + "," + subOrder.getCoord()[0];
                } else {
                    strOrigins = strOrigins + "|" + subOrder.getCoord()[1] + "," + subOrder.getCoord()[0];
                }
            }
        }

        if (destinationCoord != null) {
            String strDestination = destinationCoord[1] + "," + destinationCoord[0];
            presenter.getDeliveryDistances(strOrigins, strDestination);
        } else if (addressDataModel.getLastSelectedLocation() != null) {
            String strDestination = addressDataModel.getLastSelectedLocation().latitude + "," + addressDataModel.getLastSelectedLocation().longitude;
            // The address's location becomes the cart coordinate in longitude-first order,
            // matching how other methods here read coordinates.
            sharedContext.getCartModel().setCoord(new double[]{addressDataModel.getLastSelectedLocation().longitude, addressDataModel.getLastSelectedLocation().latitude});
            presenter.getDeliveryDistances(strOrigins, strDestination);
        } else {
            presenter.validate(sharedContext.getCartModel(), "placeorder;oncreate");
        }
    }

    /**
     * Formats with the session's shared currency formatter, so every amount on this screen uses
     * the same symbol and decimals.
     */
    private String priceFormatter(float value) {
        return Session.currencyFormatter().format(value);
    }

    @Override
    protected String getDisplayString(int stringType) {
        // A zero type selects the order-confirmation loading text; any other type passes 0 to the
        // base implementation.
        return super.getDisplayString(stringType != 0 ? 0 : R.string.loading_order_conformation);
    }



    @Override
    protected int getActionBarTitleText() {
        // Returns empty_data for both editable and new orders, so the toolbar title comes only
        // from the title view set in prepareActionBar.
        if (sharedContext.getCartModel().getIsEditable()) {
            return R.string.empty_data;
        } else {
            return R.string.empty_data;
        }
    }

    @OnClick(R.id.change_address)
    public void OnChangeAddressClick(View v) {
        if (isInvalidOrder || !Utils.isValidCart(sharedContext.getCartModel())) {
            goToHomePageIfInvalidOrder(sharedContext.getCartModel());
        }
        if (sharedContext.getCartModel().getIsEditable()) {
            Session.isNavigatedFromMainActivity = false;
            startActivity(new Intent(PlaceYourOrderActivity.this, SearchDeliveryLocationActivity.class)
                    .putExtra("fromPlaceOrder", true));
        } else {
            if (sharedContext.getUserPreferences().getId() != null && sharedContext.getUserPreferences().getAddresses().size() > 0) {
                startActivity(new Intent(PlaceYourOrderActivity.this, SearchDeliveryLocationActivity.class)
                        .putExtra("fromPlaceOrder", true));
            } else {
                startActivity(new Intent(PlaceYourOrderActivity.this, SearchDeliveryLocationActivity.class)
                        .putExtra("fromPlaceOrder", true));
            }
        }
    }

    /**
     * Minutes after midnight of the picked time, where 0 means no time has been picked.
     * toggleUIState and the picker cancel handlers reset it to 0.
     */
    int userSetDeliveryTime;
    /**
     * Date string written by DatePickerFragment.onDateSet in "d-M-yyyy" form; null means no date
     * was picked, and toggleUIState(false) resets it.
     */
    String userSetDeliveryDate = null;

    /**
     * Static for the same recreation reason as DatePickerFragment; the activity is re-read from
     * getActivity in onCreateDialog.
     */
    @SuppressLint("ValidFragment")
    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
        private PlaceYourOrderActivity pOA;

        public TimePickerFragment() {
        }

        public TimePickerFragment(PlaceYourOrderActivity pOA) {
            this.pOA = pOA;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            pOA = (PlaceYourOrderActivity) getActivity();
            // Use the current time as the default values for the picker
            Calendar c = DateUtil.getCalendar();
            int min;
            pOA.userSetDeliveryTime = 0;
            int hour = c.get(Calendar.HOUR_OF_DAY);

            if (pOA.userSetDeliveryTime > 0) {
                min = pOA.userSetDeliveryTime % 60;
            } else {
                min = c.get(Calendar.MINUTE);
            }

            // The default time is now plus the longest outlet lead time plus one minute, with
            // minutes carried into hours. At 10:50 with a lead time of 45: min = 50 + 45 + 1 = 96,
            // hour = 10 + 0 + 1 = 11, min = 36.
            pOA.maxDelTime = (int) pOA.getSelectedOutletMaxDeliveryTime();

            hour += (pOA.maxDelTime / 60);
            min = min + (pOA.maxDelTime % 60) + 1;
            if (min >= 60) {
                hour = hour + (min / 60);
                min = min % 60;
            }

            // Create a new instance of TimePickerDialog and return it
            final TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), this, hour, min, DateFormat.is24HourFormat(getActivity()));
            timePickerDialog.setCancelable(false);
            timePickerDialog.setCanceledOnTouchOutside(false);
            // Cancel redraws the saved delivery mode, and if no time has been recorded it disables
            // ordering and re-runs the per-outlet checks, as the date picker does.
            timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (dialog, which) -> {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        if (StringUtil.isNotEmpty(pOA.selectedLaterDeliveryTime)) {
                            pOA.displayDeliveryTimeFields();
                        } else {
                            pOA.displayDeliveryTimeFields();
                            if (pOA.checkOutletClosed()) {
                                pOA.rdGrpPaymentMode.setEnabled(false);
                            }
                        }

                }
                if (pOA.userSetDeliveryTime == 0) {
                    pOA.toggleUIState(false);
                    pOA.checkToggleForPlaceOrder();
                }
            });
            return timePickerDialog;
        }

        /**
         * totalMins is the picked clock time in minutes, so 14:30 gives 870. With a date, it is
         * combined with that date to give the expected time. Without a date, milliSeconds stays
         * the clock time from DateUtil.getTimeInMillis.
         */
        public void onTimeSet(TimePicker view, int hour, int minute) {
            int totalMins = hour * 60 + minute;
            long milliSeconds = DateUtil.getTimeInMillis(hour, minute, 0);

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            if (pOA.userSetDeliveryDate != null) {
                try {

                    Date selectedLaterTIme = DateUtil.getLaterTimeInMillisFromMinutes(sdf.parse(pOA.userSetDeliveryDate), String.valueOf(totalMins));
                    milliSeconds = selectedLaterTIme.getTime();
                    // A time in the past is rejected: ordering is disabled and the previous mode
                    // is redrawn without touching the cart.
                    if (milliSeconds < System.currentTimeMillis()) {
                        Toast.makeText(pOA, getString(R.string.place_later_validation_past), Toast.LENGTH_SHORT).show();
                        pOA.toggleUIState(false);
                        pOA.displayDeliveryTimeFields();
                        return;
                    } else if (pOA.maxDelTime > 0 && milliSeconds < Utils.minutesToMilliSeconds(pOA.maxDelTime)) {
                        String deliveryTime;
                        // deliveryMins holds the whole hours and deliveryHour the leftover minutes
                        // of maxDelTime, so 75 gives "1 hour(s) 15 minutes", 30 gives "30 minutes"
                        // and 120 gives "2 hour(s)".
                        int deliveryMins = pOA.maxDelTime / 60;
                        int deliveryHour = pOA.maxDelTime % 60;
                        if (deliveryMins > 0 && deliveryHour > 0) {
                            deliveryTime = deliveryMins + " hour(s) " + deliveryHour + " minutes";
                        } else if (deliveryMins == 0 && deliveryHour > 0) {
                            deliveryTime = deliveryHour + " minutes";
                        } else if (deliveryMins > 0 && deliveryHour == 0) {
                            deliveryTime = deliveryMins + " hour(s)";
                        } else {
                            deliveryTime = pOA.maxDelTime + " minutes";
                        }
                        Toast.makeText(pOA, getString(R.string.place_later_validation_past_outlet, deliveryTime), Toast.LENGTH_LONG).show();
                        pOA.toggleUIState(false);
                        pOA.displayDeliveryTimeFields();
                        return;
                    } else {
                        // An accepted time enables ordering and the payment options, stores the
                        // time on the cart and on every sub-order with a known outlet, clears the
                        // standard flag, redraws and revalidates. The scheduleLater label is
                        // changed only when the cart error is not code 1005.
                        pOA.toggleUIState(true);
                        pOA.orderDeliveryTime.setText(getString(R.string.later_time, DateUtil.display(selectedLaterTIme)));
                        pOA.selectedLaterDeliveryTime = null;
                        pOA.selectedLaterDeliveryTime = DateUtil.display(selectedLaterTIme);
                        if (pOA.sharedContext.getCartModel().getErr() != null && pOA.sharedContext.getCartModel().getErr().getCode() != 1005) {
                            pOA.scheduleLater.setText(getResources().getString(R.string.standard_only));
                        }
                        pOA.rdGrpPaymentMode.setEnabled(true);
                        pOA.checkToggleForPlaceOrder();
                        pOA.sharedContext.getCartModel().setExpectedDeliveryTime(selectedLaterTIme.getTime());
                        pOA.setLaterExpectedDeliveryTime();
                        pOA.sharedContext.getCartModel().setStandardDelivery(false);
                        pOA.displayDeliveryTimeFields();
                        pOA.presenter.validate(pOA.sharedContext.getCartModel(), "placeorder");
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Reached after an accepted time, after a parse failure, or when no date was set; the
            // rejection branches return before this.
            pOA.sharedContext.getCartModel().setExpectedDeliveryTime(milliSeconds);
            pOA.userSetDeliveryTime = totalMins;
        }
    }

    private void setOrderDetails() {
        // Clears any earlier picked time; the payment card and favourite item are shown, the item
        // only once the menu exists.
        userSetDeliveryTime = 0;
        orderPaymentTypeCardView.setVisibility(View.VISIBLE);
        if (menuItem != null) {
            menuItem.setVisible(true);
        }
    }

    /**
     * When no outlet offers delivery, scheduling is disabled. Otherwise an open outlet restores
     * the normal time display and unlocks payment, while a closed one shows the cart's short error
     * blinking in red and disables ordering.
     */
    private void setDeliveryTime() {
        if (!checkDeliveryMode()) {
            if (!checkOutletClosed()) {
                setNowDeliveryTime();
                rdGrpPaymentMode.setEnabled(true);
                deliveryErrMsg.setVisibility(View.GONE);
            } else {
                if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getErr() != null &&
                        StringUtil.isNotEmpty(sharedContext.getCartModel().getErr().getShortMsg())) {
                    deliveryErrMsg.setText(sharedContext.getCartModel().getErr().getShortMsg());
                    deliveryErrMsg.setVisibility(View.VISIBLE);
                } else {
                    deliveryErrMsg.setVisibility(View.GONE);
                }
                deliveryErrMsg.startAnimation(blinkingAnimation);
                rdGrpPaymentMode.setEnabled(false);
                deliveryErrMsg.setTextColor(getResources().getColor(R.color.red_color));
                togglePlaceOrderButtonState(false);
            }
        } else {
            scheduleLater.setEnabled(false);
            orderPaymentTypeCardView.setVisibility(View.VISIBLE);
            if (menuItem != null) {
                menuItem.setVisible(true);
            }
        }
    }

    private void setNowDeliveryTime() {
        displayDeliveryTimeFields();
        deliveryErrMsg.clearAnimation();
        deliveryErrMsg.setTextColor(getResources().getColor(R.color.sub_title_color));
    }

    private long getSelectedOutletMaxDeliveryTime() {
        // Starts at 45 minutes and takes the largest outlet minimum: outlets of 30 and 60 give 60,
        // outlets all under 45 give 45, and sub-orders whose outlet is not in the available list
        // are ignored.
        long maxTime = 45;
        for (SubOrder subOrder : sharedContext.getCartModel().getOrders()) {
            Store selectedOutlet = sharedContext.getOutletFromAvailableList(subOrder.getOutletId());
            if (selectedOutlet != null) {
                maxTime = Math.max(maxTime, selectedOutlet.getMinDeliveryTime());
            }
        }
        return maxTime;
    }

    /**
     * Copies the cart's expected time to each sub-order whose outlet is known, only when that time
     * is positive, so standard delivery (time 0) leaves sub-orders unchanged.
     */
    private void setLaterExpectedDeliveryTime() {
        for (SubOrder subOrder : sharedContext.getCartModel().getOrders()) {
            Store selectedOutlet = sharedContext.getOutletFromAvailableList(subOrder.getOutletId());
            if (selectedOutlet != null && sharedContext.getCartModel().getExpectedDeliveryTime() > 0) {
                subOrder.setExpectedDeliveryTime(sharedContext.getCartModel().getExpectedDeliveryTime());
            }
        }
    }

    /**
     * True as soon as any known outlet offers delivery; an empty order list or unknown outlets
     * give false.
     */
    private boolean checkDeliveryMode() {
        boolean isStandardDelivery = false;
        for (SubOrder subOrder : sharedContext.getCartModel().getOrders()) {
            Store selectedOutlet = sharedContext.getOutletFromAvailableList(subOrder.getOutletId());
            if (selectedOutlet != null && selectedOutlet.hasDelivery()) {
                isStandardDelivery = true;
            }
        }
        return isStandardDelivery;
    }

    /**
     * True if any sub-order reports its store closed at the expected time;
     * togglePlaceOrderButtonState depends on this to refuse enabling.
     */
    private boolean checkOutletClosed() {
        boolean isStoreClosed = false;
        for (SubOrder subOrder : sharedContext.getCartModel().getOrders()) {
            if (subOrder != null && subOrder.isStoreClosedOnExpectedDelTime()) {
                isStoreClosed = true;
            }
        }
        return isStoreClosed;
    }

    /**
     * Disabling also forgets the picked date and time, so the pickers' cancel handlers and
     * onTimeSet see no selection afterwards.
     */
    private void toggleUIState(boolean enable) {
        if (enable) {
            orderPaymentTypeCardView.setVisibility(View.VISIBLE);
            if (menuItem != null) {
                menuItem.setVisible(true);
            }
        } else {
            togglePlaceOrderButtonState(false);
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
            userSetDeliveryTime = 0;
            userSetDeliveryDate = null;
        }
    }

    /**
     * An item or outlet whose supported payment is 3 blocks COD with the cod_na message. This only
     * ever blocks, so it runs after checkCodEligiblity in onValidateOrderCompleted.
     */
    private void validatePaymentMode() {
        for (SubOrder subOrder : sharedContext.getCartModel().getOrders()) {
            Store selectedOutlet = sharedContext.getOutletFromAvailableList(subOrder.getOutletId());
            for (SubOrder.Item item : subOrder.getItems()) {
                if (item != null) {
                    if (item.getSupportedPayment() == 3 ||
                            (selectedOutlet != null && selectedOutlet.getSupportedPayment() == 3)) {
                        isCodDisabled = true;
                        codMessage = getResources().getString(R.string.cod_na);
                    }
                }
            }
        }
    }

    private void prepareFinalOrderObject() {
        // Run just before paying or placing: fills in location and contact, resets the payment
        // object to the current mode, and copies the favourite flag.
        updateMobileAndLocationInOrder();
        updatePaymentModeInOrder();
        sharedContext.getCartModel().setFavorite(isFavorite);
    }

    private void updateMobileAndLocationInOrder() {
        LatLng latLng;
        // Prefers the cart coordinate and falls back to the last selected location. Either is
        // written back longitude first; with neither, the cart coordinate stays null.
        if (sharedContext.getCartModel().getCoord() != null) {
            latLng = new LatLng(sharedContext.getCartModel().getCoord()[1], sharedContext.getCartModel().getCoord()[0]);
        } else {
            latLng = sharedContext.getLastSelectedLocation();
        }
        if (latLng != null) {
            sharedContext.getCartModel().setCoord(new double[]{latLng.longitude, latLng.latitude});
        }
        if (sharedContext.getUserPreferences() != null) {
            if (StringUtil.isNotEmpty(sharedContext.getUserPreferences().getId())) {
                String userId = sharedContext.getUserPreferences().getId() != null ? sharedContext.getUserPreferences().getId() : sharedContext.getCartModel().getUserId();
                sharedContext.getCartModel().setUserId(userId);
            }
            if (StringUtil.isNotEmpty(sharedContext.getUserPreferences().getMobile())) {
                sharedContext.getCartModel().setMobile(sharedContext.getUserPreferences().getMobile());
            }
            if (StringUtil.isNotEmpty(sharedContext.getUserPreferences().getEmail())) {
                sharedContext.getCartModel().setEmail(sharedContext.getUserPreferences().getEmail());
            }
        }
    }

    /**
     * Each listed mode gets a fresh payment object carrying only the mode, so any earlier
     * transaction id on the cart is replaced. Cash also sets the charged amount to the net amount;
     * other modes leave the payment untouched.
     */
    private void updatePaymentModeInOrder() {

        if (paymentMode == Enums.PaymentMode.CashOnDelivery) {
            CartModel.Payment payment = new CartModel.Payment().setMode(paymentMode);
            sharedContext.getCartModel().setPayment(payment);
            sharedContext.getCartModel().setAmount(sharedContext.getCartModel().getNetAmount());
        } else if (paymentMode == Enums.PaymentMode.Paytm) {
            sharedContext.getCartModel().setPayment(new CartModel.Payment().setMode(paymentMode));
        } else if ((paymentMode == Enums.PaymentMode.CardNetBanking || paymentMode == Enums.PaymentMode.Paypal || paymentMode == Enums.PaymentMode.RazorPay)) {
            sharedContext.getCartModel().setPayment(new CartModel.Payment().setMode(paymentMode));
        }
    }

    /**
     * Needs the reveal dialog views, since rippleBackground, successIcon, deliveryTime,
     * errrorMessage, deliveryTimeContainer and progressMessage are used without null checks. It
     * records analytics, asks the presenter to delete the cart, zeroes the computed amount,
     * switches the dialog to success, shows the rounded expected time and keeps the order id for
     * tracking.
     */
    private void onSuccess(CartModel cartModel) {
        Session.isNavigatedFromPlaceOrder = true;
        AnalyticsManager.trackPurchase(appTracker, sharedContext, this);
        Session.trackEvent(appTracker, "Promo Code", sharedContext.getCartModel().getPromoCode(), "Applied", this);
        if (sharedContext.getCartModel().getPayment() != null) {
            if (sharedContext.getCartModel().getPayment().getMode() == Enums.PaymentMode.Paytm) {
                Session.trackEvent(appTracker, "Payment", String.valueOf(sharedContext.getCartModel().getComputedAmount()), "Paytm", this);
            } else if (sharedContext.getCartModel().getPayment().getMode() == Enums.PaymentMode.CashOnDelivery) {
                Session.trackEvent(appTracker, "Payment", String.valueOf(sharedContext.getCartModel().getComputedAmount()), "CashOnDelivery", this);
            } else if (sharedContext.getCartModel().getPayment().getMode() == Enums.PaymentMode.CardNetBanking) {
                Session.trackEvent(appTracker, "Payment", String.valueOf(sharedContext.getCartModel().getComputedAmount()), "CardNetBanking", this);
            } else if (sharedContext.getCartModel().getPayment().getMode() == Enums.PaymentMode.Paypal) {
                Session.trackEvent(appTracker, "Payment", String.valueOf(sharedContext.getCartModel().getComputedAmount()), "Paypal", this);
            }
        } else {
            Utils.postErrorLog("Payment object null - Place order success " + new com.google.gson.Gson().toJson(sharedContext.getCartModel()), "", "", "");
        }
        presenter.deleteCartDetails(sharedContext.getCartModel());
        sharedContext.getCartModel().setComputedAmount(0.0f);
        if (tryAgain != null) {
            tryAgain.setVisibility(View.GONE);
        }
        if (trackMyOrder != null) {
            showOrderAnimTransition();
            trackMyOrder.setVisibility(View.VISIBLE);
        }
        rippleBackground.stopRippleAnimation();
        showOrderAnimTransition();
        successIcon.setVisibility(View.VISIBLE);
        if (failureIcon != null) {
            failureIcon.setVisibility(View.GONE);
        }

        if (errorMessageTextView != null) {
            errorMessageTextView.setVisibility(View.GONE);
        }
        deliveryTime.setText(DateUtil.getDate(DateUtil.round(sharedContext.getCartModel().getExpectedDeliveryTime()),"dd/MM/yyyy hh:mm a"));
        showOrderAnimTransition();
        errrorMessage.setVisibility(View.GONE);
        deliveryTimeContainer.setVisibility(View.VISIBLE);
        progressMessage.setVisibility(View.VISIBLE);

        currentOrderId = cartModel.getOrderId();
    }

    /**
     * On KitKat and above, the next visibility change inside transitionContainer animates with a
     * scale from 0.7 plus a fade; on older versions views change at once.
     */
    private void showOrderAnimTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionSet set = new TransitionSet()
                    .addTransition(new Scale(0.7f))
                    .addTransition(new Fade())
                    .setInterpolator(new LinearOutSlowInInterpolator());
            TransitionManager.beginDelayedTransition(transitionContainer, set);
        }
    }

    /**
     * Null-safe because payment failures can arrive before the dialog exists. It hides tracking
     * and the ripple, shows retry and the failure icon, and prints reason or the generic failure
     * text.
     */
    private void onFailure() {
        Session.isNavigatedFromPlaceOrder = true;
        if (trackMyOrder != null) {
            trackMyOrder.setVisibility(View.GONE);
        }
        if (tryAgain != null) {
            showOrderAnimTransition();
            tryAgain.setVisibility(View.VISIBLE);
        }
        if (rippleBackground != null) {
            rippleBackground.setVisibility(View.GONE);
        }
        if (failureIcon != null) {
            showOrderAnimTransition();
            failureIcon.setVisibility(View.VISIBLE);
        }
        if (progressMessage != null) {
            if (StringUtil.isNotEmpty(reason)) {
                progressMessage.setText(reason);
            } else {
                progressMessage.setText(getString(R.string.order_failed));
            }
        }
        if (errorMessageTextView != null) {
            errorMessageTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.place_order_layout:
            case R.id.right_arrow:
            case R.id.net_amount_new:
            case R.id.confirm_order:
                placeOrder(v);
                break;
            case R.id.delivery_radio_btn:
                setDeliveryType();
                break;
            case R.id.pickup_radio_btn:
                setPickupType();
                break;
            default:
                // Any other clicked view is treated as a slot button when it carries an integer
                // under place_order_available_slot_key, as set in addSlotItem.
                if (v.getTag(R.id.place_order_available_slot_key) instanceof Integer) {
                    selectAvailableSlot((Integer) v.getTag(R.id.place_order_available_slot_key));
                }
                break;
        }
    }

    /**
     * Adds the tag's minutes to today's midnight. A tag of 2040 is 1 day and 600 minutes, which is
     * tomorrow at 10:00. The time is copied to the sub-orders, the standard flag cleared and
     * validate called.
     */
    private void selectAvailableSlot(int slotMinutes) {
        Calendar calendar = DateUtil.getCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.MINUTE, slotMinutes);
        sharedContext.getCartModel().setExpectedDeliveryTime(calendar.getTimeInMillis());
        setLaterExpectedDeliveryTime();
        sharedContext.getCartModel().setStandardDelivery(false);
        presenter.validate(sharedContext.getCartModel(), "placeorder");
    }

    /**
     * The progress dialog starts first. An editable order with a zero or positive refund is placed
     * at once as cash. Otherwise the order is prepared, and cash is placed directly while other
     * modes need an order id before payment starts. A missing id is logged and revalidated, and
     * onValidateOrderCompleted then resumes payment.
     */
    public void placeOrder(final View view) {
        launchPowerMenu(view);
        if (sharedContext.getCartModel().getIsEditable() && sharedContext.getCartModel().getRefund() != null && sharedContext.getCartModel().getRefund().getAmount() >= 0) {
            // The payment is dropped and rebuilt as cash so the edited order goes out with no
            // gateway data and an amount equal to the net amount.
            sharedContext.getCartModel().setPayment(null);
            paymentMode = Enums.PaymentMode.CashOnDelivery;
            updatePaymentModeInOrder();
            Session.trackEvent(appTracker, "Checkout - Refund", "Click", "Order Placing", this);
            isInvalidOrder = false;
            sharedContext.setPlaceOrderIncompleted(true);
            presenter.placeOrder(sharedContext.getUserPreferences().getId(), sharedContext.getCartModel());
        } else {
            prepareFinalOrderObject();
            // Sends a screen hit carrying the campaign parameters from the stored campaign URL
            // before the order or payment goes out.
            HitBuilders.ScreenViewBuilder evento = (HitBuilders.ScreenViewBuilder) new HitBuilders.ScreenViewBuilder()
                    .setCampaignParamsFromUrl(sharedContext.getCampaignId());
            appTracker.send(evento.build());
            checkRefundAmount();
            if (sharedContext.getCartModel().getIsEditable() && sharedContext.getCartModel().getRefund() != null && sharedContext.getCartModel().getRefund().getAmount() < 0) {
                Session.trackEvent(appTracker, "Checkout - Refund", "Click", "Payment", this);
            }
            if (paymentMode == Enums.PaymentMode.CashOnDelivery) {
                Session.trackEvent(appTracker, "Checkout", "Click", "Place Order", this);
                sharedContext.setPlaceOrderIncompleted(true);
                isInvalidOrder = false;
                presenter.placeOrder(sharedContext.getUserPreferences().getId(), sharedContext.getCartModel());
                infoLogMessage = "Place Order Initiated, orderId:" + sharedContext.getCartModel().getOrderId() + ", transactionId: COD, orderAmount:" + sharedContext.getCartModel().getNetAmount();
                postInfoLog(infoLogMessage);
            } else {
                Session.trackEvent(appTracker, "Checkout", "Click", "Pay Now", this);
                if (sharedContext.getCartModel() != null && StringUtil.isNotEmpty(sharedContext.getCartModel().getOrderId())) {
                    PostPaymentDataToSaltServer();
                } else {
                    try {
                        isOrderIdMissing = true;
                        Utils.postErrorLog("orderIdMissing: " + new com.google.gson.Gson().toJson(sharedContext.getCartModel()), "", "", "");
                        presenter.validate(sharedContext.getCartModel(), "placeorder");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * A cart-level error message wins, then the first sub-order with an error message. Either one
     * shows the failure dialog with that message and logs it. Without errors, status 1 with one of
     * the listed modes shows order_success and any other outcome shows order_success_updated; both
     * run onSuccess and clear the incomplete-order flag.
     */
    @Override
    public void onPlaceOrderCompleted(CartModel cartModel) {

        if (cartModel != null && cartModel.getErr() != null && cartModel.getErr().getMsg() != null) {
            // The generic "FAILED" reason is set before onFailure so the dialog does not show
            // order_failed; the specific text then goes into errrorMessage.
            reason = "FAILED";
            onFailure();
            String errorMessage;
            if (cartModel.getErr().getMsg() != null) {
                errorMessage = cartModel.getErr().getMsg();
            } else {
                errorMessage = getResources().getString(R.string.outlet_closed_now);
            }
            if (errrorMessage != null) {
                errorMessageTextView.setVisibility(View.GONE);
                errrorMessage.setText(errorMessage);
                showOrderAnimTransition();
                errrorMessage.setVisibility(View.VISIBLE);
            }
            infoLogMessage = "Place Order Failed, orderId:" + cartModel.getOrderId() + ", orderAmount:" + cartModel.getNetAmount() + errorMessage;
            postInfoLog(infoLogMessage);
            return;
        } else if (cartModel != null && cartModel.getOrders() != null) {
            for (SubOrder subOrder : cartModel.getOrders()) {
                if (subOrder.getErr() != null && subOrder.getErr().getMsg() != null) {
                    onFailure();
                    String errorMessage;
                    if (subOrder.getErr().getMsg() != null) {
                        errorMessage = subOrder.getErr().getMsg();
                    } else {
                        errorMessage = getResources().getString(R.string.outlet_closed_now);
                    }
                    if (errrorMessage != null) {
                        errorMessageTextView.setVisibility(View.GONE);
                        errrorMessage.setText(errorMessage);
                        showOrderAnimTransition();
                        errrorMessage.setVisibility(View.VISIBLE);
                    }
                    infoLogMessage = "Place Order Failed, orderId:" + cartModel.getOrderId() + ", orderAmount:" + cartModel.getNetAmount() + errorMessage;
                    postInfoLog(infoLogMessage);
                    return;
                }
            }
        }
        if (cartModel != null) {
            if ((paymentMode == Enums.PaymentMode.CashOnDelivery && cartModel.getStatus() == 1) ||
                    (paymentMode == Enums.PaymentMode.CardNetBanking && cartModel.getStatus() == 1) ||
                    (paymentMode == Enums.PaymentMode.Paytm && cartModel.getStatus() == 1) ||
                    (paymentMode == Enums.PaymentMode.Paypal && cartModel.getStatus() == 1) ||
                    (paymentMode == 6 && cartModel.getStatus() == 1)) {
                if (progressMessage != null) {
                    progressMessage.setText(getString(R.string.order_success));
                }
                onSuccess(cartModel);
                sharedContext.setPlaceOrderIncompleted(false);
                Session.trackEvent(appTracker, "Checkout", "Click", "Order Placed", this);
                infoLogMessage = "Place Order Success, orderId:" + cartModel.getOrderId() + ", transactionId: COD, orderAmount:" + cartModel.getNetAmount();
                postInfoLog(infoLogMessage);
            } else {
                if (progressMessage != null) {
                    progressMessage.setText(getString(R.string.order_success_updated));
                }
                onSuccess(cartModel);
                sharedContext.setPlaceOrderIncompleted(false);
                Session.trackEvent(appTracker, "Checkout", "Click", "Order Placed", this);
                infoLogMessage = "Place Order Success, orderId:" + cartModel.getOrderId() + ", transactionId: COD, orderAmount:" + cartModel.getNetAmount();
                postInfoLog(infoLogMessage);
            }
        } else {
            onFailure();
        }

    }

    @Override
    public void OnPaymentSuccess(PaymentStatus object) {
    }

    /**
     * Only logs the codes; gateway results come through listener callbacks instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "request code " + requestCode + " resultcode " + resultCode);
    }

    /**
     * Distance elements are numbered across rows, and element n sets the distance of sub-order n.
     * A row is handled only while the running index is below that row's element count. Validation
     * runs afterwards even when the matrix is null, so the screen still refreshes.
     */
    @Override
    public void onGetDeliveryDistanceCompleted(DistanceMatrix distanceMatrix) {
        if (distanceMatrix != null && distanceMatrix.getRows() != null) {
            int i = 0;
            for (Row row : distanceMatrix.getRows()) {
                if (row.getElements() != null && i < row.getElements().size()) {
                    for (Element element : row.getElements()) {
                        int index = i;
                        i = i + 1;
                        SubOrder orderModel = getStoreObjectByIndex(index);
                        if (element.getDistance() != null && orderModel != null) {
                            orderModel.setDistance(element.getDistance().getValue());
                        }

                    }
                }
            }
        }
        presenter.validate(sharedContext.getCartModel(), "placeorder;oncreate");
    }

    /**
     * Returns null for an index past the list or a null entry, so extra distance elements are
     * skipped.
     */
    private SubOrder getStoreObjectByIndex(int index) {
        if (sharedContext.getCartModel().getOrders() != null && sharedContext.getCartModel().getOrders().size() > 0 &&
                index < sharedContext.getCartModel().getOrders().size() && sharedContext.getCartModel().getOrders().get(index) != null)
            return sharedContext.getCartModel().getOrders().get(index);
        return null;
    }

    @Override
    public void onDeleteCartDetailsCompleted() {

    }

    @Override
    public void onGetCartDetailsCompleted(CartModel cartModel) {

    }

    @Override
    public void onStoreDataCompleted(StoreListResponse storeListResponse) {

    }

    @Override
    public void onGetDeliveryHelpDocumentCompleted(String resource) {
        if (StringUtil.isNotEmpty(resource)) {
            showDeliveryDocsDialog(resource);
        }
    }

    /**
     * The HTML is loaded into a WebView with no base URL and shown in a cancelable dialog.
     */
    private void showDeliveryDocsDialog(String resource) {
        LayoutInflater layoutInflater = LayoutInflater.from(PlaceYourOrderActivity.this);
        View dialogContent = layoutInflater.inflate(R.layout.dialog_delivery_document, null);
        WebView webView = dialogContent.findViewById(R.id.webView);
        webView.loadDataWithBaseURL(null, resource, "text/html", "utf-8", null);

        final AlertDialog alertDialog = new AlertDialog.Builder(
                PlaceYourOrderActivity.this).create();
        // setting the document view to alert dialog
        alertDialog.setView(dialogContent);
        alertDialog.setCancelable(true);

        // show it
        alertDialog.show();
    }

    /**
     * Central refresh after each validation. COD rules, amounts and button state come first. Then
     * delivery fields, the item-level COD block, promo and error handling, and any server alert.
     * For edited orders the refund panel follows: zero means nothing to pay, positive means a
     * refund, negative means the customer pays the excess shown in the panel.
     */
    @Override
    public void onValidateOrderCompleted(CartModel cartModel, boolean isInvalidOrder) {
        if (cartModel != null) {
            checkCodEligiblity();

            setDetailedAmountFields();
            setFinalOrderAmount();
            checkToggleForPlaceOrder();

            displayDeliveryTimeFields();
            setDeliveryTime();
            validatePaymentMode();
            setPromoAndServiceTax(sharedContext.getCartModel());
            showAlertIfPresent(cartModel);
            if (cartModel.getIsEditable() && cartModel.getRefund() != null) {
                detailedAmountLayout.setVisibility(View.GONE);
                // A zero refund hides payment selection and the amount, and relabels the button
                // place_order; placeOrder will send it as cash.
                if (cartModel.getRefund().getAmount() == 0) {
                    informationPending.setText(R.string.no_amt_to_pay_review_order);
                    payAmountPending.setVisibility(View.GONE);
                    netAmountNew.setVisibility(View.GONE);
                    excessAmtContainer.setVisibility(View.GONE);
                    refundAmountContainerPending.setVisibility(View.GONE);
                    orderPaymentTypeCardView.setVisibility(View.GONE);
                    reviewCard.setVisibility(View.VISIBLE);
                    informationPending.setVisibility(View.VISIBLE);
                    placeOrderBtn.setText(R.string.place_order);
                } else if (cartModel.getRefund().getAmount() > 0) {
                    reviewCard.setVisibility(View.VISIBLE);
                    refundAmountContainerPending.setVisibility(View.VISIBLE);
                    orderPaymentTypeCardView.setVisibility(View.GONE);
                    refundAmountPending.setText(Session.currencyFormatter().format(cartModel.getRefund().getAmount()));
                    if (Session.getBootstrapModel() != null && StringUtil.isNotEmpty(Session.getBootstrapModel().getRefundMsg())) {
                        informationPending.setText(Session.getBootstrapModel().getRefundMsg());
                    }
                    excessAmtContainer.setVisibility(View.GONE);
                    informationPending.setVisibility(View.VISIBLE);
                    placeOrderBtn.setText(R.string.place_order);
                } else if (cartModel.getRefund().getAmount() < 0) {
                    reviewCard.setVisibility(View.VISIBLE);
                    informationPending.setText(String.format("You need to pay an excess amount of %s - How would you like to pay?",
                            Session.currencyFormatter().format(cartModel.getRefund().getAmount()).substring(1)));
                    updatedAmountPending.setText(priceFormatter(sharedContext.getCartModel().getNetAmount()));
                    paidAmountPending.setText(String.format("- %s", priceFormatter(sharedContext.getCartModel().getPaidAmount())));
                    payAmountPending.setText(priceFormatter(sharedContext.getCartModel().getRefund().getAmount()).substring(1));
                    netAmountNew.setText(priceFormatter(sharedContext.getCartModel().getRefund().getAmount()).substring(1));
                    excessAmtContainer.setVisibility(View.VISIBLE);
                    orderPaymentTypeCardView.setVisibility(View.VISIBLE);
                    refundAmountContainerPending.setVisibility(View.GONE);

                    // With PayPal chosen and overseas data present, the excess is also shown in
                    // the overseas currency, and that figure replaces the amount on the button.
                    if (paymentMode == Enums.PaymentMode.Paypal && cartModel.getOverseasData() != null && StringUtil.isNotEmpty(cartModel.getOverseasData().getNetAmount())) {
                        overseasContainerPending.setVisibility(View.VISIBLE);
                        payAmountUsdPending.setText(String.format("%s %s", cartModel.getOverseasData().getCurrencySymbol(), cartModel.getOverseasData().getNetAmount()));
                        netAmountNew.setText(String.format("%s %s", cartModel.getOverseasData().getCurrencySymbol(), cartModel.getOverseasData().getNetAmount()));
                    }
                }
            } else {
                reviewCard.setVisibility(View.GONE);
                orderPaymentTypeCardView.setVisibility(View.VISIBLE);
                if (cartModel.getIsEditable()) {
                    detailedAmountLayout.setVisibility(View.VISIBLE);
                }
            }

            // For any status other than 5, the address or pickup rows and the delivery charge
            // follow the cart's order type.
            if (cartModel.getStatus() != 5) {
                if (sharedContext.getCartModel().getOrderType() == 2) {
                    deliverChargeContainer.setVisibility(View.GONE);
                    deliveryAddress.setVisibility(View.GONE);
                    pickupTextView.setVisibility(View.VISIBLE);
                } else {
                    deliverChargeContainer.setVisibility(View.VISIBLE);
                    deliveryAddress.setVisibility(View.VISIBLE);
                    pickupTextView.setVisibility(View.GONE);
                }
            }
            if (StringUtil.isNotEmpty(sharedContext.getCartModel().getDelChargeNote())) {
                delChargeNote.setText(sharedContext.getCartModel().getDelChargeNote());
                delChargeLayout.setVisibility(View.VISIBLE);
            } else {
                delChargeNote.setText(null);
                delChargeLayout.setVisibility(View.GONE);
            }
        }
        // Continues a pay attempt that lacked an order id. An invalid result opens the crash
        // dialog; otherwise the retrieved id is logged and payment starts. The flag is cleared
        // first so later validations do not restart payment.
        if (isOrderIdMissing) {
            try {
                isOrderIdMissing = false;
                if (isInvalidOrder) {
                    this.isInvalidOrder = true;
                    goToHomePageIfInvalidOrder(cartModel);
                } else {
                    Utils.postErrorLog("orderIdRetrieved: " + new com.google.gson.Gson().toJson(cartModel), "", "", "");
                    PostPaymentDataToSaltServer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes paymentSwitch and its message to default preferences, shows the blocking dialog and
     * logs the cart; checkRazorPayMode reads the same paymentSwitch key.
     */
    private void goToHomePageIfInvalidOrder(CartModel cartModel) {
        isInvalidOrder = false;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("paymentSwitch", true);
        editor.putString("paymentSwitchMsg", getResources().getString(R.string.payment_crash_message));
        editor.apply();
        showPaymentGatewayCrashDialog();
        Utils.postErrorLog("Invalid Order: " + new com.google.gson.Gson().toJson(cartModel), "", "", "");
    }

    /**
     * Not cancelable; its only button finishes this screen and opens the outlet list on a cleared
     * task, so no checkout screen remains underneath.
     */
    private void showPaymentGatewayCrashDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(PlaceYourOrderActivity.this);
        View dialogContent = layoutInflater.inflate(R.layout.payment_crashed_dialog, null);
        AppTextView button = dialogContent.findViewById(R.id.confirm);
        final AlertDialog alertDialog = new AlertDialog.Builder(PlaceYourOrderActivity.this).create();
        alertDialog.setCancelable(false);
        alertDialog.setView(dialogContent);
        button.setOnClickListener(v -> {
            alertDialog.cancel();
            finish();
            Intent intent = new Intent(getContext(), OutletListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        alertDialog.show();
    }

    /**
     * Shown only when the error asks for a dialog and has a message. The message is HTML-parsed
     * and the dialog can be closed only with its button.
     */
    private void showAlertIfPresent(CartModel cartModel) {
        if (cartModel != null && cartModel.getErr() != null && cartModel.getErr().isShowDialog() && StringUtil.isNotEmpty(cartModel.getErr().getMsg())) {
            LayoutInflater layoutInflater = LayoutInflater.from(PlaceYourOrderActivity.this);
            View dialogContent = layoutInflater.inflate(R.layout.banner_message_dialog, null);
            AppTextView title = dialogContent.findViewById(R.id.title);
            AppTextView message = dialogContent.findViewById(R.id.message);
            Button button = dialogContent.findViewById(R.id.confirm);

            title.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            title.setText(R.string.webapp_alert);
            message.setText(Html.fromHtml(cartModel.getErr().getMsg()));
            button.setText(R.string.ok_got_it);

            final AlertDialog alertDialog = new AlertDialog.Builder(PlaceYourOrderActivity.this).create();
            // setting the error dialog to alert dialog
            alertDialog.setView(dialogContent);
            alertDialog.setCancelable(false);
            // show it
            alertDialog.show();

            button.setOnClickListener(v -> alertDialog.cancel());
        }
    }

    /**
     * Outside "IN" the overseas currency amount, when present, fills the total, the button and the
     * dollar row, with the payable row still in local currency. In "IN" the dollar row is hidden.
     * For an edited order owing money, the refund overrides: -120.5 formats as "-120.50" and
     * substring(1) leaves "120.50" on the button.
     */
    @SuppressLint("DefaultLocale")
    private void setFinalOrderAmount() {
        if (Session.getBootstrapModel() != null && StringUtil.isNotEmpty(Session.getBootstrapModel().getCountry()) &&
                !Session.getBootstrapModel().getCountry().equals("IN")) {
            if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getOverseasData() != null && StringUtil.isNotEmpty(sharedContext.getCartModel().getOverseasData().getNetAmount())) {
                totalAmount.setText(String.format("%s %s", sharedContext.getCartModel().getOverseasData().getCurrencySymbol(), sharedContext.getCartModel().getOverseasData().getNetAmount()));
                netAmountNew.setText(String.format("%s %s", sharedContext.getCartModel().getOverseasData().getCurrencySymbol(), sharedContext.getCartModel().getOverseasData().getNetAmount()));
                payableAmountDollarContainer.setVisibility(View.VISIBLE);
                payableAmountDollar.setText(String.format("%s %s", sharedContext.getCartModel().getOverseasData().getCurrencySymbol(), sharedContext.getCartModel().getOverseasData().getNetAmount()));
            }
            payableAmount.setText(priceFormatter(sharedContext.getCartModel().getNetAmount()));
        } else {
            payableAmountDollarContainer.setVisibility(View.GONE);
            totalAmount.setText(priceFormatter(sharedContext.getCartModel().getNetAmount()));
            netAmountNew.setText(priceFormatter(sharedContext.getCartModel().getNetAmount()));
            payableAmount.setText(priceFormatter(sharedContext.getCartModel().getNetAmount()));
        }

        if (sharedContext.getCartModel().getIsEditable() && sharedContext.getCartModel().getRefund() != null && sharedContext.getCartModel().getRefund().getAmount() < 0) {
            totalAmount.setText(priceFormatter(sharedContext.getCartModel().getRefund().getAmount()));
            netAmountNew.setText(String.format("%.2f", sharedContext.getCartModel().getRefund().getAmount()).substring(1));
            netAmountNew.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws the breakdown: promo state, address change (hidden for pickup), delivery charge (shown
     * only above 0 for delivery), tax when positive, and discount (always shown, 0 when none). It
     * ends with the computed total and the tax label.
     */
    private void setDetailedAmountFields() {
        if (sharedContext.getCartModel() != null) {
            if (sharedContext.getCartModel().hasPromoCode()) {
                setPromoCode(sharedContext.getCartModel());
            }
            if (sharedContext.getCartModel().getOrderType() == 2) {
                changeAddress.setVisibility(View.GONE);
            } else {
                changeAddress.setVisibility(View.VISIBLE);
            }
            if (sharedContext.getCartModel().getOrderType() == 2 || sharedContext.getCartModel().getDeliveryCharge() <= 0) {
                deliverChargeContainer.setVisibility(View.GONE);
                deliveryChargeInfo.setVisibility(View.GONE);
                deliveryChargeView.setText(priceFormatter(sharedContext.getCartModel().getDeliveryCharge()));
            } else {
                deliverChargeContainer.setVisibility(View.VISIBLE);
                deliveryChargeInfo.setVisibility(View.VISIBLE);
                deliveryChargeView.setText(priceFormatter(sharedContext.getCartModel().getDeliveryCharge()));
            }
            if (sharedContext.getCartModel().getTaxAmount() > 0)
                serviceTaxAmountView.setText(priceFormatter(sharedContext.getCartModel().getTaxAmount()));
            if (sharedContext.getCartModel().getDiscountAmount() > 0) {
                discountView.setText(priceFormatter(sharedContext.getCartModel().getDiscountAmount()));
                dicountContainer.setVisibility(View.VISIBLE);
            } else {
                dicountContainer.setVisibility(View.VISIBLE);
                discountView.setText(Session.currencyFormatter().format(0.00));
            }
            if (StringUtil.isNotEmpty(sharedContext.getCartModel().getPromoCode())) {
                showPromoApplied();
            }
            totalAmountView.setText(priceFormatter(sharedContext.getCartModel().getComputedAmount()));
            setServiceTax(sharedContext.getCartModel());
        }
    }

    /**
     * Swaps the input for the applied banner with flip animations; the banner text is the input
     * text upper-cased, so setPromoCode must fill the input first.
     */
    private void showPromoApplied() {
        YoYo.with(Techniques.FlipOutX)
                .duration(500)
                .playOn(promoContainer);

        promoContainer.setVisibility(View.GONE);

        YoYo.with(Techniques.FlipInX)
                .duration(500)
                .playOn(promoAppliedContainer);
        promoAppliedContainer.setVisibility(View.VISIBLE);

        tvPromoCode.setText(promoCode.getText().toString().toUpperCase());
    }

    /**
     * No error, or code 1001, 1002 or 1004, leaves ordering enabled. Any other code disables it.
     * Codes 1005 or 1006, as primary or secondary code, also show the short message blinking in
     * red and lock the payment options.
     */
    private void setPromoAndServiceTax(CartModel cartModel) {
        if (cartModel != null) {
            setPromoCode(cartModel);
            setServiceTax(cartModel);
        }
        OrderValidationError errorModel = sharedContext.getCartModel().getErr();
        if (errorModel != null && errorModel.getCode() != 1001 &&
                errorModel.getCode() != 1002 &&
                errorModel.getCode() != 1004) {
            if (errorModel.getCode() == 1005 || errorModel.getCode() == 1006 ||
                    errorModel.getSecondaryCode() == 1005 || errorModel.getSecondaryCode() == 1006) {
                if (StringUtil.isNotEmpty(errorModel.getShortMsg())) {
                    deliveryErrMsg.setText(errorModel.getShortMsg());
                    deliveryErrMsg.setVisibility(View.VISIBLE);
                } else {
                    deliveryErrMsg.setVisibility(View.GONE);
                }
                deliveryErrMsg.startAnimation(blinkingAnimation);
                rdGrpPaymentMode.setEnabled(false);
                deliveryErrMsg.setTextColor(getResources().getColor(R.color.red_color));
            }
            togglePlaceOrderButtonState(false);
        } else {
            togglePlaceOrderButtonState(true);
        }
    }

    /**
     * Puts the cart's code in the input with the cursor at its end. A promo error that does not
     * ask for a dialog is shown as a toast and clears the code, which triggers another validate.
     */
    private void setPromoCode(CartModel cartModel) {
        if (cartModel.hasPromoCode()) {
            promoCode.setText(cartModel.getPromoCode());
            promoCode.setSelection(promoCode.getText().length());
        }
        if (isInValidPromoCode(cartModel)) {
            if (cartModel.getErr() != null && !cartModel.getErr().isShowDialog()) {
                Toast.makeText(this, cartModel.getErr().getMsg(), Toast.LENGTH_LONG).show();
                clearAppliedPromoCode();
            }
        }
    }

    private boolean isInValidPromoCode(CartModel cartModel) {
        // Codes 1001 and 1002 are the two that setPromoCode treats as a rejected promo.
        return cartModel.getErr() != null &&
                (cartModel.getErr().getCode() == 1001
                        || cartModel.getErr().getCode() == 1002);
    }

    @SuppressLint("SetTextI18n")
    private void setServiceTax(CartModel cartModel) {
        if (cartModel.getTaxAmount() > 0) {
            serviceTax.setText(getString(R.string.order_service_tax) + "(" + cartModel.getTaxAmount() + "%)");
        }
    }

    @Override
    public void onDeleteCartDetailsLocalCompleted() {
        finish();
        Intent intent = new Intent(getContext(), OutletListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Disables all place-order triggers against double submission. It plays a 370 ms white reveal
     * from the pressed view's centre starting at half its height, and opens the progress dialog
     * 160 ms later on the main thread.
     */
    private void launchPowerMenu(View view) {
        final int revealColor = getRevealColor();
        final Point center = getLocationInView(revealView, view);
        placeOrderBtn.setEnabled(false);
        placeOrderContainer.setEnabled(false);
        placeOrderContainer.setBackgroundColor(ContextCompat.getColor(PlaceYourOrderActivity.this, R.color.dim_item_disable_foregnd));
        rightArrow.setEnabled(false);
        netAmountNew.setEnabled(false);
        revealView.reveal(center.x, center.y, revealColor, view.getHeight() / 2, 370, null);
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(PlaceYourOrderActivity.this::showOkCancelDialog, 160L);
    }

    private int getRevealColor() {
        return ContextCompat.getColor(getContext(), R.color.text_white);
    }

    /**
     * Returns the centre of target relative to src. With src at (0, 200), target at (40, 1000) and
     * target size 300×60, the result is (40 + 150, 800 + 30) = (190, 830).
     */
    private Point getLocationInView(View src, View target) {
        final int[] l0 = new int[2];
        src.getLocationOnScreen(l0);

        final int[] l1 = new int[2];
        target.getLocationOnScreen(l1);

        l1[0] = l1[0] - l0[0] + target.getWidth() / 2;
        l1[1] = l1[1] - l0[1] + target.getHeight() / 2;

        return new Point(l1[0], l1[1]);
    }

    /**
     * Full-screen dialog whose views are cached in fields for the callbacks. Back only acts while
     * trackMyOrder is not GONE; it then opens the orders list for currentOrderId on a cleared
     * task. After onFailure hides that view, back does nothing.
     */
    public void showOkCancelDialog() {
        revealDialog = new Dialog(PlaceYourOrderActivity.this, android.R.style.Theme_Black_NoTitleBar) {
            @Override
            public void onBackPressed() {
                if (trackMyOrder.getVisibility() != View.GONE) {
                    transitionContainer.setVisibility(View.GONE);
                    finish();
                    Intent intent = new Intent(getContext(), UserCurrentAndPastOrdersListActivity.class);
                    intent.putExtra("orderId", currentOrderId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        };
        try {
            revealDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                View layout = inflater.inflate(R.layout.order_success_failure_dialog, null, false);
                revealDialog.setCanceledOnTouchOutside(false);
                revealDialog.setContentView(layout);
                revealDialog.setCancelable(false);
                revealDialog.setOnDismissListener(d -> revealView.setVisibility(View.GONE));
                if (revealDialog.getWindow() != null) {
                    revealDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.text_white)));
                }
                trackMyOrder = revealDialog.findViewById(R.id.order_success_track_my_order);
                transitionContainer = revealDialog.findViewById(R.id.transitions_container);
                rippleBackground = revealDialog.findViewById(R.id.content);
                successIcon = revealDialog.findViewById(R.id.success);
                failureIcon = revealDialog.findViewById(R.id.failure);
                deliveryTime = revealDialog.findViewById(R.id.estimated_delivery_time);
                deliveryTimeContainer = revealDialog.findViewById(R.id.delivery_time_container);
                errorMessageTextView = revealDialog.findViewById(R.id.error_message_title);
                errrorMessage = revealDialog.findViewById(R.id.order_failure_message);
                progressMessage = revealDialog.findViewById(R.id.progress_message);
                rippleBackground.startRippleAnimation();
                // A non-negative refund shows the updating text, the listed payment modes show the
                // payment-launch text, and anything else shows the place-order text.
                if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getRefund() != null && sharedContext.getCartModel().getRefund().getAmount() >= 0) {
                    progressMessage.setText(getString(R.string.updating_place_order));
                    progressMessage.setVisibility(View.VISIBLE);
                } else if (paymentMode == Enums.PaymentMode.Paytm || paymentMode == Enums.PaymentMode.CardNetBanking
                        || paymentMode == Enums.PaymentMode.Paypal || paymentMode == 6) {
                    progressMessage.setText(getString(R.string.loading_payment_launch));
                    progressMessage.setVisibility(View.VISIBLE);
                } else {
                    progressMessage.setText(getString(R.string.loading_place_order));
                    progressMessage.setVisibility(View.VISIBLE);
                }
                trackMyOrder.setOnClickListener(v -> {
                    finish();
                    Intent intent = new Intent(getContext(), UserCurrentAndPastOrdersListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("orderId", currentOrderId);
                    startActivity(intent);
                });

                // Retry closes the dialog, re-enables the button, scrolls to the top and animates
                // the container away, leaving the form as it was.
                tryAgain = revealDialog.findViewById(R.id.order_failure_button);
                tryAgain.setOnClickListener(v -> {
                    if (revealDialog != null) {
                        revealDialog.dismiss();
                    }
                    placeOrderBtn.setEnabled(true);
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                    YoYo.with(Techniques.TakingOff).duration(1000).withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            transitionContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).playOn(transitionContainer);
                });

                // Tapping the failure icon also closes the dialog and re-enables the button,
                // without scrolling or animation.
                failureIcon.setOnClickListener(v -> {
                    placeOrderBtn.setEnabled(true);
                    if (revealDialog != null) {
                        revealDialog.dismiss();
                    }
                });
                revealDialog.show();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a pending payment (status 0) for the net amount rounded to two decimals: 99.999
     * becomes "100.00" and then 100.0. checkRefundAmount runs after that amount is taken, so it
     * changes only the cart. The reply arrives in OnPaymentInitiated.
     */
    @SuppressLint("DefaultLocale")
    private void PostPaymentDataToSaltServer() {
        Payment payment = new Payment();
        payment.setStatus(0);
        payment.setAmount(Float.parseFloat(String.format(Locale.US, "%.2f", sharedContext.getCartModel().getNetAmount())));
        payment.setEmail(sharedContext.getUserPreferences().getEmail());
        payment.setMobile(sharedContext.getUserPreferences().getMobile());
        payment.setUserType(1);
        payment.setMode(paymentMode);
        checkRefundAmount();
        presenter.InitializePayment(sharedContext.getUserPreferences().getId(), sharedContext.getCartModel().getOrderId(), payment);
    }

    /**
     * Stores the transaction id on the cart payment, which must already exist, and opens the
     * gateway for the returned mode. Razorpay and card open directly, PayPal waits for a client
     * token, and Paytm waits for a checksum. For any non-null payment the cart is then saved
     * locally, marked as a payment flow not yet finished.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void OnPaymentInitiated(Payment payment) {
        if (payment != null) {
            sharedContext.getCartModel().getPayment().setTransactionId(payment.getTransactionId());
            if (payment.getMode() == Enums.PaymentMode.RazorPay || payment.getMode() == Enums.PaymentMode.CardNetBanking) {
                startRazorPaymentGateway();
            } else if (payment.getMode() == Enums.PaymentMode.Paypal) {
                Session.trackPage(appTracker, "Paypal", this);
                Session.trackEvent(appTracker, "Checkout", "Click", "Paypal Payment Launched", this);
                presenter.getClientToken();
            } else if (payment.getMode() == Enums.PaymentMode.Paytm) {
                Session.trackPage(appTracker, "Paytm", this);
                Session.trackEvent(appTracker, "Checkout", "Click", "Paytm Payment Launched", this);
                String netAmount;
                // An edited order owing money pays the excess: -120.5 formats as "-120.50" and
                // loses its sign to give "120.50".
                if (sharedContext.getCartModel().getIsEditable() && sharedContext.getCartModel().getRefund() != null &&
                        sharedContext.getCartModel().getRefund().getAmount() < 0) {
                    netAmount = String.format(Locale.US, "%.2f", sharedContext.getCartModel().getRefund().getAmount()).substring(1);
                } else
                    netAmount = String.format(Locale.US, "%.2f", sharedContext.getCartModel().getNetAmount());

                PaytmRequest paytmRequest = new PaytmRequest(PaytmEnvironment.PRODUCTION.getChannelId(),
                        sharedContext.getCartModel().getEmail(),
                        PaytmEnvironment.PRODUCTION.getIndustryTypeId(),
                        PaytmEnvironment.PRODUCTION.getMID(),
                        sharedContext.getCartModel().getMobile(),
                        payment.getTransactionId(), netAmount,
                        PaytmEnvironment.PRODUCTION.getWebSite(), null,
                        PaytmEnvironment.PRODUCTION.getCallbackUrl(), sharedContext.getCartModel().getEmail());

                // Outside production the merchant, industry, website and callback fields are
                // switched to sandbox values; channel, contact and amount stay the same.
                if (!Config.isProduction()) {
                    paytmRequest.MID = PaytmEnvironment.SANDBOX.getMID();
                    paytmRequest.INDUSTRY_TYPE_ID = PaytmEnvironment.SANDBOX.getIndustryTypeId();
                    paytmRequest.WEBSITE = PaytmEnvironment.SANDBOX.getWebSite();
                    paytmRequest.CALLBACK_URL = PaytmEnvironment.SANDBOX.getCallbackUrl();
                }
                infoLogMessage = "Paytm Payment Launched, orderId:" + sharedContext.getCartModel().getOrderId() + ", transactionId:" +
                        payment.getTransactionId() + ", orderAmount:" + sharedContext.getCartModel().getNetAmount() + ", CartModel" + new com.google.gson.Gson().toJson(sharedContext.getCartModel());
                postInfoLog(infoLogMessage);
                presenter.generateChecksumHash(paytmRequest);


            }
            dismissProgressDialog();
            reason = null;
            sharedContext.getCartModel().setIsPaymentFlowNotFinishedProperly(true);
            presenter.saveCartDetailsLocal(sharedContext.getCartModel());
        }
    }

    /**
     * Builds the checkout options: fixed name, INR currency, the amount in paise (249.5 becomes
     * 24950.0), order id and source notes, and email and contact prefill when present. An edited
     * order owing money sends the unsigned excess instead of the net amount. Failures to open are
     * logged; no failure UI is shown.
     */
    public void startRazorPaymentGateway() {
        final Activity activity = this;
        final Checkout co = new Checkout();
        co.setImage(R.mipmap.ic_launcher);

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Sample Services");
            options.put("currency", "INR");
            if (sharedContext.getCartModel().getIsEditable() && sharedContext.getCartModel().getRefund() != null &&
                    sharedContext.getCartModel().getRefund().getAmount() < 0) {
                options.put("amount", Float.parseFloat(Float.toString(sharedContext.getCartModel().getRefund().getAmount()).substring(1)) * 100);
            } else
                options.put("amount", sharedContext.getCartModel().getNetAmount() * 100);
            JSONObject notes = new JSONObject();
            JSONObject preFill = new JSONObject();
            notes.put("orderId", sharedContext.getCartModel().getOrderId());
            notes.put("source", "android");
            options.put("notes", notes);
            if (sharedContext.getUserPreferences() != null) {
                if (StringUtil.isNotEmpty(sharedContext.getUserPreferences().getEmail())) {
                    preFill.put("email", sharedContext.getUserPreferences().getEmail());
                }
                if (StringUtil.isNotEmpty(sharedContext.getUserPreferences().getMobile())) {
                    preFill.put("contact", sharedContext.getUserPreferences().getMobile());
                }
            }
            options.put("prefill", preFill);
            co.open(activity, options);
            infoLogMessage = "Razor Payment Launched, orderId:" + sharedContext.getCartModel().getOrderId() + ", orderAmount:" +
                    sharedContext.getCartModel().getNetAmount() + ", " + new com.google.gson.Gson().toJson(sharedContext.getCartModel());
            postInfoLog(infoLogMessage);
        } catch (Exception e) {
            errorLogMessage = "Razor Payment Failed, orderId:" + sharedContext.getCartModel().getOrderId() + ", Error in starting Razorpay Checkout " + e.toString();
            Utils.postErrorLog(errorLogMessage, "", "", "");
            Log.e("PlaceYourOrderActivity", "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * The checksum-signed request goes to PaymentPaytm, and its outcome returns through the Paytm
     * callbacks below.
     */
    @Override
    public void OnCheckSumHashReceived(PaytmRequest paytmRequest) {
        paymentPaytm = new PaymentPaytm(paytmRequest, this);
        paymentPaytm.onStartTransaction();
    }

    /**
     * An empty payment id sets the failure reason and logs it without calling onFailure. A real id
     * is wrapped in a payment, the flow is marked incomplete and the success update is sent.
     */
    @Override
    public void onPaymentSuccess(String razorPaymentID) {
        if (StringUtil.isEmpty(razorPaymentID)) {
            reason = "Payment Failed";
            Session.trackEvent(appTracker, "Checkout", "Click", "Razor Payment Failed", this);
            errorLogMessage = "Razor Payment Failed, orderId:" + sharedContext.getCartModel().getOrderId() + ", transactionId:" + sharedContext.getCartModel().getPayment().getTransactionId() + ", orderAmount:" +
                    sharedContext.getCartModel().getNetAmount() + "Razor pay transactionId is null, CartModel" + new com.google.gson.Gson().toJson(sharedContext.getCartModel());
            Utils.postErrorLog(errorLogMessage, "", "", "");
        } else {
            Payment payment = new Payment();
            payment.setTransactionId(razorPaymentID);
            Session.trackEvent(appTracker, "Checkout", "Click", "Razor Payment Success", this);
            infoLogMessage = "Razor Payment Success, orderId:" + sharedContext.getCartModel().getOrderId() +
                    ", transactionId:" + razorPaymentID + ", orderAmount:" + sharedContext.getCartModel().getNetAmount();
            postInfoLog(infoLogMessage);
            sharedContext.setPaymentFlowIncompleted(true);
            updatePaymentSuccessStatus(payment);
        }
    }

    /**
     * The exact text "Payment Cancelled" is a user cancel: the dialog closes and ordering is
     * re-enabled. Any other error is logged when a transaction id exists and shown as a failure.
     */
    @Override
    public void onPaymentError(int i, String s) {
        if (StringUtil.isNotEmpty(s) && s.equalsIgnoreCase("Payment Cancelled")) {
            if (revealDialog != null && revealDialog.isShowing()) {
                revealDialog.dismiss();
            }
            togglePlaceOrderButtonState(true);
        } else {
            Session.trackEvent(appTracker, "Checkout", "Click", "Razor Payment Failed", this);
            if (sharedContext.getCartModel().getPayment() != null && StringUtil.isNotEmpty(sharedContext.getCartModel().getPayment().getTransactionId())) {
                errorLogMessage = "Razor Payment Failed, orderId:" + sharedContext.getCartModel().getOrderId() + ", transactionId:" + sharedContext.getCartModel().getPayment().getTransactionId() + ", orderAmount:" +
                        sharedContext.getCartModel().getNetAmount() + "Paytm UI error , CartModel" + new com.google.gson.Gson().toJson(sharedContext.getCartModel()) + s;
                Utils.postErrorLog(errorLogMessage, "", "", "");
            }
            UpdatePaymentFailureStatus(s, null);
        }
    }

    /**
     * Creates the Braintree fragment with the token and requests a one-time PayPal payment of the
     * overseas net amount in the overseas currency, without a shipping address. The cart must hold
     * overseas data. An empty token does nothing.
     */
    @Override
    public void saveClientToken(String clientToken) {
        if (StringUtil.isNotEmpty(clientToken)) {
            try {
                com.braintreepayments.api.BraintreeFragment mBraintreeFragment = com.braintreepayments.api.BraintreeFragment.newInstance(PlaceYourOrderActivity.this, clientToken);

                if (Config.isProduction()) {
                    String proAmount = sharedContext.getCartModel().getOverseasData().getNetAmount();
                    PayPalRequest request = new PayPalRequest(proAmount)
                            .currencyCode(
                                    sharedContext.getCartModel().getOverseasData().getCurrency())
                            .shippingAddressRequired(false);
                    PayPal.requestOneTimePayment(mBraintreeFragment, request);

                } else {
                    String beta = sharedContext.getCartModel().getOverseasData().getNetAmount();
                    PayPalRequest request = new PayPalRequest(beta)
                            .currencyCode(sharedContext.getCartModel().getOverseasData().getCurrency())
                            .shippingAddressRequired(false);
                    PayPal.requestOneTimePayment(mBraintreeFragment, request);
                }
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
            Session.trackEvent(appTracker, "Checkout", "Click", "Paypal Payment Launched'", this);
            if (progressMessage != null) {
                progressMessage.setText(getString(R.string.proceeding_place_order));
            }
        }
    }

    /**
     * Sends the nonce with the order id, overseas currency and amount, and the cart's transaction
     * id to the presenter; the result comes back in paypalResponseData.
     */
    @Override
    public void onPaymentMethodNonceCreated(final PaymentMethodNonce paymentMethodNonce) {
        String nonce = paymentMethodNonce.getNonce();
        if (progressMessage != null) {
            progressMessage.setText(getString(R.string.loading_place_order));
        }
        Session.trackEvent(appTracker, "Checkout", "Click", "Order Placing", this);
        PayPalRequestBody paypalData = new PayPalRequestBody();

        if (Config.isProduction()) {
            paypalData.setOrderId(sharedContext.getCartModel().getOrderId());
            paypalData.setCurrencyCode(sharedContext.getCartModel().getOverseasData().getCurrency());
            paypalData.setAmount(sharedContext.getCartModel().getOverseasData().getNetAmount());
            paypalData.setTransactionId(sharedContext.getCartModel().getPayment().getTransactionId());
        } else {
            paypalData.setOrderId(sharedContext.getCartModel().getOrderId());
            paypalData.setCurrencyCode(sharedContext.getCartModel().getOverseasData().getCurrency());
            paypalData.setAmount(sharedContext.getCartModel().getOverseasData().getNetAmount());
            paypalData.setTransactionId(sharedContext.getCartModel().getPayment().getTransactionId());
        }

        paypalData.setPaymentNonce(nonce);
        infoLogMessage = "Paypal Payment Launched, orderId:" + sharedContext.getCartModel().getOrderId() + ", transactionId:" +
                sharedContext.getCartModel().getPayment().getTransactionId() + ", orderAmount:" + sharedContext.getCartModel().getNetAmount() + ", CartModel" + new com.google.gson.Gson().toJson(sharedContext.getCartModel());
        postInfoLog(infoLogMessage);
        presenter.postNonceToServer(paypalData);
    }

    /**
     * Success needs status "success" and a non-empty PayPal transaction id, which is stored on the
     * cart before the success update is sent. Otherwise the unfinished-payment mark is cleared,
     * and a non-null response is logged and shown as a failure.
     */
    @Override
    public void paypalResponseData(PaypalResponse paypalResponse) {
        if (paypalResponse != null && paypalResponse.getStatus().equals("success") &&
                StringUtil.isNotEmpty(paypalResponse.getTransactionId())) {
            sharedContext.getCartModel().getPayment().setPaypalTxnId(paypalResponse.getTransactionId());
            sharedContext.getCartModel().getPayment().setStatus(1);
            Payment payment = new Payment();
            payment.setTransactionId(sharedContext.getCartModel().getPayment().getTransactionId());
            payment.setPaypalTxnId(paypalResponse.getTransactionId());
            Session.trackEvent(appTracker, "Checkout", "Click", "Paypal Payment Success", this);
            sharedContext.setPaymentFlowIncompleted(true);
            updatePaymentSuccessStatus(payment);
        } else {
            sharedContext.getCartModel().setIsPaymentFlowNotFinishedProperly(false);
            Session.trackEvent(appTracker, "Checkout", "Click", "Paypal Payment Failed", this);
            if (paypalResponse != null) {
                GatewayResponse gatewayResponse = GatewayResponse.parse(paypalResponse);
                errorLogMessage = "Paypal Payment Failed, orderId:" + sharedContext.getCartModel().getOrderId() + ", transactionId:" +
                        sharedContext.getCartModel().getPayment().getTransactionId() + ", orderAmount:" + sharedContext.getCartModel().getNetAmount() +
                        ", CartModel" + new com.google.gson.Gson().toJson(sharedContext.getCartModel()) + new com.google.gson.Gson().toJson(gatewayResponse);
                Utils.postErrorLog(errorLogMessage, "", "", "");
                UpdatePaymentFailureStatus(null, gatewayResponse);
            }
        }
    }

    /**
     * Completes the payment with the current mode, the order id, contact data and net amount,
     * mirrors it on the cart, and keeps it in paymentSuccessBody for retry. The update is sent and
     * the dialog switches to placing. Without a user id or order id it fails at once.
     */
    public void updatePaymentSuccessStatus(Payment payment) {
        payment.setStatus(1);
        payment.setMode(paymentMode);
        payment.setUserType(1);
        if (sharedContext.getUserPreferences() != null && StringUtil.isNotEmpty(sharedContext.getUserPreferences().getId()) && sharedContext.getCartModel() != null && StringUtil.isNotEmpty(sharedContext.getCartModel().getOrderId())) {
            paymentSuccessBody = null;
            payment.setOrderId(sharedContext.getCartModel().getOrderId());
            payment.setEmail(sharedContext.getUserPreferences().getEmail());
            payment.setMobile(sharedContext.getUserPreferences().getMobile());
            payment.setAmount(sharedContext.getCartModel().getNetAmount());
            updatePaymentInCartModel(payment);
            paymentSuccessBody = payment;
            sharedContext.setPaymentFlowIncompleted(true);
            presenter.UpdatePayment(sharedContext.getUserPreferences().getId(), sharedContext.getCartModel().getOrderId(), payment);
            if (rippleBackground != null) {
                rippleBackground.setVisibility(View.VISIBLE);
            }
            if (successIcon != null) {
                showOrderAnimTransition();
                successIcon.setVisibility(View.VISIBLE);
            }
            if (progressMessage != null) {
                progressMessage.setText(getString(R.string.loading_place_order));
                progressMessage.setVisibility(View.VISIBLE);
            }
        } else {
            onFailure();
        }
    }

    /**
     * Copies mode, status, transaction id and amount onto the cart's payment, creating one if
     * missing; the PayPal transaction id is copied only in PayPal mode.
     */
    private void updatePaymentInCartModel(Payment payment) {
        CartModel.Payment sharedPayment;
        if (sharedContext.getCartModel().getPayment() == null) {
            sharedPayment = new CartModel.Payment();
        } else {
            sharedPayment = sharedContext.getCartModel().getPayment();
        }
        sharedPayment.setMode(payment.getMode());
        sharedPayment.setStatus(payment.getStatus());
        sharedPayment.setTransactionId(payment.getTransactionId());
        if (payment.getMode() == Enums.PaymentMode.Paypal) {
            sharedPayment.setPaypalTxnId(payment.getPaypalTxnId());
        }
        sharedPayment.setAmount(payment.getAmount());
        sharedContext.getCartModel().setPayment(sharedPayment);
    }

    /**
     * Status 1 clears the payment-flow flag and places the order. Status -1 logs the cancel and
     * shows failure. Any other status leaves the dialog as it is.
     */
    @Override
    public void OnPaymentUpdated(Payment payment) {
        if (payment != null && payment.getStatus() == 1) {
            sharedContext.setPaymentFlowIncompleted(false);
            if (progressMessage != null) {
                progressMessage.setText(getString(R.string.loading_place_order));
            }
            Session.trackEvent(appTracker, "Checkout", "Click", "Order Placing", this);
            PlaceOrderResponseModel responseModel = new PlaceOrderResponseModel();
            responseModel.setOrderId(payment.getOrderId());
            responseModel.setAmount(payment.getAmount());
            updatePaymentInCartModel(payment);
            sharedContext.setPlaceOrderIncompleted(true);
            isInvalidOrder = false;
            presenter.placeOrder(sharedContext.getUserPreferences().getId(), sharedContext.getCartModel());
        } else if (payment != null && payment.getStatus() == -1) {
            sharedContext.getCartModel().setIsPaymentFlowNotFinishedProperly(false);
            infoLogMessage = "User cancelled the payment " + new com.google.gson.Gson().toJson(payment.getGatewayResponse());
            postInfoLog(infoLogMessage);
            onFailure();
        }
    }

    /**
     * Switches the dialog to failure, showing message as both the progress text and reason, and
     * clears the unfinished-payment mark. A null message lets onFailure fall back to order_failed.
     */
    @SuppressLint("DefaultLocale")
    private void UpdatePaymentFailureStatus(String message, GatewayResponse gatewayResponse) {
        Payment payment = new Payment();
        payment.setStatus(-1);
        payment.setGatewayResponse(gatewayResponse);
        payment.setAmount(Float.parseFloat(String.format(Locale.US, "%.2f", sharedContext.getCartModel().getNetAmount())));
        payment.setEmail(sharedContext.getUserPreferences().getEmail());
        payment.setMobile(sharedContext.getUserPreferences().getMobile());
        if (sharedContext.getCartModel().getPayment() != null && StringUtil.isNotEmpty(sharedContext.getCartModel().getPayment().getTransactionId())) {
            payment.setTransactionId(sharedContext.getCartModel().getPayment().getTransactionId());
        }
        payment.setUserType(1);
        payment.setReason(message);
        if (rippleBackground != null) {
            rippleBackground.setVisibility(View.GONE);
        }
        if (failureIcon != null) {
            showOrderAnimTransition();
            failureIcon.setVisibility(View.VISIBLE);
        }
        reason = message;
        if (progressMessage != null) {
            progressMessage.setVisibility(View.VISIBLE);
            progressMessage.setText(reason);
        }
        sharedContext.getCartModel().setIsPaymentFlowNotFinishedProperly(false);
        onFailure();
    }

    /**
     * Paytm's ORDERID is used as both the transaction id and the order id. Only STATUS
     * "TXN_SUCCESS" counts as paid; anything else shows the gateway's response message as the
     * failure reason.
     */
    @Override
    public void onTransactionResponse(Bundle inResponse) {
        GatewayResponse gatewayResponse = GatewayResponse.parse(inResponse);
        Payment payment = new Payment();
        payment.setTransactionId(gatewayResponse.getORDERID());
        payment.setOrderId(gatewayResponse.getORDERID());
        payment.setGatewayResponse(gatewayResponse);
        if (gatewayResponse.getSTATUS().equals("TXN_SUCCESS")) {
            Session.trackEvent(appTracker, "Checkout", "Click", "Paytm Payment Success", this);
            sharedContext.setPaymentFlowIncompleted(true);
            updatePaymentSuccessStatus(payment);
        } else {
            reason = gatewayResponse.getRESPMSG();
            Session.trackEvent(appTracker, "Checkout", "Click", "Paytm Payment Failed", this);
            errorLogMessage = "Paytm Payment Failed, orderId:" + gatewayResponse.getORDERID() + ", transactionId:" + gatewayResponse.getTXNID() + ", orderAmount:" + sharedContext.getCartModel().getNetAmount()
                    + ", CartModel" + new com.google.gson.Gson().toJson(sharedContext.getCartModel()) + new com.google.gson.Gson().toJson(gatewayResponse);
            Utils.postErrorLog(errorLogMessage, "", "", "");
            UpdatePaymentFailureStatus(gatewayResponse.getRESPMSG(), gatewayResponse);
        }
    }

    @Override
    public void networkNotAvailable() {
        Session.trackEvent(appTracker, "Checkout", "Click", "Paytm Payment Failed", this);
        infoLogMessage = new com.google.gson.Gson().toJson("Network not available");
        postInfoLog(infoLogMessage);
    }

    /**
     * The gateway's text becomes the failure reason and the payment is marked failed.
     */
    @Override
    public void clientAuthenticationFailed(String s) {
        reason = s;
        Session.trackEvent(appTracker, "Checkout", "Click", "Paytm Payment Failed", this);
        errorLogMessage = "Paytm Payment Failed, orderId:" + sharedContext.getCartModel().getOrderId() + ", transactionId:"
                + sharedContext.getCartModel().getPayment().getTransactionId() + ", orderAmount:" + sharedContext.getCartModel().getNetAmount() +
                ", CartModel" + new com.google.gson.Gson().toJson(sharedContext.getCartModel()) + s;
        Utils.postErrorLog(errorLogMessage, "", "", "");
        UpdatePaymentFailureStatus(s, null);
    }

    @Override
    public void someUIErrorOccurred(String errorMessage) {
        Session.trackEvent(appTracker, "Checkout", "Click", "Paytm Payment Failed", this);
        if (sharedContext.getCartModel().getPayment() != null && StringUtil.isNotEmpty(sharedContext.getCartModel().getPayment().getTransactionId())) {
            errorLogMessage = "Paytm Payment Failed, orderId:" + sharedContext.getCartModel().getOrderId() + ", transactionId:" + sharedContext.getCartModel().getPayment().getTransactionId() + ", orderAmount:" +
                    sharedContext.getCartModel().getNetAmount() + ", CartModel" + new com.google.gson.Gson().toJson(sharedContext.getCartModel()) + "Paytm UI error " + errorMessage;
            Utils.postErrorLog(errorLogMessage, "", "", "");
        }
        UpdatePaymentFailureStatus(errorMessage, null);
    }

    @Override
    public void showApplicationError(ErrorBundle errorBundle) {
        super.showApplicationError(errorBundle);
        errorLogMessage = new com.google.gson.Gson().toJson(errorBundle);
        Utils.postErrorLog(errorLogMessage, "", "", "");
        UpdatePaymentFailureStatus(errorBundle.getErrorMessage(), null);
    }

    @Override
    public void showError(ErrorBundle errorBundle) {
        super.showError(errorBundle);
        errorLogMessage = new com.google.gson.Gson().toJson(errorBundle);
        Utils.postErrorLog(errorLogMessage, "", "", "");
        UpdatePaymentFailureStatus(errorBundle.getErrorMessage(), null);
    }

    @Override
    public void showConnectionErrorMessage() {
        super.showConnectionErrorMessage();
    }

    @Override
    public void dataNotFound() {

    }

    @Override
    public void onpostPaymentMessageCompleted() {

    }

    @Override
    public void onErrorLoadingWebPage(int iError, String strError, String failingUrl) {
        UpdatePaymentFailureStatus(strError, null);
        errorLogMessage = "Paytm Payment Failed, orderId:" + sharedContext.getCartModel().getOrderId() + ", transactionId:" + sharedContext.getCartModel().getPayment().getTransactionId() + ", orderAmount:" + sharedContext.getCartModel().getNetAmount() +
                "Paytm Page Loading Issue , CartModel" + new com.google.gson.Gson().toJson(sharedContext.getCartModel()) + strError + failingUrl;
        Utils.postErrorLog(errorLogMessage, "", "", "");
        Session.trackEvent(appTracker, "Checkout", "Click", "Paytm Payment Failed", this);
    }

    @Override
    public void onBackPressedCancelTransaction() {
        GatewayResponse gatewayResponse = new GatewayResponse();
        gatewayResponse.setSTATUS("User Cancelled");
        infoLogMessage = "Paytm Payment Cancelled, orderId:" + sharedContext.getCartModel().getOrderId() + ", transactionId:" +
                sharedContext.getCartModel().getPayment().getTransactionId() + ", orderAmount:" + sharedContext.getCartModel().getNetAmount() +
                "User Cancelled , CartModel" + new com.google.gson.Gson().toJson(sharedContext.getCartModel()) + new com.google.gson.Gson().toJson(gatewayResponse);
        postInfoLog(infoLogMessage);
        togglePlaceOrderButtonState(true);
        if (revealDialog != null) {
            revealDialog.dismiss();
        }
        Session.trackEvent(appTracker, "Checkout", "Click", "Paytm Payment Cancelled", this);
    }

    public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
        // Unlike a back-out, this cancel is reported as a failure using the gateway's error
        // message.
        GatewayResponse gatewayResponse = GatewayResponse.parse(inResponse);
        reason = inErrorMessage;
        Session.trackEvent(appTracker, "Checkout", "Click", "Paytm Payment Failed", this);
        infoLogMessage = "Paytm Payment Failed, orderId:" + sharedContext.getCartModel().getOrderId() + ", transactionId:" +
                sharedContext.getCartModel().getPayment().getTransactionId() + ", orderAmount:" + sharedContext.getCartModel().getNetAmount() +
                "User Cancelled , CartModel" + new com.google.gson.Gson().toJson(sharedContext.getCartModel()) + new com.google.gson.Gson().toJson(gatewayResponse);
        postInfoLog(infoLogMessage);
        UpdatePaymentFailureStatus(inErrorMessage, gatewayResponse);

    }

    @Override
    public void onCancel(int requestCode) {
        Session.trackEvent(appTracker, "Checkout", "Click", "Paypal Payment Cancelled", this);
        infoLogMessage = "Paypal Payment Cancelled, orderId:" + sharedContext.getCartModel().getOrderId() + ", transactionId:" +
                sharedContext.getCartModel().getPayment().getTransactionId() + ", orderAmount:" + sharedContext.getCartModel().getNetAmount() +
                "User Cancelled, CartModel" + new com.google.gson.Gson().toJson(sharedContext.getCartModel());
        postInfoLog(infoLogMessage);
        togglePlaceOrderButtonState(true);
        if (revealDialog != null) {
            revealDialog.dismiss();
        }
    }

    @Override
    public void onError(Exception error) {
        if (error instanceof ErrorWithResponse) {
            ErrorWithResponse cardErrors = (ErrorWithResponse) error;
            UpdatePaymentFailureStatus(error.getMessage(), null);
            Session.trackEvent(appTracker, "Checkout", "Click", "Paypal error with card", this);
            BraintreeError cardError = cardErrors.errorFor("creditCard");
            errorLogMessage = "Paypal error with card " + new com.google.gson.Gson().toJson(error) + new com.google.gson.Gson().toJson(cardError);
            Utils.postErrorLog(errorLogMessage, "", "", "");
        }
    }

    @Override
    public void onConfigurationFetched(com.braintreepayments.api.models.Configuration configuration) {
        Log.i("config***", String.valueOf(configuration));
    }

    /**
     * The first known outlet's order type wins. A delivery-only outlet (1) blocks pickup from
     * being chosen later, and a pickup-only outlet (2) blocks delivery. Outlets with type 0, or no
     * known outlets, leave both buttons enabled and the current type kept.
     */
    private void checkDeliveryButtonsEnabled() {
        boolean enableDelivery = false;
        boolean enablePickup = false;
        for (SubOrder subOrder : sharedContext.getCartModel().getOrders()) {
            Store selectedOutlet = sharedContext.getOutletFromAvailableList(subOrder.getOutletId());
            if (selectedOutlet != null) {
                if (selectedOutlet.getSupportedOrderType() == 1 && !enablePickup) {
                    enableDelivery = true;
                }
                if (selectedOutlet.getSupportedOrderType() == 2 && !enableDelivery) {
                    enablePickup = true;
                }
            }
        }

        if (enablePickup) {
            setPickupType();
            deliveryRadioBtn.setEnabled(false);
        } else if (enableDelivery) {
            setDeliveryType();
            pickupRadioBtn.setEnabled(false);
        } else {
            deliveryRadioBtn.setEnabled(true);
            pickupRadioBtn.setEnabled(true);
        }

        sharedContext.getCartModel().setOrderType(deliveryType);
        sharedContext.setDeliveryType(deliveryType);
    }

    /**
     * Runs once per known outlet and each pass sets the button state, so the last known outlet
     * decides the result. US rules look only at the outlet type and position 4; other countries
     * also check whether the selected position's PayPal or COD option is blocked.
     */
    private void checkToggleForPlaceOrder() {
        for (SubOrder order : sharedContext.getCartModel().getOrders()) {
            Store orderStore = sharedContext.getOutletFromAvailableList(order.getOutletId());
            if (orderStore != null) {
                if (Session.getBootstrapModel() != null && StringUtil.isNotEmpty(Session.getBootstrapModel().getCountry()) &&
                        Session.getBootstrapModel().getCountry().equals("US")) {
                    if (orderStore.getSupportedOrderType() == 0 && rdGrpPaymentMode.getPosition() != 4) {
                        togglePlaceOrderButtonState(true);
                    } else if (orderStore.getSupportedOrderType() == 1 && rdGrpPaymentMode.getPosition() != 4) {
                        togglePlaceOrderButtonState(true);
                    } else if (orderStore.getSupportedOrderType() == 2) {
                        togglePlaceOrderButtonState(false);
                    } else {
                        togglePlaceOrderButtonState(true);
                    }
                } else {
                    if (rdGrpPaymentMode.getPosition() == 3 && isPaypalDisabled) {
                        togglePlaceOrderButtonState(false);
                    } else if (rdGrpPaymentMode.getPosition() == 2 && isCodDisabled) {
                        togglePlaceOrderButtonState(false);
                    } else if (orderStore.getSupportedOrderType() == 0 &&
                            sharedContext.getCartModel().getPayment() != null
                            && sharedContext.getCartModel().getPayment().getMode() != 5 && !isCodDisabled) {
                        togglePlaceOrderButtonState(true);
                    } else if (orderStore.getSupportedOrderType() == 1 && !isCodDisabled) {
                        togglePlaceOrderButtonState(true);
                    } else if (orderStore.getSupportedOrderType() == 2 &&
                            rdGrpPaymentMode.getPosition() == 2 && isCodDisabled) {
                        togglePlaceOrderButtonState(false);
                    } else {
                        togglePlaceOrderButtonState(true);
                    }
                }
            }
        }
    }

    /**
     * Up to three upcoming slots are listed, plus same-day ones when allowed, in a TreeMap keyed
     * by date so they show in time order. Two slots with the same date keep only the later one.
     */
    private void populateAvailableSlots() {
        RadioGroup slotContainer = findViewById(R.id.radio_group_order_time);
        slotContainer.removeAllViews();
        BootstrapModel.City city = sharedContext.getSelectedCity();
        int orderType = sharedContext.getCartModel().getOrders().get(0).getOutletType();
        Map<String, BootstrapModel.Service.Slot.SlotTime> slots = city.getAvailableSlots(orderType);
        SortedMap<Date, Map.Entry<String, BootstrapModel.Service.Slot.SlotTime>> displaySlots = new TreeMap<>();

        if (city.isTodaySlotAvailable(orderType)) {
            for (Map.Entry<String, BootstrapModel.Service.Slot.SlotTime> slot : slots.entrySet()) {
                // When same-day slots are allowed, a slot whose cutoff is not after its start is
                // keyed to today at its end minute, so it sorts ahead of the future-day entries.
                if (slot.getValue().getCutoff() <= slot.getValue().getStart()) {
                    displaySlots.put(DateUtil.advance(0, 0, slot.getValue().getEnd()), slot);
                }
            }
        }

        // Fills to three entries. A slot goes to tomorrow at its end minute, or to the day after
        // when today's cutoff has passed and the cutoff lies after its start.
        for (Map.Entry<String, BootstrapModel.Service.Slot.SlotTime> slot : slots.entrySet()) {
            if (displaySlots.size() < 3) {
                Date day = DateUtil.advance(1, 0, slot.getValue().getEnd());
                if (slot.getValue().getCutoff() < DateUtil.getCurrentTimeInMins() && slot.getValue().getCutoff() > slot.getValue().getStart()) {
                    day = DateUtil.advance(2, 0, slot.getValue().getEnd());
                }
                displaySlots.put(day, slot);
            } else {
                break;
            }
        }

        // Labels compare the day of the year with today: equal gives "Today, ", one more gives
        // "Tomorrow, ", and anything else the formatted date.
        for (Map.Entry<Date, Map.Entry<String, BootstrapModel.Service.Slot.SlotTime>> slot : displaySlots.entrySet()) {
            String dayOfWeek = DateUtil.getDate(slot.getKey().getTime(), "dd-MMM-yyyy ");
            if (DateUtil.getCalendar(slot.getKey()).get(Calendar.DAY_OF_YEAR) == DateUtil.getCalendar().get(Calendar.DAY_OF_YEAR))
                dayOfWeek = "Today, ";
            else if (DateUtil.getCalendar(slot.getKey()).get(Calendar.DAY_OF_YEAR) == DateUtil.getCalendar().get(Calendar.DAY_OF_YEAR) + 1)
                dayOfWeek = "Tomorrow, ";
            addSlotItem(slotContainer, slot, dayOfWeek);
        }
    }

    /**
     * The text is the day label plus the slot name. The tag is days from today × DAY_MINUTES plus
     * the slot's end minute, so tomorrow ending at 600 stores 2040 for selectAvailableSlot.
     */
    private void addSlotItem(RadioGroup slotContainer, Map.Entry<Date, Map.Entry<String, BootstrapModel.Service.Slot.SlotTime>> entry, String day) {
        RadioButton button = (RadioButton) LayoutInflater.from(this).inflate(R.layout.place_order_activity_slot_item, null, false);
        int dayOfYear = DateUtil.getCalendar(entry.getKey()).get(Calendar.DAY_OF_YEAR) - DateUtil.getCalendar().get(Calendar.DAY_OF_YEAR);
        button.setText(String.format("%s%s", day, entry.getValue().getKey()));
        button.setTag(R.id.place_order_available_slot_key, dayOfYear * PlaceYourOrderActivity.DAY_MINUTES + (entry.getValue().getValue().getEnd()));
        button.setSaveEnabled(true);
        slotContainer.addView(button);
        button.setOnClickListener(PlaceYourOrderActivity.this);
    }

    /**
     * For an edited order with a zero or positive refund, the refund replaces the net amount, and
     * the payment amount too when a payment exists; a refund of 0 sets both to 0.
     */
    private void checkRefundAmount() {
        if (sharedContext.getCartModel().getIsEditable() && sharedContext.getCartModel().getRefund() != null && sharedContext.getCartModel().getRefund().getAmount() >= 0) {
            sharedContext.getCartModel().setNetAmount(sharedContext.getCartModel().getRefund().getAmount());
            if (sharedContext.getCartModel().getPayment() != null) {
                sharedContext.getCartModel().getPayment().setAmount(sharedContext.getCartModel().getRefund().getAmount());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the progress dialog before the activity is destroyed so its window does not
        // outlive the activity.
        try {
            if (revealDialog != null && revealDialog.isShowing()) {
                revealDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * On later resumes, redraws the current order type and COD rules. After the network error
     * screen with the network back, it resends the pending payment update and/or the pending
     * order. A validate flag in Session forces the order-status setup to run again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (onResumeCalled) {
            if (deliveryType == 2) {
                setPickupType();
            } else {
                setDeliveryType();
            }
            checkCodEligiblity();
        }
        if (onResumeCalled && Session.isNavigatedFromNetworkErrorActivity && sharedContext.getIsNetworkAvailable()) {
            Session.isNavigatedFromNetworkErrorActivity = false;
            if (sharedContext.isPaymentFlowIncompleted()) {
                changeRippleDialog();
                presenter.UpdatePayment(sharedContext.getUserPreferences().getId(), sharedContext.getCartModel().getOrderId(), paymentSuccessBody);
            }
            if (sharedContext.isPlaceOrderIncompleted()) {
                changeRippleDialog();
                isInvalidOrder = false;
                presenter.placeOrder(sharedContext.getUserPreferences().getId(), sharedContext.getCartModel());
            }
        }
        if (Session.isValidate) {
            checkOrderStatusAndValidate();
        }
        onResumeCalled = true;
    }

    /**
     * Resets the dialog to its in-progress look before a retry: placing text, the ripple running,
     * and the error and retry views hidden.
     */
    private void changeRippleDialog() {
        if (progressMessage != null) {
            progressMessage.setText(getString(R.string.loading_place_order));
        }
        if (errorMessageTextView != null) {
            errorMessageTextView.setVisibility(View.GONE);
        }
        if (failureIcon != null) {
            failureIcon.setVisibility(View.GONE);
        }
        if (rippleBackground != null) {
            rippleBackground.startRippleAnimation();
            rippleBackground.setVisibility(View.VISIBLE);
        }
        if (tryAgain != null) {
            tryAgain.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (isInvalidOrder || !Utils.isValidCart(sharedContext.getCartModel())) {
            goToHomePageIfInvalidOrder(sharedContext.getCartModel());
        }
        super.onBackPressed();
    }

    /**
     * Wraps the text as an info-level entry with a fixed source and sends it through the
     * presenter.
     */
    private void postInfoLog(String logMessage) {
        LogData logData = new LogData();
        logData.setLevel("info");
        logData.setSource("sample - android");
        LogBody logBody = new LogBody();
        logBody.setStacktrace(logMessage);
        logData.setBody(logBody);
        presenter.postLog(logData);
    }
}
