/*
 * Runs the sign-in screen, where the user logs in with an email address or a country-code-prefixed
 * mobile number plus a password, or opens a dialog to request a password-reset OTP. A valid form
 * becomes a sign-in request to the user presenter. The presenter's callbacks then store the
 * credential, merge fetched user preferences into the shared context, optionally reload the cart
 * through the checkout presenter, and save the user data. Routing in onLoginSuccess comes last and
 * reads static navigation flags on Session and the saved addresses to choose the next activity.
 * While the dialog field is set, errors are shown inside the dialog rather than on the login
 * screen.
 */
package in.dalvirel.dalvirel.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.analytics.Tracker;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CartViewModel;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.common.Enums;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.view.BaseFragment;
import in.dalvirel.dalvirel.location.SaveAddressActivity;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.main.interfaces.ICartModel;
import in.dalvirel.dalvirel.moreInfo.MoreInfoDetailsActivity;
import in.dalvirel.dalvirel.order.PlaceYourOrderActivity;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.di.DaggerUserComponent;
import in.dalvirel.dalvirel.user.interfaces.IOTPListener;
import in.dalvirel.dalvirel.user.interfaces.IUserDetails;
import in.dalvirel.dalvirel.user.interfaces.IUserFragment;
import in.dalvirel.dalvirel.user.models.AddressDataModel;
import in.dalvirel.dalvirel.user.models.OTPModel;
import in.dalvirel.dalvirel.user.models.SignInSignUpRequest;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;
import in.dalvirel.dalvirel.webapp.WebAppActivity;

import java.util.List;

/**
 * Acts as its own view for both presenters, so every callback of IUserDetails and ICartModel lands
 * here, and many of them are deliberately left empty.
 */
public class UserLoginFragment extends BaseFragment<IUserDetails> implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, ICartModel, IOTPListener, IUserDetails {

    /**
     * Filled only in onLoginSuccess, and only when the shared user preferences carry an address
     * list; otherwise it stays null.
     */
    List<AddressDataModel> userAddresses = null;
    @BindView(R.id.country_code_spinner)
    Spinner countryCodeSpinner;
    @BindView(R.id.emailId1)
    EditText emailAddress;
    @BindView(R.id.mobile_container)
    RelativeLayout mobileLayout;
    @BindView(R.id.mobileNo1)
    EditText mobileNumber;
    @BindView(R.id.password1)
    EditText password;
    @BindView(R.id.p_hide)
    TextView hidePwd;
    @BindView(R.id.p_show)
    TextView showPwd;
    @BindView(R.id.register)
    TextView registerNow;
    @BindView(R.id.login_errorText)
    AppTextView loginErrorText;
    @BindView(R.id.login_option)
    AppTextView loginOption;
    @BindView(R.id.loginButton)
    Button login;
    @BindView(R.id.forgetPassword)
    AppTextView forgetPassword;
    @BindView(R.id.register_text)
    TextView registerText;
    @BindView(R.id.terms_condition)
    AppTextView termsCondition;
    @BindView(R.id.term_and_condition_layout)
    LinearLayout termAndConditionLayout;
    @BindView(R.id.term_and_condition_textview)
    AppTextView termConditionTextview;
    UserDetailsPresenter presenter;
    CheckoutPresenter checkoutPresenter;
    SharedContext sharedContext;
    SharedPreferences sharedPreferences;
    /**
     * Holds the forgot-password dialog while it is open and is reset to null when it is closed;
     * showError uses this field to decide where an error message goes.
     */
    private Dialog dialog;
    private Animation shake;
    private View mFragement;
    /**
     * Passed to WebAppActivity when login was started from the web app. It keeps its default of
     * zero when the fragment has no arguments.
     */
    private int webAppID;
    /**
     * The fields email, mobile and pass are snapshots of the form fields taken by
     * getEditTextValue; onUserLogin later overwrites mobile with the prefixed number.
     */
    private String email;
    /**
     * Set by the dialog's OK button to the country code followed by the typed number, and later
     * sent as the "phoneNumber" extra to the OTP screen.
     */
    private String phoneNumberText;
    private String mobile;
    private String pass;
    /**
     * The user uuid captured before the cloud preferences are merged, later handed to saveUserData
     * together with the merged preferences.
     */
    private String oUuid;
    private Tracker appTracker;
    private Session session;

