/*
 * Looks up twelve views of a CategoryActivity by resource id with ButterKnife, stores them in the
 * activity's fields, and clears them again on unbind. The base binding resolves the parent class's
 * views first, because the constructor calls super before its own lookups. unbind nulls this
 * class's fields before delegating to super. A binding can be unbound once, since the target
 * reference doubles as the still-bound flag.
 */
package in.dalvirel.dalvirel.outlet;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

public class CategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept only so unbind can reach the activity; null means the bindings have already been cleared.
   */
  private CategoryActivity target;

  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // Convenience constructor that uses the window's decor view as the root for every lookup, so
    // any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent under source or the view is not of
    // the given class, and the quoted text names the field in that error. The layout must
    // therefore contain all twelve ids. A failure stops construction at that line, leaving the
    // earlier fields set and the later ones untouched.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.outlet_list_recycler_view_search, "field 'categoryRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.noOutletFoundText = Utils.findRequiredViewAsType(source, R.id.no_outlet, "field 'noOutletFoundText'", AppTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progressBarContainer = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'progressBarContainer'", RelativeLayout.class);
    target.multiStoresRecyclerView = Utils.findRequiredViewAsType(source, R.id.multi_store_recycler_view, "field 'multiStoresRecyclerView'", RecyclerView.class);
    target.sheetTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'sheetTitle'", TextView.class);
    target.sheetSubTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title, "field 'sheetSubTitle'", TextView.class);
    target.titlePortion = Utils.findRequiredViewAsType(source, R.id.title_portion, "field 'titlePortion'", LinearLayout.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'layoutBottomSheet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    // A second unbind call arrives here and throws, because the first call set this.target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.categoryRecyclerView = null;
    target.title = null;
    target.noOutletFoundText = null;
    target.progressBar = null;
    target.progressBarContainer = null;
    target.multiStoresRecyclerView = null;
    target.sheetTitle = null;
    target.sheetSubTitle = null;
    target.titlePortion = null;
    target.slidingUpPanelLayout = null;
    target.layoutBottomSheet = null;

    // super.unbind runs last, so the base class clears its own fields after this class's, the
    // reverse of the constructor's order.
    super.unbind();
  }
}
