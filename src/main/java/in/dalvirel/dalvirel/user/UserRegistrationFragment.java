/*
 * Runs the sign-up screen: it snapshots name, email, phone and both password fields, validates
 * them in a fixed order, and on success sends a sign-up request built on a background thread
 * through the presenter. Results come back through the IUserDetails callbacks, and each handler
 * issues the next presenter request. Sign-up stores the credential and calls getUserInfo, which
 * merges preferences and calls getUserPreference; onGetUserDataFromCloudCompleted then calls
 * saveUserData, and onSaveUserDataCompleted opens the OTP screen. The loading indicator shown on
 * submit is only dismissed by a failing step or by that final callback. Show/hide toggles for both
 * password fields and the login links are wired in onActivityCreated.
 */
package in.dalvirel.dalvirel.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.analytics.Tracker;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.common.VoiceMessage;
import in.dalvirel.dalvirel.framework.view.BaseFragment;
import in.dalvirel.dalvirel.moreInfo.MoreInfoDetailsActivity;
import in.dalvirel.dalvirel.user.di.DaggerUserComponent;
import in.dalvirel.dalvirel.user.interfaces.IUserDetails;
import in.dalvirel.dalvirel.user.interfaces.IUserFragment;
import in.dalvirel.dalvirel.user.models.SignInSignUpRequest;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.Utils;

/**
 * Acts as both the presenter's view (IUserDetails) and a spinner item listener.
 */
public class UserRegistrationFragment extends BaseFragment<IUserDetails> implements AdapterView.OnItemSelectedListener, IUserDetails {

