/*
 * Runs the OTP verification screen. On start it reads intent extras and shared state to pick a
 * mode (sign-up, forgot-password or edit-profile), asks the injected presenter to send an OTP, and
 * starts a countdown that keeps the Resend link disabled. The presenter answers through the
 * IUserDetails and IOTPListener callbacks, which call one another in a chain. A verified OTP
 * either opens a change-password dialog, saves a changed mobile number, or fetches user info,
 * merges it into the SharedContext preferences, saves it and then leaves through
 * checkAndNavigateOut. Static flags on Session choose the exit screen, and some of them are
 * cleared here.
 */
package in.dalvirel.dalvirel.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.analytics.Tracker;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.location.SaveAddressActivity;
import in.dalvirel.dalvirel.order.PlaceYourOrderActivity;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.di.DaggerUserComponent;
import in.dalvirel.dalvirel.user.interfaces.IOTPListener;
import in.dalvirel.dalvirel.user.interfaces.IUserDetails;
import in.dalvirel.dalvirel.user.models.OTPModel;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;
import in.dalvirel.dalvirel.webapp.WebAppActivity;

/**
 * Acts both as the view handed to the presenter and as the listener for its results, so every
 * presenter outcome comes back into one of the overrides below.
 */
public class UserOTPRegistrationActivity extends BaseActivity<IUserDetails> implements  IOTPListener, IUserDetails {

    @Inject
    UserDetailsPresenter presenter;
    @Inject
    SharedContext sharedContext;
    @Inject
    SharedPreferences sharedPreferences;
    @BindView(R.id.otp_layout)
    LinearLayout otpLayout;
    @BindView(R.id.otp_verify_layout)
    RelativeLayout verifyOtpLayout;
    @BindView(R.id.otp_number)
    EditText otpNumber;
    @BindView(R.id.otp_instruction)
    AppTextView otpInstruction;
    @BindView(R.id.change_number)
    AppTextView changeNumber;
    @BindView(R.id.resend)
    AppTextView resend;
    @BindView(R.id.timer_text)
    TextView timerText;
    /**
     * Holds this activity itself; it is set in onActivityCreated and then used as the presenter's
     * view and as the Context for the change-password dialog.
     */
    private UserOTPRegistrationActivity context;
    private Session session;
    private String phoneNumberText;
    /**
     * Counts resends done by the user; onResendClick allows one only while this is not 3, so at
     * most three resends succeed.
     */
    private int resendCount = 0;
    /**
     * Fully prefixed new mobile number, either from the "newNumber" intent extra or built in the
     * change-number dialog; when non-null it replaces phoneNumberText in the instruction text and
     * in resend requests.
     */
    private String newNumber;
    private Dialog dialog;
    /**
     * Last OTP the user entered. It is returned to the edit-profile caller and attached to the
     * saved preferences when the number changes.
     */
    private String otpNumberValue;
    private Animation shake;
    private String emailText;
    /**
     * Set by prefillSavedUserData to the object returned by sharedContext.getUserPreferences();
     * onSaveUserData reads it, so it must not run before onActivityCreated.
     */
    private UserPreferences userPreferences;
    /**
     * True when a "phoneNumber" extra arrived and the edit-profile flag was not set; it switches
     * verification to the change-password flow and blocks the automatic first OTP.
     */
    private boolean isNavigatedFromForgetPassword = false;
    /**
     * Id passed on to WebAppActivity; it stays 11 unless the intent carries a positive "webAppId"
     * extra.
     */
    private int webAppID = 11;
    /**
     * Set once the change-number dialog accepts a number and cleared after that number's OTP is
     * verified; onSaveUserDataCompleted and verifyOTP read it to tell a number change from a
     * normal sign-in.
     */
    private boolean isNavigatedFromMobileNumber = false;
    private Tracker appTracker;
    /**
     * Kept so onDestroy can cancel the countdown before its callbacks touch views that are gone.
     */
    private CountDownTimer resendTimer;

    @Override
    protected int getContentViewId() {
        return R.layout.otp_activity;
    }

    @Override
    protected void initializeInjector() {
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .injectUserOTPRegistration(this);
    }

