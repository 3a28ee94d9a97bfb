/*
 * Butter Knife binding for SplashActivity. The constructor looks up the four annotated views by id
 * under the given root and assigns them to the activity, and unbind sets them back to null before
 * handing off to the base binding.
 */
package in.dalvirel.dalvirel.splash;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.common.DisplayTextView;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    // The base binding is set up first, before this class's own fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.myTextView = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'myTextView'", DisplayTextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", LinearLayout.class);
    target.splashView = Utils.findRequiredViewAsType(source, R.id.splash_view, "field 'splashView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTextView = null;
    target.errorLayout = null;
    target.mainContent = null;
    target.splashView = null;

    super.unbind();
  }
}
