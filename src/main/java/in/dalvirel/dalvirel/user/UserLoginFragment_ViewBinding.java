/*
 * Binds the login fragment's form views and two click handlers to views found under the fragment's
 * root view, and releases them on unbind. The constructor assigns each required view to a fragment
 * field and attaches debouncing listeners to the forgot-password text and the login button,
 * keeping those two views. unbind nulls every field and removes both listeners. It has no base
 * binding, so nothing is released beyond what it bound itself. The constructor must run before
 * unbind, and a second unbind throws IllegalStateException.
 */
package in.dalvirel.dalvirel.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

public class UserLoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, which marks the bindings as
   * released.
   */
  private UserLoginFragment target;

  /**
   * This field and the one below keep the two views that received click listeners, the login
   * button and the forgot-password text, so that unbind can detach those listeners.
   */
  private View view7f0801d2;

  private View view7f0801d3;

  /**
   * There is no target-only constructor, so the caller must pass the fragment's inflated root as
   * source. Every id below must exist under it, or binding fails.
   */
  public UserLoginFragment_ViewBinding(final UserLoginFragment target, View source) {
    this.target = target;

    View view;
    target.termAndConditionLayout = Utils.findRequiredViewAsType(source, R.id.term_and_condition_layout, "field 'termAndConditionLayout'", LinearLayout.class);
    target.termsCondition = Utils.findRequiredViewAsType(source, R.id.terms_condition, "field 'termsCondition'", AppTextView.class);
    target.termConditionTextview = Utils.findRequiredViewAsType(source, R.id.term_and_condition_textview, "field 'termConditionTextview'", AppTextView.class);
    target.mobileLayout = Utils.findRequiredViewAsType(source, R.id.mobile_container, "field 'mobileLayout'", RelativeLayout.class);
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.emailId1, "field 'emailAddress'", EditText.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNo1, "field 'mobileNumber'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password1, "field 'password'", EditText.class);
    // This one lookup supplies both the forgetPassword field and the view whose clicks call
    // forgetPasswordDialog.
    view = Utils.findRequiredView(source, R.id.forgetPassword, "field 'forgetPassword' and method 'forgetPasswordDialog'");
    target.forgetPassword = Utils.castView(view, R.id.forgetPassword, "field 'forgetPassword'", AppTextView.class);
    view7f0801d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPasswordDialog();
      }
    });
    target.loginOption = Utils.findRequiredViewAsType(source, R.id.login_option, "field 'loginOption'", AppTextView.class);
    target.loginErrorText = Utils.findRequiredViewAsType(source, R.id.login_errorText, "field 'loginErrorText'", AppTextView.class);
    target.showPwd = Utils.findRequiredViewAsType(source, R.id.p_show, "field 'showPwd'", TextView.class);
    target.hidePwd = Utils.findRequiredViewAsType(source, R.id.p_hide, "field 'hidePwd'", TextView.class);
    // registerNow is bound only as a field. No click listener is attached to it here.
    target.registerNow = Utils.findRequiredViewAsType(source, R.id.register, "field 'registerNow'", TextView.class);
    target.registerText = Utils.findRequiredViewAsType(source, R.id.register_text, "field 'registerText'", TextView.class);
    target.countryCodeSpinner = Utils.findRequiredViewAsType(source, R.id.country_code_spinner, "field 'countryCodeSpinner'", Spinner.class);
    // The login button's debounced clicks call onLoginPressed, and a repeated tap arriving before
    // the listener re-enables is dropped.
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'login' and method 'onLoginPressed'");
    target.login = Utils.castView(view, R.id.loginButton, "field 'login'", Button.class);
    view7f0801d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginPressed();
      }
    });
  }

  @Override
  public void unbind() {
    UserLoginFragment target = this.target;
    // Guards against a second unbind, since this.target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termAndConditionLayout = null;
    target.termsCondition = null;
    target.termConditionTextview = null;
    target.mobileLayout = null;
    target.emailAddress = null;
    target.mobileNumber = null;
    target.password = null;
    target.forgetPassword = null;
    target.loginOption = null;
    target.loginErrorText = null;
    target.showPwd = null;
    target.hidePwd = null;
    target.registerNow = null;
    target.registerText = null;
    target.countryCodeSpinner = null;
    target.login = null;

    // Detaching removes the listeners, which hold the fragment, from views that may outlive the
    // fragment's fields.
    view7f0801d3.setOnClickListener(null);
    view7f0801d3 = null;
    view7f0801d2.setOnClickListener(null);
    view7f0801d2 = null;
  }
}