    @Override
    protected void onActivityCreated() {
        // Must run first: it sets phoneNumberText, newNumber and isNavigatedFromForgetPassword,
        // which the checks below depend on.
        saveSelectedPosition();
        context = this;
        presenter.setView(context);
        session = (Session) context.getApplicationContext();
        appTracker = ((Session) getContext().getApplicationContext())
                .getAppTracker();
        Intent intent = getIntent();
        // getInt returns 0 when the key is absent, so only a positive id replaces the default.
        if (intent.getExtras() != null && intent.getExtras().getInt("webAppId") > 0) {
            webAppID = intent.getExtras().getInt("webAppId");
        }
        Session.trackPage(appTracker, "OTP Verification",
                this);
        // Falls back to the stored mobile and email only when the intent did not already supply a
        // number.
        if (StringUtil.isEmpty(phoneNumberText)) {
            phoneNumberText = sharedContext.getUserPreferences().getMobile();
        }
        if (StringUtil.isEmpty(emailText)) {
            emailText = sharedContext.getUserPreferences().getEmail();
        }
        // Forgot-password and edit-profile callers have already sent the OTP themselves, so the
        // first request goes out only on the plain sign-up path.
        if (!isNavigatedFromForgetPassword && !Session.isNavigatedFromEditProfile) {
            OTPModel otpModel = new OTPModel.Builder()
                    .setEmail(emailText)
                    .setMobile(phoneNumberText)
                    .setGcmToken(sharedContext.getUserPreferences().getGcmToken())
                    .build();
            presenter.triggerOTP(otpModel);
        }
        prefillSavedUserData(sharedContext.getUserPreferences());
        String instruction = "We have sent a verification code to your registered number <font color='#0097A7'><b>" + phoneNumberText + "</b></font>" + " via SMS. Please enter it below, and click Verify when you are done";
        String instruction1 = "We have sent a verification code to your registered number <font color='#0097A7'><b>" + newNumber + "</b></font>" + " via SMS. Please enter it below, and click Verify when you are done";
        changeNumber.setVisibility(View.VISIBLE);
        String mobileNumberClick = "Change number? ";
        String clickHere = "<u><font color='#0097A7'>Click here</font></u>";
        changeNumber.setText(Html.fromHtml(mobileNumberClick + clickHere));
        // Shows the changed number when one is known; otherwise it shows the original number.
        if (StringUtil.isEmpty(newNumber)) {
            otpInstruction.setText(Html.fromHtml(instruction));
        } else {
            otpInstruction.setText(Html.fromHtml(instruction1));
        }
        // Hides the change-number link in the modes where the number is fixed by the caller.
        if (Session.isNavigatedFromEditProfile || isNavigatedFromForgetPassword) {
            changeNumber.setVisibility(View.GONE);
        }
        // The link starts disabled and the timer's onFinish enables it again, so these two calls
        // must stay together.
        disableResend();
        startResendTimer();
    }

    @Override
    protected int getActionBarTitleText() {
        return R.string.title_activity_otp;
    }

    @Override
    public void dataNotFound() {

    }

    @Override
    public void showApplicationError(ErrorBundle errorBundle) {
        showToastMessage(getString(R.string.otp_wrong));
    }

    @Override
    public void render(IUserDetails userDetails) {
    }