    /**
     * These fields are written only by updateCurrentCartDetails while it copies a saved delivery
     * address into the cart.
     */
    private String selectedAddress;
    private String city;
    private String name;
    private String landmark;
    private int deliveryType;
    private double[] selectedCoord = null;

    @Override
    protected void initializeInjector() {
        // Builds the user component from the application and activity modules and hands this
        // fragment to injectUserLogin, which is expected to fill presenter, checkoutPresenter and
        // sharedContext before onCreateView uses them.
        DaggerUserComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .injectUserLogin(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both presenters report back to this fragment, so they must already be non-null here.
        presenter.setView(this);
        checkoutPresenter.setView(this);


        if (getContext() != null){
            // The application context is cast to Session, so the app's Application class has to be
            // Session or this cast throws.
            Session session = (Session) getContext().getApplicationContext();
            appTracker = session.getAppTracker();
            this.session = (Session) getContext().getApplicationContext();
        }
        Bundle b = getArguments();
        if (b != null) {
            // Any arguments bundle without a "webAppID" key yields 11 instead of zero.
            webAppID = b.getInt("webAppID", 11);
        }
        Session.trackPage(appTracker, "Login", getActivity());
        shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        mFragement = inflater.inflate(R.layout.login_fragment_new, container, false);
        return mFragement;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loginOption.setText(getResources().getString(R.string.login_via_mobile));

        // Toggles between email and mobile entry. The field being hidden is cleared so that
        // onUserLogin never sends stale text, and the label always names the other mode. If
        // neither field is visible, the email field is shown.
        loginOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emailAddress.getVisibility() == View.VISIBLE) {
                    emailAddress.setVisibility(View.GONE);
                    emailAddress.setText(null);
                    mobileLayout.setVisibility(View.VISIBLE);
                    mobileNumber.requestFocus();
                    loginOption.setText(getResources().getString(R.string.login_via_email));

                } else if (mobileLayout.getVisibility() == View.VISIBLE) {

                    mobileLayout.setVisibility(View.GONE);
                    emailAddress.setVisibility(View.VISIBLE);
                    mobileNumber.setText(null);
                    emailAddress.requestFocus();
                    loginOption.setText(getResources().getString(R.string.login_via_mobile));

                } else {
                    mobileNumber.setText(null);
                    mobileLayout.setVisibility(View.GONE);
                    emailAddress.setVisibility(View.VISIBLE);
                    loginOption.setText(getResources().getString(R.string.login_via_email));

                }
            }
        });


        // The country spinner needs its adapter before onUserLogin reads its selected item; with
        // no selection, onUserLogin falls back to the literal "IN (+91)".
        Utils.setCountryAdapter(getContext(),R.layout.country_list_item,countryCodeSpinner);

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {

                    if (hidePwd.getVisibility() == View.GONE) {
                        showPwd.setVisibility(View.VISIBLE);
                    } else {
                        hidePwd.setVisibility(View.VISIBLE);
                    }
                } else {
                    showPwd.setVisibility(View.GONE);
                    hidePwd.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPwd.setVisibility(View.GONE);
                hidePwd.setVisibility(View.VISIBLE);
                password.setTransformationMethod(null);
                password.setSelection(password.getText().toString().length());
            }
        });
        hidePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePwd.setVisibility(View.GONE);
                showPwd.setVisibility(View.VISIBLE);
                password.setTransformationMethod(new PasswordTransformationMethod());
                password.setSelection(password.getText().toString().length());
            }
        });

        registerNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host activity must implement IUserFragment; a null activity, for example
                // after detach, is simply ignored.
                final IUserFragment register = (IUserFragment) getActivity();
                if (register != null) {
                    register.navigateToRegistrationFragment();
                }
            }
        });

        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final IUserFragment register = (IUserFragment) getActivity();
                if (register != null) {
                    register.navigateToRegistrationFragment();
                }
            }
        });
        termAndConditionLayout.setOnClickListener(this);
        termConditionTextview.setOnClickListener(this);
        termsCondition.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.term_and_condition_layout:
                navigateToTermsAndCondition();
                break;

            case R.id.term_and_condition_textview:
                navigateToTermsAndCondition();
                break;

            case R.id.terms_condition:
                navigateToTermsAndCondition();
                break;
        }
    }

    private void navigateToTermsAndCondition() {
        Intent intent = new Intent(getContext(), MoreInfoDetailsActivity.class);
        intent.putExtra("id", 10);
        startActivity(intent);
    }

    @Override
    public SharedContext getSharedContext() {
        return sharedContext;
    }

    /**
     * Chooses where to go after a successful login. The checks run in a fixed order and the first
     * matching Session flag wins, so moving a block changes which caller gets the result. Most
     * branches finish the host activity after starting the next one.
     */
    private void onLoginSuccess() {
        hideLoading();

        // Any null in the chain leaves userAddresses unchanged rather than clearing it.
        if (sharedContext.getUserPreferences() != null && sharedContext.getUserPreferences().getAddresses() != null)
            userAddresses = sharedContext.getUserPreferences().getAddresses();

        // Everything below needs the activity to start or finish screens, so a detached fragment
        // stops here after hiding the loader.
        if (getActivity() == null)
            return;

        if (Session.isNavigatedFromSearchPage) {
            // The flag is reset before finishing so that a later login is not routed back to
            // search.
            Session.isNavigatedFromSearchPage = false;
            getActivity().finish();
            return;
        }

        if (Session.isNavigatedFromWebapp) {
            Intent intent = new Intent(getContext(), WebAppActivity.class);
            intent.putExtra("id", webAppID);
            Session.isNavigatedFromWebapp = false;
            startActivity(intent);
            getActivity().finish();
            return;
        }

        if (Session.isNavigatedFromFavouriteOrder) {
            Intent intent = new Intent(getContext(), UserCurrentAndPastOrdersListActivity.class);
            // The favourite-order and past-order branches both open the orders list and finish the
            // host activity, just like the current-order branch.
            Session.isNavigatedFromFavouriteOrder = true;
            startActivity(intent);
            getActivity().finish();
            return;
        }

        if (Session.isNavigatedFromPastOrder) {
            Intent intent = new Intent(getContext(), UserCurrentAndPastOrdersListActivity.class);
            Session.isNavigatedFromPastOrder = true;
            startActivity(intent);
            getActivity().finish();
            return;
        }

        if (Session.isNavigatedFromCurrentOrder) {
            Session.isNavigatedFromCurrentOrder = false;
            startActivity(new Intent(getContext(), UserCurrentAndPastOrdersListActivity.class));
            getActivity().finish();
            return;
        }

        // This dereferences getUserPreferences() without a null check, so the shared preferences
        // object must exist by now, as it does after the merge calls in the callback chain.
        if (!sharedContext.getUserPreferences().getVerified()) //If user does not verified his credential then we will redirect the user to OTP layer
        {
            startActivity(new Intent(getContext(), UserOTPRegistrationActivity.class));
            getActivity().finish();
            return;

        }
        if (Session.isNavigatedFromEditProfile) {
            getActivity().onBackPressed();
            return;
        }

        if (Session.isNavigatedFromMainActivity) {
            // An empty intent with RESULT_OK tells the calling activity that login succeeded;
            // onBackPressed then closes this screen.
            Intent returnIntent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
            getActivity().onBackPressed();//send the result flag back to the caller
            return;
        }


        // For delivery type 2, a saved selected address is preferred. Otherwise the cart takes the
        // city, the geocoded address and the last location from the shared context. Coordinates
        // are stored as longitude then latitude, e.g. latitude 12.9 and longitude 77.6 become
        // {77.6, 12.9}.
        if (session != null && session.preferences != null && sharedContext.getDeliveryType() == 2) {

            if (session.preferences.getSelectedAddress() != null && StringUtil.isNotEmpty(session.preferences.getSelectedAddress().getAddress())) {

                sharedContext.getCartModel().setAddress(session.preferences.getSelectedAddress().getAddress());
                if (session.preferences.getSelectedAddress().getLastSelectedLocation() != null)
                    sharedContext.getCartModel().setCoord(new double[]{session.preferences.getSelectedAddress().getLastSelectedLocation().longitude, session.preferences.getSelectedAddress().getLastSelectedLocation().latitude});
                sharedContext.getCartModel().setLandmark(session.preferences.getSelectedAddress().getLandmark());
                sharedContext.getCartModel().setName(session.preferences.getSelectedAddress().getProfile());
                sharedContext.getCartModel().setCity(session.preferences.getSelectedAddress().getCity());


            } else {
                if (sharedContext.getSelectedCity() != null)
                    sharedContext.getCartModel().setCity(sharedContext.getSelectedCity().getName());

                if (sharedContext.getUserCurrentGeoAddress() != null) {
                    sharedContext.getCartModel().setAddress(sharedContext.getUserCurrentGeoAddress().getAddress());
                }
                if (sharedContext.getLastSelectedLocation() != null)
                    sharedContext.getCartModel().setCoord(new double[]{sharedContext.getLastSelectedLocation().longitude, sharedContext.getLastSelectedLocation().latitude});
            }

            startActivity(new Intent(getContext(), PlaceYourOrderActivity.class));
            getActivity().finish();
            return;
        }

        // Only carts whose order type is not 2 are checked here. A user with no saved addresses, a
        // non-empty selected-address string and no cart coordinates is sent to save an address
        // before checkout.
        if (sharedContext.getCartModel() != null
                && sharedContext.getCartModel().getOrderType() != 2)
        {
            // if user has no saved address
            if (sharedContext.getUserPreferences().getAddresses().isEmpty()) {
                if (StringUtil.isNotEmpty(sharedContext.getUserSelectedAddress()) && sharedContext.getCartModel().getCoord() == null) {
                    startActivity(new Intent(getContext(), SaveAddressActivity.class).putExtra("fromCheckout", true));
                    getActivity().finish();
                    return;
                }
            }
        }

        // A selected address that has both a location and a profile name is copied into the cart,
        // and the user goes straight to placing the order. Otherwise the user is sent to
        // SaveAddressActivity, first carrying over the session's last selected location if there
        // is one.
        if (session != null && session.preferences != null && sharedContext.getDeliveryType() != 2
                && session.preferences.getSelectedAddress() != null && session.preferences.getSelectedAddress().getLastSelectedLocation() != null
                && StringUtil.isNotEmpty(session.preferences.getSelectedAddress().getProfile())) {


            sharedContext.getCartModel().setAddress(session.preferences.getSelectedAddress().getAddress());
            sharedContext.getCartModel().setCoord(new double[]{session.preferences.getSelectedAddress().getLastSelectedLocation().longitude, session.preferences.getSelectedAddress().getLastSelectedLocation().latitude});
            sharedContext.getCartModel().setLandmark(session.preferences.getSelectedAddress().getLandmark());
            sharedContext.getCartModel().setName(session.preferences.getSelectedAddress().getProfile());

            startActivity(new Intent(getContext(), PlaceYourOrderActivity.class));
            getActivity().finish();

        } else if (session != null && session.preferences != null && session.preferences.getLastSelectedLocation() != null) {
            sharedContext.setLastSelectedLocation(session.preferences.getLastSelectedLocation());
            startActivity(new Intent(getContext(), SaveAddressActivity.class).putExtra("fromCheckout", true));
            getActivity().finish();
        } else {
            startActivity(new Intent(getContext(), SaveAddressActivity.class).putExtra("fromCheckout", true));
            getActivity().finish();
        }

    }

    /**
     * This must run before validateForm, which reads email, mobile and pass and would fail on
     * their initial null values.
     */
    public void getEditTextValue() {
        email = emailAddress.getText().toString();
        mobile = mobileNumber.getText().toString();
        pass = password.getText().toString();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume overwrites the email field with the device account's email, replacing
        // anything the user had typed before leaving the screen.
        emailAddress.setText(new DeviceAccountHelper().getEmail(getContext()));
    }

    /**
     * Builds a fresh forgot-password dialog each time and stores it in the shared dialog field.
     * Its OK button validates a 10-digit local number, prefixes the country code and asks the
     * presenter to send an OTP; onForgotPasswordCompleted then closes the dialog and opens the OTP
     * screen.
     */
    @OnClick(R.id.forgetPassword)
    public void forgetPasswordDialog() {

        if (getActivity() == null)
            return;


        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null)
            return;

        View layout = inflater.inflate(R.layout.forget_password_dialog, null, false);

        dialog.setCanceledOnTouchOutside(false);
        // Clears the field only if it still points at this dialog, so dismissing an older dialog
        // cannot drop the reference to a newer one.
        dialog.setOnDismissListener(d -> {
            if (dialog == d)
                dialog = null;
        });
        dialog.setContentView(layout);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        EditText phoneNumber = (EditText) dialog.findViewById(R.id.forget_password_phone);

        // This local spinner lives inside the dialog and shadows the login screen's
        // countryCodeSpinner field, so the two country selections are independent.
        Spinner countryCodeSpinner=(Spinner) dialog.findViewById(R.id.country_code_spinner);

        Utils.setCountryAdapter(getContext(),R.layout.country_list_item,countryCodeSpinner);

        final AppButton buttonOk = (AppButton) dialog.findViewById(R.id.dialog_ok_button);
        final AppTextView errorText = (AppTextView) dialog.findViewById(R.id.forgot_password_errorText);

        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the dialog's error text, which showError may have revealed.
                errorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        buttonOk.setOnClickListener(v -> {

            phoneNumberText = phoneNumber.getText().toString();

            shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);

            // An empty field gets the "require" message. A field of any other length than 10
            // shakes and shows valid_phone; for example, 9 digits fail isValidPhoneNumber and no
            // request is sent.
            if (phoneNumber.length() > 0) {
                if (phoneNumberText.length() > 0 && !isValidPhoneNumber(phoneNumberText)) {
                    dialog.findViewById(R.id.forget_password_phone).startAnimation(shake);
                    showToastMessage(getString(R.string.valid_phone));
                } else if (isValidPhoneNumber(phoneNumberText)) {
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                    // The FCM token comes from default shared preferences and is null if it was
                    // never stored; it is passed along as-is.
                    String gcmToken = sharedPreferences.getString("dalvirel_fcm_token", null);

                    String countryCode="";
                    if(countryCodeSpinner.getSelectedItem()!=null)
                    {
                        countryCode = countryCodeSpinner.getSelectedItem().toString();
                    }else {
                        countryCode = "IN (+91)";
                    }
                    // Takes the digits between "+" and the last ")" of the spinner text and
                    // prefixes them; "IN (+91)" with 1234567890 gives 911234567890. The 10-digit
                    // check above applies to the local part only.
                    phoneNumberText = countryCode.substring(countryCode.indexOf("+") + 1, countryCode.lastIndexOf(")")) + phoneNumberText;

                    OTPModel otpModel = new OTPModel.Builder().setMobile(phoneNumberText)
                            .setGcmToken(gcmToken)
                            .build();

                    showLoading(getActivity().getString(R.string.validate_mobile_number));
                    presenter.forgotPasswordTriggerOTP(otpModel);

                }
            } else {
                if (dialog != null)
                    dialog.findViewById(R.id.forget_password_phone).startAnimation(shake);
                showToastMessage(getString(R.string.forget_password_require_any_one));
            }

        });


        AppButton cancel = (AppButton) dialog.findViewById(R.id.dialog_cancel_button);
        cancel.setOnClickListener(v -> {
            // Setting the field to null right away means any later error goes to the login screen,
            // even before the dismiss listener runs.
            dialog.cancel();
            dialog = null;
        });


        dialog.show();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }


    @Override
    public void dataNotFound() {

    }

    /**
     * Receives presenter errors for both flows and routes them to whichever error view is
     * currently on screen.
     */
    @Override
    public void showError(ErrorBundle errorBundle) {

        // Closing the dialog resets dialog to null. While it holds a reference, errors go to
        // the dialog's error text instead of the login screen.
        if (dialog != null) {
            AppTextView errorText = (AppTextView) dialog.findViewById(R.id.forgot_password_errorText);
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(errorBundle.getErrorMessage());
        } else {
            loginErrorText.setVisibility(View.VISIBLE);
            loginErrorText.setText(errorBundle.getErrorMessage());
        }
    }

    private boolean isValidPhoneNumber(String phoneNumberText) {
        // Counts characters only: any 10-character string passes, and null fails.
        return phoneNumberText != null && phoneNumberText.length() == 10;
    }

    private void navigateToOTPRegistrationScreen() {
        Intent intent = new Intent(getContext(), UserOTPRegistrationActivity.class);
        // Uses phoneNumberText as last set by the dialog, i.e. the number already prefixed with
        // the country code.
        intent.putExtra("phoneNumber", phoneNumberText);
        startActivity(intent);
    }

    @OnClick(R.id.loginButton)
    public void onLoginPressed() {

        // Hides the keyboard first so that the toast or the loader is not covered.
        if (getActivity() != null)
            Utils.hideKeyboard(getActivity());

        // Each press adds another watcher to the three fields; each one only hides loginErrorText
        // on edits, so the extra watchers repeat the same action.
        emailAddress = setTextChangeListener(emailAddress);
        mobileNumber = setTextChangeListener(mobileNumber);
        password = setTextChangeListener(password);

        getEditTextValue();
        if (validateForm()) {

            showLoading(getResources().getString(R.string.loading_validating_user_cred));
            onUserLogin();

        }
    }

    /**
     * The parameter name shadows the emailAddress field; this method is applied to any field and
     * returns the same instance it receives.
     */
    private EditText setTextChangeListener(EditText emailAddress) {

        emailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                loginErrorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return emailAddress;
    }

    /**
     * Validates the login form and shows a message for the first invalid field.
     *
     * @return true if the form is valid
     */
    private boolean validateForm() {

        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);

        // Checks run in order and stop at the first failure, which shakes a field and shows a
        // toast. The mobile and email branches fire when the Utils checks named there return true,
        // and the password branches do the same for an empty password and for validatePassword.
        if (emailAddress.getVisibility() == View.VISIBLE && email.length() <= 0) {
            mFragement.findViewById(R.id.emailId1).startAnimation(shake);
            showToastMessage(getString(R.string.req_email_phone));
        } else if (mobileLayout.getVisibility() == View.VISIBLE &&
                Utils.validateIsNumber(mobile) && Utils.validateMobileNumber(String.valueOf(mobile))) {
            mFragement.findViewById(R.id.emailId1).startAnimation(shake);
            showToastMessage(getString(R.string.valid_phone));
        } else if (emailAddress.getVisibility() == View.VISIBLE && !Utils.validateIsNumber(email) && Utils.validateEmailAddress(email)) {

            mFragement.findViewById(R.id.emailId1).startAnimation(shake);
            showToastMessage(getString(R.string.valid_email));
        } else if (pass.length() <= 0) {

            mFragement.findViewById(R.id.password1).startAnimation(shake);
            showToastMessage(getString(R.string.req_password));
        } else if (Utils.validatePassword(pass)) {

            mFragement.findViewById(R.id.password1).startAnimation(shake);
            showToastMessage(getString(R.string.valid_password));
        } else
            return true;
        return false;
    }

    @Override
    public void showApplicationError(ErrorBundle errorBundle) {
        loginErrorText.setVisibility(View.VISIBLE);
        loginErrorText.setText(errorBundle.getErrorMessage());
    }

    /**
     * Reads the form again, then builds the request for whichever mode is visible; the hidden
     * field's value is passed as null. The mobile value always gets the country prefix, e.g. "IN
     * (+91)" and 1234567890 give 911234567890. If neither mode is visible, both email and mobile
     * are sent.
     */
    public void onUserLogin() {
        getEditTextValue();



        String countryCode="";
        if(countryCodeSpinner.getSelectedItem()!=null)
        {
            countryCode = countryCodeSpinner.getSelectedItem().toString();
        }else {
            countryCode = "IN (+91)";
        }

        mobile = countryCode.substring(countryCode.indexOf("+") + 1, countryCode.lastIndexOf(")")) + mobileNumber.getText().toString();

        SignInSignUpRequest request;
        if (emailAddress.getVisibility() == View.VISIBLE) {
            request = new SignInSignUpRequest(null, email, null, pass, Utils.getDeviceUuid(getContext()));

        } else if (mobileLayout.getVisibility() == View.VISIBLE) {
            request = new SignInSignUpRequest(null, null, mobile, pass, Utils.getDeviceUuid(getContext()));

        } else {
            request = new SignInSignUpRequest(null, email, mobile, pass, Utils.getDeviceUuid(getContext()));
        }
        presenter.signin(request);
    }

    @Override
    public void render(IUserDetails userDetails) {

    }

    @Override
    public void render(CartViewModel viewModel) {

    }

    @Override
    public void onPlaceOrderCompleted(CartModel cartModel) {

    }

    @Override
    public void onValidateOrderCompleted(CartModel cartModel, boolean isSuccessful) {

    }

    @Override
    public void onGetUserDataFromCloudCompleted(UserPreferences userPreferences) {
        oUuid = sharedContext.getUserPreferences().getUuid();

        // A non-null server uuid is copied into the cart and persisted under "userUuid"; apply
        // writes the preference in the background.
        if (userPreferences.getUuid() != null) {
            sharedContext.getCartModel().setUuid(userPreferences.getUuid());

            if (getContext() != null) {
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("userUuid", userPreferences.getUuid());
                editor.apply();
            }
        }
        userPreferences.setGcmToken(Utils.getGCMToken());
        sharedContext.getUserPreferences().merge(userPreferences, false);
        // Logins started from the main activity reload the cart first, and
        // onGetCartDetailsCompleted then saves the user data. Every other login saves the user
        // data immediately. Either way, onSaveUserDataCompleted leads to onLoginSuccess.
        if (Session.isNavigatedFromMainActivity) {
            checkoutPresenter.getCartDetails();
        } else {
            presenter.saveUserData(sharedContext.getUserPreferences(), oUuid);
        }

    }

    @Override
    public void onSaveUserEditDataCompleted() {

    }

    @Override
    public void onGetUserDataFromLocalCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onSaveUserDataCompleted() {
        onLoginSuccess();
    }

    @Override
    public void onTriggerOTPCompleted(boolean result) {

    }

    @Override
    public void onVerifyOTPCompleted(UserCredential userCredential) {

    }

    /**
     * A null credential means the sign-in failed, so the loader is removed and a generic message
     * is shown. A non-null credential is stored in the shared context before getUserInfo so that
     * later requests can use it.
     */
    @Override
    public void onSignInSignUpRequestCompleted(UserCredential userCredential) {
        if (userCredential == null) {
            hideLoading();
            loginErrorText.setVisibility(View.VISIBLE);
            loginErrorText.setText(getString(R.string.login_valid_credentials));
        } else {
            sharedContext.setUserCredential(userCredential);
            presenter.getUserInfo();
        }
    }

    @Override
    public void onUserInfoRequestCompleted(UserPreferences userPreferences) {
        userPreferences.setGcmToken(Utils.getGCMToken());
        sharedContext.getUserPreferences().merge(userPreferences, true);
        presenter.getUserPreference(sharedContext.getUserPreferences().getId());
        Session.trackEvent(appTracker, "Login Event", sharedContext.getUserPreferences().getUuid(), String.valueOf("4.3.0.0"), getActivity());
    }

    @Override
    public void onChangePasswordCompleted() {

    }

    @Override
    public void onForgotPasswordCompleted() {
        // Closes and forgets the dialog before navigating, so that later errors appear on the
        // login screen.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        hideLoading();
        navigateToOTPRegistrationScreen();
    }

    @Override
    public void onSaveUserCredentialCompleted(UserCredential userCredential) {

    }

    @Override
    public void onGetUserCredentialCompleted(UserCredential userCredential) {

    }


    @Override
    public void onSaveUserDataLocalCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onStoreDataCompleted(StoreListResponse storeListResponse) {

    }

    @Override
    public void onAnonymousContentPosted() {

    }

    @Override
    public void onGetAnonymousDataCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onGetDeliveryDistanceCompleted(DistanceMatrix matrix) {

    }

    @Override
    public void onGetDeliveryHelpDocumentCompleted(String document) {

    }

    @Override
    public void onpostPaymentMessageCompleted() {

    }

    @Override
    public void onDeleteCartDetailsCompleted() {

    }

    @Override
    public void onDeleteCartDetailsLocalCompleted() {

    }

    @Override
    public void onGetCartDetailsCompleted(CartModel cartModel) {
        if (cartModel != null) {
            Session session = getContext() != null ? (Session) getContext().getApplicationContext() : null;
            if (session != null) {
                session.preferences.getLastDeliveryLocation(cartModel);
            }

            // updateCurrentCartDetails runs before setCartModel, so any order type it reads from
            // the shared context still comes from the previous cart.
            updateCurrentCartDetails(cartModel);
            sharedContext.setCartModel(cartModel);

            sharedContext.getCartModel().updateAuthBasics(getContext());
        }

        presenter.saveUserData(sharedContext.getUserPreferences(), oUuid);

    }

    /**
     * Fills the fetched cart with delivery details. Delivery with a selected address position of
     * zero or more copies that saved address, skipping empty strings so that existing cart values
     * stay. Any other case clears the address fields and refills them from the shared context.
     * Exceptions are caught and printed, so a failure midway leaves the cart partly updated.
     */
    private void updateCurrentCartDetails(CartModel viewModel) {

        if (getContext() == null)
            return;
        try {
            Session session = (Session) getContext().getApplicationContext();
            if (sharedContext.getDeliveryType() == Enums.DeliveryType.Delivery && session != null && session.preferences != null && session.preferences.getSelectedAddressPosition() >= 0) {// check for session and session.preferences for null

                AddressDataModel addressDataModel = Utils.getAddressByPosition(session.preferences.getSelectedAddressPosition(), sharedContext);
                if (addressDataModel != null) {
                    if (addressDataModel.getLastSelectedLocation() != null && !addressDataModel.getLastSelectedLocation().equals("")) {
                        // Coordinates are stored as longitude then latitude, matching the arrays
                        // built in onLoginSuccess.
                        selectedCoord = new double[2];
                        selectedCoord[0] = addressDataModel.getLastSelectedLocation().longitude;
                        selectedCoord[1] = addressDataModel.getLastSelectedLocation().latitude;

                        selectedAddress = addressDataModel.getAddress();
                        city = addressDataModel.getCity();
                        name = addressDataModel.getProfile();
                        landmark = addressDataModel.getLandmark();
                        deliveryType = sharedContext.getCartModel().getOrderType();

                        if (StringUtil.isNotEmpty(selectedAddress))
                            viewModel.setAddress(selectedAddress);
                        if (StringUtil.isNotEmpty(name))
                            viewModel.setName(name);
                        if (StringUtil.isNotEmpty(landmark))
                            viewModel.setLandmark(landmark);
                        if (StringUtil.isNotEmpty(city))
                            viewModel.setCity(city);

                        viewModel.setOrderType(deliveryType);
                        viewModel.setCoord(selectedCoord);
                    }

                }
            } else {
                // The area field is only ever cleared here and is never refilled.
                viewModel.setAddress(null);
                viewModel.setCity(null);
                viewModel.setCoord(null);
                viewModel.setArea(null);
                viewModel.setLandmark(null);
                if (session != null && session.preferences != null) {

                    if (StringUtil.isNotEmpty(sharedContext.getUserSelectedAddress()))
                        viewModel.setAddress(sharedContext.getUserSelectedAddress());
                    if (StringUtil.isNotEmpty(session.preferences.getSelectedCity()))
                        viewModel.setCity(session.preferences.getSelectedCity());
                    // The order type takes the shared delivery type. Coordinates are set only when
                    // a last selected location exists, otherwise they stay null after the reset
                    // above.
                    viewModel.setOrderType(sharedContext.getDeliveryType());
                    if (sharedContext.getLastSelectedLocation() != null) {
                        viewModel.setCoord(new double[]{sharedContext.getLastSelectedLocation().longitude, sharedContext.getLastSelectedLocation().latitude});
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
