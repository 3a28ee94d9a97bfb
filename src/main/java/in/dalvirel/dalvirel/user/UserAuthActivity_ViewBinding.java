/*
 * Binds UserAuthActivity's container field to the user_auth_activity_container view and clears it
 * on unbind. The one-argument constructor searches the window's decor view.
 */
package in.dalvirel.dalvirel.user;

import android.view.View;

import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;

public class UserAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserAuthActivity target;

  public UserAuthActivity_ViewBinding(UserAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAuthActivity_ViewBinding(UserAuthActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time, naming the field, if the layout lacks this id.
    target.container = Utils.findRequiredView(source, R.id.user_auth_activity_container, "field 'container'");
  }

  @Override
  public void unbind() {
    UserAuthActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    super.unbind();
  }
}
