/*
 * Binds the six views of OutletSearchActivity to its annotated fields by looking each id up under
 * a root view, which by default is the window's decor view. findRequiredViewAsType fails when an
 * id is missing or the view has a different type, so the layout must contain all six. unbind nulls
 * the fields and then delegates to the base binding.
 */
package in.dalvirel.dalvirel.outlet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;
import in.dalvirel.dalvirel.ui.controls.AppEditText;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

public class OutletSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OutletSearchActivity target;

  public OutletSearchActivity_ViewBinding(OutletSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutletSearchActivity_ViewBinding(OutletSearchActivity target, View source) {
    // The base binding runs first so that BaseActivity's own views are bound before this
    // activity's.
    super(target, source);

    this.target = target;

    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.outlet_list_recycler_view_search, "field 'homeRecyclerView'", RecyclerView.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'backArrow'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AppEditText.class);
    target.noOutletFoundText = Utils.findRequiredViewAsType(source, R.id.no_outlet, "field 'noOutletFoundText'", AppTextView.class);
    target.exampleSearch = Utils.findRequiredViewAsType(source, R.id.ex_search, "field 'exampleSearch'", AppTextView.class);
    target.searchProgress = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'searchProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    OutletSearchActivity target = this.target;
    // A second unbind is rejected, because target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecyclerView = null;
    target.backArrow = null;
    target.search = null;
    target.noOutletFoundText = null;
    target.exampleSearch = null;
    target.searchProgress = null;

    super.unbind();
  }
}
