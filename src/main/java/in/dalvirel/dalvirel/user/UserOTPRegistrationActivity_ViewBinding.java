/*
 * Connects views in a UserOTPRegistrationActivity's layout to the activity's fields and click
 * handlers, and later undoes that. The constructor looks up each required view by id under source,
 * casts it to the expected type and stores it on the target. For the resend, change-number and
 * verify views it also installs a debounced listener that forwards to the matching activity
 * method. unbind clears those fields and listeners and may run only once per binding.
 */
package in.dalvirel.dalvirel.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

public class UserOTPRegistrationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserOTPRegistrationActivity target;

  /**
   * Kept here so unbind can remove the listener even after the activity's resend field has been
   * set to null.
   */
  private View resendView;

  private View changeNumberView;

  /**
   * The verify view has no field on the activity, so this reference is the only handle for
   * detaching its listener.
   */
  private View otpVerifiedView;

  public UserOTPRegistrationActivity_ViewBinding(UserOTPRegistrationActivity target) {
    // With no explicit root, the window's decor view is searched, so any id in the activity window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public UserOTPRegistrationActivity_ViewBinding(final UserOTPRegistrationActivity target,
      View source) {
    // The base class binds its own views before this class binds the OTP screen's views.
    super(target, source);

    this.target = target;

    View view;
    target.otpNumber = Utils.findRequiredViewAsType(source, R.id.otp_number, "field 'otpNumber'", EditText.class);
    target.otpInstruction = Utils.findRequiredViewAsType(source, R.id.otp_instruction, "field 'otpInstruction'", AppTextView.class);
    // Butter Knife's findRequiredView throws if the id is absent; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.resend, "field 'resend' and method 'onResendClick'");
    target.resend = Utils.castView(view, R.id.resend, "field 'resend'", AppTextView.class);
    resendView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap calls onResendClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendClick();
      }
    });
    target.otpLayout = Utils.findRequiredViewAsType(source, R.id.otp_layout, "field 'otpLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.change_number, "field 'changeNumber' and method 'onChangeNumberClick'");
    target.changeNumber = Utils.castView(view, R.id.change_number, "field 'changeNumber'", AppTextView.class);
    changeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeNumberClick();
      }
    });
    target.timerText = Utils.findRequiredViewAsType(source, R.id.timer_text, "field 'timerText'", TextView.class);
    target.verifyOtpLayout = Utils.findRequiredViewAsType(source, R.id.otp_verify_layout, "field 'verifyOtpLayout'", RelativeLayout.class);
    // Only a click handler is bound for otp_verified; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.otp_verified, "method 'onVerifyClick'");
    otpVerifiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserOTPRegistrationActivity target = this.target;
    // A second unbind throws instead of passing silently, because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.otpNumber = null;
    target.otpInstruction = null;
    target.resend = null;
    target.otpLayout = null;
    target.changeNumber = null;
    target.timerText = null;
    target.verifyOtpLayout = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    resendView.setOnClickListener(null);
    resendView = null;
    changeNumberView.setOnClickListener(null);
    changeNumberView = null;
    otpVerifiedView.setOnClickListener(null);
    otpVerifiedView = null;

    // The base class unbinds last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
