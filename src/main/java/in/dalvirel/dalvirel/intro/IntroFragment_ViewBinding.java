/*
 * Wires IntroFragment's bound fields and its button click handler to views under a given root
 * view, and clears them again on unbind.
 */
package in.dalvirel.dalvirel.intro;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.ui.controls.AppButton;

public class IntroFragment_ViewBinding implements Unbinder {
  private IntroFragment target;

  /**
   * Kept so unbind can detach the click listener from the get-started button.
   */
  private View view2131363050;

  public IntroFragment_ViewBinding(final IntroFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the view is missing or not of the expected type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_default, "field 'viewPager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_default, "field 'circleIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.tutorial_get_started, "field 'button' and method 'OnGettingStartedClick'");
    target.button = Utils.castView(view, R.id.tutorial_get_started, "field 'button'", AppButton.class);
    view2131363050 = view;
    // The debouncing listener ignores a repeat click until its re-enable step runs, so a quick
    // double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnGettingStartedClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    IntroFragment target = this.target;
    // A second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.circleIndicator = null;
    target.button = null;

    view2131363050.setOnClickListener(null);
    view2131363050 = null;
  }
}
