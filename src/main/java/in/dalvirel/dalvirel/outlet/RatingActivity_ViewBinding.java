/*
 * Binds RatingActivity's skip button and rating list by looking up their ids under a root view.
 * Both ids are required and must match the bound types. unbind clears both fields, and a second
 * call throws.
 */
package in.dalvirel.dalvirel.outlet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

public class RatingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RatingActivity target;

  public RatingActivity_ViewBinding(RatingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RatingActivity_ViewBinding(RatingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", AppTextView.class);
    target.rRecyclerView = Utils.findRequiredViewAsType(source, R.id.rating_recycler_view, "field 'rRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RatingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skip = null;
    target.rRecyclerView = null;

    super.unbind();
  }
}
