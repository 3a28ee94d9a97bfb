/*
 * Binds the registration layout's views to the fragment's fields by resource id and wires the
 * terms text and create button to their handler methods. The constructor performs every lookup
 * against the given source view, and unbind reverses it by nulling all bound fields and detaching
 * both click listeners. The two clickable views are kept in fields so unbind can reach them after
 * the target is cleared.
 */
package in.dalvirel.dalvirel.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;

public class UserRegistrationFragment_ViewBinding implements Unbinder {
    private UserRegistrationFragment target;

    /**
     * Kept only so unbind can remove the listener from the terms view.
     */
    private View view2131362983;

    /**
     * Kept only so unbind can remove the listener from the create button.
     */
    private View view2131362099;

    public UserRegistrationFragment_ViewBinding(final UserRegistrationFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is absent or the view has the wrong type; the
        // description string names the field in that error.
        target.userName = Utils.findRequiredViewAsType(source, R.id.name, "field 'userName'", EditText.class);
        target.EmailAddress = Utils.findRequiredViewAsType(source, R.id.emailId, "field 'EmailAddress'", EditText.class);
        target.Password = Utils.findRequiredViewAsType(source, R.id.password, "field 'Password'", EditText.class);
        target.RetypePassword = Utils.findRequiredViewAsType(source, R.id.retype_password, "field 'RetypePassword'", EditText.class);
        target.PhoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'PhoneNumber'", EditText.class);
        // The terms view is fetched untyped first, because it needs both a cast for the field and
        // a click listener.
        view = Utils.findRequiredView(source, R.id.term_and_condition_textview, "field 'termsAndConditionTextView' and method 'onTermsAndCondtion'");
        target.termsAndConditionTextView = Utils.castView(view, R.id.term_and_condition_textview, "field 'termsAndConditionTextView'", TextView.class);
        view2131362983 = view;
        // The debouncing listener suppresses rapid repeat clicks before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTermsAndCondtion();
            }
        });
        target.loginNow = Utils.findRequiredViewAsType(source, R.id.login_now, "field 'loginNow'", TextView.class);
        target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
        target.showPwd = Utils.findRequiredViewAsType(source, R.id.p_show, "field 'showPwd'", TextView.class);
        target.hidePwd = Utils.findRequiredViewAsType(source, R.id.p_hide, "field 'hidePwd'", TextView.class);
        target.retypeShowPwd = Utils.findRequiredViewAsType(source, R.id.rp_show, "field 'retypeShowPwd'", TextView.class);
        target.retypeHidePwd = Utils.findRequiredViewAsType(source, R.id.rp_hide, "field 'retypeHidePwd'", TextView.class);
        target.countryCodeSpinner = Utils.findRequiredViewAsType(source, R.id.country_code_spinner, "field 'countryCodeSpinner'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.create, "field 'createAccountBtn' and method 'onClickCreate'");
        target.createAccountBtn = Utils.castView(view, R.id.create, "field 'createAccountBtn'", Button.class);
        view2131362099 = view;
        // Repeated taps on create are debounced here, so onClickCreate is not started twice by one
        // quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCreate();
            }
        });
    }

    @Override
    public void unbind() {
        UserRegistrationFragment target = this.target;
        // A second unbind finds the target already null and throws instead of failing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.userName = null;
            target.EmailAddress = null;
            target.Password = null;
            target.RetypePassword = null;
            target.PhoneNumber = null;
            target.termsAndConditionTextView = null;
            target.loginNow = null;
            target.loginText = null;
            target.showPwd = null;
            target.hidePwd = null;
            target.retypeShowPwd = null;
            target.retypeHidePwd = null;
            target.countryCodeSpinner = null;
            target.createAccountBtn = null;
            // Listeners are removed so the released views no longer call into the fragment.
            view2131362983.setOnClickListener(null);
            view2131362983 = null;
            view2131362099.setOnClickListener(null);
            view2131362099 = null;
        }
    }
}
