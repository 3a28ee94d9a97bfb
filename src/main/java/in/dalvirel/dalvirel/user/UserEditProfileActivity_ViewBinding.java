/*
 * Binds the edit-profile activity's view fields and click handlers to views found under a root
 * view, and later releases them. The constructor looks up each view by id, casts it to the field's
 * type and assigns it to the activity. For six clickable views it also keeps the view in a private
 * field and attaches a listener that forwards to an activity method. unbind clears the activity's
 * fields, detaches those listeners through the kept views, then releases the base bindings. The
 * constructor must run once before unbind, and a second unbind throws IllegalStateException.
 */
package in.dalvirel.dalvirel.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;

public class UserEditProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. It is kept so that unbind can clear its fields, and it is set to null by
   * unbind, which marks the bindings as released.
   */
  private UserEditProfileActivity target;

  /**
   * This and the five fields below keep each view that got a click listener, so unbind can remove
   * the listener from that same view without looking it up again.
   */
  private View view7f080040;

  private View view7f0800ee;

  private View view7f080136;

  private View view7f080081;

  private View view7f0800d5;

  private View view7f0801a5;

  /**
   * Uses the window's decor view as the lookup root, so every id below is searched across the
   * whole activity window.
   */
  public UserEditProfileActivity_ViewBinding(UserEditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserEditProfileActivity_ViewBinding(final UserEditProfileActivity target, View source) {
    // The base class binds its own views from the same root before this class binds the profile
    // views.
    super(target, source);

    this.target = target;

    // Temporary holder for views that need both a field assignment and a click listener, so each
    // of them is looked up only once.
    View view;
    // A missing id makes the lookup fail, and the quoted description names the field in the error.
    // Every view here is required.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.edit_profile_firt_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.edit_profile_last_name, "field 'lastName'", EditText.class);
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.edit_profile_email_id, "field 'emailAddress'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_profile_phone_number, "field 'phoneNumber'", TextView.class);
    target.phoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumber_layout, "field 'phoneNumberLayout'", LinearLayout.class);
    // The description names both the field and the handler because this one view serves both;
    // castView then checks that it is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.edit_profile_phone_numner_icon, "field 'phoneNumberIcon' and method 'onCancelNumberDialog'");
    target.phoneNumberIcon = Utils.castView(view, R.id.edit_profile_phone_numner_icon, "field 'phoneNumberIcon'", TextView.class);
    view7f080040 = view;
    // The debouncing listener drops a repeated click that arrives before it re-enables, so one tap
    // calls onCancelNumberDialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelNumberDialog();
      }
    });
    target.phoneNumberVerified = Utils.findRequiredViewAsType(source, R.id.edit_phone_is_verified, "field 'phoneNumberVerified'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verify_now, "field 'verifyNow' and method 'onVerifiedClick'");
    target.verifyNow = Utils.castView(view, R.id.verify_now, "field 'verifyNow'", TextView.class);
    view7f0800ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifiedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_profile_male_layout, "field 'male' and method 'onMaleClick'");
    target.male = Utils.castView(view, R.id.edit_profile_male_layout, "field 'male'", LinearLayout.class);
    view7f080136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_profile_female_layout, "field 'female' and method 'onFemaleClick'");
    target.female = Utils.castView(view, R.id.edit_profile_female_layout, "field 'female'", LinearLayout.class);
    view7f080081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFemaleClick();
      }
    });
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircularImageView.class);
    // dateOfBirth comes from the CalendarToPicker id, while dateOfBirthTextView below comes from a
    // separate id and is the view that receives the date-of-birth click.
    target.dateOfBirth = Utils.findRequiredViewAsType(source, R.id.CalendarToPicker, "field 'dateOfBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_profile_date_of_birth, "field 'dateOfBirthTextView' and method 'onDOBClick'");
    target.dateOfBirthTextView = Utils.castView(view, R.id.edit_profile_date_of_birth, "field 'dateOfBirthTextView'", TextView.class);
    view7f0800d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onDOBClick receives the clicked view itself.
        target.onDOBClick(p0);
      }
    });
    target.maleIcon = Utils.findRequiredViewAsType(source, R.id.male_icon, "field 'maleIcon'", TextView.class);
    target.maleText = Utils.findRequiredViewAsType(source, R.id.edit_profile_male, "field 'maleText'", TextView.class);
    target.femaleIcon = Utils.findRequiredViewAsType(source, R.id.female_icon, "field 'femaleIcon'", TextView.class);
    target.femaleText = Utils.findRequiredViewAsType(source, R.id.edit_profile_female, "field 'femaleText'", TextView.class);
    // The save button has no field on the activity; it is kept only in view7f0801a5 so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.save_edit_profile, "method 'onSaveClick'");
    view7f0801a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is nulled, so that a later call sees null
    // and fails at the check below.
    UserEditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstName = null;
    target.lastName = null;
    target.emailAddress = null;
    target.phoneNumber = null;
    target.phoneNumberLayout = null;
    target.phoneNumberIcon = null;
    target.phoneNumberVerified = null;
    target.verifyNow = null;
    target.male = null;
    target.female = null;
    target.profileImage = null;
    target.dateOfBirth = null;
    target.dateOfBirthTextView = null;
    target.maleIcon = null;
    target.maleText = null;
    target.femaleIcon = null;
    target.femaleText = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // activity, from the view.
    view7f080040.setOnClickListener(null);
    view7f080040 = null;
    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
    view7f080136.setOnClickListener(null);
    view7f080136 = null;
    view7f080081.setOnClickListener(null);
    view7f080081 = null;
    view7f0800d5.setOnClickListener(null);
    view7f0800d5 = null;
    view7f0801a5.setOnClickListener(null);
    view7f0801a5 = null;

    // The base bindings are released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