    /**
     * Picks the next screen from Session's static flags in a fixed priority order. The first match
     * wins: web app, favourite orders, past orders, current orders, edit profile, main activity,
     * then three checkout cases, and finally SaveAddressActivity. Changing the order of the
     * branches changes where a user whose flags overlap ends up.
     */
    public void checkAndNavigateOut() {
        this.hideLoading();
        if (Session.isNavigatedFromWebapp) {
            Intent intent = new Intent(this.getContext(),
                    WebAppActivity.class);
            // Clears the web-app flag before leaving so a later verification does not route to the
            // web app again.
            Session.isNavigatedFromWebapp = false;
            intent.putExtra("id", webAppID);
            this.startActivity(intent);
            this.finish();
        } else if (Session.isNavigatedFromFavouriteOrder) {
            Intent intent = new Intent(this.getContext(),
                    UserCurrentAndPastOrdersListActivity.class);
            Session.isNavigatedFromFavouriteOrder = true;
            this.startActivity(intent);
            this.finish();
        } else if (Session.isNavigatedFromPastOrder) {
            Intent intent = new Intent(this.getContext(),
                    UserCurrentAndPastOrdersListActivity.class);
            Session.isNavigatedFromPastOrder = true;
            this.startActivity(intent);
            this.finish();
        } else if (Session.isNavigatedFromCurrentOrder) {
            this.startActivity(new Intent(this.getContext(), UserCurrentAndPastOrdersListActivity.class));
            this.finish();
        } else if (Session.isNavigatedFromEditProfile) {
            Session.isNavigatedFromEditProfile = false;
            Intent intent = new Intent();
            intent.putExtra("otpNumber", otpNumberValue);
            setResult(RESULT_OK, intent);
            finish();
        } else if (Session.isNavigatedFromMainActivity) {
            onBackPressed();
        } else if (session != null && session.preferences != null && sharedContext.getDeliveryType() == 2) {
            if (session.preferences.getSelectedAddress() != null && StringUtil.isNotEmpty(session.preferences.getSelectedAddress().getAddress())) {
                sharedContext.getCartModel().setAddress(session.preferences.getSelectedAddress().getAddress());
                // Coordinates are stored as {longitude, latitude}, the reverse of the LatLng field
                // order; every setCoord call in this class keeps that order.
                sharedContext.getCartModel().setCoord(new double[]{session.preferences.getSelectedAddress().getLastSelectedLocation().longitude, session.preferences.getSelectedAddress().getLastSelectedLocation().latitude});
                sharedContext.getCartModel().setLandmark(session.preferences.getSelectedAddress().getLandmark());
                sharedContext.getCartModel().setName(session.preferences.getSelectedAddress().getProfile());
                sharedContext.getCartModel().setCity(session.preferences.getSelectedAddress().getCity());
            } else {
                if (sharedContext.getSelectedCity() != null)
                    sharedContext.getCartModel().setCity(sharedContext.getSelectedCity().getName());
                if (sharedContext.getUserCurrentGeoAddress() != null)
                    sharedContext.getCartModel().setAddress(sharedContext.getUserCurrentGeoAddress().getAddress());
                if (sharedContext.getLastSelectedLocation() != null)
                    sharedContext.getCartModel().setCoord(new double[]{sharedContext.getLastSelectedLocation().longitude, sharedContext.getLastSelectedLocation().latitude});
            }
            this.startActivity(new Intent(this.getContext(),
                    PlaceYourOrderActivity.class));
            this.hideLoading();
            this.finish();
        } else if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getOrderType() != 2 && sharedContext.getUserPreferences().getAddresses().isEmpty() && StringUtil.isNotEmpty(sharedContext.getUserSelectedAddress()) && sharedContext.getCartModel().getCoord() == null) {
            this.startActivity(new Intent(this.getContext(), SaveAddressActivity.class).putExtra("fromCheckout", true));
            this.hideLoading();
            this.finish();
        } else if (session != null && session.preferences != null && sharedContext.getDeliveryType() != 2 && session.preferences.getSelectedAddress() != null && session.preferences.getSelectedAddress().getLastSelectedLocation() != null && StringUtil.isNotEmpty(session.preferences.getSelectedAddress().getProfile())) {
            sharedContext.getCartModel().setAddress(session.preferences.getSelectedAddress().getAddress());
            sharedContext.getCartModel().setCoord(new double[]{session.preferences.getSelectedAddress().getLastSelectedLocation().longitude, session.preferences.getSelectedAddress().getLastSelectedLocation().latitude});
            sharedContext.getCartModel().setLandmark(session.preferences.getSelectedAddress().getLandmark());
            sharedContext.getCartModel().setName(session.preferences.getSelectedAddress().getProfile());
            this.startActivity(new Intent(this.getContext(), PlaceYourOrderActivity.class));
            this.finish();
        } else if (session != null && session.preferences != null && session.preferences.getLastSelectedLocation() != null) {
            // Only a last location is known, so it is copied into SharedContext for the address
            // screen to use.
            sharedContext.setLastSelectedLocation(session.preferences.getLastSelectedLocation());
            this.startActivity(new Intent(this.getContext(), SaveAddressActivity.class).putExtra("fromCheckout", true));
            this.finish();
        } else {
            this.startActivity(new Intent(this.getContext(), SaveAddressActivity.class).putExtra("fromCheckout", true));
            this.finish();
        }
    }

    /**
     * The bootstrap wait time is divided by 60 with integer division to get whole minutes: 150
     * gives 2, and anything under 60 gives 0, which makes the countdown finish at once and enables
     * Resend right away. Without bootstrap data the wait is 2 minutes.
     */
    private void startResendTimer() {
        if (Session.getBootstrapModel() != null) {

            startTimer((Session.getBootstrapModel().getOtpWaitTime() / 60));
        } else {
            startTimer(2);
        }
    }

    /**
     * Makes the link clickable and shows the underlined Resend text; it is reached only from the
     * timer's onFinish.
     */
    private void enableResend() {
        resend.setClickable(true);
        String resendText = "Didn't recieve OTP? ";
        String resdentPostion = "<u><font color='#26ac7e'>Resend</font></u>";
        resend.setText(Html.fromHtml(resendText + resdentPostion));
    }

    /**
     * Makes the link unclickable and shows the waiting text, which timerText completes with the
     * countdown.
     */
    private void disableResend() {
        resend.setClickable(false);
        String resendText = "Didn't recieve OTP? ";
        String waitForResend = "Hold on for";
        resend.setText(Html.fromHtml(resendText + waitForResend));
    }

    /**
     * Builds a fresh UserPreferences holding only the fields present in userPreferences, plus the
     * new number and OTP. If nothing is present it simply goes back. Otherwise the presenter saves
     * the edit, and the chain onSaveUserEditDataCompleted, onUserInfoRequestCompleted,
     * onSaveUserDataCompleted carries on from there.
     */
    public void onSaveUserData() {
        boolean saveUserData = false;
        UserPreferences userPreferences1 = new UserPreferences();
        if (userPreferences.getFirstname() != null) {
            userPreferences1.setFirstname(userPreferences.getFirstname());
            saveUserData = true;
        }
        if (userPreferences.getLastname() != null) {
            userPreferences1.setLastname(userPreferences.getLastname());
            saveUserData = true;
        }
        if (userPreferences.getDob() != null) {
            userPreferences1.setDob(userPreferences.getDob());
            saveUserData = true;
        }
        // The OTP is attached only together with a new number, since it belongs to verifying that
        // number.
        if (newNumber != null) {
            userPreferences1.setMobile(newNumber);
            if (otpNumberValue != null) {
                userPreferences1.setOtpNumber(otpNumberValue);
            }
            saveUserData = true;
        }
        // Gender is checked for emptiness rather than null, so an empty string is not copied,
        // unlike the name and dob fields.
        if (StringUtil.isNotEmpty(userPreferences.getGender())) {
            userPreferences1.setGender(userPreferences.getGender());
            saveUserData = true;
        }
        if (saveUserData) {
            busyDialog.showText(getResources().getString(R.string.loading_register_userdetails));
            this.busyDialog.show();
            presenter.saveUserEditData(userPreferences1);
        } else {
            onBackPressed();
        }
    }

    @OnClick(R.id.change_number)
    public void onChangeNumberClick() {
        // Stored in the field rather than a local so onSaveUserDataCompleted can close this dialog
        // once the OTP for the new number has been sent.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater linf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View v = linf.inflate(R.layout.change_mobile_number_dialog, null, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        EditText oldNumberEditText = (EditText) dialog.findViewById(R.id.old_number_edit_text);
        // Shows the most recent number: a changed number if there is one, otherwise the original.
        if (newNumber != null) {
            oldNumberEditText.setText(newNumber);
        } else {
            oldNumberEditText.setText(phoneNumberText);
        }
        final Spinner spinner = (Spinner) dialog.findViewById(R.id.country_code_spinner);
        Utils.setCountryAdapter(getContext(), R.layout.country_list_item, spinner);
        final EditText newNumberEditText = (EditText) dialog.findViewById(R.id.new_number_edit_text);
        AppButton applyButton = (AppButton) dialog.findViewById(R.id.dialog_ok_button);
        applyButton.setOnClickListener(new View.OnClickListener() {
            private String newNumber1;

            @Override
            public void onClick(View v) {
                newNumber1 = newNumberEditText.getText().toString();
                Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
                // An empty entry shakes the field and asks for a number; when
                // Utils.validateMobileNumber returns true the entry is rejected with the
                // valid-phone message.
                if (newNumber1.length() <= 0) {
                    dialog.findViewById(R.id.new_number_edit_text).startAnimation(shake);
                    toastMessage.show(getString(R.string.req_phone));
                } else if (Utils.validateMobileNumber(newNumber1)) {
                    dialog.findViewById(R.id.new_number_edit_text).startAnimation(shake);
                    toastMessage.show(getString(R.string.valid_phone));
                } else {
                    // Set before saving so onSaveUserDataCompleted and later verification treat
                    // this as a number change.
                    isNavigatedFromMobileNumber = true;
                    String countryCode = "IN (+91)";
                    if (spinner.getSelectedItem() != null)
                        countryCode = spinner.getSelectedItem().toString();
                    // Keeps the digits between '+' and the last ')': the default "IN (+91)" gives
                    // "91", which is then put in front of the typed digits. A spinner item without
                    // '+' or ')' would make substring throw.
                    countryCode = countryCode.substring(countryCode.indexOf("+") + 1, countryCode.lastIndexOf(")"));
                    newNumber1 = countryCode + newNumber1;
                    newNumber = newNumber1;
                    onSaveUserData();
                }
            }
        });

        AppButton cancelButton = (AppButton) dialog.findViewById(R.id.dialog_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Canceling keeps the number-change mode only if a new number was already accepted
                // earlier.
                if (newNumber == null)
                    isNavigatedFromMobileNumber = false;
            }
        });
        dialog.show();
    }

    @OnClick(R.id.resend)
    public void onResendClick() {
        // Each resend restarts the countdown and bumps the counter. Clicks 1 to 3 send a code; the
        // fourth and later clicks only log an event and show the limit message.
        if (resendCount != 3) {
            disableResend();
            startResendTimer();
            resendCount++;
            if (isNavigatedFromForgetPassword) {
                // The forgot-password path reads the FCM token from the default preferences,
                // replacing the injected sharedPreferences field, instead of taking it from the
                // SharedContext user preferences.
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                String gcmToken = sharedPreferences.getString("dalvirel_fcm_token", null);
                OTPModel otpModel = new OTPModel.Builder().setMobile(phoneNumberText).setEmail(emailText).setGcmToken(gcmToken).build();
                presenter.forgotPasswordTriggerOTP(otpModel);
                toastMessage.show("We have resent the verification code to your registered mobile number");
            } else {
                OTPModel otpModel = new OTPModel.Builder().setMobile(phoneNumberText).setEmail(emailText).setGcmToken(sharedContext.getUserPreferences().getGcmToken()).build();
                // When a changed number exists the presenter gets it explicitly, so the code goes
                // to that number.
                if (newNumber != null) {
                    presenter.triggerOTP(otpModel, newNumber);
                } else {
                    presenter.triggerOTP(otpModel);
                }
                toastMessage.show("We have resent the verification code to your registered mobile number");
            }
        } else {
            Session.trackEvent(appTracker, "OTP Resend Event", sharedContext.getUserPreferences().getUuid(), "Max OTP limit reached", this);
            toastMessage.show(getString(R.string.alreday_attempt));
        }
    }

    @OnClick(R.id.otp_verify_layout)
    public void onVerifyClick() {
        // Only non-empty input goes to the presenter. The second argument tells it the OTP is for
        // a number change, either from edit profile or from this screen's dialog.
        if (otpNumber.getText().length() > 0) {
            otpNumberValue = String.valueOf(this.otpNumber.getText());
            showLoading(R.string.otp_verifying);
            presenter.verifyOTP(otpNumberValue, Session.isNavigatedFromEditProfile || isNavigatedFromMobileNumber);
        } else {
            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            findViewById(R.id.otp_number).startAnimation(shake);
            toastMessage.show(getString(R.string.req_otp));
        }
    }

    @Override
    public void onGetUserDataFromLocalCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onGetUserCredentialCompleted(UserCredential userCredential) {

    }

    @Override
    public void onSaveUserDataLocalCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onSignInSignUpRequestCompleted(UserCredential userCredential) {

    }

    /**
     * Merges cloud data with false as the second argument, unlike the true used in
     * onUserInfoRequestCompleted, and then routes out.
     */
    @Override
    public void onGetUserDataFromCloudCompleted(UserPreferences userPreferences) {
        if (userPreferences != null) {
            sharedContext.getUserPreferences().merge(userPreferences, false);
        }
        checkAndNavigateOut();
    }

    @Override
    public void onSaveUserCredentialCompleted(UserCredential userCredential) {

    }

    /**
     * Reached after presenter.saveUserData. In number-change mode it updates the instruction,
     * sends an OTP to the new number and closes the dialog. The user then verifies again, and
     * onVerifyOTPCompleted clears the mode. Otherwise verification is complete and the screen is
     * left.
     */
    @Override
    public void onSaveUserDataCompleted() {
        if(isNavigatedFromMobileNumber) {
            otpInstruction.setText(Html.fromHtml(getResources().getString(R.string.we_are_s_s, newNumber)));
            toastMessage.show("We have sent the verification code to your registered mobile number");
            OTPModel otpModel=new OTPModel.Builder()
                    .setMobile(phoneNumberText)
                    .setEmail(emailText)
                    .setGcmToken(sharedContext.getUserPreferences().getGcmToken())
                    .build();
            presenter.triggerOTP(otpModel, newNumber);
            dismissProgressDialog();
            dialog.cancel();
        } else {
            checkAndNavigateOut();
        }
    }

    /**
     * A null token means the OTP was rejected. A token is stored, then used for one of three
     * paths: change password, saving the new number (clearing the mode first so the later save
     * ends in navigation), or fetching user info.
     */
    @Override
    public void onVerifyOTPCompleted(UserCredential token) {
        if (token != null) {
            sharedContext.setUserCredential(token);
            if (isNavigatedFromForgetPassword) {
                this.hideLoading();
                changePasswordDialog();
            } else if (isNavigatedFromMobileNumber) {
                isNavigatedFromMobileNumber = false;
                Session.trackEvent(appTracker, "OTP Verified Event", sharedContext.getUserPreferences().getUuid(), String.valueOf("4.3.0.0"), this);
                onSaveUserData();
            } else {
                presenter.getUserInfo();
            }
        } else {
            this.hideLoading();
            this.showToastMessage(getString(R.string.otp_wrong));
        }
    }

    @Override
    public void onAnonymousContentPosted() {
    }

    /**
     * Continues the number-change chain by fetching the updated user info.
     */
    @Override
    public void onSaveUserEditDataCompleted() {
        presenter.getUserInfo();
    }

    /**
     * A successful send keeps Resend disabled; the running countdown is left alone.
     */
    @Override
    public void onTriggerOTPCompleted(boolean success) {
        if (success) {
            disableResend();
        }
    }

    @Override
    public void onForgotPasswordCompleted() {

    }

    @Override
    public void onChangePasswordCompleted() {
        this.hideLoading();
        onBackPressed();
    }

    @Override
    public void onGetAnonymousDataCompleted(UserPreferences userPreferences) {

    }

    /**
     * Reads the uuid before merging so the save uses the id the user had locally. It also stamps
     * the current token into the incoming data so the merge keeps it.
     */
    @Override
    public void onUserInfoRequestCompleted(UserPreferences userPreferences) {
        String uuid = sharedContext.getUserPreferences().getUuid();
        userPreferences.setGcmToken(Utils.getGCMToken());
        sharedContext.getUserPreferences().merge(userPreferences, true);
        presenter.saveUserData(sharedContext.getUserPreferences(), uuid);
    }

    /**
     * Clears the main-activity flag except in forgot-password mode, and always clears the
     * edit-profile flag, after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Session.isNavigatedFromMainActivity && !isNavigatedFromForgetPassword) {
            Session.isNavigatedFromMainActivity = false;
        }
        Session.isNavigatedFromEditProfile = false;
    }

    @Override
    protected void onDestroy() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * A "phoneNumber" extra means the caller already has a number; unless edit profile is flagged,
     * that is taken as the forgot-password flow. Without it the mode is reset to false.
     */
    private void saveSelectedPosition() {
        Intent intent = getIntent();
        if (intent.getExtras() != null && intent.getExtras().getString("phoneNumber") != null) {
            phoneNumberText = intent.getExtras().getString("phoneNumber");
            newNumber = intent.getExtras().getString("newNumber");
            if (!Session.isNavigatedFromEditProfile) {
                isNavigatedFromForgetPassword = true;
            }
        } else {
            isNavigatedFromForgetPassword = false;
        }
    }

    /**
     * A local dialog, separate from the change-number field. Passwords of 1 to 3 characters are
     * rejected; 4 or more close the dialog and are sent to the presenter, and
     * onChangePasswordCompleted finishes the flow.
     */
    public void changePasswordDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater linf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View v = linf.inflate(R.layout.change_password_dialog, null, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        final EditText newPassword = (EditText) dialog.findViewById(R.id.change_password_text);

        AppButton applyButton = (AppButton) dialog.findViewById(R.id.dialog_ok_button);
        final CheckBox showPassword = (CheckBox) dialog.findViewById(R.id.show_password1);
        showPassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onShowPassword(showPassword.isChecked(), newPassword);
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            private String newPasswordText;

            @Override
            public void onClick(View v) {

                newPasswordText = newPassword.getText().toString();
                shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
                if (newPasswordText.length() == 0) {
                    dialog.findViewById(R.id.change_password_text).startAnimation(shake);
                    showToastMessage(getString(R.string.new_password_require));
                } else if (newPasswordText.length() < 4) {
                    dialog.findViewById(R.id.change_password_text).startAnimation(shake);
                    showToastMessage(getString(R.string.valid_password));
                } else if (newPasswordText.length() >= 4) {
                    dialog.cancel();
                    presenter.changePassword(newPasswordText);
                    showLoading(R.string.change_password);

                }
            }
        });

        AppButton cancelButton = (AppButton) dialog.findViewById(R.id.dialog_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private void prefillSavedUserData(UserPreferences userPreferences) {

        this.userPreferences = userPreferences;
    }

    /**
     * Unchecked masks the text and checked shows it plainly. Either way the selection is read
     * before the change and put back after it, so the cursor stays where the user left it.
     */
    public void onShowPassword(boolean checked, EditText newPassword) {
        if (!checked) {
            int start = newPassword.getSelectionStart();
            int end = newPassword.getSelectionEnd();
            newPassword.setTransformationMethod(new PasswordTransformationMethod());
            newPassword.setSelection(start, end);
        } else {
            int start = newPassword.getSelectionStart();
            int end = newPassword.getSelectionEnd();
            newPassword.setTransformationMethod(null);
            newPassword.setSelection(start, end);
        }

    }

    /**
     * timerDuration is in minutes and is converted to milliseconds, with one tick per second; 2
     * gives 120000 ms.
     */
    private void startTimer(int timerDuration) {
        resendTimer = new CountDownTimer(timerDuration * 60 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                long millis = millisUntilFinished;
                // Formats mm:ss by taking whole minutes and the leftover seconds: 95000 ms gives 1
                // minute and 95 - 60 = 35 seconds, so the text is "01:35".
                String minutesAndSeconds = String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(millis))
                        + ":" + String.format("%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millis) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                timerText.setText(minutesAndSeconds);
                timerText.setVisibility(View.VISIBLE);
            }

            // Hides the countdown and turns the link back on; this is the only place Resend
            // becomes clickable.
            public void onFinish() {
                timerText.setVisibility(View.GONE);
                enableResend();
            }
        }.start();
    }

}
