/*
 * Finds every view UserCurrentAndPastOrderDetailsActivity needs by resource id, checks it has the
 * declared type, and stores it in the activity's field. A missing view or wrong type throws at
 * bind time with a message naming the field. Two views also get click handlers: the expand icon
 * calls expandOrderAmountDetails and the menu icon calls showDetailedAmount. Those two views are
 * kept in fields so unbind can detach their listeners after clearing the activity's fields.
 */
package in.dalvirel.dalvirel.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

public class UserCurrentAndPastOrderDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserCurrentAndPastOrderDetailsActivity target;

  /**
   * Holds the expand icon view so unbind can remove its click listener.
   */
  private View view2131362029;

  /**
   * Holds the menu icon view. It has no activity field and is kept only so unbind can remove its
   * listener.
   */
  private View view2131362032;

  /**
   * Uses the window's decor view as the root for every lookup, so all ids must exist in the
   * activity's layout.
   */
  public UserCurrentAndPastOrderDetailsActivity_ViewBinding(UserCurrentAndPastOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  public UserCurrentAndPastOrderDetailsActivity_ViewBinding(final UserCurrentAndPastOrderDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Temporary shared by the two clickable views; each one's value is copied into its own field
    // before the variable is reused.
    View view;
    target.paidAmtContainer = Utils.findRequiredViewAsType(source, R.id.paid_amt_container, "field 'paidAmtContainer'", RelativeLayout.class);
    target.paidAmtDollarContainer = Utils.findRequiredViewAsType(source, R.id.paid_amt_dollar_container, "field 'paidAmtDollarContainer'", RelativeLayout.class);
    target.deliveryChargeContainer = Utils.findRequiredViewAsType(source, R.id.delivery_container, "field 'deliveryChargeContainer'", RelativeLayout.class);
    target.serviceTaxContainer = Utils.findRequiredViewAsType(source, R.id.service_tax_container, "field 'serviceTaxContainer'", RelativeLayout.class);
    target.discountContainer = Utils.findRequiredViewAsType(source, R.id.checkout_discount_container, "field 'discountContainer'", RelativeLayout.class);
    target.refundContainer = Utils.findRequiredViewAsType(source, R.id.refund_container, "field 'refundContainer'", RelativeLayout.class);
    target.refundStatusContainer = Utils.findRequiredViewAsType(source, R.id.refund_status_container, "field 'refundStatusContainer'", RelativeLayout.class);
    target.checkoutLayout = Utils.findRequiredViewAsType(source, R.id.checkout_order_container, "field 'checkoutLayout'", LinearLayout.class);
    target.refundLine = Utils.findRequiredView(source, R.id.refund_line, "field 'refundLine'");
    target.refundLineBottom = Utils.findRequiredView(source, R.id.refund_line_bottom, "field 'refundLineBottom'");
    target.belowDottedLines = Utils.findRequiredView(source, R.id.below_dotted_lines, "field 'belowDottedLines'");
    target.deliveryChargeInfo = Utils.findRequiredViewAsType(source, R.id.delivery_charge_info, "field 'deliveryChargeInfo'", ImageView.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'orderAmount'", AppTextView.class);
    target.refundAmountTitle = Utils.findRequiredViewAsType(source, R.id.refund_amount_title, "field 'refundAmountTitle'", AppTextView.class);
    target.payAmtTitle = Utils.findRequiredViewAsType(source, R.id.payable_amt, "field 'payAmtTitle'", AppTextView.class);
    target.discountView = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'discountView'", TextView.class);
    target.paidAmtTitle = Utils.findRequiredViewAsType(source, R.id.paid_amt_title, "field 'paidAmtTitle'", TextView.class);
    target.netAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'netAmount'", TextView.class);
    target.totalNetAmount = Utils.findRequiredViewAsType(source, R.id.payable_amount, "field 'totalNetAmount'", TextView.class);
    target.paidAmount = Utils.findRequiredViewAsType(source, R.id.paid_amt, "field 'paidAmount'", TextView.class);
    target.paidAmountDollar = Utils.findRequiredViewAsType(source, R.id.paid_amt_dollar, "field 'paidAmountDollar'", TextView.class);
    target.refundAmount = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field 'refundAmount'", TextView.class);
    target.refundStatus = Utils.findRequiredViewAsType(source, R.id.refund_status, "field 'refundStatus'", TextView.class);
    target.vatTaxAmountView = Utils.findRequiredViewAsType(source, R.id.checkout_vat_tax_amount, "field 'vatTaxAmountView'", TextView.class);
    target.deliveryChargeView = Utils.findRequiredViewAsType(source, R.id.delivery_charge_amount, "field 'deliveryChargeView'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The description names both the field and the method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.checkout_expand_icon, "field 'expandAmountDetails' and method 'expandOrderAmountDetails'");
    // castView checks the view found above is an ImageView before it is stored.
    target.expandAmountDetails = Utils.castView(view, R.id.checkout_expand_icon, "field 'expandAmountDetails'", ImageView.class);
    view2131362029 = view;
    // Routes clicks through a debouncing listener, which drops extra clicks that arrive in quick
    // succession before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandOrderAmountDetails();
      }
    });
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    // Bound only for its click handler; no activity field receives this view.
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
    UserCurrentAndPastOrderDetailsActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views bound above.
    target.paidAmtContainer = null;
    target.paidAmtDollarContainer = null;
    target.deliveryChargeContainer = null;
    target.serviceTaxContainer = null;
    target.discountContainer = null;
    target.refundContainer = null;
    target.refundStatusContainer = null;
    target.checkoutLayout = null;
    target.refundLine = null;
    target.refundLineBottom = null;
    target.belowDottedLines = null;
    target.deliveryChargeInfo = null;
    target.orderAmount = null;
    target.refundAmountTitle = null;
    target.payAmtTitle = null;
    target.discountView = null;
    target.paidAmtTitle = null;
    target.netAmount = null;
    target.totalNetAmount = null;
    target.paidAmount = null;
    target.paidAmountDollar = null;
    target.refundAmount = null;
    target.refundStatus = null;
    target.vatTaxAmountView = null;
    target.deliveryChargeView = null;
    target.title = null;
    target.expandAmountDetails = null;
    target.slidingUpPanelLayout = null;
    target.toolbar = null;

    // Removing the listeners means neither view calls back into the activity once unbind finishes.
    view2131362029.setOnClickListener(null);
    view2131362029 = null;
    view2131362032.setOnClickListener(null);
    view2131362032 = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
