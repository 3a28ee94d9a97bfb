/*
 * Binds the activity's four annotated view fields to views found under a source view, after the
 * base class has done its own bindings, and sets them back to null on unbind.
 */
package in.dalvirel.dalvirel.menu;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;

public class OutletAllProductListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OutletAllProductListActivity target;

  public OutletAllProductListActivity_ViewBinding(OutletAllProductListActivity target) {
    // With no explicit source, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OutletAllProductListActivity_ViewBinding(OutletAllProductListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_recycler_view, "field 'productRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OutletAllProductListActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared before the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productRecyclerView = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.rootLayout = null;

    // The base class unbinds last, after this class's fields are cleared.
    super.unbind();
  }
}
