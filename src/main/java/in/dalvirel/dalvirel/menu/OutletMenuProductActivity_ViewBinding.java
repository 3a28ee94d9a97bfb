/*
 * Finds the product page's views by resource id, assigns them to fields of
 * OutletMenuProductActivity, and clears them again on unbind. The base class binds its own views
 * first in the constructor and releases them last in unbind. Every lookup is required, so the
 * layout must contain each id with a view of the stated type. Each binding can be unbound only
 * once.
 */
package in.dalvirel.dalvirel.menu;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

public class OutletMenuProductActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, which makes a second unbind fail.
   */
  private OutletMenuProductActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public OutletMenuProductActivity_ViewBinding(OutletMenuProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutletMenuProductActivity_ViewBinding(OutletMenuProductActivity target, View source) {
    // Base bindings are made before this class's fields.
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing, and the typed
    // lookups also throw if the view is of another class. For example, a layout without
    // R.id.item_image stops binding here, before any later field is set.
    target.productImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'productImage'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.menu_rate, "field 'productPrice'", TextView.class);
    target.outOfStockText = Utils.findRequiredViewAsType(source, R.id.out_of_stock_text, "field 'outOfStockText'", TextView.class);
    target.productOfferPrice = Utils.findRequiredViewAsType(source, R.id.menu_rate_offer, "field 'productOfferPrice'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight_info, "field 'weight'", TextView.class);
    target.addCartBtn = Utils.findRequiredViewAsType(source, R.id.add_cart, "field 'addCartBtn'", TextView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove_item, "field 'remove'", ImageButton.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'quantity'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add_Item, "field 'add'", ImageButton.class);
    target.customizeItem = Utils.findRequiredViewAsType(source, R.id.customize_item, "field 'customizeItem'", AppTextView.class);
    target.units = Utils.findRequiredViewAsType(source, R.id.menu_unit_text_view, "field 'units'", TextView.class);
    target.outOfStockContainer = Utils.findRequiredViewAsType(source, R.id.out_of_stock_container, "field 'outOfStockContainer'", RelativeLayout.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.menu_brand, "field 'brandName'", TextView.class);
    target.commentAdded = Utils.findRequiredViewAsType(source, R.id.comment_added, "field 'commentAdded'", ImageView.class);
    target.addMessageBtn = Utils.findRequiredViewAsType(source, R.id.add_message, "field 'addMessageBtn'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.menu_description, "field 'description'", AppTextView.class);
    target.nextAvailability = Utils.findRequiredViewAsType(source, R.id.next_availability, "field 'nextAvailability'", AppTextView.class);
    target.ingredients = Utils.findRequiredViewAsType(source, R.id.menu_ingredients, "field 'ingredients'", AppTextView.class);
    // Untyped lookup: the field accepts whatever View class is found for this id.
    target.descriptionSeparator = Utils.findRequiredView(source, R.id.separator, "field 'descriptionSeparator'");
    target.itemAddRemoveLayout = Utils.findRequiredViewAsType(source, R.id.add_remove_layout, "field 'itemAddRemoveLayout'", LinearLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.itemMessageText = Utils.findRequiredViewAsType(source, R.id.item_message_text, "field 'itemMessageText'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.description_layout, "field 'descriptionLayout'", LinearLayout.class);
    target.unitsRecyclerView = Utils.findRequiredViewAsType(source, R.id.outlet_menu_list_units, "field 'unitsRecyclerView'", RecyclerView.class);
    target.separatorMoreProduct = Utils.findRequiredView(source, R.id.separator_new, "field 'separatorMoreProduct'");
    target.groupRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_recycler_view, "field 'groupRecyclerView'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.coordinate_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * Clears the stored target first, so a repeated unbind throws IllegalStateException instead of
   * clearing fields twice.
   */
  @Override
  public void unbind() {
    OutletMenuProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference frees the activity's fields from the view hierarchy; any field
    // read after this point is null.
    target.productImage = null;
    target.productName = null;
    target.productPrice = null;
    target.outOfStockText = null;
    target.productOfferPrice = null;
    target.weight = null;
    target.addCartBtn = null;
    target.remove = null;
    target.quantity = null;
    target.add = null;
    target.customizeItem = null;
    target.units = null;
    target.outOfStockContainer = null;
    target.brandName = null;
    target.commentAdded = null;
    target.addMessageBtn = null;
    target.description = null;
    target.nextAvailability = null;
    target.ingredients = null;
    target.descriptionSeparator = null;
    target.itemAddRemoveLayout = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.itemMessageText = null;
    target.toolbar = null;
    target.descriptionLayout = null;
    target.unitsRecyclerView = null;
    target.separatorMoreProduct = null;
    target.groupRecyclerView = null;
    target.rootLayout = null;
    target.progressBar = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
