/*
 * Binds the recyclerView field of NotificationActivity to the view with id recyclerView, searching
 * from the window's decor view when no source is given. The lookup fails if the view is missing or
 * is not a RecyclerView. unbind clears the field and the target, throws on a second call, then
 * lets the base binding unbind.
 */
package in.dalvirel.dalvirel.notification;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;

public class NotificationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotificationActivity target;

  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
