/*
 * Android screen for editing the signed-in user's profile: first and last name, date of birth,
 * gender and mobile number. On creation it fills the form from the preferences held by
 * sharedContext and keeps them as the baseline for change detection. Saving builds a fresh
 * UserPreferences holding only the fields that differ and hands it to the presenter, which answers
 * through the IUserDetails callbacks implemented here. A plain save ends by reloading the user
 * info, merging it, saving it and finishing. A number change goes from the dialog to saving, then
 * to an OTP request, then to the OTP screen, and back through onActivityResult for a second save.
 * The fields newNumber, otpNumber and isNavigatedFromMobileNumber, together with the static
 * Session.isNavigatedFromEditProfile flag, carry that flow's state between these steps.
 */
package in.dalvirel.dalvirel.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mikhaellopez.circularimageview.CircularImageView;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.common.RoundImage;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.user.di.DaggerUserComponent;
import in.dalvirel.dalvirel.user.interfaces.IOTPListener;
import in.dalvirel.dalvirel.user.interfaces.IUserDetails;
import in.dalvirel.dalvirel.user.models.OTPModel;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

import javax.inject.Inject;

/**
 * Acts as its own presenter view: it is passed to presenter.setView, so the presenter's results
 * come back through the IUserDetails methods below, and many of those are left empty.
 */
public class UserEditProfileActivity extends BaseActivity<IUserDetails> implements AdapterView.OnItemSelectedListener, IOTPListener, IUserDetails {

    /**
     * Filled by Dagger; its getUserPreferences() is the live user profile read and merged
     * throughout this screen.
     */
    @Inject
    SharedContext sharedContext;
    @BindView(R.id.edit_profile_firt_name)
    EditText firstName;
    @BindView(R.id.edit_profile_last_name)
    EditText lastName;

    /**
     * Receives this activity as its view in onActivityCreated before any request is made.
     */
    @Inject
    UserDetailsPresenter presenter;

    @BindView(R.id.profile_image)
    CircularImageView profileImage;

    @BindView(R.id.edit_profile_email_id)
    TextView emailAddress;

    @BindView(R.id.edit_profile_phone_number)
    TextView phoneNumber;

    @BindView(R.id.edit_profile_phone_numner_icon)
    TextView phoneNumberIcon;

    @BindView(R.id.phoneNumber_layout)
    LinearLayout phoneNumberLayout;

    @BindView(R.id.edit_profile_date_of_birth)
    TextView dateOfBirthTextView;

    /**
     * The calendar trigger that opens the picker; the chosen date is written to
     * dateOfBirthTextView, which is what onSaveUserData reads.
     */
    @BindView(R.id.CalendarToPicker)
    TextView dateOfBirth;

    /**
     * Assigned only in onSaveUserEditDataCompleted, where it is used to read the push token.
     */
    SharedPreferences sharedPreferences;

    /**
     * Baseline snapshot from prefillSavedUserData; onSaveUserData compares the form against it,
     * and DatePickerFragment reads its date of birth.
     */
    private UserPreferences userPreferences;

    /**
     * The change-number dialog; onTriggerOTPCompleted dismisses it, so that callback relies on the
     * dialog having been created.
     */
    private Dialog dialog;
    /**
     * Country-code digits followed by the ten-digit entry, with no '+'. For example "91" plus
     * "1234567890" gives "911234567890". Once set, every later onSaveUserData sends it.
     */
    private String newNumber;
    /**
     * The stored number, captured once in onActivityCreated; it is used as the old number for the
     * dialog, the OTP request and the OTP screen.
     */
    private String mobileNumber;

    @BindView(R.id.edit_phone_is_verified)
    TextView phoneNumberVerified;

    @BindView(R.id.verify_now)
    TextView verifyNow;

    @BindView(R.id.edit_profile_female)
    TextView femaleText;

    @BindView(R.id.edit_profile_male)
    TextView maleText;

    @BindView(R.id.male_icon)
    TextView maleIcon;

    @BindView(R.id.female_icon)
    TextView femaleIcon;

