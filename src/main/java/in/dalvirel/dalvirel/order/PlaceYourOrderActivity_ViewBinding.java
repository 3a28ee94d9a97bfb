/*
 * Connects the order-placement screen's layout to a PlaceYourOrderActivity by looking up each view
 * by resource id under one root view and storing it, cast to its declared type, in a field of that
 * activity. Three of those views (change address, apply promo, clear promo) also get click
 * listeners that call activity methods. Those three views are kept here as well, so they can be
 * reached after the activity's fields are cleared. The object has a two-step life: the constructor
 * binds everything at once, and a single later call to unbind reverses it. Unbind nulls every
 * field, detaches the three listeners and then hands over to the base binding.
 */
package in.dalvirel.dalvirel.order;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ceryle.radiorealbutton.RadioRealButtonGroup;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.common.JustifyTextView;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.ui.powermenu.CircularRevealView;

/**
 * Builds on BaseActivity_ViewBinding, which gets the same target and root first, so anything the
 * base class binds is in place before the fields below are filled.
 */
public class PlaceYourOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. It is set in the constructor and set to null in unbind, and that
   * null is the only record that unbinding has already happened.
   */
  private PlaceYourOrderActivity target;

  /**
   * The change-address view is kept here only so unbind can remove its click listener after
   * target.changeAddress has been nulled.
   */
  private View viewChangeAddress;

  /**
   * The apply-promo view is kept for the same reason, so its listener can be detached in unbind.
   */
  private View viewApplyPromo;

  /**
   * The clear-promo view is kept so unbind can detach its listener as well.
   */
  private View viewClearPromo;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole activity window.
   * The activity's content must already be set up when this runs, or the first required lookup
   * fails.
   */
  public PlaceYourOrderActivity_ViewBinding(PlaceYourOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity's fields from views found under source, in the order written. Each lookup
   * is required, so a missing id or a view of the wrong class stops construction with an
   * exception, and any fields after it stay unset.
   */
  public PlaceYourOrderActivity_ViewBinding(final PlaceYourOrderActivity target, View source) {
    // The base binding must run first, and Java also requires the super call to come before the
    // other statements.
    super(target, source);

    this.target = target;

    // A scratch reference reused for each of the three views that both fill a field and get a
    // listener.
    View view;
    // The quoted string is only the description used in the exception message if the id is missing
    // or the view cannot be cast to RadioGroup. It does not affect a successful lookup.
    target.rdGrpChangeAmounts = Utils.findRequiredViewAsType(source, R.id.radio_group_change_amounts, "field 'rdGrpChangeAmounts'", RadioGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.orderTimeCard = Utils.findRequiredViewAsType(source, R.id.order_time_card, "field 'orderTimeCard'", CardView.class);
    target.orderDeliveryTitle = Utils.findRequiredViewAsType(source, R.id.time_title, "field 'orderDeliveryTitle'", AppTextView.class);
    target.deliveryErrMsg = Utils.findRequiredViewAsType(source, R.id.delivery_msg, "field 'deliveryErrMsg'", AppTextView.class);
    target.orderDeliveryTime = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'orderDeliveryTime'", TextView.class);
    target.scheduleLater = Utils.findRequiredViewAsType(source, R.id.later_text, "field 'scheduleLater'", TextView.class);
    target.deliveryTimeIcon = Utils.findRequiredViewAsType(source, R.id.delivery_icon, "field 'deliveryTimeIcon'", ImageView.class);
    // Lookups go by resource id, not by field name, so this field is filled from the view with id
    // scrollView2.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView2, "field 'scrollView'", ScrollView.class);
    target.commentCard = Utils.findRequiredViewAsType(source, R.id.comment_card, "field 'commentCard'", CardView.class);
    target.commentTitle = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'commentTitle'", AppTextView.class);
    target.commentDescription = Utils.findRequiredViewAsType(source, R.id.comment_description, "field 'commentDescription'", AppTextView.class);
    target.commentArrow = Utils.findRequiredViewAsType(source, R.id.comment_arrow, "field 'commentArrow'", ImageView.class);
    target.commentAdded = Utils.findRequiredViewAsType(source, R.id.comment_added, "field 'commentAdded'", ImageView.class);
    target.timeEdit = Utils.findRequiredViewAsType(source, R.id.time_edit, "field 'timeEdit'", ImageView.class);
    target.delChargeLayout = Utils.findRequiredViewAsType(source, R.id.del_charge_layout, "field 'delChargeLayout'", LinearLayout.class);
    target.excessAmtContainer = Utils.findRequiredViewAsType(source, R.id.excess_amt_container, "field 'excessAmtContainer'", LinearLayout.class);
    target.placeOrderContainer = Utils.findRequiredViewAsType(source, R.id.place_order_layout, "field 'placeOrderContainer'", RelativeLayout.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
    target.placeOrderBtn = Utils.findRequiredViewAsType(source, R.id.confirm_order, "field 'placeOrderBtn'", TextView.class);
    target.deliveryAddressCardView = Utils.findRequiredViewAsType(source, R.id.delivery_address_card_view, "field 'deliveryAddressCardView'", CardView.class);
    target.pickupTextView = Utils.findRequiredViewAsType(source, R.id.pickup_text, "field 'pickupTextView'", AppTextView.class);
    // This field is filled from the address_card_view id, and field names here do not always match
    // the ids they read.
    target.orderDeliveryTimeCardView = Utils.findRequiredViewAsType(source, R.id.address_card_view, "field 'orderDeliveryTimeCardView'", CardView.class);
    // The view is cast to LinearLayout, so the activity field must be declared as LinearLayout or
    // a supertype. Changing the layout so this id is a CardView would make the cast fail at bind
    // time.
    target.orderPaymentTypeCardView = Utils.findRequiredViewAsType(source, R.id.deliver_type_card_view, "field 'orderPaymentTypeCardView'", LinearLayout.class);
    target.changeType = Utils.findRequiredViewAsType(source, R.id.change_type_card_view, "field 'changeType'", CardView.class);
    target.reviewCard = Utils.findRequiredViewAsType(source, R.id.review_card, "field 'reviewCard'", LinearLayout.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
    // Finding and casting are split into two steps because the untyped view is also needed for the
    // listener and for viewChangeAddress. The description names both the field and the method, so
    // an error message points at both.
    view = Utils.findRequiredView(source, R.id.change_address, "field 'changeAddress' and method 'OnChangeAddressClick'");
    target.changeAddress = Utils.castView(view, R.id.change_address, "field 'changeAddress'", TextView.class);
    viewChangeAddress = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap on change address does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so OnChangeAddressClick receives the same view that is
        // stored in target.changeAddress.
        target.OnChangeAddressClick(v);
      }
    });
    target.deliveryTitle = Utils.findRequiredViewAsType(source, R.id.delivery_title, "field 'deliveryTitle'", TextView.class);
    target.payAmountUsdPending = Utils.findRequiredViewAsType(source, R.id.pay_amount_usd_pending, "field 'payAmountUsdPending'", TextView.class);
    target.amountToPayUsdTitle = Utils.findRequiredViewAsType(source, R.id.amount_to_pay_usd, "field 'amountToPayUsdTitle'", AppTextView.class);
    // This payment-mode group is a RadioRealButtonGroup from a third-party library, not the
    // platform RadioGroup bound earlier. Only an id and class check happen here, and no listener
    // is attached.
    target.rdGrpPaymentMode = Utils.findRequiredViewAsType(source, R.id.radio_group_mode_of_payment, "field 'rdGrpPaymentMode'", RadioRealButtonGroup.class);
    target.dicountContainer = Utils.findRequiredViewAsType(source, R.id.discount_container, "field 'dicountContainer'", RelativeLayout.class);
    target.overseasContainerPending = Utils.findRequiredViewAsType(source, R.id.overseas_container_pending, "field 'overseasContainerPending'", RelativeLayout.class);
    target.detailedAmountLayout = Utils.findRequiredViewAsType(source, R.id.sliding_content, "field 'detailedAmountLayout'", LinearLayout.class);
    target.refundAmountContainerPending = Utils.findRequiredViewAsType(source, R.id.refund_amount_container_pending, "field 'refundAmountContainerPending'", LinearLayout.class);
    target.amountToPayContainerPending = Utils.findRequiredViewAsType(source, R.id.amount_to_pay_container_pending, "field 'amountToPayContainerPending'", LinearLayout.class);
    target.delChargeNote = Utils.findRequiredViewAsType(source, R.id.del_charge_note, "field 'delChargeNote'", AppTextView.class);
    // The cast is to the app's JustifyTextView, so the layout must use that class or a subclass
    // for this id.
    target.informationPending = Utils.findRequiredViewAsType(source, R.id.information, "field 'informationPending'", JustifyTextView.class);
    target.payAmountPending = Utils.findRequiredViewAsType(source, R.id.pay_amount_pending, "field 'payAmountPending'", TextView.class);
    target.refundAmountPending = Utils.findRequiredViewAsType(source, R.id.refund_amount_pending, "field 'refundAmountPending'", TextView.class);
    target.amountToPayPending = Utils.findRequiredViewAsType(source, R.id.amount_to_pay_pending, "field 'amountToPayPending'", TextView.class);
    target.deliveryAddress = Utils.findRequiredViewAsType(source, R.id.address1, "field 'deliveryAddress'", AppTextView.class);
    // The reveal view is only stored here. Starting any reveal animation is left to the activity.
    target.revealView = Utils.findRequiredViewAsType(source, R.id.reveal, "field 'revealView'", CircularRevealView.class);
    target.promoCode = Utils.findRequiredViewAsType(source, R.id.checkout_edit_promo_code, "field 'promoCode'", EditText.class);
    // The description names applyPromoCode because the listener below calls it, even though that
    // method takes no arguments.
    view = Utils.findRequiredView(source, R.id.checkout_apply_promo_btn, "field 'applyPromo' and method 'applyPromoCode'");
    target.applyPromo = Utils.castView(view, R.id.checkout_apply_promo_btn, "field 'applyPromo'", TextView.class);
    viewApplyPromo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped, because applyPromoCode takes no parameters.
        target.applyPromoCode();
      }
    });
    target.serviceTax = Utils.findRequiredViewAsType(source, R.id.checkout_service_tax_percent, "field 'serviceTax'", AppTextView.class);
    target.serviceTaxAmountView = Utils.findRequiredViewAsType(source, R.id.service_tax_amount, "field 'serviceTaxAmountView'", AppTextView.class);
    target.deliveryChargeView = Utils.findRequiredViewAsType(source, R.id.delivery_charge_amount, "field 'deliveryChargeView'", TextView.class);
    target.deliveryHelp = Utils.findRequiredViewAsType(source, R.id.delivery_help, "field 'deliveryHelp'", AppTextView.class);
    target.dollarInfoPending = Utils.findRequiredViewAsType(source, R.id.dollar_amount_info_pending, "field 'dollarInfoPending'", TextView.class);
    target.dollarInfo = Utils.findRequiredViewAsType(source, R.id.dollar_amount_info, "field 'dollarInfo'", ImageView.class);
    target.deliveryChargeInfo = Utils.findRequiredViewAsType(source, R.id.delivery_charge_info, "field 'deliveryChargeInfo'", ImageView.class);
    target.discountView = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'discountView'", TextView.class);
    target.deliverChargeContainer = Utils.findRequiredViewAsType(source, R.id.delivery_charge_container, "field 'deliverChargeContainer'", RelativeLayout.class);
    target.totalAmountView = Utils.findRequiredViewAsType(source, R.id.total_checkout_amount, "field 'totalAmountView'", TextView.class);
    target.paidAmountPending = Utils.findRequiredViewAsType(source, R.id.paid_amount_pending, "field 'paidAmountPending'", TextView.class);
    target.updatedAmountPending = Utils.findRequiredViewAsType(source, R.id.updated_amount_pending, "field 'updatedAmountPending'", TextView.class);
    target.expandAmountDetails = Utils.findRequiredViewAsType(source, R.id.checkout_expand_icon, "field 'expandAmountDetails'", ImageView.class);
    target.promoAppliedContainer = Utils.findRequiredViewAsType(source, R.id.promo_applied_container, "field 'promoAppliedContainer'", RelativeLayout.class);
    target.payableAmountContainer = Utils.findRequiredViewAsType(source, R.id.payable_amount_container, "field 'payableAmountContainer'", RelativeLayout.class);
    target.payableAmountDollarContainer = Utils.findRequiredViewAsType(source, R.id.payable_amount_dollar_container, "field 'payableAmountDollarContainer'", RelativeLayout.class);
    target.promoContainer = Utils.findRequiredViewAsType(source, R.id.promo_container, "field 'promoContainer'", LinearLayout.class);
    target.tvPromoCode = Utils.findRequiredViewAsType(source, R.id.tv_promo_code, "field 'tvPromoCode'", AppTextView.class);
    target.topViewBg = Utils.findRequiredViewAsType(source, R.id.review_bg, "field 'topViewBg'", AppTextView.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'orderTitle'", TextView.class);
    target.netAmountNew = Utils.findRequiredViewAsType(source, R.id.net_amount_new, "field 'netAmountNew'", TextView.class);
    target.payAmtTitle = Utils.findRequiredViewAsType(source, R.id.order_amt_title, "field 'payAmtTitle'", AppTextView.class);
    target.payableAmount = Utils.findRequiredViewAsType(source, R.id.payable_amount, "field 'payableAmount'", TextView.class);
    target.payableAmountDollar = Utils.findRequiredViewAsType(source, R.id.payable_amount_dollar, "field 'payableAmountDollar'", TextView.class);
    target.payableAmountDollarTitle = Utils.findRequiredViewAsType(source, R.id.payable_amt_dollar, "field 'payableAmountDollarTitle'", TextView.class);
    // The clear-promo button must be an AppButton, so the cast fails if the layout declares a
    // plain button for this id.
    view = Utils.findRequiredView(source, R.id.clear_promo_btn, "field 'clearPromoCodeBtn' and method 'clearAppliedPromoCode'");
    target.clearPromoCodeBtn = Utils.castView(view, R.id.clear_promo_btn, "field 'clearPromoCodeBtn'", AppButton.class);
    viewClearPromo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // As with apply promo, the handler takes no view argument, so it cannot tell which view
        // was tapped.
        target.clearAppliedPromoCode();
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'contentLayout'", LinearLayout.class);
    // The delivery and pickup buttons are bound as AppButton fields but get no listeners here, so
    // any click handling for them must be set up elsewhere.
    target.deliveryRadioBtn = Utils.findRequiredViewAsType(source, R.id.delivery_radio_btn, "field 'deliveryRadioBtn'", AppButton.class);
    target.pickupRadioBtn = Utils.findRequiredViewAsType(source, R.id.pickup_radio_btn, "field 'pickupRadioBtn'", AppButton.class);
  }

  /**
   * Reverses the constructor: it clears the fields, removes the listeners and then clears the base
   * binding. It may be called only once per binding.
   */
  @Override
  public void unbind() {
    // A local copy is taken because this.target is nulled before the fields are cleared through
    // it.
    PlaceYourOrderActivity target = this.target;
    // A second call finds target already null and throws, so callers must make sure unbind runs
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first means that even if clearing fails partway, a retry still throws
    // instead of repeating the work.
    this.target = null;

    // After this point every bound field on the activity is null, so activity code that runs after
    // unbind must not touch these views.
    target.rdGrpChangeAmounts = null;
    target.toolbar = null;
    target.title = null;
    target.orderTimeCard = null;
    target.orderDeliveryTitle = null;
    target.deliveryErrMsg = null;
    target.orderDeliveryTime = null;
    target.scheduleLater = null;
    target.deliveryTimeIcon = null;
    target.scrollView = null;
    target.commentCard = null;
    target.commentTitle = null;
    target.commentDescription = null;
    target.commentArrow = null;
    target.commentAdded = null;
    target.timeEdit = null;
    target.delChargeLayout = null;
    target.excessAmtContainer = null;
    target.placeOrderContainer = null;
    target.rightArrow = null;
    target.placeOrderBtn = null;
    target.deliveryAddressCardView = null;
    target.pickupTextView = null;
    target.orderDeliveryTimeCardView = null;
    target.orderPaymentTypeCardView = null;
    target.changeType = null;
    target.reviewCard = null;
    target.totalAmount = null;
    target.changeAddress = null;
    target.deliveryTitle = null;
    target.payAmountUsdPending = null;
    target.amountToPayUsdTitle = null;
    target.rdGrpPaymentMode = null;
    target.dicountContainer = null;
    target.overseasContainerPending = null;
    target.detailedAmountLayout = null;
    target.refundAmountContainerPending = null;
    target.amountToPayContainerPending = null;
    target.delChargeNote = null;
    target.informationPending = null;
    target.payAmountPending = null;
    target.refundAmountPending = null;
    target.amountToPayPending = null;
    target.deliveryAddress = null;
    target.revealView = null;
    target.promoCode = null;
    target.applyPromo = null;
    target.serviceTax = null;
    target.serviceTaxAmountView = null;
    target.deliveryChargeView = null;
    target.deliveryHelp = null;
    target.dollarInfoPending = null;
    target.dollarInfo = null;
    target.deliveryChargeInfo = null;
    target.discountView = null;
    target.deliverChargeContainer = null;
    target.totalAmountView = null;
    target.paidAmountPending = null;
    target.updatedAmountPending = null;
    target.expandAmountDetails = null;
    target.promoAppliedContainer = null;
    target.payableAmountContainer = null;
    target.payableAmountDollarContainer = null;
    target.promoContainer = null;
    target.tvPromoCode = null;
    target.topViewBg = null;
    target.orderTitle = null;
    target.netAmountNew = null;
    target.payAmtTitle = null;
    target.payableAmount = null;
    target.payableAmountDollar = null;
    target.payableAmountDollarTitle = null;
    target.clearPromoCodeBtn = null;
    target.contentLayout = null;
    target.deliveryRadioBtn = null;
    target.pickupRadioBtn = null;

    // Removing the listener breaks the link from the view back to the anonymous listener, which
    // holds the activity. Without it, a view that outlives the binding would keep the activity
    // reachable and could still call OnChangeAddressClick.
    viewChangeAddress.setOnClickListener(null);
    viewChangeAddress = null;
    // The apply-promo listener is detached the same way, so a late tap cannot call applyPromoCode
    // on an unbound activity.
    viewApplyPromo.setOnClickListener(null);
    viewApplyPromo = null;
    // The clear-promo listener is detached, and its reference is dropped after it.
    viewClearPromo.setOnClickListener(null);
    viewClearPromo = null;

    // The base class is cleared last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
