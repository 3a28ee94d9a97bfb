/*
 * Finds the search activity's views by resource id, stores them in its fields, and connects the
 * units-done button to onUnitsDoneClick. unbind undoes all of it. The superclass binds the shared
 * base views first, and this class then fills its own. Each lookup is required, so a layout
 * missing one of these ids fails at bind time with a message naming the field. unbind may run only
 * once: a second call throws because target is already null.
 */
package in.dalvirel.dalvirel.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.common.materialSearchView.MaterialSearchView;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

public class OutletMenuSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OutletMenuSearchActivity target;

  private View unitsDoneView;

  public OutletMenuSearchActivity_ViewBinding(OutletMenuSearchActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OutletMenuSearchActivity_ViewBinding(final OutletMenuSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.materialSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'materialSearchView'", MaterialSearchView.class);
    target.menuCount = Utils.findRequiredViewAsType(source, R.id.menu_count, "field 'menuCount'", AppTextView.class);
    target.unitsDialogTitle = Utils.findRequiredViewAsType(source, R.id.unit_extra_dished_title, "field 'unitsDialogTitle'", AppTextView.class);
    // The view is kept as a plain View as well as being cast into the AppButton field. unbind
    // clears that field first but still needs this reference to remove the listener.
    view = Utils.findRequiredView(source, R.id.units_done_button, "field 'unitsDoneBtn' and method 'onUnitsDoneClick'");
    target.unitsDoneBtn = Utils.castView(view, R.id.units_done_button, "field 'unitsDoneBtn'", AppButton.class);
    unitsDoneView = view;
    // The debouncing listener turns quick repeated taps into a single call, so onUnitsDoneClick is
    // not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnitsDoneClick();
      }
    });
    target.unitsRecyclerView = Utils.findRequiredViewAsType(source, R.id.outlet_menu_list_units, "field 'unitsRecyclerView'", RecyclerView.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
  }

  @Override
  public void unbind() {
    OutletMenuSearchActivity target = this.target;
    // A null target means unbind has already run; throwing makes a double unbind visible instead
    // of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.materialSearchView = null;
    target.menuCount = null;
    target.unitsDialogTitle = null;
    target.unitsDoneBtn = null;
    target.unitsRecyclerView = null;
    target.slidingUpPanelLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    unitsDoneView.setOnClickListener(null);
    unitsDoneView = null;

    // The superclass clears its own bindings last, after this class's fields are cleared.
    super.unbind();
  }
}
