/*
 * Looks up each view of the checkout screen inside a given root view and stores it in the matching
 * field of a CheckoutActivity. It also wires click listeners on five views to the activity's
 * handlers for applying a promo code, checking out, expanding amount details, clearing a promo
 * code and showing the detailed amount. The constructor does all binding at once, after the base
 * binding has run. unbind reverses it: it nulls every field and detaches each listener before
 * handing off to the base unbind. The five view fields exist so that unbind can reach the views
 * whose listeners it must clear.
 */
package in.dalvirel.dalvirel.cart;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

public class CheckoutActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is also how a second
   * unbind call is detected.
   */
  private CheckoutActivity target;

  /**
   * Holds the apply-promo view so unbind can remove its click listener; the four fields below do
   * the same for the checkout, expand, clear-promo and menu-icon views.
   */
  private View view2131362024;

  private View view2131362023;

  private View view2131362029;

  private View view2131362050;

  private View view2131362032;

  /**
   * Binds against the window's decor view, so every id is searched for across the whole activity
   * window; the content must already be set, or the required lookups fail.
   */
  public CheckoutActivity_ViewBinding(CheckoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckoutActivity_ViewBinding(final CheckoutActivity target, View source) {
    // The base binding runs first, before any field of this class is set.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException quoting its description string when the id
    // is absent from source. The typed variants also throw when the view is not of the given
    // class, so one missing or mistyped view stops the whole binding.
    target.promoCode = Utils.findRequiredViewAsType(source, R.id.checkout_edit_promo_code, "field 'promoCode'", EditText.class);
    // A view that is both a field and a click target is fetched once as a plain View, cast into
    // the field, then kept in a listener field, so the same object serves all three uses.
    view = Utils.findRequiredView(source, R.id.checkout_apply_promo_btn, "field 'applyPromo' and method 'applyPromoCode'");
    target.applyPromo = Utils.castView(view, R.id.checkout_apply_promo_btn, "field 'applyPromo'", AppTextView.class);
    view2131362024 = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap on
    // Apply does not call applyPromoCode twice. The anonymous class captures target, which is why
    // unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyPromoCode();
      }
    });
    target.orderScrollView = Utils.findRequiredViewAsType(source, R.id.order_scroll_view, "field 'orderScrollView'", ScrollView.class);
    target.checkoutLayout = Utils.findRequiredViewAsType(source, R.id.checkout_order_container, "field 'checkoutLayout'", LinearLayout.class);
    target.detailedAmountContainer = Utils.findRequiredViewAsType(source, R.id.detailed_amount_container, "field 'detailedAmountContainer'", LinearLayout.class);
    target.serviceTax = Utils.findRequiredViewAsType(source, R.id.checkout_service_tax_percent, "field 'serviceTax'", TextView.class);
    target.deliveryChargeView = Utils.findRequiredViewAsType(source, R.id.delivery_charge_amount, "field 'deliveryChargeView'", TextView.class);
    target.deliveryChargeWaivedAmount = Utils.findRequiredViewAsType(source, R.id.delivery_charge_waived_amount, "field 'deliveryChargeWaivedAmount'", TextView.class);
    target.deliveryHelp = Utils.findRequiredViewAsType(source, R.id.delivery_help, "field 'deliveryHelp'", TextView.class);
    target.deliverySubTitle = Utils.findRequiredViewAsType(source, R.id.delivery_sub_title, "field 'deliverySubTitle'", TextView.class);
    target.deliveryChargeHelp = Utils.findRequiredViewAsType(source, R.id.delivery_charge_info, "field 'deliveryChargeHelp'", ImageView.class);
    target.discountView = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'discountView'", TextView.class);
    target.discountContainer = Utils.findRequiredViewAsType(source, R.id.discount_container, "field 'discountContainer'", RelativeLayout.class);
    target.deliverChargeContainer = Utils.findRequiredViewAsType(source, R.id.delivery_charge_container, "field 'deliverChargeContainer'", RelativeLayout.class);
    target.deliverChargeWaivedContainer = Utils.findRequiredViewAsType(source, R.id.delivery_charge_waived_container, "field 'deliverChargeWaivedContainer'", RelativeLayout.class);
    target.totalAmountView = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmountView'", TextView.class);
    target.totalPaidAmountView = Utils.findRequiredViewAsType(source, R.id.total_paid_amount, "field 'totalPaidAmountView'", TextView.class);
    target.netAmount = Utils.findRequiredViewAsType(source, R.id.net_amount, "field 'netAmount'", TextView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
    target.netAmountNew = Utils.findRequiredViewAsType(source, R.id.net_amount_new, "field 'netAmountNew'", TextView.class);
    target.payableAmount = Utils.findRequiredViewAsType(source, R.id.payable_amount, "field 'payableAmount'", TextView.class);
    target.remainingAmount = Utils.findRequiredViewAsType(source, R.id.remaining_amount, "field 'remainingAmount'", TextView.class);
    target.savingsDesc = Utils.findRequiredViewAsType(source, R.id.savings_desc, "field 'savingsDesc'", AppTextView.class);
    target.serviceTaxAmount = Utils.findRequiredViewAsType(source, R.id.service_tax_amount, "field 'serviceTaxAmount'", TextView.class);
    target.checkoutContainer = Utils.findRequiredViewAsType(source, R.id.checkout_container, "field 'checkoutContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.checkout, "field 'checkoutButton' and method 'checkout'");
    target.checkoutButton = Utils.castView(view, R.id.checkout, "field 'checkoutButton'", TextView.class);
    view2131362023 = view;
    // Same debounced pattern for the checkout button: a rapid second tap does not start checkout
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkout();
      }
    });
    target.transitionContainer = Utils.findRequiredViewAsType(source, R.id.sliding_content, "field 'transitionContainer'", LinearLayout.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", LinearLayout.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", AppTextView.class);
    // belowDottedLines is kept as a plain View, so no type check is made for it.
    target.belowDottedLines = Utils.findRequiredView(source, R.id.below_dotted_lines, "field 'belowDottedLines'");
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.close_image, "field 'closeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.checkout_expand_icon, "field 'expandAmountDetails' and method 'expandOrderAmountDetails'");
    target.expandAmountDetails = Utils.castView(view, R.id.checkout_expand_icon, "field 'expandAmountDetails'", ImageView.class);
    view2131362029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandOrderAmountDetails();
      }
    });
    target.promoAppliedContainer = Utils.findRequiredViewAsType(source, R.id.promo_applied_container, "field 'promoAppliedContainer'", RelativeLayout.class);
    target.promoContainer = Utils.findRequiredViewAsType(source, R.id.promo_container, "field 'promoContainer'", LinearLayout.class);
    target.payAmountContainer = Utils.findRequiredViewAsType(source, R.id.pay_amount_container, "field 'payAmountContainer'", RelativeLayout.class);
    target.totalPaidContainer = Utils.findRequiredViewAsType(source, R.id.total_paid_container, "field 'totalPaidContainer'", RelativeLayout.class);
    target.remainingAmtContainer = Utils.findRequiredViewAsType(source, R.id.remaining_amt_container, "field 'remainingAmtContainer'", LinearLayout.class);
    target.remainingTitle = Utils.findRequiredViewAsType(source, R.id.remaining_title, "field 'remainingTitle'", AppTextView.class);
    target.payAmtTitle = Utils.findRequiredViewAsType(source, R.id.pay_amt_title, "field 'payAmtTitle'", AppTextView.class);
    target.exchangeAmount = Utils.findRequiredViewAsType(source, R.id.exchange_amount, "field 'exchangeAmount'", TextView.class);
    target.payableAmtTitle = Utils.findRequiredViewAsType(source, R.id.payable_amt, "field 'payableAmtTitle'", AppTextView.class);
    target.tvPromoCode = Utils.findRequiredViewAsType(source, R.id.tv_promo_code, "field 'tvPromoCode'", AppTextView.class);
    view = Utils.findRequiredView(source, R.id.clear_promo_btn, "field 'clearPromoCodeBtn' and method 'clearAppliedPromoCode'");
    target.clearPromoCodeBtn = Utils.castView(view, R.id.clear_promo_btn, "field 'clearPromoCodeBtn'", Button.class);
    view2131362050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAppliedPromoCode();
      }
    });
    // The field is the support library Toolbar, so the view at tool_bar must be that class or the
    // typed lookup throws.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'contentLayout'", LinearLayout.class);
    target.promoCard = Utils.findRequiredViewAsType(source, R.id.promo_card, "field 'promoCard'", CardView.class);
    // The menu icon is bound only for its click handler; no activity field receives it, so its
    // listener field is the only reference this binding keeps.
    view = Utils.findRequiredView(source, R.id.checkout_menu_icon, "method 'showDetailedAmount'");
    view2131362032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDetailedAmount();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before anything else, so a repeated unbind
    // finds null and throws instead of touching an already released activity.
    CheckoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field on the activity so it no longer holds views of the layout; the list
    // mirrors the fields set in the constructor.
    target.promoCode = null;
    target.applyPromo = null;
    target.orderScrollView = null;
    target.checkoutLayout = null;
    target.detailedAmountContainer = null;
    target.serviceTax = null;
    target.deliveryChargeView = null;
    target.deliveryChargeWaivedAmount = null;
    target.deliveryHelp = null;
    target.deliverySubTitle = null;
    target.deliveryChargeHelp = null;
    target.discountView = null;
    target.discountContainer = null;
    target.deliverChargeContainer = null;
    target.deliverChargeWaivedContainer = null;
    target.totalAmountView = null;
    target.totalPaidAmountView = null;
    target.netAmount = null;
    target.rightArrow = null;
    target.netAmountNew = null;
    target.payableAmount = null;
    target.remainingAmount = null;
    target.savingsDesc = null;
    target.serviceTaxAmount = null;
    target.checkoutContainer = null;
    target.checkoutButton = null;
    target.transitionContainer = null;
    target.hintLayout = null;
    target.hintText = null;
    target.belowDottedLines = null;
    target.closeImage = null;
    target.expandAmountDetails = null;
    target.promoAppliedContainer = null;
    target.promoContainer = null;
    target.payAmountContainer = null;
    target.totalPaidContainer = null;
    target.remainingAmtContainer = null;
    target.remainingTitle = null;
    target.payAmtTitle = null;
    target.exchangeAmount = null;
    target.payableAmtTitle = null;
    target.tvPromoCode = null;
    target.clearPromoCodeBtn = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.contentLayout = null;
    target.promoCard = null;

    // Removing each listener drops the handler's captured reference to the activity; the listener
    // fields are then cleared as well.
    view2131362024.setOnClickListener(null);
    view2131362024 = null;
    view2131362023.setOnClickListener(null);
    view2131362023 = null;
    view2131362029.setOnClickListener(null);
    view2131362029 = null;
    view2131362050.setOnClickListener(null);
    view2131362050 = null;
    view2131362032.setOnClickListener(null);
    view2131362032 = null;

    // The base unbind runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
