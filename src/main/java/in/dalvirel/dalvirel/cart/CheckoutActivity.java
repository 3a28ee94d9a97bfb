/*
 * Runs the checkout screen for the cart kept in SharedContext. It shows one card per outlet
 * sub-order with that order's items and charges, plus cart-wide totals, the promo code, and the
 * amount to pay or refund. On creation it copies user and campaign data into the cart and asks the
 * presenter for delivery distances. That callback calls validate(), and the presenter's
 * onValidateOrderCompleted then redraws totals, cards, the note banner and the promo fields. Each
 * +/- on an item goes through ItemKey or ItemUnitKey, which change the model and revalidate.
 * Sub-orders whose outlet is missing from masterOutletsList are looked up again, dropped from the
 * cart, and the cart is revalidated.
 */
package in.dalvirel.dalvirel.cart;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionSet;
import com.transitionseverywhere.extra.Scale;
import com.transitionseverywhere.TransitionManager;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.analytics.AnalyticsManager;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.cart.models.OrderValidationError;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.common.OkCancelDialog;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.location.SaveAddressActivity;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.location.models.Element;
import in.dalvirel.dalvirel.location.models.Row;
import in.dalvirel.dalvirel.main.interfaces.ICartModel;
import in.dalvirel.dalvirel.menu.OutletMenuListActivity;
import in.dalvirel.dalvirel.menu.OutletMenuVariantActivity;
import in.dalvirel.dalvirel.menu.ProductListContainer;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.menu.models.Unit;
import in.dalvirel.dalvirel.menu.models.VariantItem;
import in.dalvirel.dalvirel.order.PlaceYourOrderActivity;
import in.dalvirel.dalvirel.order.di.DaggerOrderComponent;
import in.dalvirel.dalvirel.order.di.OrderModule;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.outlet.models.TileContent;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.UserAuthActivity;
import in.dalvirel.dalvirel.user.UserOTPRegistrationActivity;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements ICartModel so the presenter can send its results to the on...Completed callbacks
 * below. The render hook inherited from BaseActivity is left empty, because all drawing happens in
 * those callbacks.
 */
public class CheckoutActivity extends BaseActivity<CartViewModel> implements ICartModel {