    @BindView(R.id.name)
    EditText userName;
    @BindView(R.id.emailId)
    EditText EmailAddress;
    @BindView(R.id.password)
    EditText Password;
    @BindView(R.id.retype_password)
    EditText RetypePassword;
    @BindView(R.id.phoneNumber)
    EditText PhoneNumber;
    @BindView(R.id.term_and_condition_textview)
    TextView termsAndConditionTextView;
    @BindView(R.id.login_now)
    TextView loginNow;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.p_show)
    TextView showPwd;
    @BindView(R.id.p_hide)
    TextView hidePwd;
    @BindView(R.id.rp_show)
    TextView retypeShowPwd;
    @BindView(R.id.rp_hide)
    TextView retypeHidePwd;
    @BindView(R.id.country_code_spinner)
    Spinner countryCodeSpinner;
    @BindView(R.id.create)
    Button createAccountBtn;

    @Inject
    SharedContext sharedContext;
    @Inject
    UserDetailsPresenter presenter;

    /**
     * Root inflated in onCreateView; validateForm finds the failing field in it by resource id to
     * shake it.
     */
    private View myFragmentView;
    /**
     * Snapshot of the inputs filled by getEditTextValue; validation and the request read these,
     * not the views, and phone gets the country dialing digits prefixed in saveUserAccountDetails.
     */
    private String name, email, pass, retypePass, phone;
    private Animation shake;
    private DeviceAccountHelper deviceAccount;
    /**
     * Stays 0 when the fragment has no arguments bundle, becomes 11 when the bundle lacks the key,
     * and is forwarded to the OTP activity as "webAppId".
     */
    private int webAppID;
    private Context context;
    /**
     * Speaks validation messages aloud; shut down in onDestroyView.
     */
    private VoiceMessage voiceMessage;
    private Tracker appTracker;
    SharedPreferences sharedPreferences;

    @Override
    protected void initializeInjector() {
        // Fills sharedContext and presenter; onCreateView calls presenter.setView straight away,
        // so this injection must already have run.
        DaggerUserComponent.builder().
                applicationComponent(getApplicationComponent()).
                activityModule(getActivityModule()).
                build().injectUserRegistration(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers this fragment so every presenter result arrives through the IUserDetails
        // callbacks below.
        presenter.setView(this);
        context = getActivity();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Without a host activity appTracker stays null, and trackPage is still called with that
        // null tracker.
        if (context != null) {
            Session application = (Session) context.getApplicationContext();
            appTracker = application.getAppTracker();
        }
        if (getArguments() != null) {
            // Example: arguments holding webAppID 5 give 5, and a bundle without the key gives 11.
            webAppID = getArguments().getInt("webAppID", 11);
        }
        Session.trackPage(appTracker, "Registration", getActivity());
        deviceAccount = new DeviceAccountHelper();
        voiceMessage = new VoiceMessage(context);
        // One animation instance, reused for whichever field fails validation.
        shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        myFragmentView = inflater.inflate(R.layout.registration_fragment_new, container, false);
        return myFragmentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than 7 gets the manual-entry message; resultCode and data are not
        // examined.
        if (requestCode == 7) {
            showToastMessage("OTP will fetch automatically now");
        } else {
            showToastMessage("Enter OTP manually when it received");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Prefills the email before setFocus and the country adapter run.
        setEmail();
        setFocus();
        Utils.setCountryAdapter(context, R.layout.country_list_item, countryCodeSpinner);
        // Shows one toggle while the field has text, keeping the current mode: if hidePwd is GONE
        // (text masked) showPwd appears, otherwise hidePwd stays shown; clearing the field hides
        // both.
        Password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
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
            public void afterTextChanged(Editable editable) {
            }
        });
        showPwd.setOnClickListener(view -> {
            showPwd.setVisibility(View.GONE);
            hidePwd.setVisibility(View.VISIBLE);
            // A null transformation shows the password as plain text; setSelection keeps the
            // cursor at the end of the text.
            Password.setTransformationMethod(null);
            Password.setSelection(Password.getText().toString().length());
        });
        hidePwd.setOnClickListener(view -> {
            hidePwd.setVisibility(View.GONE);
            showPwd.setVisibility(View.VISIBLE);
            // Restores masking and puts the cursor back at the end.
            Password.setTransformationMethod(new PasswordTransformationMethod());
            Password.setSelection(Password.getText().toString().length());
        });
        // Same toggle logic as the password field, applied to the retype field and its own pair of
        // toggles.
        RetypePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    if (retypeHidePwd.getVisibility() == View.GONE) {
                        retypeShowPwd.setVisibility(View.VISIBLE);
                    } else {
                        retypeHidePwd.setVisibility(View.VISIBLE);
                    }
                } else {
                    retypeShowPwd.setVisibility(View.GONE);
                    retypeHidePwd.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        retypeShowPwd.setOnClickListener(view -> {
            retypeShowPwd.setVisibility(View.GONE);
            retypeHidePwd.setVisibility(View.VISIBLE);
            RetypePassword.setTransformationMethod(null);
            RetypePassword.setSelection(RetypePassword.getText().toString().length());
        });

        retypeHidePwd.setOnClickListener(view -> {
            retypeHidePwd.setVisibility(View.GONE);
            retypeShowPwd.setVisibility(View.VISIBLE);
            RetypePassword.setTransformationMethod(new PasswordTransformationMethod());
            RetypePassword.setSelection(RetypePassword.getText().toString().length());
        });

        // Both login links go through the host activity, which must implement IUserFragment; after
        // detach getActivity is null and the click does nothing.
        loginNow.setOnClickListener(view -> {
            IUserFragment callback = (IUserFragment) getActivity();
            if (callback != null) {
                callback.navigateToLoginFragment();
            }
        });
        loginText.setOnClickListener(view -> {
            IUserFragment callback = (IUserFragment) getActivity();
            if (callback != null) {
                callback.navigateToLoginFragment();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Releases the speech engine before the view hierarchy is torn down.
        voiceMessage.shutdown();
        super.onDestroyView();
    }

    private void setEmail() {
        // Fills the field with whatever DeviceAccountHelper returns for this context.
        EmailAddress.setText(deviceAccount.getEmail(context));
    }

    public void setFocus() {
        // By the convention noted above validateForm, true means the number fails the check, so
        // focus goes to the phone field; otherwise the password field is only made focusable.
        if (Utils.validateMobileNumber(PhoneNumber.getText().toString())) {
            PhoneNumber.requestFocus();
        } else {
            Password.setFocusable(true);
        }
    }

    @OnClick(R.id.term_and_condition_textview)
    public void onTermsAndCondtion() {
        Intent intent = new Intent(context, MoreInfoDetailsActivity.class);
        intent.putExtra("id", 10);
        startActivity(intent);
    }

    @OnClick(R.id.create)
    public void onClickCreate() {
        // Snapshots the fields first because validateForm reads the snapshot, not the views.
        getEditTextValue();
        if (validateForm()) {
            showLoading(getResources().getString(R.string.creatingAccount));
            // The request runs off the UI thread; its outcome arrives through the presenter
            // callbacks, which also dismiss the loading indicator.
            new Thread() {
                @Override
                public void run() {
                    saveUserAccountDetails();
                }
            }.start();
        }
    }

    public void getEditTextValue() {
        name = userName.getText().toString();
        email = EmailAddress.getText().toString();
        pass = Password.getText().toString();
        retypePass = RetypePassword.getText().toString();
        phone = PhoneNumber.getText().toString();
    }

    // The Utils.validate* checks (except validateRetypePassword) return true when the input is invalid
    private boolean validateForm() {
        // Checks run in order: name present, email present, email format, phone present, phone
        // format, password present, password rule, retype match. The first failure picks the
        // message and field; for example, name "A" with an empty email gives req_email and shakes
        // emailId.
        String validateMsg;
        int editTextId;
        if (name.length() > 0) {
            if (email.length() > 0) {
                if (!Utils.validateEmailAddress(email)) {
                    if (String.valueOf(phone).length() > 0) {
                        if (!Utils.validateMobileNumber(String.valueOf(phone))) {
                            if (pass.length() > 0) {
                                if (!Utils.validatePassword(pass)) {
                                    // Unlike the other checks, true here means the two passwords
                                    // match.
                                    if (Utils.validateRetypePassword(pass, retypePass)) {
                                        return true;
                                    } else {
                                        validateMsg = getString(R.string.valid_repeat_password);
                                        editTextId = R.id.retype_password;
                                    }
                                } else {
                                    validateMsg = getString(R.string.valid_password);
                                    editTextId = R.id.password;
                                }
                            } else {
                                validateMsg = getString(R.string.req_password);
                                editTextId = R.id.password;
                            }
                        } else {
                            validateMsg = getString(R.string.valid_phone);
                            editTextId = R.id.phoneNumber;
                        }
                    } else {
                        validateMsg = getString(R.string.req_phone);
                        editTextId = R.id.phoneNumber;
                    }
                } else {
                    validateMsg = getString(R.string.valid_email);
                    editTextId = R.id.emailId;
                }
            } else {
                validateMsg = getString(R.string.req_email);
                editTextId = R.id.emailId;
            }
        } else {
            validateMsg = getString(R.string.req_name);
            editTextId = R.id.name;
        }

        // Single exit for every failure: the failing field shakes, a toast shows the message and
        // the same text is spoken.
        myFragmentView.findViewById(editTextId).startAnimation(shake);
        showToastMessage(validateMsg);
        voiceMessage.speech(validateMsg);
        return false;
    }

    private void saveUserAccountDetails() {
        // Re-reads the fields so the request uses what the views hold when the thread runs.
        getEditTextValue();
        String code;
        if (countryCodeSpinner.getSelectedItem() != null) {
            code = countryCodeSpinner.getSelectedItem().toString();
        } else {
            // Fallback label used when the spinner has no selection, parsed the same way as a real
            // item.
            code = "IN (+91)";
        }
        // Takes the digits between "+" and the last ")": for "IN (+91)", indexOf("+") is 4, so
        // start is 5, and lastIndexOf(")") is 7, giving "91"; phone "9876543210" becomes
        // "919876543210".
        phone = code.substring(code.indexOf("+") + 1, code.lastIndexOf(")")) + phone;
        SignInSignUpRequest request = new SignInSignUpRequest(name, email, phone, pass, Utils.getDeviceUuid(context));
        presenter.signup(request);
    }

    @Override
    public void onSignInSignUpRequestCompleted(UserCredential userCredential) {
        // A null credential means sign-up failed: loading is dismissed, a message is shown and the
        // chain stops.
        if (userCredential == null) {
            hideLoading();
            showToastMessage(getString(R.string.login_valid_credentials));
            return;
        }
        // The credential is stored in sharedContext before the next request is issued.
        sharedContext.setUserCredential(userCredential);
        presenter.getUserInfo();
    }

    @Override
    public void onUserInfoRequestCompleted(UserPreferences userPreferences) {
        if (userPreferences != null) {
            // Attaches the current GCM token before merging into the shared preferences, then
            // requests preferences by the merged id.
            userPreferences.setGcmToken(Utils.getGCMToken());
            sharedContext.getUserPreferences().merge(userPreferences, true);
            presenter.getUserPreference(sharedContext.getUserPreferences().getId());
        } else {
            // A null result ends the flow with loading dismissed and no message.
            hideLoading();
        }
    }

    @Override
    public void onSaveUserDataCompleted() {
        // Last step of the chain: dismisses loading, logs analytics and the registration event,
        // then moves to OTP entry.
        hideLoading();
        if (sharedContext.getUserPreferences() != null) {
            Session.trackEvent(appTracker, "Register Event", sharedContext.getUserPreferences().getUuid(), String.valueOf("4.3.0.0"), getActivity());
        }
        if (context != null) {
            Session application = (Session) context.getApplicationContext();
            if (application != null && application.getFBLogger() != null) {
                application.getFBLogger().logEvent("fb_mobile_complete_registration");
            }
        }
        // The callback can arrive after the fragment is detached, so the OTP screen is only opened
        // while attached; finishing the host removes registration from the back stack.
        if (getActivity() != null && isAdded()) {
            Intent intent = new Intent(context, UserOTPRegistrationActivity.class);
            intent.putExtra("webAppId", webAppID);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onGetUserDataFromCloudCompleted(UserPreferences userPreferences) {
        // The UUID is read before merging, so saveUserData receives the value held before the
        // cloud data is applied.
        String UUID = sharedContext.getUserPreferences().getUuid();
        userPreferences.setGcmToken(Utils.getGCMToken());
        sharedContext.getUserPreferences().merge(userPreferences, false);
        presenter.saveUserData(sharedContext.getUserPreferences(), UUID);
    }

    /**
     * Callbacks below are not used by the registration flow and do nothing.
     */
    @Override
    public void render(IUserDetails userDetails) {

    }

    @Override
    public void dataNotFound() {

    }

    @Override
    public void onSaveUserCredentialCompleted(UserCredential userCredential) {

    }

    @Override
    public void onGetUserCredentialCompleted(UserCredential userCredential) {

    }

    @Override
    public void onGetAnonymousDataCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onSaveUserDataLocalCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onSaveUserEditDataCompleted() {

    }

    @Override
    public void onGetUserDataFromLocalCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onAnonymousContentPosted() {

    }

    /**
     * The country code is read from the spinner at submit time, so selection events need no
     * handling.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
