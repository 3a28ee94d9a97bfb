/*
 * Finds the web view and progress bar in the activity's view tree and assigns them to its fields,
 * then nulls them on unbind before passing the rest to the base binding.
 */
package in.dalvirel.dalvirel.webapp;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;

public class WebAppActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebAppActivity target;

  public WebAppActivity_ViewBinding(WebAppActivity target) {
    // With no explicit root, lookups search the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public WebAppActivity_ViewBinding(WebAppActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted field name is used in
    // that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.freebieWebview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.freebie_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebAppActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;

    super.unbind();
  }
}
