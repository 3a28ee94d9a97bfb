/*
 * Connects the open-settings button in an AppSettingsDialog to its onOkClick method via
 * ButterKnife and clears that link when unbound. The single-argument constructor looks the button
 * up in the dialog's window decor view.
 */
package in.dalvirel.dalvirel.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;

public class AppSettingsDialog_ViewBinding implements Unbinder {
  private AppSettingsDialog target;

  private View openSettingsView;

  public AppSettingsDialog_ViewBinding(AppSettingsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppSettingsDialog_ViewBinding(final AppSettingsDialog target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception if the open_settings view is absent from the given source.
    view = Utils.findRequiredView(source, R.id.open_settings, "method 'onOkClick'");
    openSettingsView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession, so a
    // double tap calls onOkClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind is rejected, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    openSettingsView.setOnClickListener(null);
    openSettingsView = null;
  }
}