    @BindView(R.id.edit_profile_male_layout)
    LinearLayout male;

    @BindView(R.id.edit_profile_female_layout)
    LinearLayout female;

    /**
     * Either "male" or "female" after a tap, or whatever string the stored preferences held.
     */
    private String selectedGender;

    /**
     * Chooses the branch in onSaveUserEditDataCompleted; true only between a validated dialog OK
     * and the OTP trigger result, or until Cancel.
     */
    private boolean isNavigatedFromMobileNumber = false;

    /**
     * Code returned by the OTP screen under request code 3; attached to the next save together
     * with newNumber.
     */
    private String otpNumber;

    @Override
    protected void onActivityCreated() {
        // Presenter wiring comes before prefill so the view is attached before any user action can
        // trigger a request.
        prepareActionBar();
        presenter.setView(this);
        Session.trackPage(((Session) this.getApplicationContext()).getAppTracker(), "User Edit Profile", this);
        prefillSavedUserData(sharedContext.getUserPreferences());
        // Read once; later changes to the stored number are not reflected here while this activity
        // lives.
        mobileNumber = sharedContext.getUserPreferences().getMobile();

        // The default drawable is shown until a picked or captured image replaces it; any failure
        // is only printed.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_profile);
        try {
            profileImage.setImageBitmap(getCircleBitmap(bitmap));
            profileImage.setScaleType(ImageView.ScaleType.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void prepareActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(4);
        }
        // Stored in the base field even when the support action bar is null.
        this.actionBar = getSupportActionBar();
    }

    @Override
    protected void initializeInjector() {
        // Builds the user component from the application component and activity module;
        // injectUserEditProfile fills the @Inject fields sharedContext and presenter.
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().injectUserEditProfile(this);
    }

    @OnClick(R.id.edit_profile_male_layout)
    public void onMaleClick() {
        setSelectedGender("male");
    }

    @OnClick(R.id.edit_profile_female_layout)
    public void onFemaleClick() {
        setSelectedGender("female");
    }

    /**
     * The gender guard matters because setSelectedGender switches on the string, and a switch on a
     * null String throws NullPointerException.
     */
    private void prefillSavedUserData(UserPreferences storedUserPreferences) {
        userPreferences = storedUserPreferences;
        emailAddress.setText(userPreferences.getEmail());
        firstName.setText(userPreferences.getFirstname());

        lastName.setText(userPreferences.getLastname());
        phoneNumber.setText(userPreferences.getMobile());
        dateOfBirthTextView.setText(userPreferences.getDob());

        selectedGender = userPreferences.getGender();
        if (StringUtil.isNotEmpty(selectedGender)) {
            setSelectedGender(selectedGender);
        }

        // Sets a click listener on the same view that ButterKnife binds to onDOBClick; either path
        // opens the same picker.
        handleDOBChange();
    }

    /**
     * Colours the chosen option with the accent colour and the other with primary text; any value
     * other than "male" or "female" updates the field but leaves the colours as they were.
     */
    private void setSelectedGender(String selectedGender) {
        this.selectedGender = selectedGender;
        switch (selectedGender) {
            case "male":
                maleIcon.setTextColor(getResources().getColor(R.color.accent));
                maleText.setTextColor(getResources().getColor(R.color.accent));
                femaleIcon.setTextColor(getResources().getColor(R.color.primary_text));
                femaleText.setTextColor(getResources().getColor(R.color.primary_text));
                break;
            case "female":
                femaleIcon.setTextColor(getResources().getColor(R.color.accent));
                femaleText.setTextColor(getResources().getColor(R.color.accent));
                maleIcon.setTextColor(getResources().getColor(R.color.primary_text));
                maleText.setTextColor(getResources().getColor(R.color.primary_text));
                break;
        }
    }

    @OnClick(R.id.edit_profile_phone_number_layout)
    public void onVerifiedClick() {
        // Opens verification only when the stored verified flag is exactly false; a null flag does
        // nothing.
        if (sharedContext != null && sharedContext.getUserPreferences() != null
                && sharedContext.getUserPreferences().getVerified() != null
                && sharedContext.getUserPreferences().getVerified() == false) {
            // The static flag is set before navigation so it is already in place when the OTP
            // screen starts.
            Session.isNavigatedFromEditProfile = true;
            startActivity(new Intent(getContext(), UserOTPRegistrationActivity.class));
        }

    }


    @OnClick(R.id.edit_profile_save)
    public void onSaveClick() {

        onSaveUserData();

    }

    @OnClick(R.id.edit_profile_change_number)
    public void onCancelNumberDialog() {
        dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // get the layout inflater
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Returning here leaves the dialog field assigned but never shown.
        if (inflater == null) return;

        final View view = inflater.inflate(R.layout.change_mobile_number_dialog, null, false);
        // Outside taps can't cancel, so only the OK and Cancel buttons close the dialog and reset
        // state.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        EditText oldNumberEditText = dialog.findViewById(R.id.old_number_edit_text);
        oldNumberEditText.setText(mobileNumber);

        Spinner spinner = dialog.findViewById(R.id.country_code_spinner);
        // Fills the country spinner from Utils with the given item layout; its entries are parsed
        // below for the dial code.
        Utils.setCountryAdapter(getContext(), R.layout.country_list_item, spinner);

        final EditText newNumberEditText = dialog.findViewById(R.id.new_number_edit_text);
        AppButton button = dialog.findViewById(R.id.dialog_ok_button);
        button.setOnClickListener(new View.OnClickListener() {
            String enteredNumber;

            @Override
            public void onClick(View v) {
                enteredNumber = newNumberEditText.getText().toString();
                Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
                if (enteredNumber.length() <= 0) {
                    dialog.findViewById(R.id.new_number_edit_text).startAnimation(shake);
                    toastMessage.show(getString(R.string.req_phone));
                } else if (!isValidPhoneNumber(enteredNumber)) {
                    dialog.findViewById(R.id.new_number_edit_text).startAnimation(shake);
                    toastMessage.show(getString(R.string.valid_phone));
                } else {
                    // Falls back to "IN (+91)" when nothing is selected. The code is the text
                    // between '+' and the last ')'. In "IN (+91)", '+' is at index 4 and ')' at 7,
                    // so substring(5, 7) gives "91".
                    String countryCode = spinner.getSelectedItem() != null ?
                            spinner.getSelectedItem().toString() : "IN (+91)";
                    countryCode = countryCode.substring(countryCode.indexOf("+") + 1, countryCode.lastIndexOf(")"));
                    enteredNumber = countryCode + enteredNumber;
                    newNumber = enteredNumber;
                    // A new number equal to the stored one is rejected with a toast, and the
                    // dialog stays open.
                    if (sharedContext.getUserPreferences() != null && StringUtil.isNotEmpty(sharedContext.getUserPreferences().getMobile())
                            && sharedContext.getUserPreferences().getMobile().equals(newNumber)) {
                        showToastMessage("Old and new number should not be same");
                        return;
                    }

                    // Both flags are set before saving so that onSaveUserEditDataCompleted takes
                    // the OTP branch.
                    isNavigatedFromMobileNumber = true;
                    Session.isNavigatedFromEditProfile = true;
                    // newNumber is set, so this save always counts as a change and sends a
                    // request.
                    onSaveUserData();
                }
            }
        });
        AppButton cancel_button = dialog.findViewById(R.id.dialog_cancel_button);
        // Cancel clears both navigation flags, so a later plain save takes the user-info branch.
        cancel_button.setOnClickListener(v -> {
            dialog.cancel();
            isNavigatedFromMobileNumber = false;
            Session.isNavigatedFromEditProfile = false;
        });

        dialog.show();
    }

    /**
     * Returns true only for a non-null string of exactly ten characters.
     */
    private boolean isValidPhoneNumber(String newNumber) {
        return newNumber != null &&
                (newNumber.length() == 10);
    }


    /**
     * No-op: this screen does not react to this callback or to the other empty IUserDetails
     * callbacks that follow.
     */
    @Override
    public void onAnonymousContentPosted() {

    }

    @Override
    public void onForgotPasswordCompleted() {
    }

    @Override
    public void onChangePasswordCompleted() {

    }

    @Override
    public void onGetUserCredentialCompleted(UserCredential userCredential) {

    }

    @Override
    public void onSignInSignUpRequestCompleted(UserCredential userCredential) {

    }

    @Override
    public void onVerifyOTPCompleted(UserCredential userCredential) {

    }

    @Override
    public void onSaveUserCredentialCompleted(UserCredential userCredential) {

    }

    @Override
    public void dataNotFound() {

    }

    /**
     * Final step of a plain save. The fetched data gets the current GCM token, is merged into the
     * shared preferences, and the merged result is saved. The progress dialog is dismissed and the
     * activity finishes even when the argument is null.
     */
    @Override
    public void onUserInfoRequestCompleted(UserPreferences userPreferences) {
        if (userPreferences != null) {
            // The uuid is read before the merge, so the save uses the id held before merging.
            String uuid = sharedContext.getUserPreferences().getUuid();
            userPreferences.setGcmToken(Utils.getGCMToken());
            sharedContext.getUserPreferences().merge(userPreferences, true);
            presenter.saveUserData(sharedContext.getUserPreferences(), uuid);
        }
        dismissProgressDialog();
        finish();

    }

    @Override
    public void onGetUserDataFromCloudCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onGetUserDataFromLocalCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onGetAnonymousDataCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onSaveUserDataCompleted() {

    }

    @Override
    public void onSaveUserDataLocalCompleted(UserPreferences userPreferences) {

    }

    /**
     * In the number flow the OTP request carries the old number, and the new one is passed
     * separately. The token comes from default preferences under "dalvirel_fcm_token" and may be null.
     * Otherwise otpNumber is cleared and user info is reloaded, which ends in finish.
     */
    @Override
    public void onSaveUserEditDataCompleted() {
        // The flag set by the dialog's OK button separates the number-change flow from a plain
        // save.
        if (isNavigatedFromMobileNumber) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            String gcmToken = sharedPreferences.getString("dalvirel_fcm_token", null);
            OTPModel otpModel = new OTPModel.Builder()
                    .setMobile(mobileNumber)
                    .setGcmToken(gcmToken)
                    .build();

            presenter.triggerOTP(otpModel, newNumber);
        } else {
            otpNumber = null;
            presenter.getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against the bound view being absent. This runs on every resume, so returning from
        // the OTP screen refreshes the label.
        if (phoneNumberVerified != null) {
            // Only an explicit true shows verified and hides "verify now"; a null or false flag
            // shows not verified.
            if (sharedContext != null && sharedContext.getUserPreferences() != null
                    && sharedContext.getUserPreferences().getVerified() != null
                    && sharedContext.getUserPreferences().getVerified()) {
                phoneNumberVerified.setText(getString(R.string.otp_verified));
                phoneNumberVerified.setTextColor(getResources().getColor(R.color.recent_header));
                verifyNow.setVisibility(View.INVISIBLE);
            } else {
                phoneNumberVerified.setText(getString(R.string.otp_not_verified));
                phoneNumberVerified.setTextColor(getResources().getColor(R.color.red_color));
                verifyNow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void render(IUserDetails viewModel) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected int getActionBarTitleText()

    {
        return R.string.title_activity_edit_profile;
    }

    /**
     * isSuccessful is not checked: it always closes the progress and number dialogs, clears the
     * flag and opens the OTP screen.
     */
    @Override
    public void onTriggerOTPCompleted(boolean isSuccessful) {
        dismissProgressDialog();
        dialog.dismiss();
        // Cleared here so the second save, after the OTP screen returns, ends in the getUserInfo
        // branch.
        isNavigatedFromMobileNumber = false;
        navigateToOTPRegistrationScreen();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.edit_profile_activity;
    }


    @OnClick(R.id.CalendarToPicker)
    public void onDOBClick(View view) {
        showDatePickerFragment();
    }

    /**
     * Sends only fields that differ from the baseline, and empty text fields are never sent, so a
     * field can't be cleared here. For example, if only the date changes from "1/2/1990" to
     * "3/2/1990", the request carries just the date of birth.
     */
    public void onSaveUserData() {

        UserPreferences userPreferences = new UserPreferences();
        boolean hasChanged = false;
        //check the data has been modified in edit profile
        String firstNameStr = firstName.getText().toString();
        // The empty-string check comes first, so an emptied field is treated as unchanged.
        if (!firstNameStr.equals("") && !firstNameStr.equals(this.userPreferences.getFirstname())) {
            userPreferences.setFirstname(firstNameStr);
            hasChanged = true;
        }

        //check the last name has been modified or not
        String lastNameStr = lastName.getText().toString();
        if (!lastNameStr.equals("") && !lastNameStr.equals(this.userPreferences.getLastname())) {
            userPreferences.setLastname(lastNameStr);
            hasChanged = true;
        }

        String dob = dateOfBirthTextView.getText().toString();
        if (!dob.equals("") && !dob.equals(this.userPreferences.getDob())) {
            userPreferences.setDob(dob);
            hasChanged = true;
        }

        // A pending new number counts as a change on every save; the OTP code is added only once
        // the OTP screen has returned one.
        if (newNumber != null) {
            userPreferences.setMobile(newNumber);
            if (otpNumber != null) {
                userPreferences.setOtpNumber(otpNumber);
            }
            hasChanged = true;
        }

        if (StringUtil.isNotEmpty(selectedGender) && !selectedGender.equals(this.userPreferences.getGender())) {
            userPreferences.setGender(selectedGender);
            hasChanged = true;
        }
        // If nothing changed, no request is made and it falls back to back navigation.
        if (hasChanged) {
            this.busyDialog.showText(getResources().getString(R.string.loading_register_userdetails));
            this.busyDialog.show();
            presenter.saveUserEditData(userPreferences);
        } else {
            super.onBackPressed();
        }


    }

    /**
     * Replaces the profile image with the default drawable wrapped in RoundImage.
     */
    private void handleProfileImageChange() {

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_profile);

        RoundImage roundedImage = new RoundImage(bitmap);
        profileImage.setImageDrawable(roundedImage);

        CircularImageView CircularImageView = profileImage;
    }

    /**
     * Request code 1 starts the camera, writing to temp.jpg in external storage; code 2 picks from
     * the gallery. onActivityResult handles both.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, (dialog, item) -> {

            if (items[item].equals("Take Photo")) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File f = new File(android.os.Environment
                        .getExternalStorageDirectory(), "temp.jpg");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                startActivityForResult(intent, 1);
            } else if (items[item].equals("Choose from Gallery")) {
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 2);

            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {

                // Scans the external storage root for temp.jpg; if it isn't found, f remains the
                // directory itself.
                File f = new File(Environment.getExternalStorageDirectory()
                        .toString());
                for (File temp : f.listFiles()) {
                    if (temp.getName().equals("temp.jpg")) {
                        f = temp;
                        break;
                    }
                }

                try {
                    String path = "";
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(),
                            options);
                    profileImage.setImageBitmap(bitmap);
                    profileImage.setScaleType(ImageView.ScaleType.CENTER);
                    // Re-encodes the decoded image as JPEG at quality 85 into a
                    // millisecond-timestamped file under a fixed subfolder, after deleting the
                    // camera's temp file.
                    path = Environment.getExternalStorageDirectory()
                            + File.separator + "Phoenix" + File.separator + "default";
                    f.delete();
                    OutputStream outFile = null;
                    File file = new File(path, String.valueOf(System.currentTimeMillis()) + ".jpg");
                    try {
                        outFile = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outFile);
                        outFile.flush();
                        outFile.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 2) {

                // Resolves the picked content URI to a file path through the MediaStore DATA
                // column, then decodes that path.
                Uri selectedImageUri = data.getData();

                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                if (null != selectedImageUri) {
                    Cursor cursor = getContentResolver()
                            .query(selectedImageUri, filePathColumn,
                                    null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int columnIndex = cursor
                                .getColumnIndex(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        cursor.close();

                        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                        try {
                            profileImage.setImageBitmap(bitmap);
                            profileImage.setScaleType(ImageView.ScaleType.CENTER);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            } else if (requestCode == 3) {
                // The OTP screen returned a code; saving again sends newNumber with the code.
                // Because isNavigatedFromMobileNumber was cleared, completion reloads user info
                // and finishes.
                otpNumber = data.getStringExtra("otpNumber");
                onSaveUserData();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The action bar's up button behaves as back.
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void handleDOBChange() {
        dateOfBirth.setOnClickListener(v -> showDatePickerFragment());
    }


    /**
     * Shows a non-cancellable picker fragment tagged "datePicker"; exceptions raised while showing
     * it are only printed.
     */
    private void showDatePickerFragment() {
        try {
            DialogFragment datePickerFragment = new DatePickerFragment(this);
            datePickerFragment.setCancelable(false);
            android.app.FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null)
                datePickerFragment.show(getFragmentManager(), "datePicker");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The public no-arg constructor lets the framework re-create the fragment, and the
     * one-argument constructor triggers the lint check suppressed here. onCreateDialog resets uEPA
     * from the host activity, so a re-created instance still reaches the activity.
     */
    @SuppressLint("ValidFragment")
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        private UserEditProfileActivity uEPA;

        public DatePickerFragment() {
        }

        public DatePickerFragment(UserEditProfileActivity uepa) {
            uEPA = uepa;
        }


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            uEPA = (UserEditProfileActivity) getActivity();
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), UserEditProfileActivity.DatePickerFragment.this, year, month, day);
            datePickerDialog.setTitle("Select your DOB");
            datePickerDialog.setCancelable(false);
            datePickerDialog.setCanceledOnTouchOutside(false);
            // Pre-selects the stored baseline date, not the text currently shown, so reopening
            // after a pick starts from the saved value.
            String dOB = uEPA.userPreferences.getDob();
            // Dates after now can't be chosen.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            if (dOB != null) {
                // stored as day/month/year with a 1-based month
                String[] dateList = dOB.split("/");
                // Needs at least three parts. For example, "5/7/1990" becomes updateDate(1990, 6,
                // 5), which is July 5. Each part must parse as an integer.
                if (dateList.length > 2) {
                    datePickerDialog.updateDate(Integer.parseInt(dateList[2].trim()), Integer.parseInt(dateList[1].trim()) - 1, Integer.parseInt(dateList[0].trim()));
                }
            }
            // Replaces the negative button with one that dismisses the fragment.
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (dialog, which) -> {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    this.dismiss();
                }
            });

            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Writes day/month/year with the zero-based picker month made one-based and no zero
            // padding. For example, day 9, month 0, year 2000 becomes "9/1/2000", the same format
            // parsed in onCreateDialog.
            uEPA.dateOfBirthTextView.setText(String.format("%d/%d/%d", day, month + 1, year));
        }
    }

    /**
     * The mask is a filled rectangle covering the whole bitmap, so SRC_IN keeps every source
     * pixel: the result is an ARGB_8888 copy the same size as the input.
     */
    private Bitmap getCircleBitmap(Bitmap bitmap) {
        final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final int color = Color.RED;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRect(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        // The input bitmap is recycled, so callers must use only the returned bitmap afterwards.
        bitmap.recycle();

        return output;

    }

    /**
     * Passes the old and new numbers; request code 3 routes the returned OTP code into
     * onActivityResult.
     */
    private void navigateToOTPRegistrationScreen() {
        Intent navigateToOTPIntent = new Intent(getContext(), UserOTPRegistrationActivity.class);
        navigateToOTPIntent.putExtra("phoneNumber", mobileNumber);
        navigateToOTPIntent.putExtra("newNumber", newNumber);
        startActivityForResult(navigateToOTPIntent, 3);
    }

}
