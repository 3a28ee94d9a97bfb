/*
 * Binds MoreInfoDetailsActivity's web view and progress bar by id after the base bindings, and
 * throws if either view is missing or has another type. unbind nulls both fields once and then
 * runs the base unbind; a second call throws IllegalStateException.
 */
package in.dalvirel.dalvirel.moreInfo;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;

public class MoreInfoDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoreInfoDetailsActivity target;

  public MoreInfoDetailsActivity_ViewBinding(MoreInfoDetailsActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MoreInfoDetailsActivity_ViewBinding(MoreInfoDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.social_network_webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MoreInfoDetailsActivity target = this.target;
    // A null target means unbind already ran, and nulling it first makes any repeat call fail
    // right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;

    super.unbind();
  }
}
