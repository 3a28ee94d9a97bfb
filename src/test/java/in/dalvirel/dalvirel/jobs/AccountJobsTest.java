/*
 * Robolectric tests that run the account screens from a real app launch against a StubServer
 * started fresh for each test. They check both the screens and the user the server stores. Each
 * test seeds users through direct HTTP calls, reaches home with AppHost.home and moves on with
 * AppHost.follow, which builds each activity the app asks to start. The static helpers assume home
 * is already reached. Login leaves its follow-up screen queued for the caller to follow.
 */
package in.dalvirel.dalvirel.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonObject;
import in.dalvirel.dalvirel.AppHost;
import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.user.UserAuthActivity;
import in.dalvirel.dalvirel.user.UserEditProfileActivity;
import in.dalvirel.dalvirel.user.UserOTPRegistrationActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import static in.dalvirel.dalvirel.AppHost.click;
import static in.dalvirel.dalvirel.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: sign-in, registration, OTP, forgot password, profile, logout and token refresh, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class AccountJobsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // Session's navigation flags are static, so they would carry from one test into the next
        // unless cleared before each start.
        Session.isNavigatedFromMainActivity = Session.isNavigatedFromEditProfile = Session.isNavigatedFromWebapp = false;
        Session.isNavigatedFromCurrentOrder = Session.isNavigatedFromPastOrder = Session.isNavigatedFromFavouriteOrder = false;
    }

    @After
    public void tearDown() {
        // This also clears the server system property, so no later start points at a stopped
        // server.
        AppHost.stopServer();
    }

    // ---- helpers shared with OrderJobsTest ----

    /** Taps the drawer row with this label, or the header (the greeting) when label is null; returns the screen reached. */
    static Activity drawer(Activity home, String label, Class<? extends Activity> until) throws Exception {
        // The RecyclerView is scanned as a ViewGroup, so only rows already laid out as children
        // can match.
        ViewGroup menu = home.findViewById(R.id.side_drawer_menu);
        // The rows come with the cart details, which load off the main thread.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; AppHost.settle(100)) {
            for (int i = 0; i < menu.getChildCount(); i++) {
                View row = menu.getChildAt(i);
                // The header is recognised by its email view, which holds the greeting. Other rows
                // are recognised by drawer_itemName.
                TextView name = label == null ? row.findViewById(R.id.email) : row.findViewById(R.id.drawer_itemName);
                // contentEquals compares the CharSequence text directly, and the first matching
                // row is clicked.
                if (name != null && (label == null || label.contentEquals(name.getText()))) {
                    (label == null ? name : row).performClick();
                    // With until null, follow keeps going until nothing new starts for 4 s, and it
                    // returns home if nothing started.
                    return AppHost.follow(home, until, 4000, null);
                }
            }
        }
        throw new AssertionError("No drawer row " + label);
    }

    /** A user registered on the server (mobile verified unless told otherwise); returns its credential. */
    static JsonObject account(String email, String mobile, boolean verified) throws Exception {
        // Every account gets the first name Asha and the password secret1, which the tests type
        // and read back in the greeting.
        JsonObject c = AppHost.call("POST", "api/v1/app/user/identity/signup", null,
                "{\"firstname\":\"Asha\",\"email\":\"" + email + "\",\"mobile\":\"" + mobile + "\",\"password\":\"secret1\"}");
        // mobile_status is written straight into the server's stored user, skipping OTP, so a test
        // can start verified or unverified.
        AppHost.server.user(email).addProperty("mobile_status", verified);
        // Returns the signup reply with its httpStatus added.
        return c;
    }

    /** Signs in through the drawer header and the login screen; the login screen closes back to home. */
    static void login(Activity home, String email, String password) throws Exception {
        // The screen the login opens next stays queued, so a caller's follow picks it up, for
        // example the OTP screen for an unverified mobile.
        Activity auth = drawer(home, null, UserAuthActivity.class);
        type(auth, R.id.emailId1, email);
        type(auth, R.id.password1, password);
        click(auth.findViewById(R.id.loginButton));
        // Gives the sign-in reply time to arrive and the login screen time to close before the
        // caller goes on.
        AppHost.settle(2500);
    }

    static void backHome(Activity home) {
        // Calls home's onResume by hand, because the login or profile screen finishing does not
        // resume home under this runner. The greeting checks that follow rely on home having
        // resumed.
        new Instrumentation().callActivityOnResume(home);
        AppHost.settle(500);
    }

    static String greeting(Activity home) {
        ViewGroup menu = home.findViewById(R.id.side_drawer_menu);
        // Waits up to 5 s for the drawer to have any row. The header is child 0 once it does.
        for (long end = System.currentTimeMillis() + 5000; menu.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
            AppHost.settle(100);
        }
        // The greeting reads like "Hi Guest", or "Hi " followed by the first name.
        return ((TextView) menu.getChildAt(0).findViewById(R.id.email)).getText().toString();
    }

    // ---- jobs ----

    @Test
    public void loginWithEmailShowsServerErrorThenSignsIn() throws Exception {
        // The account is verified, so a correct sign-in closes the login screen instead of opening
        // OTP.
        account("asha@example.in", "919876543210", true);
        Activity home = AppHost.home();
        Activity auth = drawer(home, null, UserAuthActivity.class);
        type(auth, R.id.emailId1, "asha@example.in");
        type(auth, R.id.password1, "wrong1");
        click(auth.findViewById(R.id.loginButton));
        // The extra settle lets the rejected sign-in reply arrive before the error text is read.
        AppHost.settle(1500);
        TextView error = auth.findViewById(R.id.login_errorText);
        assertEquals("Invalid email/password. Please try again!", error.getText().toString());
        type(auth, R.id.password1, "secret1");
        click(auth.findViewById(R.id.loginButton));
        AppHost.settle(2500);
        assertTrue(auth.isFinishing());
        backHome(home);
        // Asha comes from the first name that account always sets.
        assertEquals("Hi Asha", greeting(home));
    }

    @Test
    public void registerChecksTheFormThenCreatesTheAccount() throws Exception {
        // No account is seeded, because this test only needs form checks and a new sign-up.
        Activity auth = drawer(AppHost.home(), null, UserAuthActivity.class);
        click(auth.findViewById(R.id.register));
        // This is the last TextToSpeech created once the form opens. Leaving the form through a
        // real tap on login_now must shut it down.
        TextToSpeech voice = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // tap goes through the window's touch dispatch, so anything covering login_now would take
        // the touch instead.
        AppHost.tap(auth.findViewById(R.id.login_now));
        assertTrue(shadowOf(voice).isShutdown());
        click(auth.findViewById(R.id.register));
        // The name field's grandparent is the form container, and it must be clickable and carry a
        // background.
        View form = (View) auth.findViewById(R.id.name).getParent().getParent();
        assertTrue(form.isClickable() && form.getBackground() != null);
        // Each row fills one more field correctly than the row before, so only the next check
        // fails. The third row's "ravi@" must give valid_email, and the last row's mismatched
        // repeat must give valid_repeat_password.
        String[][] steps = {{"", "", "", "", ""}, {"Ravi", "", "", "", ""}, {"Ravi", "ravi@", "", "", ""},
                {"Ravi", "ravi@example.in", "", "", ""}, {"Ravi", "ravi@example.in", "98765", "", ""},
                {"Ravi", "ravi@example.in", "9876501234", "", ""}, {"Ravi", "ravi@example.in", "9876501234", "abc", ""},
                {"Ravi", "ravi@example.in", "9876501234", "abcd1", "abcd2"}};
        // messages[i] is the toast expected for steps[i], so both arrays must keep the same length
        // and order.
        int[] messages = {R.string.req_name, R.string.req_email, R.string.valid_email, R.string.req_phone, R.string.valid_phone,
                R.string.req_password, R.string.valid_password, R.string.valid_repeat_password};
        for (int i = 0; i < steps.length; i++) {
            fillRegistration(auth, steps[i]);
            // Only the latest toast is compared, so each step must raise its own.
            assertEquals(auth.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
        // A complete form with matching passwords goes to sign-up and then to the OTP screen.
        fillRegistration(auth, new String[]{"Ravi", "ravi@example.in", "9876501234", "abcd1", "abcd1"});
        Activity otp = AppHost.follow(auth, UserOTPRegistrationActivity.class, 4000, null);
        assertTrue(otp instanceof UserOTPRegistrationActivity);
        JsonObject user = AppHost.server.user("ravi@example.in");
        // The server stores the typed ten-digit number with 91 in front.
        assertEquals("919876501234", user.get("mobile").getAsString());
        // Sign-up must also issue a code for that stored number.
        assertNotNull(AppHost.server.lastOtp("919876501234"));
    }

    /**
     * The values go to name, email, phone, password and repeat password in that order, so v needs
     * at least five entries.
     */
    private static void fillRegistration(Activity auth, String[] v) {
        int[] ids = {R.id.name, R.id.emailId, R.id.phoneNumber, R.id.password, R.id.retype_password};
        for (int i = 0; i < ids.length; i++) type(auth, ids[i], v[i]);
        auth.findViewById(R.id.create).performClick();
        AppHost.settle(300);
    }

    @Test
    public void verifyMobileWithResendAndChangedNumber() throws Exception {
        // The mobile is unverified, so signing in opens the OTP screen instead of closing back to
        // home.
        account("mina@example.in", "919800000001", false);
        Activity home = AppHost.home();
        login(home, "mina@example.in", "secret1");
        // Follows from home because login left the OTP start queued.
        Activity otp = AppHost.follow(home, UserOTPRegistrationActivity.class, 4000, null);
        String first = AppHost.server.lastOtp("919800000001");
        assertNotNull(first);
        assertTrue(otp.findViewById(R.id.timer_text).isShown());
        click(otp.findViewById(R.id.resend));
        assertEquals("We have resent the verification code to your registered mobile number", ShadowToast.getTextOfLatestToast());
        click(otp.findViewById(R.id.change_number));
        // The change-number dialog is picked up as the latest dialog shown.
        Dialog change = ShadowDialog.getLatestDialog();
        ((EditText) change.findViewById(R.id.new_number_edit_text)).setText("9800000002");
        click(change.findViewById(R.id.dialog_ok_button));
        AppHost.settle(1500);
        // Changing the number must send a code to the new number, stored with the same 91 prefix.
        String code = AppHost.server.lastOtp("919800000002");
        assertNotNull(code);
        // This code is sure to be wrong: 111111 if the real one is 000000, and 000000 otherwise.
        type(otp, R.id.otp_number, "000000".equals(code) ? "111111" : "000000");
        click(otp.findViewById(R.id.otp_verified));
        assertEquals("Invalid otp", ShadowToast.getTextOfLatestToast());
        type(otp, R.id.otp_number, code);
        click(otp.findViewById(R.id.otp_verified));
        AppHost.settle(2500);
        JsonObject user = AppHost.server.user("mina@example.in");
        // A correct code on the new number moves the stored mobile to it and marks it verified.
        assertEquals("919800000002", user.get("mobile").getAsString());
        assertTrue(user.get("mobile_status").getAsBoolean());
        assertTrue(otp.isFinishing());
    }

    @Test
    public void forgotPasswordSetsANewPassword() throws Exception {
        account("kiran@example.in", "919800000003", true);
        // A saved push token, which the forgot-password request must carry as gcmToken.
        PreferenceManager.getDefaultSharedPreferences(AppHost.app()).edit().putString("dalvirel_fcm_token", "push-token-1").commit();
        Activity home = AppHost.home();
        Activity auth = drawer(home, null, UserAuthActivity.class);
        click(auth.findViewById(R.id.forgetPassword));
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.forget_password_phone)).setText("9800000003");
        click(forgot.findViewById(R.id.dialog_ok_button));
        // Checked straight after the dialog's OK, before following to the OTP screen.
        assertTrue(AppHost.server.lastBody("/api/v1/identity/forgot").contains("\"gcmToken\":\"push-token-1\""));
        Activity otp = AppHost.follow(auth, UserOTPRegistrationActivity.class, 4000, null);
        // The code the server issued for the account's stored mobile.
        type(otp, R.id.otp_number, AppHost.server.lastOtp("919800000003"));
        click(otp.findViewById(R.id.otp_verified));
        // A correct code here opens a dialog for the new password instead of another screen.
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.change_password_text)).setText("fresh99");
        click(password.findViewById(R.id.dialog_ok_button));
        AppHost.settle(1500);
        // Signs in directly against the server to show the new password was stored. Only the
        // httpStatus is checked.
        assertEquals(200, AppHost.call("POST", "api/v1/app/user/identity/signin", null,
                "{\"email\":\"kiran@example.in\",\"password\":\"fresh99\"}").get("httpStatus").getAsInt());
    }

    @Test
    public void editProfileSavesTheNameAndShowsItAgain() throws Exception {
        account("lata@example.in", "919800000004", true);
        Activity home = AppHost.home();
        // Once signed in, the drawer header opens profile editing instead of the login screen.
        login(home, "lata@example.in", "secret1");
        backHome(home);
        Activity profile = drawer(home, null, UserEditProfileActivity.class);
        type(profile, R.id.edit_profile_firt_name, "Latha");
        type(profile, R.id.edit_profile_last_name, "Rao");
        click(profile.findViewById(R.id.save_edit_profile));
        AppHost.settle(1500);
        // Saving finishes the profile screen.
        assertTrue(profile.isFinishing());
        assertEquals("Latha", AppHost.server.user("lata@example.in").get("firstname").getAsString());
        assertEquals("Rao", AppHost.server.user("lata@example.in").get("lastname").getAsString());
        backHome(home);
        // After home resumes, the greeting shows the new first name.
        assertEquals("Hi Latha", greeting(home));
        // Reopening the profile must show the saved first name.
        profile = drawer(home, null, UserEditProfileActivity.class);
        assertEquals("Latha", ((EditText) profile.findViewById(R.id.edit_profile_firt_name)).getText().toString());
    }

    @Test
    public void logoutReturnsToTheAnonymousState() throws Exception {
        account("uma@example.in", "919800000005", true);
        Activity home = AppHost.home();
        login(home, "uma@example.in", "secret1");
        backHome(home);
        // With until null, drawer waits until nothing new starts. Logout shows a confirmation
        // dialog and starts no screen.
        drawer(home, home.getString(R.string.logout), null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button));
        AppHost.settle(1000);
        assertEquals("Hi Guest", greeting(home));
        // Logout must remove the saved userUuid preference.
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(home).getString("userUuid", null));
        // A fresh launch from the splash screen must still come up as a guest, so the logged-out
        // state persists across starts.
        Activity again = AppHost.follow(AppHost.launch(), OutletListActivity.class, 8000, null);
        assertEquals("Hi Guest", greeting(again));
    }

    @Test
    public void expiredTokenIsRefreshedAndAFailedRefreshOpensSignIn() throws Exception {
        account("devi@example.in", "919800000006", true);
        Activity home = AppHost.home();
        login(home, "devi@example.in", "secret1");
        backHome(home);
        // After expireTokens(false) the save must still reach the server, so the app has to renew
        // its token and carry on.
        AppHost.server.expireTokens(false);
        Activity profile = drawer(home, null, UserEditProfileActivity.class);
        type(profile, R.id.edit_profile_firt_name, "Devika");
        click(profile.findViewById(R.id.save_edit_profile));
        AppHost.settle(1500);
        assertEquals("Devika", AppHost.server.user("devi@example.in").get("firstname").getAsString());
        // After expireTokens(true) renewal fails. The save must open the login screen and leave
        // the server's first name at Devika.
        AppHost.server.expireTokens(true);
        profile = drawer(home, null, UserEditProfileActivity.class);
        type(profile, R.id.edit_profile_firt_name, "Devi");
        click(profile.findViewById(R.id.save_edit_profile));
        assertTrue(AppHost.follow(profile, UserAuthActivity.class, 4000, null) instanceof UserAuthActivity);
        assertEquals("Devika", AppHost.server.user("devi@example.in").get("firstname").getAsString());
    }
}
