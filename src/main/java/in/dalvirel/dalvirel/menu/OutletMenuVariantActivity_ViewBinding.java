/*
 * Binds the variant activity's views by resource id. These are the toolbar, the product image and
 * name, the price and quantity controls, the variant list, the amount and price containers, the
 * progress bar and the sliding panel. It also routes clicks on two icons to
 * expandOrderAmountDetails and showDetailedAmount. The superclass binds its shared views first.
 * Every lookup is required, so a missing id or a view of another class throws with the quoted
 * field name. unbind clears every field and both listeners, and throws if it is called a second
 * time.
 */
package in.dalvirel.dalvirel.menu;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

public class OutletMenuVariantActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OutletMenuVariantActivity target;

  /**
   * The two icon views have no field in the activity. They are kept here only so unbind can remove
   * their listeners.
   */
  private View expandIconView;

  private View menuIconView;

  public OutletMenuVariantActivity_ViewBinding(OutletMenuVariantActivity target) {
    // Binds against the window's decor view, so the activity must already have set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public OutletMenuVariantActivity_ViewBinding(final OutletMenuVariantActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted text only appears in the exception message when a lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.variantReset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'variantReset'", ImageView.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'productImage'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.name, "field 'titleName'", TextView.class);
    target.netPrice = Utils.findRequiredViewAsType(source, R.id.net_amount, "field 'netPrice'", TextView.class);
    target.addToCart = Utils.findRequiredViewAsType(source, R.id.add_cart, "field 'addToCart'", Button.class);
    target.removeItem = Utils.findRequiredViewAsType(source, R.id.remove_item, "field 'removeItem'", ImageButton.class);
    target.itemCountTextView = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'itemCountTextView'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", AppTextView.class);
    target.basePrice = Utils.findRequiredViewAsType(source, R.id.base_price_amount, "field 'basePrice'", TextView.class);
    target.addItem = Utils.findRequiredViewAsType(source, R.id.add_Item, "field 'addItem'", ImageButton.class);
    target.variantRecyclerView = Utils.findRequiredViewAsType(source, R.id.variant_recycler_view, "field 'variantRecyclerView'", RecyclerView.class);
    target.selectedVariantContainer = Utils.findRequiredViewAsType(source, R.id.detailed_amount_container, "field 'selectedVariantContainer'", LinearLayout.class);
    target.quantityContainer = Utils.findRequiredViewAsType(source, R.id.qty_container, "field 'quantityContainer'", LinearLayout.class);
    target.basePriceContainer = Utils.findRequiredViewAsType(source, R.id.base_price_container, "field 'basePriceContainer'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    // Bound only for a click method, so the view is found but not cast or stored in the activity.
    view = Utils.findRequiredView(source, R.id.variant_expand_icon, "method 'expandOrderAmountDetails'");
    expandIconView = view;
    // The debouncing listener turns quick repeated taps into one call to expandOrderAmountDetails.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandOrderAmountDetails();
      }
    });
    // Same pattern as above: the view is found only to attach a click listener, with no field
    // assignment.
    view = Utils.findRequiredView(source, R.id.variant_menu_icon, "method 'showDetailedAmount'");
    menuIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDetailedAmount();
      }
    });
  }

  @Override
  public void unbind() {
    OutletMenuVariantActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails here before
    // touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this class's references to the views while the activity object may
    // still be alive.
    target.toolbar = null;
    target.variantReset = null;
    target.productImage = null;
    target.titleName = null;
    target.netPrice = null;
    target.addToCart = null;
    target.removeItem = null;
    target.itemCountTextView = null;
    target.emptyView = null;
    target.basePrice = null;
    target.addItem = null;
    target.variantRecyclerView = null;
    target.selectedVariantContainer = null;
    target.quantityContainer = null;
    target.basePriceContainer = null;
    target.progressBar = null;
    target.slidingUpPanelLayout = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    expandIconView.setOnClickListener(null);
    expandIconView = null;
    menuIconView.setOnClickListener(null);
    menuIconView = null;

    // The superclass clears its bindings only after this class has cleared its own.
    super.unbind();
  }
}
