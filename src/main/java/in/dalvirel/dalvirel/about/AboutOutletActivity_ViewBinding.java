/*
 * Butter Knife binding for AboutOutletActivity. The constructor looks up the five TextViews by id
 * in the source view and assigns them to the activity's fields. unbind nulls them again, and after
 * that this binding cannot be used again.
 */
package in.dalvirel.dalvirel.about;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;

public class AboutOutletActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutOutletActivity target;

  public AboutOutletActivity_ViewBinding(AboutOutletActivity target) {
    // With no source view given, the lookups run against the window's decor view, which holds the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AboutOutletActivity_ViewBinding(AboutOutletActivity target, View source) {
    super(target, source);

    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.about_outlet_name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.about_outlet_desc, "field 'description'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.about_outlet_address, "field 'address'", TextView.class);
    target.timings = Utils.findRequiredViewAsType(source, R.id.about_outlet_timings, "field 'timings'", TextView.class);
    target.delivery = Utils.findRequiredViewAsType(source, R.id.about_outlet_delivery, "field 'delivery'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutOutletActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.description = null;
    target.address = null;
    target.timings = null;
    target.delivery = null;

    // The parent's fields are cleared last, after this class's own.
    super.unbind();
  }
}