    @Inject
    CheckoutPresenter presenter;
    @Inject
    LayoutInflater layoutInflater;
    @Inject
    SharedContext sharedContext;
    @BindView(R.id.checkout_order_container)
    LinearLayout checkoutLayout;
    @BindView(R.id.delivery_charge_amount)
    TextView deliveryChargeView;
    @BindView(R.id.checkout_service_tax_percent)
    TextView serviceTax;
    @BindView(R.id.service_tax_amount)
    TextView serviceTaxAmount;
    @BindView(R.id.delivery_sub_title)
    TextView deliverySubTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView toolbarTitle;
    @BindView(R.id.tv_promo_code)
    AppTextView tvPromoCode;
    @BindView(R.id.total_amount)
    TextView totalAmountView;
    @BindView(R.id.discount_amount)
    TextView discountView;
    @BindView(R.id.discount_container)
    RelativeLayout discountContainer;
    @BindView(R.id.net_amount)
    TextView netAmount;
    @BindView(R.id.net_amount_new)
    TextView netAmountNew;
    @BindView(R.id.checkout)
    TextView checkoutButton;
    @BindView(R.id.checkout_container)
    RelativeLayout checkoutContainer;
    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.hint_layout)
    LinearLayout hintLayout;
    @BindView(R.id.promo_container)
    LinearLayout promoContainer;
    @BindView(R.id.hint_text)
    AppTextView hintText;
    @BindView(R.id.payable_amt)
    AppTextView payableAmtTitle;
    @BindView(R.id.payable_amount)
    TextView payableAmount;
    @BindView(R.id.savings_desc)
    AppTextView savingsDesc;
    /**
     * Points at this activity. It is set first in onActivityCreated, and the inner classes use it
     * for assets, resources, Picasso and dialogs, so it is null before that method runs.
     */
    private CheckoutActivity context;
    @BindView(R.id.checkout_apply_promo_btn)
    AppTextView applyPromo;
    @BindView(R.id.promo_applied_container)
    RelativeLayout promoAppliedContainer;
    @BindView(R.id.pay_amount_container)
    RelativeLayout payAmountContainer;
    @BindView(R.id.clear_promo_btn)
    Button clearPromoCodeBtn;
    @BindView(R.id.delivery_charge_container)
    RelativeLayout deliverChargeContainer;
    @BindView(R.id.delivery_charge_waived_container)
    RelativeLayout deliverChargeWaivedContainer;
    @BindView(R.id.delivery_charge_waived_amount)
    TextView deliveryChargeWaivedAmount;
    @BindView(R.id.delivery_help)
    TextView deliveryHelp;
    @BindView(R.id.delivery_charge_info)
    ImageView deliveryChargeHelp;
    @BindView(R.id.below_dotted_lines)
    View belowDottedLines;
    @BindView(R.id.total_paid_container)
    RelativeLayout totalPaidContainer;
    @BindView(R.id.remaining_amt_container)
    LinearLayout remainingAmtContainer;
    @BindView(R.id.total_paid_amount)
    TextView totalPaidAmountView;
    @BindView(R.id.remaining_amount)
    TextView remainingAmount;
    @BindView(R.id.remaining_title)
    AppTextView remainingTitle;
    @BindView(R.id.frame_layout)
    LinearLayout contentLayout;
    @BindView(R.id.detailed_amount_container)
    LinearLayout detailedAmountContainer;
    @BindView(R.id.exchange_amount)
    TextView exchangeAmount;
    @BindView(R.id.checkout_expand_icon)
    ImageView expandAmountDetails;
    @BindView(R.id.order_scroll_view)
    ScrollView orderScrollView;
    @BindView(R.id.pay_amt_title)
    AppTextView payAmtTitle;
    @BindView(R.id.promo_card)
    CardView promoCard;
    @BindView(R.id.right_arrow)
    ImageView rightArrow;
    @BindView(R.id.sliding_content)
    LinearLayout transitionContainer;
    @BindView(R.id.checkout_edit_promo_code)
    EditText promoCode;
    /**
     * Outlet ids that isStorePresentInCurrentLocation found missing from masterOutletsList. It is
     * written only when at least one id is missing, and validate reads it right after that check
     * returns false.
     */
    private String[] unAvailableStoreIds;
    /**
     * Set when the pick-alternative link on a sub-order card is tapped. onResume checks it first
     * and, if it is set, only revalidates.
     */
    private boolean alternativeClicked;
    /**
     * Stays false until the first onPause. The first onResume after creation therefore skips the
     * revalidate and re-render branches, since onActivityCreated has already started that work.
     */
    private boolean onResumeUpdate;
    /**
     * Reset to false by renderOrderItems and set by createSubOrderItem when an item's id is listed
     * in its sub-order's error. While it is true, setNote disables every checkout control.
     */
    private boolean isItemNotAvailInStore;
    /**
     * Analytics tracker from the Session application object. It is passed to every
     * Session.trackEvent and trackPage call in this class.
     */
    private Tracker appTracker;
    private Session session;

    /**
     * renderOrderItems appends one SubOrderView per sub-order on each call. Only onActivityCreated
     * clears the list.
     */
    protected List<SubOrderView> subOrderViews = new ArrayList<>();

    /**
     * Scrolls the order list to the bottom so the amount breakdown is in view, then calls
     * showDetailedAmount.
     */
    @OnClick(R.id.checkout_expand_icon)
    public void expandOrderAmountDetails() {
        orderScrollView.fullScroll(ScrollView.FOCUS_DOWN);
        showDetailedAmount();
    }

    @Override
    protected int getActionBarTitleText() {
        // An editable cart gets the review title. Every other cart gets the plain checkout title.
        if (sharedContext.getCartModel().getIsEditable()) {
            return R.string.title_activity_checkout_review;
        }
        return R.string.title_activity_checkout;
    }

    @Override
    protected void onActivityCreated() {
        // context and the presenter's view must be set before anything below can fire a presenter
        // callback or build a SubOrderView that reads context.
        context = this;
        presenter.setView(this);
        prepareActionBar();
        // Both lines read the same application object cast to Session. One takes its tracker and
        // the other keeps the Session for preferences and shared state.
        appTracker = ((Session) getApplicationContext()).getAppTracker();
        session = (Session) context.getApplicationContext();
        Session.trackPage(appTracker, "Checkout", this);
        // The campaign id and uid are copied only when non-empty, so an existing value on the cart
        // is never overwritten with blank text.
        if (StringUtil.isNotEmpty(sharedContext.getCampaignId())) {
            sharedContext.getCartModel().setCampaign_id(sharedContext.getCampaignId());
        }
        if (StringUtil.isNotEmpty(sharedContext.getCampaignUid())) {
            sharedContext.getCartModel().setCampaign_uid(sharedContext.getCampaignUid());
        }
        // Puts a fixed version string on the cart before anything is sent for validation.
        sharedContext.getCartModel().setVersion("4.3.0.0");
        // User id, mobile and email are copied before the distance request so the validation that
        // follows sees them.
        updateMobileAndLocationInOrder();
        // Usually starts an asynchronous distance request. When neither the cart nor the last
        // selected location has coordinates, it calls validate synchronously, before the order
        // type and city below are normalized.
        calculateDistances();
        subOrderViews.clear();
        // Draws the cards at once from the cart as it stands, so the screen is filled while
        // distances and validation are still pending.
        renderOrderItems();
        if (sharedContext.getCartModel().getIsEditable()) {
            checkoutButton.setText(getResources().getString(R.string.update_order));
        } else {
            checkoutButton.setText(getResources().getString(R.string.pay_now_checkout));
        }
        // Order type 2 stays as it is; any other value except 1 becomes 1. For example, 0 becomes
        // 1, 1 stays 1 and 2 stays 2.
        if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getOrderType() == 2) {
            sharedContext.getCartModel().setOrderType(2);
        } else if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getOrderType() != 1) {
            sharedContext.getCartModel().setOrderType(1);
        }
        // The selected city's name is written to the cart only when it is present, because the
        // delivery help lookups below need a city.
        if (sharedContext.getSelectedCity() != null && StringUtil.isNotEmpty(sharedContext.getSelectedCity().getName())) {
            sharedContext.getCartModel().setCity(sharedContext.getSelectedCity().getName());
        }
        // Four views open the delivery help: the help link, the subtitle, the info icon and the
        // charge row. Each asks the presenter for the cart city's help document and does nothing
        // while the city is empty. The answer arrives in onGetDeliveryHelpDocumentCompleted.
        deliveryHelp.setOnClickListener(view -> {
            if (StringUtil.isNotEmpty(sharedContext.getCartModel().getCity())) {
                presenter.getDeliveryHelpDocument(sharedContext.getCartModel().getCity());
            }
        });
        deliverySubTitle.setOnClickListener(view -> {
            if (StringUtil.isNotEmpty(sharedContext.getCartModel().getCity())) {
                presenter.getDeliveryHelpDocument(sharedContext.getCartModel().getCity());
            }
        });
        deliveryChargeHelp.setOnClickListener(view -> {
            if (StringUtil.isNotEmpty(sharedContext.getCartModel().getCity())) {
                presenter.getDeliveryHelpDocument(sharedContext.getCartModel().getCity());
            }
        });
        deliverChargeContainer.setOnClickListener(view -> {
            if (StringUtil.isNotEmpty(sharedContext.getCartModel().getCity())) {
                presenter.getDeliveryHelpDocument(sharedContext.getCartModel().getCity());
            }
        });
        // The payable amount, the arrow and the whole bottom bar all start checkout, so setNote
        // has to enable or disable all of them together.
        netAmountNew.setOnClickListener(view -> checkout());
        rightArrow.setOnClickListener(view -> checkout());
        checkoutContainer.setOnClickListener(view -> checkout());
        // The net amount text and the pay title only scroll down to the breakdown; they do not
        // check out.
        netAmount.setOnClickListener(view -> orderScrollView.fullScroll(ScrollView.FOCUS_DOWN));
        payAmtTitle.setOnClickListener(view -> orderScrollView.fullScroll(ScrollView.FOCUS_DOWN));
    }

    @Override
    protected void prepareActionBar() {
        setSupportActionBar(toolbar);
        toolbarTitle.setText(getResources().getString(R.string.checkout));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(4f);
        }
        // Keeps the support action bar in the actionBar field that BaseActivity declares.
        actionBar = getSupportActionBar();
    }

    /**
     * Shows or hides the cart's note banner, then enables or disables checkout from the validation
     * error. It runs after renderOrderItems in onValidateOrderCompleted, so isItemNotAvailInStore
     * is already current when it is read here.
     */
    private void setNote() {
        if (sharedContext.getCartModel() != null && StringUtil.isNotEmpty(sharedContext.getCartModel().getNote())) {
            showTransitionAnimation();
            hintLayout.setVisibility(View.VISIBLE);
            // A note containing '#' is split at that character. The text before it, minus the one
            // character just before '#', is shown, and the rest is parsed as the colour. For
            // example, "Store busy #FF0000" shows "Store busy" on a red background.
            if (sharedContext.getCartModel().getNote().contains("#")) {
                String colorCode = sharedContext.getCartModel().getNote().substring(sharedContext.getCartModel().getNote().indexOf("#"));
                hintText.setText(sharedContext.getCartModel().getNote().substring(0, sharedContext.getCartModel().getNote().indexOf("#") - 1));
                // An unparseable colour throws IllegalArgumentException from Color.parseColor. The
                // exception is printed and the background keeps its previous colour.
                try {
                    int color = Color.parseColor(colorCode);
                    hintLayout.setBackgroundColor(color);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else {
                hintText.setText(sharedContext.getCartModel().getNote());
                hintLayout.setBackgroundColor(getResources().getColor(R.color.outlet_closed_trans_layer_color));
            }
            // The close button animates the banner away. Because the listener is attached again on
            // each render, it always acts on the current banner.
            closeImage.setOnClickListener((view) -> {
                showTransitionAnimation();
                hintLayout.setVisibility(View.GONE);
            });
        } else {
            hintLayout.setVisibility(View.GONE);
        }
        OrderValidationError err = sharedContext.getCartModel().getErr();
        // Promo code errors (1001, 1002) and 1005 still allow checkout
        if (err != null && err.getCode() != 1001 && err.getCode() != 1002 && err.getCode() != 1005
                || isItemNotAvailInStore) {
            checkoutButton.setEnabled(false);
            rightArrow.setEnabled(false);
            netAmountNew.setEnabled(false);
            checkoutContainer.setEnabled(false);
            // The bar's colour follows its enabled state: dimmed when disabled, black when
            // enabled.
            checkoutContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dim_item_disable_foregnd));
        } else {
            checkoutButton.setEnabled(true);
            rightArrow.setEnabled(true);
            netAmountNew.setEnabled(true);
            checkoutContainer.setEnabled(true);
            checkoutContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
        }
    }

    /**
     * Must be called before a visibility change. beginDelayedTransition animates the next layout
     * pass inside transitionContainer, scaling from 0.7 with a fade. On versions before KitKat the
     * change happens with no animation.
     */
    private void showTransitionAnimation() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            TransitionSet set = new TransitionSet()
                    .addTransition(new Scale(.7f))
                    .addTransition(new Fade())
                    .setInterpolator(new LinearOutSlowInInterpolator());
            TransitionManager.beginDelayedTransition(transitionContainer, set);
        }
    }

    /**
     * Works only when the user preferences have an id. Mobile and email fall back to the values
     * already on the cart when the preference value is null.
     */
    private void updateMobileAndLocationInOrder() {
        if (sharedContext.getUserPreferences() != null) {
            if (sharedContext.getUserPreferences().getId() != null) {
                sharedContext.getCartModel().setUserId(sharedContext.getUserPreferences().getId() != null
                        ? sharedContext.getUserPreferences().getId() : sharedContext.getCartModel().getUserId());
                sharedContext.getCartModel().setMobile(sharedContext.getUserPreferences().getMobile() != null
                        ? sharedContext.getUserPreferences().getMobile() : sharedContext.getCartModel().getMobile());
                sharedContext.getCartModel().setEmail(sharedContext.getUserPreferences().getEmail() != null
                        ? sharedContext.getUserPreferences().getEmail() : sharedContext.getCartModel().getEmail());
            }
        }
    }

    /**
     * Builds the origins string for the distance request from every sub-order with coordinates.
     * Coordinates are stored longitude first, so index 1 (latitude) is written first. For example,
     * sub-orders at [77.6,12.9] and [77.5,13.0] give "12.9,77.6|13.0,77.5". Sub-orders without
     * coordinates are left out, and onGetDeliveryDistanceCompleted assigns results to sub-orders
     * by position.
     */
    private void calculateDistances() {
        String origins = "";
        for (SubOrder order : sharedContext.getCartModel().getOrders()) {
            if (order.getCoord() != null && order.getCoord().length > 0) {
                if (StringUtil.isEmpty(origins)) {
                    origins = order.getCoord()[1]
                            + "," + order.getCoord()[0];
                } else {
                    origins = origins + "|"
                            + order.getCoord()[1]
                            + "," + order.getCoord()[0];
                }
            }
        }
        String destination;
        // The destination is the cart's own coordinate, which uses the same longitude-first order.
        // If the cart has none, the last selected location is used.
        if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getCoord() != null) {
            destination = sharedContext.getCartModel().getCoord()[1]
                    + "," + sharedContext.getCartModel().getCoord()[0];
            // The busy dialog shown here is dismissed in onGetDeliveryDistanceCompleted, which
            // then validates.
            busyDialog.show();
            presenter.getDeliveryDistances(origins, destination);
        } else if (sharedContext.getLastSelectedLocation() != null) {
            destination = sharedContext.getLastSelectedLocation().latitude
                    + "," + sharedContext.getLastSelectedLocation().longitude;
            busyDialog.show();
            presenter.getDeliveryDistances(origins, destination);
        } else {
            // With no destination, no distances can be fetched, so the cart is validated straight
            // away.
            validate();
        }
    }

    /**
     * Returns true only when every sub-order's outlet id is a key in masterOutletsList. An empty
     * order list also returns true. Any missing ids are kept in unAvailableStoreIds for validate
     * to look up.
     */
    private boolean isStorePresentInCurrentLocation() {
        List<String> unAvailableStoreList = new ArrayList<>();
        for (SubOrder order : sharedContext.getCartModel().getOrders()) {
            if (sharedContext.masterOutletsList.get(order.getOutletId()) == null) {
                unAvailableStoreList.add(order.getOutletId());
            }
        }
        if (unAvailableStoreList.size() > 0) {
            unAvailableStoreIds = unAvailableStoreList.toArray(new String[unAvailableStoreList.size()]);
            return false;
        }
        return true;
    }

    @Override
    protected void initializeInjector() {
        // Builds the order component from the application and activity components and injects
        // presenter, layoutInflater and sharedContext into this activity.
        DaggerOrderComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .orderModule(new OrderModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected String getDisplayString(int whatIsTheErrorToShowThis) {
        // Reverses the argument. Any non-zero value goes to the base class as 0, and 0 becomes the
        // loading-order-confirmation string. For example, 0 gives
        // R.string.loading_order_conformation and 5 gives 0.
        return super.getDisplayString(whatIsTheErrorToShowThis != 0 ? 0 : R.string.loading_order_conformation);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home runs the normal back handling, including the flag transfer in onBackPressed, and
        // then finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            finish();
            return true;
        }
        // The cancel menu item only exists for non-editable carts, as onCreateOptionsMenu shows.
        // It opens a confirmation dialog rather than clearing the cart at once.
        if (id == R.id.checkout_order_cancel) {
            onCheckoutCancel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the promo and tax fields and the savings text after validation, and shows any error
     * dialog first. It runs last in onValidateOrderCompleted.
     */
    private void setFields(CartModel cartModel) {
        detailedAmountContainer.setVisibility(View.VISIBLE);
        promoCard.setVisibility(View.VISIBLE);
        showAlertIfPresent(cartModel);
        if (cartModel != null) {
            setPromoCode(cartModel);
            setServiceTax(cartModel);
        }
        if (cartModel != null) {
            // Savings text from the server is shown in the success colour. Without it, the line
            // shows the default savings string in the divider colour, and the first setText is
            // overwritten.
            if (StringUtil.isNotEmpty(cartModel.getSavingsDesc())) {
                savingsDesc.setText(cartModel.getSavingsDesc());
                savingsDesc.setTextColor(ContextCompat.getColor(this, R.color.success));
            } else {
                savingsDesc.setText(cartModel.getSavingsDesc());
                savingsDesc.setTextColor(ContextCompat.getColor(this, R.color.divider));
                savingsDesc.setText(R.string.savings_desc);
            }
        }
    }

    private boolean isInValidPromoCode(CartModel cartModel) {
        // Codes 1001 and 1002 are the promo errors. The checkout gate in setNote also lets them
        // through.
        return cartModel.getErr() != null && (cartModel.getErr().getCode() == 1001 || cartModel.getErr().getCode() == 1002);
    }

    /**
     * Puts the cart's promo code in the input with the cursor at its end.
     */
    private void setPromoCode(CartModel cartModel) {
        if (cartModel.hasPromoCode()) {
            promoCode.setText(cartModel.getPromoCode());
            promoCode.setSelection(promoCode.getText().length());
        }
        // A promo error becomes a toast only when the error is not shown as a dialog, so
        // showAlertIfPresent and this method never both show the same message.
        if (isInValidPromoCode(cartModel) && cartModel.getErr() != null && !cartModel.getErr().isShowDialog()) {
            showToastMessage(cartModel.getErr().getMsg());
        }
    }

    private void setServiceTax(CartModel cartModel) {
        // The label is written as label(value%) only when the cart's tax amount is positive. For
        // example, 5.0 becomes "…(5.0%)". Otherwise the layout's text stays.
        if (cartModel.getTaxAmount() > 0.0f) {
            serviceTax.setText(String.format("%s(%s%%)",
                    getString(R.string.order_service_tax),
                    cartModel.getTaxAmount()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only non-editable carts get the cancel menu. Returning false shows no options menu for
        // editable carts.
        if (sharedContext.getCartModel() != null && !sharedContext.getCartModel().getIsEditable()) {
            getMenuInflater().inflate(R.menu.checkout_menu, menu);
            return true;
        }
        return false;
    }

    @OnClick(R.id.checkout)
    public void checkout() {
        // An editable cart goes to order placement only when no editable sub-order still holds an
        // out-of-stock item. Otherwise the user is asked to fix those items.
        if (sharedContext.getCartModel().getIsEditable()) {
            if (isReadyToUpdate()) {
                Session.trackEvent(appTracker, "Review order", "Update", "Checkout", this);
                startActivity(new Intent(this, PlaceYourOrderActivity.class));
            } else {
                showToastMessage("Kindly Remove / Update out of stock items");
            }
        } else {
            CartModel cartModel = sharedContext.getCartModel();
            // A typed promo code that has not yet produced a discount is applied first. This needs
            // a saved-address list, no cart error, a discount of 0 or less and non-empty input.
            // The cart is then revalidated instead of moving on. Once validation returns a
            // discount or an error, the next tap proceeds to checkNewUserAndNavigateToAddress.
            if (sharedContext.getUserPreferences().getAddresses() != null
                    && cartModel != null
                    && cartModel.getErr() == null
                    && cartModel.getDiscountAmount() <= 0.0f
                    && StringUtil.isNotEmpty(promoCode.getText().toString())) {
                cartModel.setPromoCode(promoCode.getText().toString());
                validate();
            } else {
                checkNewUserAndNavigateToAddress();
            }
            Session.trackEvent(appTracker, "Checkout", "Click", "Checkout", this);
        }
    }

    /**
     * The break only leaves the inner item loop. The outer loop keeps scanning other sub-orders,
     * but the result can only stay false. For example, one out-of-stock item in any editable
     * sub-order blocks the update.
     */
    private boolean isReadyToUpdate() {
        boolean isReadyToUpdate = true;
        for (SubOrder subOrder : sharedContext.getCartModel().getOrders()) {
            for (SubOrder.Item item : subOrder.getItems()) {
                if (subOrder.getIsEditable() && StringUtil.isNotEmpty(item.getOutOfStockLabel())) {
                    isReadyToUpdate = false;
                    break;
                }
            }
        }
        return isReadyToUpdate;
    }

    /**
     * The same out-of-stock check, limited to cart sub-orders whose outlet id equals the given
     * sub-order's. SubOrderView uses it to decide whether to offer an alternative.
     */
    private boolean isReadyToUpdateSubOrder(@NonNull SubOrder suborder) {
        boolean isReadyToUpdate = true;
        for (SubOrder subOrder : sharedContext.getCartModel().getOrders()) {
            if (subOrder.getOutletId().equals(suborder.getOutletId())) {
                for (SubOrder.Item item : subOrder.getItems()) {
                    if (subOrder.getIsEditable() && StringUtil.isNotEmpty(item.getOutOfStockLabel())) {
                        isReadyToUpdate = false;
                        break;
                    }
                }
            }
        }
        return isReadyToUpdate;
    }

    /**
     * Also called from expandOrderAmountDetails right after the scroll to the bottom.
     */
    @OnClick(2131362032)
    public void showDetailedAmount() {
    }

    /**
     * Draws the card for one sub-order. The constructor inflates checkout_suborder_view, adds it
     * to checkout_order_container, and fills the store name, delivery time, distance, charges and
     * one row per item or unit. The amount views are kept in fields so setAmount can refresh them
     * after each quantity change.
     */
    private class SubOrderView {
        private SubOrder subOrder;
        /**
         * The outlet is looked up in the master list by the sub-order's outlet id. It can be null,
         * and then the name falls back to the sub-order's own outlet name while the delivery time
         * stays empty.
         */
        private final TileContent outlet;
        private final CardView subOrderCardView;
        private final AppTextView hotelName;
        private final LinearLayout pickAlternativeContainer;
        private final RelativeLayout serviceTaxLayout;
        private final RelativeLayout packingLayout;
        private final RelativeLayout deliveryLayout;
        private final RelativeLayout deliveryWaivedLayout;
        private final RelativeLayout suborderAmountContainer;
        private final AppTextView alternativeTitle;
        private final AppTextView alternativeItem;
        private final RelativeLayout orderAcceptedContainer;
        private final TextView serviceTaxAmount;
        private final TextView outletDistance;
        private final TextView minimumDelTime;
        private final TextView packingAmount;
        private final TextView deliveryCharge;
        private final TextView deliveryChargeWaived;
        private final ImageView acceptedIcon;
        private final TextView itemsAmount;
        private final RelativeLayout discountLayout;
        private final RelativeLayout itemsAmountContainer;
        private final TextView discountCharge;
        private final AppTextView savingsFromStore;
        private final TextView subOrderTotalAmountBottom;
        private final AppTextView subOrderTotalAmountTitle;
        private final TextView subOrderAmount;
        private final AppTextView orderAcceptedMsg;
        private View taxAmountDivider;
        private View taxAmountDivider2;
        private View totalAmtDivider;
        private View totalAmtDivider2;

        SubOrderView(final SubOrder subOrder) {
            this.subOrder = subOrder;
            this.outlet = Utils.getOutletModelById(subOrder.getOutletId(), sharedContext.masterOutletsList.values());
            // Inflated without a parent and then added to the order container. The card therefore
            // appears in the same order that renderOrderItems walks the sub-orders.
            final View subOrderContainer = layoutInflater.inflate(R.layout.checkout_suborder_view, null);
            final ViewGroup orderContainer = (ViewGroup) findViewById(R.id.checkout_order_container);
            orderContainer.addView(subOrderContainer);
            subOrderCardView = (CardView) subOrderContainer.findViewById(R.id.sub_order_view);
            hotelName = (AppTextView) subOrderContainer.findViewById(R.id.hotel_name);
            pickAlternativeContainer = (LinearLayout) subOrderContainer.findViewById(R.id.pick_alternative_container);
            serviceTaxLayout = (RelativeLayout) subOrderContainer.findViewById(R.id.service_tax_layout);
            packingLayout = (RelativeLayout) subOrderContainer.findViewById(R.id.packing_charge_layout);
            deliveryLayout = (RelativeLayout) subOrderContainer.findViewById(R.id.delivery_charge_layout);
            deliveryWaivedLayout = (RelativeLayout) subOrderContainer.findViewById(R.id.delivery_charge_waived_layout);
            suborderAmountContainer = (RelativeLayout) subOrderContainer.findViewById(R.id.suborder_net_amt_container);
            alternativeTitle = (AppTextView) subOrderContainer.findViewById(R.id.alternative_title);
            alternativeItem = (AppTextView) subOrderContainer.findViewById(R.id.alternative_item);
            orderAcceptedContainer = (RelativeLayout) subOrderContainer.findViewById(R.id.order_accepted_container);
            serviceTaxAmount = (TextView) subOrderContainer.findViewById(R.id.service_tax_amount);
            outletDistance = (TextView) subOrderContainer.findViewById(R.id.outlet_distance);
            minimumDelTime = (TextView) subOrderContainer.findViewById(R.id.outlet_min_delivery_time);
            packingAmount = (TextView) subOrderContainer.findViewById(R.id.packing_charge_amount);
            deliveryCharge = (TextView) subOrderContainer.findViewById(R.id.deliver_charge_amount);
            deliveryChargeWaived = (TextView) subOrderContainer.findViewById(R.id.deliver_charge_waived_amount);
            acceptedIcon = (ImageView) subOrderContainer.findViewById(R.id.success);
            itemsAmount = (TextView) subOrderContainer.findViewById(R.id.item_amount);
            discountLayout = (RelativeLayout) subOrderContainer.findViewById(R.id.discount_charge_layout);
            itemsAmountContainer = (RelativeLayout) subOrderContainer.findViewById(R.id.items_net_amt_container);
            discountCharge = (TextView) subOrderContainer.findViewById(R.id.discount_charge_amount);
            savingsFromStore = (AppTextView) subOrderContainer.findViewById(R.id.discount_charge_name);
            subOrderTotalAmountBottom = (TextView) subOrderContainer.findViewById(R.id.suborder_total_amount_bottom);
            subOrderTotalAmountTitle = (AppTextView) subOrderContainer.findViewById(R.id.net_amount_title);
            subOrderAmount = (TextView) subOrderContainer.findViewById(R.id.suborder_amount);
            orderAcceptedMsg = (AppTextView) subOrderContainer.findViewById(R.id.order_accepted_msg);
            // Both fonts are read from assets for every card. Each one is applied only when
            // createFromAsset returned a non-null Typeface.
            Typeface tf = Typeface.createFromAsset(CheckoutActivity.this.context.getAssets(), "fonts/quicksand.ttf");
            Typeface boldTf = Typeface.createFromAsset(CheckoutActivity.this.context.getAssets(), "fonts/quicksand_bold.ttf");
            if (tf != null) {
                subOrderTotalAmountTitle.setTypeface(tf);
                hotelName.setTypeface(tf);
                orderAcceptedMsg.setTypeface(tf);
            }
            if (boldTf != null) {
                subOrderAmount.setTypeface(boldTf);
                subOrderTotalAmountBottom.setTypeface(boldTf);
                serviceTaxAmount.setTypeface(boldTf);
                deliveryCharge.setTypeface(boldTf);
                itemsAmount.setTypeface(boldTf);
                packingAmount.setTypeface(boldTf);
                deliveryChargeWaived.setTypeface(boldTf);
                minimumDelTime.setTypeface(boldTf);
                outletDistance.setTypeface(boldTf);
            }
            taxAmountDivider = subOrderContainer.findViewById(R.id.service_tax_divider);
            taxAmountDivider2 = subOrderContainer.findViewById(R.id.service_tax_divider2);
            totalAmtDivider = subOrderContainer.findViewById(R.id.view1);
            totalAmtDivider2 = subOrderContainer.findViewById(R.id.view2);
            final TextView errorMessage = (TextView) subOrderContainer.findViewById(R.id.order_validation_error_message);
            if (this.outlet != null) {
                hotelName.setText(this.outlet.getName());
            } else if (StringUtil.isNotEmpty(subOrder.getOutletName())) {
                hotelName.setText(subOrder.getOutletName());
            }
            if (this.outlet != null) {
                // An outlet with delivery details shows their short description. Otherwise the
                // minimum delivery time for the selected city is shown in upper case.
                if (this.outlet.hasDelivery()) {
                    minimumDelTime.setText(this.outlet.getDelivery().getShortDescription());
                } else {
                    minimumDelTime.setText(this.outlet.getMinDeliveryTime(session.sharedContext.getSelectedCity()).toUpperCase());
                }
            }
            // Distance is filled in only when positive. On the first render, before
            // onGetDeliveryDistanceCompleted has set it, the field stays blank.
            if (subOrder.getDistance() > 0) {
                outletDistance.setText(Utils.getDistanceInKms(subOrder.getDistance()));
            }
            // In an editable cart, an editable sub-order with an out-of-stock item shows the
            // out-of-stock message and the pick-alternative link. An editable sub-order without
            // such items hides that container.
            if (sharedContext.getCartModel().getIsEditable() && subOrder.getIsEditable()
                    && !CheckoutActivity.this.isReadyToUpdateSubOrder(subOrder)) {
                alternativeTitle.setText(R.string.out_of_stock_msg);
                pickAlternativeContainer.setVisibility(View.VISIBLE);
                if (Session.getBootstrapModel() != null && StringUtil.isNotEmpty(Session.getBootstrapModel().getPickAlternative())) {
                    alternativeItem.setText(Session.getBootstrapModel().getPickAlternative());
                }
                if (tf != null) {
                    alternativeItem.setTypeface(tf);
                    alternativeTitle.setTypeface(tf);
                }
            } else if (sharedContext.getCartModel().getIsEditable() && subOrder.getIsEditable()) {
                alternativeTitle.setText(R.string.add_more_items);
                pickAlternativeContainer.setVisibility(View.GONE);
            }
            // Picking an alternative makes this card's outlet the selected outlet and sets the
            // navigation flags. It then finishes checkout and opens that outlet's menu.
            alternativeItem.setOnClickListener(v -> {
                CheckoutActivity.this.sharedContext.setSelectedOutlet(outlet);
                alternativeClicked = true;
                Session.isNavigatedFromPickAlternative = true;
                CheckoutActivity.this.finish();
                Intent outletMenuIntent = new Intent(CheckoutActivity.this, OutletMenuListActivity.class);
                CheckoutActivity.this.startActivity(outletMenuIntent);
            });
            // A sub-order-level validation error is shown on its own card. An empty message view
            // is hidden.
            if (subOrder.getErr() != null) {
                errorMessage.setVisibility(View.VISIBLE);
                errorMessage.setText(subOrder.getErr().getMsg());
            } else {
                errorMessage.setVisibility(View.GONE);
            }
            // Amounts are set before the item rows are added. Later changes refresh them through
            // ItemKey calling setAmount.
            SubOrderView.this.setAmount(subOrder);
            LinearLayout subOrderItemContainer = (LinearLayout) subOrderContainer.findViewById(R.id.check_out_suborder_items_container);
            // An item with a quantity above 0 gets one row through ItemKey, with its variants.
            // Each of its units gets a separate row through ItemUnitKey. For example, an item with
            // quantity 0 and two units shows two unit rows and no item row.
            for (final SubOrder.Item subOrderItem : subOrder.getItems()) {
                if (subOrderItem.getQtty() > 0) {
                    addItemToSubOrderView(subOrderItemContainer, new ItemKey(subOrder, subOrderItem, this, subOrderContainer, orderContainer), subOrderItem.getVariants());
                }
                if (subOrderItem.getUnits() != null) {
                    for (Unit unit : subOrderItem.getUnits()) {
                        addItemToSubOrderView(subOrderItemContainer, new ItemUnitKey(subOrder, subOrderItem, unit, this, subOrderContainer, orderContainer), null);
                    }
                }
            }
            // In an editable cart, a sub-order that is itself not editable shows the accepted
            // banner with the tick and the configured message, when one exists.
            if (sharedContext.getCartModel().getIsEditable() && !subOrder.getIsEditable()) {
                orderAcceptedContainer.setVisibility(View.VISIBLE);
                if (Session.getBootstrapModel() != null && StringUtil.isNotEmpty(Session.getBootstrapModel().getCartNonEditableMsg())) {
                    orderAcceptedMsg.setText(Session.getBootstrapModel().getCartNonEditableMsg());
                }
                acceptedIcon.setImageResource(R.drawable.tick_single_white);
            } else {
                orderAcceptedContainer.setVisibility(View.GONE);
            }
            // The tax row and its dividers appear when tax, packing or offer is positive. The tax
            // row alone is hidden again below when tax is 0, leaving the dividers in place.
            if (subOrder.getTaxAmount() > 0 || subOrder.getComputedPackageCostAmount() > 0 || subOrder.getComputedOfferAmount() > 0) {
                taxAmountDivider.setVisibility(View.VISIBLE);
                serviceTaxLayout.setVisibility(View.VISIBLE);
                taxAmountDivider2.setVisibility(View.VISIBLE);
            }
            // Store-level delivery shows the sub-order charge, else the provider charge. When
            // there are savings, the full list fee is shown with the waived line under it. For
            // example, charge 0, list fee 40 and savings 40 show 40 and "- 40".
            if (sharedContext.getCartModel().getDelChargeAtStoreLevel()) {
                if (subOrder.getDeliveryCharge() > 0) {
                    deliveryLayout.setVisibility(View.VISIBLE);
                    deliveryCharge.setText(priceFormatter(subOrder.getDeliveryCharge()));
                } else if (subOrder.getProviderDeliveryCharge() > 0) {
                    deliveryLayout.setVisibility(View.VISIBLE);
                    deliveryCharge.setText(priceFormatter(subOrder.getProviderDeliveryCharge()));
                } else {
                    deliveryLayout.setVisibility(View.GONE);
                }
                if (subOrder.getDeliveryFeeSavings() > 0) {
                    deliveryChargeWaived.setText(String.format("- %s", priceFormatter(subOrder.getDeliveryFeeSavings())));
                    deliveryWaivedLayout.setVisibility(View.VISIBLE);
                    deliveryLayout.setVisibility(View.VISIBLE);
                    deliveryCharge.setText(priceFormatter(subOrder.getListDeliveryFee()));
                } else {
                    deliveryWaivedLayout.setVisibility(View.GONE);
                }
            } else {
                // Cart-level delivery shows only a positive sub-order charge. Savings and the
                // provider charge are handled once, at cart level, in setOrderAmount.
                if (subOrder.getDeliveryCharge() > 0) {
                    deliveryLayout.setVisibility(View.VISIBLE);
                    deliveryCharge.setText(priceFormatter(subOrder.getDeliveryCharge()));
                } else {
                    deliveryLayout.setVisibility(View.GONE);
                }
            }
            if (subOrder.getTaxAmount() > 0) {
                serviceTaxAmount.setText(priceFormatter(subOrder.getTaxAmount()));
            } else {
                serviceTaxLayout.setVisibility(View.GONE);
            }
            if (subOrder.getComputedPackageCostAmount() > 0) {
                packingLayout.setVisibility(View.VISIBLE);
                packingAmount.setText(priceFormatter(subOrder.getComputedPackageCostAmount()));
            } else {
                packingLayout.setVisibility(View.GONE);
            }
            if (subOrder.getComputedOfferAmount() > 0) {
                discountLayout.setVisibility(View.VISIBLE);
                savingsFromStore.setText(getResources().getString(R.string.outlet_discount_charge));
                discountCharge.setText(String.format("- %s", priceFormatter(subOrder.getComputedOfferAmount())));
            } else {
                discountLayout.setVisibility(View.GONE);
            }
        }

        private void addItemToSubOrderView(final LinearLayout subOrderItemContainer, final ItemKey key, List<VariantItem> variants) {
            final View suborderItemView = layoutInflater.inflate(R.layout.checkout_suborder_item_view, null);
            createSubOrderItem(key, variants, suborderItemView, subOrderItemContainer);
            subOrderItemContainer.addView(suborderItemView);
        }

        /**
         * Shows the sub-order net amount at the top and bottom of the card. The items subtotal row
         * is hidden when it equals the net amount. For example, items 250 with net 250 show one
         * figure, while items 250 with net 280 show both with dividers. The padding values are raw
         * pixels.
         */
        private void setAmount(SubOrder subOrder) {
            subOrderAmount.setText(Session.currencyFormatter().format(subOrder.getNetAmount()));
            subOrderTotalAmountBottom.setText(Session.currencyFormatter().format(subOrder.getNetAmount()));
            suborderAmountContainer.setVisibility(View.VISIBLE);
            itemsAmount.setText(priceFormatter(subOrder.getItemsAmount()));
            if (subOrder.getNetAmount() == subOrder.getItemsAmount()) {
                itemsAmountContainer.setVisibility(View.GONE);
                totalAmtDivider.setVisibility(View.GONE);
                totalAmtDivider2.setVisibility(View.GONE);
                suborderAmountContainer.setPadding(0, 8, 0, 6);
            } else {
                totalAmtDivider.setVisibility(View.VISIBLE);
                totalAmtDivider2.setVisibility(View.VISIBLE);
                itemsAmountContainer.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Fills one item or unit row from its key and wires its buttons. The +, − and remove
         * actions change the model through the key, sync the menu's product set, and update this
         * row in place. The amounts are redrawn after validation.
         */
        private void createSubOrderItem(final ItemKey key, List<VariantItem> variants, final View suborderItemView, final LinearLayout subOrderItemContainer) {
            Animation blink = AnimationUtils.loadAnimation(CheckoutActivity.this, R.anim.blinking_animation);
            int mRed = CheckoutActivity.this.context.getResources().getColor(R.color.red_color);
            ImageView itemImage = (ImageView) suborderItemView.findViewById(R.id.checkout_item_image);
            TextView itemName = (TextView) suborderItemView.findViewById(R.id.item_name);
            TextView itemCost = (TextView) suborderItemView.findViewById(R.id.item_cost);
            TextView netCost = (TextView) suborderItemView.findViewById(R.id.net_cost);
            TextView variantPrice = (TextView) suborderItemView.findViewById(R.id.variant_price);
            TextView itemCostOffer = (TextView) suborderItemView.findViewById(R.id.item_cost_offer);
            TextView weightInfo = (TextView) suborderItemView.findViewById(R.id.weight_info);
            TextView nextAvailabity = (TextView) suborderItemView.findViewById(R.id.menu_next_availability);
            final TextView itemCount = (TextView) suborderItemView.findViewById(R.id.item_count);
            final LinearLayout itemCountLayout = (LinearLayout) suborderItemView.findViewById(R.id.item_count_layout);
            ImageButton addItem = (ImageButton) suborderItemView.findViewById(R.id.add_Item);
            TextView variantCustomize = (TextView) suborderItemView.findViewById(R.id.variant_customize);
            TextView variantRemove = (TextView) suborderItemView.findViewById(R.id.variant_remove);
            TextView basePriceAmount = (TextView) suborderItemView.findViewById(R.id.base_price_amount);
            RelativeLayout basePriceContainer = (RelativeLayout) suborderItemView.findViewById(R.id.base_price_container);
            RelativeLayout outOfStockLayout = (RelativeLayout) suborderItemView.findViewById(R.id.out_of_stock_container);
            TextView outOfStockText = (TextView) suborderItemView.findViewById(R.id.out_of_stock_text);
            LinearLayout selectedVariantContainer = (LinearLayout) suborderItemView.findViewById(R.id.selected_variant_list_container);
            LinearLayout customizeNow = (LinearLayout) suborderItemView.findViewById(R.id.checkout_customize_now);
            Typeface boldTf = Typeface.createFromAsset(CheckoutActivity.this.context.getAssets(), "fonts/quicksand_bold.ttf");
            if (boldTf != null) {
                itemCost.setTypeface(boldTf);
                netCost.setTypeface(boldTf);
                itemCostOffer.setTypeface(boldTf);
                weightInfo.setTypeface(boldTf);
            }
            // Rows with an image load the encoded URL, with image_na as placeholder and as error
            // image. Rows without one load image_na directly.
            if (!StringUtil.isEmpty(key.getImage())) {
                String imageUrl = key.getImage();
                Picasso
                        .with(context)
                        .load(Utils.urlEncodedImagePath(imageUrl))
                        .placeholder(R.drawable.image_na)
                        .fit()
                        .centerCrop()
                        .error(R.drawable.image_na)
                        .into(itemImage);
            } else {
                Picasso
                        .with(context)
                        .load(R.drawable.image_na)
                        .placeholder(R.drawable.image_na)
                        .fit()
                        .centerCrop()
                        .error(R.drawable.image_na).into(itemImage);
            }
            LinearLayout itemContainer = (LinearLayout) suborderItemView.findViewById(R.id.chkout_suborder_item_container);
            // An item whose id is in its sub-order's error item list blinks and turns red. It also
            // sets isItemNotAvailInStore, which setNote then uses to disable checkout.
            if (subOrder != null && subOrder.getErr() != null && subOrder.getErr().getItems() != null &&
                    subOrder.getErr().getItems().size() > 0 && subOrder.getErr().getItems().contains(key.getItemId())) {
                itemContainer.startAnimation(blink);
                itemName.setTextColor(mRed);
                itemCount.setTextColor(mRed);
                itemCost.setTextColor(mRed);
                weightInfo.setTextColor(mRed);
                isItemNotAvailInStore = true;
            }
            if (StringUtil.isNotEmpty(key.getOutOfStockLabel())) {
                outOfStockText.setText(key.outOfStockLabel);
                outOfStockLayout.setVisibility(View.VISIBLE);
            } else {
                outOfStockLayout.setVisibility(View.GONE);
            }
            if (StringUtil.isNotEmpty(key.getNextAvailability())) {
                // A next-availability text containing '#' is split by the Utils helpers into its
                // text and colour. Text without '#' is shown as it is.
                if (key.getNextAvailability().contains("#")) {
                    int color = Utils.getColorCodeFromText(key.getNextAvailability());
                    nextAvailabity.setText(Utils.getTextFromColorCode(key.getNextAvailability().trim()));
                    try {
                        nextAvailabity.setTextColor(color);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                } else {
                    nextAvailabity.setText(key.getNextAvailability());
                }
                nextAvailabity.setVisibility(View.VISIBLE);
            } else {
                nextAvailabity.setVisibility(View.GONE);
            }
            // The key is attached to both buttons as a tag under checkout_item_key, so it can be
            // read back from the view.
            addItem.setTag(R.id.checkout_item_key, key);
            ImageButton removeItem = (ImageButton) suborderItemView.findViewById(R.id.remove_item);
            removeItem.setTag(R.id.checkout_item_key, key);
            // Variant items that have a weight show "Name (weight)". All other rows show only the
            // name, which for a unit is the unit name when it has one.
            if (key.isVariantAvailable() && StringUtil.isNotEmpty(key.getWeight())) {
                itemName.setText(String.format("%s (%s)", key.getItemName(), key.getWeight()));
            } else {
                itemName.setText(key.getItemName());
            }
            itemCountLayout.setVisibility(View.VISIBLE);
            // Variant items cannot be counted here. Their +/- layout is replaced by customize and
            // remove actions that work on the variant as a whole.
            if (key.isVariantAvailable()) {
                itemCountLayout.setVisibility(View.GONE);
                customizeNow.setVisibility(View.VISIBLE);
            } else {
                itemCountLayout.setVisibility(View.VISIBLE);
                customizeNow.setVisibility(View.GONE);
            }
            try {
                variantCustomize.setCompoundDrawablesWithIntrinsicBounds(null, null, CheckoutActivity.this.context.getResources().getDrawable(R.drawable.ic_edit_white_24dp), null);
                variantRemove.setCompoundDrawablesWithIntrinsicBounds(null, null, CheckoutActivity.this.context.getResources().getDrawable(R.drawable.ic_delete_white_24dp), null);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            // Customize opens the variant screen with the item's id, cart reference, quantities,
            // price, name and image. The outlet id and alias are added only when the outlet is
            // known, and the alias falls back to the id. Session.isNavigateVariantFromCheckout
            // makes onResume revalidate on return.
            variantCustomize.setOnClickListener((v) -> {
                if (key.isVariantAvailable()) {
                    Intent intent = new Intent(CheckoutActivity.this.context, OutletMenuVariantActivity.class);
                    if (outlet != null) {
                        intent.putExtra("outletId", outlet.getId());
                        intent.putExtra("alias", outlet.getAlias() != null ? outlet.getAlias() : outlet.getId());
                    }
                    intent.putExtra("itemId", key.getItemId());
                    intent.putExtra("cartRefId", key.getCartRefId());
                    intent.putExtra("qtty", key.getQtty());
                    intent.putExtra("minQtty", key.getMinQty());
                    intent.putExtra("maxQtty", key.getMaxQty());
                    intent.putExtra("itemPrice", key.getComputedPrice());
                    intent.putExtra("itemName", key.getItemName());
                    intent.putExtra("itemImage", key.getImage());
                    intent.putExtra("fromPage", "Checkout");
                    Session.isNavigateVariantFromCheckout = true;
                    CheckoutActivity.this.startActivity(intent);
                }
            });
            variantRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing a variant is refused when checkItemRemovable reports it would empty
                    // an editable order. Otherwise one variant quantity is removed and the whole
                    // row is dropped.
                    if (key.isVariantAvailable()) {
                        if (checkItemRemovable(subOrder)) {
                            return;
                        }
                        key.removeVariantItem();
                        subOrderItemContainer.removeView(suborderItemView);
                    }
                }
            });
            // The base price row appears only for a positive base price.
            if (StringUtil.isNotEmpty(Float.toString(key.getBasePrice()))
                    && key.getBasePrice() > 0.0f) {
                basePriceContainer.setVisibility(View.VISIBLE);
                basePriceAmount.setText(Session.currencyFormatter().format(key.getBasePrice()));
            } else {
                basePriceContainer.setVisibility(View.GONE);
            }
            // Each selected variant gets a line with its label, or its name when the label is
            // null. A net price of zero or less is shown as 0.
            if (variants != null && variants.size() > 0) {
                selectedVariantContainer.setVisibility(View.VISIBLE);
                selectedVariantContainer.removeAllViews();
                for (VariantItem variantItem : variants) {
                    View variantItemView = CheckoutActivity.this.getLayoutInflater().inflate(R.layout.suborder_selected_variant_items, null);
                    AppTextView variantItemName = (AppTextView) variantItemView.findViewById(R.id.selected_name);
                    TextView variantItemPrice = (TextView) variantItemView.findViewById(R.id.selected_price);
                    variantItemName.setText(variantItem.getLabel() != null ? variantItem.getLabel() : variantItem.getName());
                    variantItemPrice.setText(Session.currencyFormatter().format(variantItem.getNetPrice() > 0 ? variantItem.getNetPrice() : 0));
                    variantItemPrice.setTypeface(boldTf);
                    variantItemPrice.setTextColor(ContextCompat.getColor(CheckoutActivity.this, R.color.sub_title_color));
                    selectedVariantContainer.addView(variantItemView);
                }
            }
            itemCount.setText(String.valueOf(key.getQtty()));
            // The line total is picked in order: net price, then computed price × quantity, then
            // price × quantity. For example, net 0, computed 45 and quantity 3 show 135. A unit
            // key's net price is already computed × quantity, so it always takes the first branch
            // when positive.
            if (key.getNetPrice() > 0) {
                netCost.setText(Session.currencyFormatter().format(key.getNetPrice()));
            } else if (key.getComputedPrice() > 0) {
                netCost.setText(Session.currencyFormatter().format(key.getComputedPrice() * key.getQtty()));
            } else if (key.getPrice() > 0) {
                netCost.setText(Session.currencyFormatter().format(key.getPrice() * key.getQtty()));
            }
            // Variant rows show "(Qty: n)" and a single price in place of the cost columns. That
            // price is not multiplied by the quantity.
            if (key.isVariantAvailable()) {
                weightInfo.setText("(Qty: " + key.getQtty() + ")");
                variantPrice.setVisibility(View.VISIBLE);
                netCost.setVisibility(View.GONE);
                itemCost.setVisibility(View.GONE);
                itemCostOffer.setVisibility(View.GONE);
                if (key.getNetPrice() > 0) {
                    variantPrice.setText(Session.currencyFormatter().format(key.getNetPrice()));
                } else if (key.getComputedPrice() > 0) {
                    variantPrice.setText(Session.currencyFormatter().format(key.getComputedPrice()));
                } else if (key.getPrice() > 0) {
                    variantPrice.setText(Session.currencyFormatter().format(key.getPrice()));
                }
            } else {
                variantPrice.setVisibility(View.GONE);
                if (StringUtil.isNotEmpty(key.getWeight())) {
                    weightInfo.setVisibility(View.VISIBLE);
                    weightInfo.setText(String.format(getString(R.string.weight_text_cart),
                            key.getWeight()));
                } else {
                    weightInfo.setVisibility(View.GONE);
                }
                // A list price that differs from the computed price is struck through, and the
                // offer price is shown next to it. For example, list 100 and computed 80 show a
                // struck-through 100 and then 80. When they are equal, the strike flag is cleared
                // and only the list price shows.
                if (key.getList() != key.getComputedPrice()) {
                    itemCost.setPaintFlags(itemCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    itemCost.setText(Session.currencyFormatter().format(key.getList()));
                    itemCostOffer.setVisibility(View.VISIBLE);
                    itemCostOffer.setText(Session.currencyFormatter().format(key.getComputedPrice()));
                } else {
                    itemCost.setText(Session.currencyFormatter().format(key.getList()));
                    itemCost.setPaintFlags(itemCost.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    itemCostOffer.setVisibility(View.GONE);
                }
            }
            addItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // key.addItem updates the model and revalidates first. The menu's product set
                    // is then synced to the new quantity before the count text changes.
                    key.addItem();
                    updateItemToSelectedProductSet(key);
                    itemCount.setText(String.valueOf(key.getQtty()));
                }
            });

            removeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Refused when it would empty an editable order. Otherwise the quantity drops,
                    // and the row is removed once the key's quantity reaches 0, which for a unit
                    // means the unit's own quantity.
                    if (checkItemRemovable(subOrder)) {
                        return;
                    }
                    key.removeItem();
                    updateItemToSelectedProductSet(key);
                    itemCount.setText(String.valueOf(key.getQtty()));
                    if (key.getQtty() == 0) {
                        subOrderItemContainer.removeView(suborderItemView);
                    }
                }
            });
        }

        /**
         * Copies the key's new quantity into the menu's selected product groups so the menu agrees
         * with checkout. The map is rebuilt in the same key order, the same container and product
         * objects are changed in place, and unit quantities are matched only for unit keys. An
         * absent or empty set is left untouched.
         */
        private void updateItemToSelectedProductSet(ItemKey key) {
            if (sharedContext.getSelectedProductGroupSet() != null &&
                    sharedContext.getSelectedProductGroupSet().size() != 0) {
                LinkedHashMap<String, ProductListContainer> selectedProductSet = new LinkedHashMap<>();
                for (Map.Entry<String, ProductListContainer> entry : sharedContext.getSelectedProductGroupSet().entrySet()) {
                    ProductListContainer containerProductList = entry.getValue();
                    List<Product> productList = new ArrayList<>();
                    for (Product product : containerProductList.getProducts()) {
                        if (key instanceof ItemUnitKey && product.getUnits() != null) {
                            for (Unit unit : product.getUnits()) {
                                if (key.getId().equals(unit.getId())) {
                                    unit.setQtty(key.getQtty());
                                }
                            }
                        }
                        if (key.getItemId().equals(product.getId())) {
                            product.setQtty(key.getQtty());
                        }
                        if (key.isVariantAvailable()) {
                            product.setVariants(null);
                        }
                        productList.add(product);
                    }
                    containerProductList.setProducts(productList);
                    // Each container is stored under its own key.
                    selectedProductSet.put(entry.getKey(), containerProductList);
                }
                sharedContext.setSelectedProductGroupSet(selectedProductSet);
            }
        }

        /**
         * A row for one unit of an item. Prices and quantity come from the Unit, while removal
         * cascades through the item and sub-order. The unit's name and weight replace the item's
         * only when non-empty.
         */
        private class ItemUnitKey extends ItemKey {
            private final Unit unit;
            /**
             * These fields hide the ItemKey fields of the same name. ItemKey's own getters are
             * overridden below to return them.
             */
            float computedPrice;
            protected float list;
            protected float price;
            float netPrice;
            private String outOfStockLabel;

            ItemUnitKey(SubOrder order, SubOrder.Item itm, Unit unit, SubOrderView subOrderView, View subOrderContainer, ViewGroup orderContainer) {
                super(order, itm, subOrderView, subOrderContainer, orderContainer);
                this.unit = unit;
                this.computedPrice = unit.getComputedPrice();
                this.list = unit.getList();
                this.price = unit.getPrice();
                this.netPrice = unit.getComputedPrice();
                if (StringUtil.isNotEmpty(unit.getName())) {
                    this.itemName = unit.getName();
                }
                if (StringUtil.isNotEmpty(unit.getWeight())) {
                    this.weight = unit.getWeight();
                }
                this.id = unit.getId();
                // A unit without its own out-of-stock label takes the item's label.
                this.outOfStockLabel = StringUtil.isNotEmpty(unit.getOutOfStockLabel()) ? unit.getOutOfStockLabel() :
                        itm.getOutOfStockLabel();
            }

            @Override
            public String getOutOfStockLabel() {
                return this.outOfStockLabel;
            }

            @Override
            public float getComputedPrice() {
                return this.computedPrice;
            }

            /**
             * For a unit, the net price is the computed unit price times the unit's quantity, so
             * createSubOrderItem shows it as the line total.
             */
            @Override
            public float getNetPrice() {
                return this.computedPrice * getQtty();
            }

            @Override
            public float getPrice() {
                return this.price;
            }

            @Override
            public float getList() {
                return this.list;
            }

            @Override
            public void addItem() {
                this.unit.addQtty();
                CheckoutActivity.this.validate();
                subOrderView.setAmount(order);
            }

            @Override
            public void removeItem() {
                this.unit.reduceQtty();
                if (this.unit.getQtty() == 0) {
                    this.subOrderItem.remove(this.unit);
                }
                if (this.subOrderItem.getQtty() == 0 && subOrderItem.getUnits().isEmpty()) {
                    this.order.remove(this.subOrderItem);
                }
                if (this.order.getItems().isEmpty() && this.subOrderItem.getQtty() == 0 && subOrderItem.getUnits().isEmpty()) {
                    sharedContext.getCartModel().remove(this.order);
                    this.orderContainer.removeView(subOrderContainer);
                }
                subOrderView.setAmount(order);
                CheckoutActivity.this.validate();
            }

            @Override
            public int getQtty() {
                return this.unit.getQtty();
            }
        }

        /**
         * Describes one row. Prices, limits, labels and ids are copied from the item when the row
         * is built, but getQtty always reads the item's current quantity. getComputedPrice returns
         * the item's amount.
         */
        private class ItemKey {

            /**
             * Set only by ItemUnitKey or setId. For a plain item row it stays null, which is why
             * updateItemToSelectedProductSet compares ids only for unit keys.
             */
            protected String id;
            private boolean status;
            protected final SubOrder order;
            final SubOrder.Item subOrderItem;
            SubOrderView subOrderView;
            final View subOrderContainer;
            final ViewGroup orderContainer;
            String itemName;
            protected String weight;
            protected float list;
            protected float price;
            private int minQty;
            private int maxQty;
            float basePrice;
            private float netPrice;
            protected float amount;
            private String outletId;
            private String itemId;
            String outOfStockLabel;
            private String nextAvailability;
            private long cartRefId;

            ItemKey(SubOrder order, SubOrder.Item item, SubOrderView subOrderView, View subOrderContainer, ViewGroup orderContainer) {
                this.order = order;
                this.subOrderItem = item;
                this.subOrderView = subOrderView;
                this.subOrderContainer = subOrderContainer;
                this.orderContainer = orderContainer;
                this.itemName = item.getName();
                this.weight = item.getWeight();
                this.list = item.getList();
                this.price = item.getPrice();
                this.minQty = item.getMinQty();
                this.maxQty = item.getMaxQty();
                this.basePrice = item.getBasePrice();
                this.netPrice = item.getNetPrice();
                this.amount = item.getAmount();
                this.outletId = order.getOutletId();
                this.itemId = item.getId();
                this.outOfStockLabel = item.getOutOfStockLabel();
                this.nextAvailability = item.getNextAvailability();
                this.cartRefId = item.getCartRefId();
            }

            public String getItemName() {
                return itemName;
            }

            public String getImage() {
                return subOrderItem.getImage();
            }

            public int getQtty() {
                return subOrderItem.getQtty();
            }

            public float getComputedPrice() {
                return this.amount;
            }

            public float getPrice() {
                return this.price;
            }

            float getBasePrice() {
                return this.basePrice;
            }

            public float getList() {
                return this.list;
            }

            public String getItemId() {
                return itemId;
            }

            public String getOutOfStockLabel() {
                return this.outOfStockLabel;
            }

            public String getOutletId() {
                return this.outletId;
            }

            public boolean isVariantAvailable() {
                return subOrderItem.getVariantAvailable();
            }

            public void addItem() {
                // Adds one to the quantity without blocking. A toast appears when it exactly
                // reaches a positive max. For example, with max 5, going from 4 to 5 shows the
                // toast. A max of 0 never triggers it.
                subOrderItem.addQtty();
                if (subOrderItem.getMaxQty() > 0
                        && subOrderItem.getQtty() == subOrderItem.getMaxQty()) {
                    Toast.makeText(CheckoutActivity.this.context, "You reached max quantity"
                            , Toast.LENGTH_LONG).show();
                }
                subOrderView.setAmount(order);
                CheckoutActivity.this.validate();
            }

            public void removeItem() {
                // Removes the item from the sub-order once its quantity is 0 and it has no units.
                // The sub-order leaves the cart, and its card leaves the screen, once it has no
                // items.
                this.subOrderItem.reduceQtty();
                if (this.subOrderItem.getQtty() == 0 && subOrderItem.getUnits().isEmpty()) {
                    this.order.remove(this.subOrderItem);
                }
                if (this.order.getItems().isEmpty()) {
                    sharedContext.getCartModel().remove(this.order);
                    this.orderContainer.removeView(subOrderContainer);
                }
                subOrderView.setAmount(order);
                CheckoutActivity.this.validate();
            }

            public String getWeight() {
                return this.weight;
            }

            public String getId() {
                return this.id;
            }


            public void setId(String id) {
                this.id = id;
            }

            /**
             * Removes one variant quantity and then applies the same item and sub-order removal as
             * removeItem, before refreshing amounts and revalidating.
             */
            void removeVariantItem() {
                subOrderItem.reduceVariantQtty();
                if (subOrderItem.getQtty() == 0 && subOrderItem.getUnits().isEmpty()) {
                    order.remove(subOrderItem);
                }
                if (order.getItems().isEmpty()) {
                    sharedContext.getCartModel().remove(this.order);
                    orderContainer.removeView(subOrderContainer);
                }
                subOrderView.setAmount(order);
                CheckoutActivity.this.validate();
            }

            public long getCartRefId() {
                return cartRefId;
            }

            public int getMinQty() {
                return this.minQty;
            }

            public float getNetPrice() {
                return netPrice;
            }

            public int getMaxQty() {
                return this.maxQty;
            }

            public boolean getStatus() {
                return this.status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            String getNextAvailability() {
                return nextAvailability;
            }
        }
    }

    /**
     * Writes the cart-wide totals after validation. Delivery is handled here only when it is not
     * charged per store. An editable cart with no address hides the delivery row. A positive
     * charge shows it. Savings show the list fee with a waived line beneath.
     */
    private void setOrderAmount() {
        if (sharedContext.getCartModel() != null) {
            transitionContainer.setVisibility(View.VISIBLE);
            if (sharedContext.getCartModel().hasPromoCode()) {
                setPromoCode(sharedContext.getCartModel());
            }
            if (!sharedContext.getCartModel().getDelChargeAtStoreLevel()) {
                if (sharedContext.getCartModel().getIsEditable() && StringUtil.isEmpty(sharedContext.getCartModel().getAddress())) {
                    deliverChargeContainer.setVisibility(View.GONE);
                } else if (sharedContext.getCartModel().getDeliveryCharge() > 0) {
                    deliverChargeContainer.setVisibility(View.VISIBLE);
                    deliveryChargeView.setText(priceFormatter(sharedContext.getCartModel().getDeliveryCharge()));
                } else {
                    deliverChargeContainer.setVisibility(View.GONE);
                    deliveryChargeView.setText(priceFormatter(sharedContext.getCartModel().getDeliveryCharge()));
                }
                if (sharedContext.getCartModel().getDeliveryFeeSavings() > 0) {
                    deliveryChargeWaivedAmount.setText(String.format("- %s", priceFormatter(
                            sharedContext.getCartModel().getDeliveryFeeSavings())));
                    deliverChargeWaivedContainer.setVisibility(View.VISIBLE);
                    deliverChargeContainer.setVisibility(View.VISIBLE);
                    deliveryChargeView.setText(priceFormatter(sharedContext.getCartModel().getListDeliveryFee()));
                } else {
                    deliverChargeWaivedContainer.setVisibility(View.GONE);
                }
            }
            if (sharedContext.getCartModel().getTaxAmount() > 0.0f) {
                serviceTaxAmount.setText(priceFormatter(sharedContext.getCartModel().getTaxAmount()));
            }

            // The discount row always shows. With no discount it reads "- " followed by zero in
            // currency format.
            if (sharedContext.getCartModel().getDiscountAmount() > 0.0f) {
                discountView.setText(String.format("- %s", priceFormatter(sharedContext.getCartModel().getDiscountAmount())));
                discountContainer.setVisibility(View.VISIBLE);
            } else {
                discountView.setText(String.format("- %s", Session.currencyFormatter().format(0.0)));
                discountContainer.setVisibility(View.VISIBLE);
            }
            if (StringUtil.isNotEmpty(sharedContext.getCartModel().getPromoCode())) {
                showPromoApplied();
            }

            // Total shows the cart's computed amount, and payable shows its net amount.
            totalAmountView.setText(priceFormatter(sharedContext.getCartModel().getComputedAmount()));
            payableAmount.setText(priceFormatter(sharedContext.getCartModel().getNetAmount()));
            setServiceTax(sharedContext.getCartModel());
            // An editable cart shows any amount already paid, plus the refund when there is one.
            // Without a refund, the pay line shows the net amount, as it does for non-editable
            // carts.
            if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getIsEditable()) {
                payableAmtTitle.setText(getResources().getString(R.string.checkout_activity_lbl_total_amt));
                if (sharedContext.getCartModel().getPaidAmount() > 0.0f) {
                    totalPaidAmountView.setText(String.format("- %s", priceFormatter(sharedContext.getCartModel().getPaidAmount())));
                    totalPaidContainer.setVisibility(View.VISIBLE);
                    belowDottedLines.setVisibility(View.GONE);
                } else {
                    totalPaidContainer.setVisibility(View.GONE);
                    belowDottedLines.setVisibility(View.VISIBLE);
                }
                if (sharedContext.getCartModel().getRefund() != null) {
                    // A refund of 0 or less is shown as an amount still to pay. A negative value
                    // has its first character dropped. For netAmountNew the float's text is
                    // reparsed: -30.0 becomes "-30.0", then "30.0", which is formatted as 30.
                    if (sharedContext.getCartModel().getRefund().getAmount() <= 0.0f) {
                        remainingAmtContainer.setVisibility(View.VISIBLE);
                        remainingTitle.setText(getResources().getString(R.string.remain_paid));
                        payAmtTitle.setText(getResources().getString(R.string.you_pay));
                        if (sharedContext.getCartModel().getRefund().getAmount() < 0.0f) {
                            remainingAmount.setText(priceFormatter(sharedContext.getCartModel().getRefund().getAmount()).substring(1));
                            netAmount.setText(priceFormatter(sharedContext.getCartModel().getRefund().getAmount()).substring(1));
                            float amt = Float.parseFloat(String.valueOf(sharedContext.getCartModel().getRefund().getAmount()).substring(1));
                            netAmountNew.setText(priceFormatter(amt));
                        } else {
                            remainingAmount.setText(priceFormatter(sharedContext.getCartModel().getRefund().getAmount()));
                            netAmount.setText(priceFormatter(sharedContext.getCartModel().getRefund().getAmount()));
                            netAmountNew.setText(priceFormatter(sharedContext.getCartModel().getRefund().getAmount()));
                        }
                    } else if (sharedContext.getCartModel().getRefund().getAmount() > 0.0f) {
                        remainingAmtContainer.setVisibility(View.VISIBLE);
                        remainingTitle.setText(getResources().getString(R.string.refund_amt_text));
                        remainingAmount.setText(priceFormatter(sharedContext.getCartModel().getRefund().getAmount()));
                        payAmtTitle.setText(getResources().getString(R.string.refund_amt));
                        netAmount.setText(priceFormatter(sharedContext.getCartModel().getRefund().getAmount()));
                        netAmountNew.setText(priceFormatter(sharedContext.getCartModel().getRefund().getAmount()));
                    }
                } else {
                    remainingAmtContainer.setVisibility(View.GONE);
                    payAmtTitle.setText(getResources().getString(R.string.you_pay));
                    netAmount.setText(priceFormatter(sharedContext.getCartModel().getNetAmount()));
                    netAmountNew.setText(priceFormatter(sharedContext.getCartModel().getNetAmount()));
                }
            } else {
                netAmount.setText(priceFormatter(sharedContext.getCartModel().getNetAmount()));
                netAmountNew.setText(priceFormatter(sharedContext.getCartModel().getNetAmount()));
            }
        }
    }

    /**
     * Flips the promo input out and the applied banner in over 500 ms. The visibility changes at
     * once, and the banner shows the text typed in the input in upper case.
     */
    private void showPromoApplied() {
        YoYo.with(Techniques.FlipOutX).duration(500).playOn(promoContainer);
        promoContainer.setVisibility(View.GONE);
        YoYo.with(Techniques.FlipInX).duration(500).playOn(promoAppliedContainer);
        promoAppliedContainer.setVisibility(View.VISIBLE);
        tvPromoCode.setText(promoCode.getText().toString().toUpperCase());
    }

    public void checkNewUserAndNavigateToAddress() {
        // Clears the main-activity navigation flag on every checkout attempt.
        if (Session.isNavigatedFromMainActivity) {
            Session.isNavigatedFromMainActivity = false;
        }
        // Routing order: a user who is not logged in goes to sign-in, and a preference verified
        // flag of false goes to OTP. A null flag counts as verified. The loading indicator is
        // hidden after each navigation.
        if (!sharedContext.getIsUserLoggedIn()) {
            startActivity(new Intent(this, UserAuthActivity.class));
            hideLoading();
            return;
        }
        if (sharedContext.getUserPreferences() != null
                && sharedContext.getUserPreferences().getVerified() != null
                && !sharedContext.getUserPreferences().getVerified()) {
            startActivity(new Intent(this, UserOTPRegistrationActivity.class));
            hideLoading();
            return;
        }
        AnalyticsManager.trackCheckout(appTracker, sharedContext, this);
        // Delivery type 2 fills the cart address from the selected saved address. Without one it
        // uses the selected city, the current geo address and the last location. It then always
        // goes to order placement. Coordinates are stored longitude first.
        if (session != null && session.preferences != null && sharedContext.getDeliveryType() == 2) {
            if (session.preferences.getSelectedAddress() != null
                    && StringUtil.isNotEmpty(session.preferences.getSelectedAddress().getAddress())) {
                sharedContext.getCartModel().setAddress(session.preferences.getSelectedAddress().getAddress());
                sharedContext.getCartModel().setCoord(new double[]{session.preferences.getSelectedAddress()
                        .getLastSelectedLocation().longitude, session.preferences.getSelectedAddress()
                        .getLastSelectedLocation().latitude});
                sharedContext.getCartModel().setLandmark(session.preferences.getSelectedAddress().getLandmark());
                sharedContext.getCartModel().setName(session.preferences.getSelectedAddress().getProfile());
                sharedContext.getCartModel().setCity(session.preferences.getSelectedAddress().getCity());
            } else {
                if (sharedContext.getSelectedCity() != null) {
                    sharedContext.getCartModel().setCity(sharedContext.getSelectedCity().getName());
                }
                if (sharedContext.getUserCurrentGeoAddress() != null) {
                    sharedContext.getCartModel().setAddress(sharedContext.getUserCurrentGeoAddress().getAddress());
                }
                if (sharedContext.getLastSelectedLocation() != null) {
                    sharedContext.getCartModel().setCoord(new double[]{sharedContext.getLastSelectedLocation().longitude,
                            sharedContext.getLastSelectedLocation().latitude});
                }
            }
            startActivity(new Intent(this, PlaceYourOrderActivity.class));
            hideLoading();
        } else if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getOrderType() != 2
                && sharedContext.getUserPreferences().getAddresses().isEmpty()
                && StringUtil.isNotEmpty(sharedContext.getUserSelectedAddress()) && sharedContext.getCartModel().getCoord() == null) {
            startActivity(new Intent(this, SaveAddressActivity.class).putExtra("fromCheckout", true));
            hideLoading();
        } else if (session != null && session.preferences != null && sharedContext.getDeliveryType() != 2
                && session.preferences.getSelectedAddress() != null
                && session.preferences.getSelectedAddress().getLastSelectedLocation() != null && StringUtil.isNotEmpty(session.preferences.getSelectedAddress().getProfile())) {
            sharedContext.getCartModel().setAddress(session.preferences.getSelectedAddress().getAddress());
            sharedContext.getCartModel().setCoord(new double[]{session.preferences.getSelectedAddress().getLastSelectedLocation().longitude, session.preferences.getSelectedAddress().getLastSelectedLocation().latitude});
            sharedContext.getCartModel().setLandmark(session.preferences.getSelectedAddress().getLandmark());
            sharedContext.getCartModel().setName(session.preferences.getSelectedAddress().getProfile());
            startActivity(new Intent(this, PlaceYourOrderActivity.class));
            hideLoading();

        } else if (session != null && session.preferences != null && session.preferences.getLastSelectedLocation() != null) {
            sharedContext.setLastSelectedLocation(session.preferences.getLastSelectedLocation());
            startActivity(new Intent(this, SaveAddressActivity.class).putExtra("fromCheckout", true));
            hideLoading();
        } else {
            startActivity(new Intent(this, SaveAddressActivity.class).putExtra("fromCheckout", true));
            hideLoading();
        }

    }

    private String priceFormatter(float amount) {
        return Session.currencyFormatter().format(amount);
    }

    @Override
    public void onGetCartDetailsCompleted(CartModel cart) {

    }

    @Override
    public void onPlaceOrderCompleted(CartModel cart) {

    }

    @Override
    public void onpostPaymentMessageCompleted() {

    }

    @Override
    public void onValidateOrderCompleted(CartModel cart, boolean isValid) {
        setOrderAmount();
        renderOrderItems();
        setNote();
        setFields(sharedContext.getCartModel());
        dismissProgressDialog();
    }

    @Override
    public void onDeleteCartDetailsCompleted() {
        if (Session.isNavigatedFromProductPage) {
            Session.isNavigatedFromProductPage = false;
            Session.isNavigateVariantFromCheckout = true;
        }
        finish();
    }

    @Override
    public void onDeleteCartDetailsLocalCompleted() {
        finish();
    }

    @Override
    public void render(CartViewModel cartViewModel) {
    }

    @Override
    public void dataNotFound() {
        showToastMessage("Order is not valid");
    }

    @Override
    public void onGetDeliveryDistanceCompleted(DistanceMatrix deliveryDistance) {
        // Results are read with one running index across every row's elements. For example, two
        // rows of one element each fill sub-orders 0 and 1. Elements without a distance are
        // skipped but still use up an index.
        if (deliveryDistance != null && deliveryDistance.getRows() != null) {
            SubOrder order;
            int i = 0;
            for (Row row : deliveryDistance.getRows()) {
                // Every row with elements is read, continuing the running index.
                if (row.getElements() != null) {
                    for (Element element : row.getElements()) {
                        order = getStoreObjectByIndex(i++);
                        if (element.getDistance() != null && order != null) {
                            order.setDistance(element.getDistance().getValue());
                        }
                    }
                }
            }
        }
        // Always dismisses the busy dialog and validates, even when the response is null.
        dismissProgressDialog();
        validate();
    }

    private SubOrder getStoreObjectByIndex(int index) {
        // Returns null for any index past the order list or for a null slot. For example, three
        // elements against two orders leave the third result unused.
        return sharedContext.getCartModel().getOrders() != null &&
                sharedContext.getCartModel().getOrders().size() > 0 &&
                index < sharedContext.getCartModel().getOrders().size() &&
                sharedContext.getCartModel().getOrders().get(index) != null ?
                sharedContext.getCartModel().getOrders().get(index) : null;
    }

    @Override
    public void onGetDeliveryHelpDocumentCompleted(String helpDocument) {
        // The help document is HTML. An empty one opens no dialog.
        if (StringUtil.isNotEmpty(helpDocument)) {
            showDeliveryDocsDialog(helpDocument);
        }
    }

    private OkCancelDialog createDialog(@StringRes int title, View view) {
        return new OkCancelDialog.Builder(this)
                .setTitle(title)
                .setContent(view)
                .build();
    }

    private void onCheckoutCancel() {
        onCancelDialog();
    }

    /**
     * Asks for confirmation. On OK the cart is deleted through the presenter and cleared in
     * SharedContext at once, the product-page flag is transferred, the activity finishes and the
     * dialog closes.
     */
    private void onCancelDialog() {
        final OkCancelDialog confirmDialog;
        View dialogContent = layoutInflater.inflate(R.layout.ok_cancel_dialog, null, false);
        AppTextView dialogMessageText = (AppTextView) dialogContent.findViewById(R.id.txt_dialog_message);
        dialogMessageText.setText(getString(R.string.are_you_sure_cancel_order));
        confirmDialog = createDialog(R.string.cancel_order, dialogContent);
        OkCancelDialog.DefaultDialogCallback callback = new OkCancelDialog.DefaultDialogCallback(confirmDialog) {
            @Override
            public void process() {
                Session.trackEvent(appTracker, "Cart", "Cleared", "By Menu Option", getContext());
                presenter.deleteCartDetails(sharedContext.getCartModel());
                sharedContext.setCartModel(null);
                if (Session.isNavigatedFromProductPage) {
                    Session.isNavigatedFromProductPage = false;
                    Session.isNavigateVariantFromCheckout = true;
                }
                finish();
                cancel();
            }
        };
        confirmDialog.show(callback);
    }

    /**
     * Loads the HTML into a WebView with a null base URL and shows it in a cancellable dialog. Any
     * exception is printed and no dialog is shown.
     */
    private void showDeliveryDocsDialog(String deliverServiceTag) {
        try {
            if (context != null && StringUtil.isNotEmpty(deliverServiceTag)) {
                View deliverySrvContent = LayoutInflater.from(context).inflate(R.layout.dialog_delivery_document, null);
                WebView deliverySrvWebView = (WebView) deliverySrvContent.findViewById(R.id.webView);
                deliverySrvWebView.loadDataWithBaseURL(null, deliverServiceTag, "text/html", "utf-8", null);
                AlertDialog deliveryDocDialog = new AlertDialog.Builder(context).create();
                deliveryDocDialog.setView(deliverySrvContent);
                deliveryDocDialog.setCancelable(true);
                deliveryDocDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void renderOrderItems() {
        OrderValidationError orderValidationError = sharedContext.getCartModel().getErr();
        // Reset before the cards are rebuilt so that only the items flagged in this render can
        // disable checkout.
        isItemNotAvailInStore = false;
        // Earlier cards are removed so the cards are never doubled on re-render. One SubOrderView
        // is then built per sub-order, in cart order.
        if (checkoutLayout != null && checkoutLayout.getChildCount() > 0)
            checkoutLayout.removeAllViews();
        for (SubOrder order : sharedContext.getCartModel().getOrders()) {
            final SubOrderView subOrderView = new SubOrderView(order);
            subOrderViews.add(subOrderView);
        }
    }

    @OnClick(R.id.checkout_apply_promo_btn)
    public void applyPromoCode() {
        // Empty input shows the required-code toast. Input made only of spaces, such as "  ",
        // shows the other toast and is logged as invalid.
        if (promoCode.getText().toString().length() == 0) {
            Toast msg = Toast.makeText(getContext(), R.string.cart_checkout_enter_promo_required, Toast.LENGTH_LONG);
            msg.setGravity(Gravity.CENTER, 0, 0);
            msg.show();
        } else {
            if (!StringUtil.isEmpty(this.promoCode.getText().toString().trim())) {
                Session.trackEvent(appTracker, "Promotion", promoCode.getText().toString().trim(), "Valid", this);
                // The trimmed code is saved to the cart, and validation decides whether it
                // applies. The applied banner appears in setOrderAmount.
                sharedContext.getCartModel().setPromoCode(promoCode.getText().toString().trim());
                Utils.hideKeyboard(this);
                validate();
            } else {
                Toast msg = Toast.makeText(getContext(), R.string.cart_checkout_promo_required, Toast.LENGTH_LONG);
                msg.setGravity(Gravity.CENTER, 0, 0);
                msg.show();
                Session.trackEvent(appTracker, "Promotion", promoCode.getText().toString().trim(), "Invalid", this);
            }
        }
    }

    @OnClick(R.id.clear_promo_btn)
    public void clearAppliedPromoCode() {
        // Swaps the banner back to the input, removes the code from the cart and from both text
        // views, and revalidates without it.
        YoYo.with(Techniques.FlipOutX).duration(500).playOn(promoAppliedContainer);
        promoAppliedContainer.setVisibility(View.GONE);
        YoYo.with(Techniques.FlipInX).duration(500).playOn(promoContainer);
        promoContainer.setVisibility(View.VISIBLE);
        sharedContext.getCartModel().setPromoCode(null);
        tvPromoCode.setText("");
        promoCode.setText("");
        validate();
    }

    /**
     * Has three outcomes. When every outlet is known and orders remain, the presenter validates
     * with the "checkout" source. An empty cart gets zero amounts and is deleted, or only cleared
     * locally when its status is 5. Missing outlets trigger a store lookup.
     */
    private void validate() {
        if (isStorePresentInCurrentLocation()) {
            if (!sharedContext.getCartModel().getOrders().isEmpty()) {
                presenter.validate(sharedContext.getCartModel(), "checkout");
            } else {
                sharedContext.getCartModel().setAmount(0);
                sharedContext.getCartModel().setComputedAmount(0);
                if (sharedContext.getCartModel().getStatus() != 5) {
                    presenter.deleteCartDetails(sharedContext.getCartModel());
                } else {
                    sharedContext.setCartModel(null);
                }
                // The variant flag and busy dialog are set while the deletion runs. The busy
                // dialog is shown only while the activity is not finishing.
                Session.isNavigateVariantFromCheckout = true;
                try {
                    if (busyDialog != null && !isFinishing()) {
                        busyDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Missing outlet ids are joined with ';'. For example, ids a and b become "a;b".
            StringBuilder builder = null;
            for (String storeId : unAvailableStoreIds) {
                if (builder == null) {
                    builder = new StringBuilder(storeId);
                } else {
                    builder.append(";");
                    builder.append(storeId);
                }
            }
            // The lookup needs the last selected location and a city, taken from the last selected
            // city or else the preferences city. Without both, nothing is requested. The answer
            // comes back in onStoreDataCompleted.
            if (sharedContext.getLastSelectedLocation() != null) {
                if (StringUtil.isNotEmpty(sharedContext.getLastSelectedCity())) {
                    presenter.getStoreById(sharedContext.getLastSelectedLocation().latitude,
                            sharedContext.getLastSelectedLocation().longitude, builder.toString(), "",
                            sharedContext.getLastSelectedCity());
                } else if (session.preferences != null && StringUtil.isNotEmpty(session.preferences.getSelectedCity())) {
                    presenter.getStoreById(sharedContext.getLastSelectedLocation().latitude,
                            sharedContext.getLastSelectedLocation().longitude, builder.toString(), "",
                            session.preferences.getSelectedCity());
                }
            }
        }
    }

    @Override
    public void showError(ErrorBundle error) {
        super.showError(error);
        // An "Order Already Placed" error removes the local cart and resets the checkout item
        // count. Every error, of this kind or any other, then clears the promo code.
        if (error.getErrorMessage().contains("Order Already Placed")) {
            presenter.deleteCartDetailsLocal(sharedContext.getCartModel());
            sharedContext.setCartModel(null);
            sharedContext.setCheckoutItemCount(0);
        }
        clearPromoCode();
    }

    @Override
    public void showApplicationError(ErrorBundle errorBundle) {
        super.showApplicationError(errorBundle);
        clearPromoCode();
    }

    private void clearPromoCode() {
        sharedContext.getCartModel().clearPromoCode();
        promoCode.getText().clear();

    }

    @Override
    public void onStoreDataCompleted(StoreListResponse tiles) {
        // Refreshes the master outlet list from the response, drops sub-orders whose outlets are
        // still missing, and validates again.
        if (tiles != null && tiles.getTiles() != null) {
            Utils.setMasterOutletList(tiles.getTiles(), sharedContext);
        }
        removeUnAvailableStoresInCart();
        validate();
    }

    private void removeUnAvailableStoresInCart() {
        List<String> unAvailableStoreList = new ArrayList<>();
        for (SubOrder order : sharedContext.getCartModel().getOrders()) {
            if (sharedContext.masterOutletsList.get(order.getOutletId()) == null) {
                unAvailableStoreList.add(order.getOutletId());
            }
        }
        // Removes from a copy of the order list so that removing from the cart does not disturb
        // the loop.
        List<SubOrder> orderList = new ArrayList<>(sharedContext.getCartModel().getOrders());
        for (SubOrder order : orderList) {
            for (String id : unAvailableStoreList) {
                if (order.getOutletId().equals(id)) {
                    sharedContext.getCartModel().remove(order);
                }
            }
        }
    }

    private void showAlertIfPresent(CartModel cartModel) {
        // Only an error flagged for dialog display and with a message opens the dialog. The dialog
        // cannot be cancelled, renders the message as HTML, and closes only from its button.
        if (cartModel != null && cartModel.getErr() != null) {
            if (cartModel.getErr().isShowDialog()) {
                if (StringUtil.isNotEmpty(cartModel.getErr().getMsg())) {
                    View dialogLayout = LayoutInflater.from(this).inflate(R.layout.banner_message_dialog, null);
                    AppTextView title = (AppTextView) dialogLayout.findViewById(R.id.title);
                    AppTextView message = (AppTextView) dialogLayout.findViewById(R.id.message);
                    Button actionButton = (Button) dialogLayout.findViewById(R.id.confirm);
                    title.setVisibility(View.VISIBLE);
                    actionButton.setVisibility(View.VISIBLE);
                    title.setText("Alert");
                    message.setText(Html.fromHtml(cartModel.getErr().getMsg()));
                    actionButton.setText("OK, GOT IT!");
                    AlertDialog messageDialog = new AlertDialog.Builder(this).create();
                    messageDialog.setView(dialogLayout);
                    messageDialog.setCancelable(false);
                    messageDialog.show();
                    actionButton.setOnClickListener(v -> messageDialog.cancel());
                }
            }
        }
    }

    // Returns true when removing would empty an editable order, after showing the bootstrap message
    private boolean checkItemRemovable(SubOrder subOrder) {
        // Applies only to an editable cart with one editable sub-order holding a single item. An
        // item at quantity 1 or at its minimum, with no units, is blocked when the bootstrap
        // message exists. An item at 0 whose only unit is at 1 is blocked likewise. Without that
        // message, removal goes ahead.
        if (sharedContext.getCartModel().getIsEditable() && sharedContext.getCartModel().getOrders().size() == 1 && subOrder != null
                && subOrder.getIsEditable() && subOrder.getItems() != null && subOrder.getItems().size() == 1) {
            if (subOrder.getItems().get(0).getQtty() != 0 &&
                    (subOrder.getItems().get(0).getQtty() == 1 || subOrder.getItems().get(0).getQtty() == subOrder.getItems().get(0).getMinQty())) {
                for (SubOrder.Item item : subOrder.getItems()) {
                    if ((item.getUnits() == null || item.getUnits().size() == 0) && Session.getBootstrapModel() != null &&
                            StringUtil.isNotEmpty(Session.getBootstrapModel().getReviewCartEmptyMsg())) {
                        if (StringUtil.isNotEmpty(Session.getBootstrapModel().getReviewCartEmptyMsg())) {
                            showToastMessage(Session.getBootstrapModel().getReviewCartEmptyMsg());
                        }
                        return true;
                    }
                }
            } else if (subOrder.getItems().get(0).getQtty() == 0) {
                for (SubOrder.Item item : subOrder.getItems()) {
                    if (item.getUnits() != null && item.getUnits().size() == 1) {
                        if (item.getUnits().get(0).getQtty() == 1 && Session.getBootstrapModel() != null &&
                                StringUtil.isNotEmpty(Session.getBootstrapModel().getReviewCartEmptyMsg())) {
                            if (StringUtil.isNotEmpty(Session.getBootstrapModel().getReviewCartEmptyMsg())) {
                                showToastMessage(Session.getBootstrapModel().getReviewCartEmptyMsg());
                            }
                            return true;
                        }
                    }
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Turns the outlet-menu flag into the variant flag before the normal back handling.
        if (Session.isNavigatedFromOutletMenu) {
            Session.isNavigatedFromOutletMenu = false;
            Session.isNavigateVariantFromCheckout = true;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the next onResume follows a pause, so it may revalidate.
        onResumeUpdate = true;
    }

    @Override
    protected void onResume() {
        if (!onResumeUpdate) {
            super.onResume();
            return;
        }
        // Checked in order: an alternative pick revalidates, and order type 2 revalidates while
        // keeping type 2. The variant-screen flag is then cleared, the type set to 1, and the cart
        // revalidated before the final check.
        if (alternativeClicked) {
            alternativeClicked = true;
            validate();
            super.onResume();
            return;
        } else if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getOrderType() == 2) {
            sharedContext.getCartModel().setOrderType(2);
            validate();
            super.onResume();
            return;
        } else if (Session.isNavigateVariantFromCheckout) {
            Session.isNavigateVariantFromCheckout = false;
            sharedContext.getCartModel().setOrderType(1);
            validate();
        }
        // Any order type other than 1, or non-standard delivery, is forced to type 1 and
        // revalidated. Otherwise the cards are redrawn from the cart as it stands. For example, a
        // return from the variant screen with standard delivery validates and then redraws at
        // once.
        if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getOrderType() != 1
                || !sharedContext.getCartModel().isStandardDelivery()) {
            sharedContext.getCartModel().setOrderType(1);
            validate();
        } else {
            renderOrderItems();
        }
        super.onResume();
    }

    @Override
    protected int getContentViewId() {
        // The layout whose view ids the @BindView fields above refer to.
        return R.layout.checkout_activity;
    }
}
