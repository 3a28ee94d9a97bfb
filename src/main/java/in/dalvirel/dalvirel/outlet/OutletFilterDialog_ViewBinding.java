/*
 * Binds the clear-filter row of an OutletFilterDialog to its refreshButton field and routes clicks
 * on it to onClearFilterClick through a debouncing listener. unbind removes both the field and the
 * listener, and allows this only once.
 */
package in.dalvirel.dalvirel.outlet;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;

public class OutletFilterDialog_ViewBinding implements Unbinder {
  private OutletFilterDialog target;

  /**
   * Holds the clicked view so unbind can detach its listener after the dialog's field has been
   * nulled.
   */
  private View view2131362049;

  public OutletFilterDialog_ViewBinding(final OutletFilterDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.clear_filter_layout, "field 'refreshButton' and method 'onClearFilterClick'");
    target.refreshButton = Utils.castView(view, R.id.clear_filter_layout, "field 'refreshButton'", LinearLayout.class);
    view2131362049 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so one tap leads to one
    // clear-and-dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClearFilterClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OutletFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshButton = null;

    view2131362049.setOnClickListener(null);
    view2131362049 = null;
  }
}
