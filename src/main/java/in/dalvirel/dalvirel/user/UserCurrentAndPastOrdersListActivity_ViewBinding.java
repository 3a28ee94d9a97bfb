/*
 * Binds the toolbar and title views of the order-list activity and clears them again on unbind;
 * the base binding handles the views the parent class declares.
 */
package in.dalvirel.dalvirel.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;

public class UserCurrentAndPastOrdersListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserCurrentAndPastOrdersListActivity target;

  @UiThread
  public UserCurrentAndPastOrdersListActivity_ViewBinding(UserCurrentAndPastOrdersListActivity target) {
    // With no root view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCurrentAndPastOrdersListActivity_ViewBinding(UserCurrentAndPastOrdersListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw when the view is missing or has another type; the quoted text names
    // the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCurrentAndPastOrdersListActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;

    super.unbind();
  }
}
