/*
 * Robolectric tests that drive checkout and online payment through the app's own screens against
 * StubServer. setUp sends System.out into an in-memory buffer, and tearDown restores it. That
 * buffer lets lastOtp read the one-time code the sign-in step prints, and lets paytmUnpaid check
 * which request line was logged. account creates the user and keeps the token and user id that
 * later direct call requests need. checkout opens home and captures the shared context that
 * payment() and the assertions read. serverData reaches into StubServer's private fields by
 * reflection, so a test can read or alter what the server holds.
 */
package in.dalvirel.dalvirel.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import in.dalvirel.dalvirel.AppHost;
import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutActivity;
import in.dalvirel.dalvirel.location.SaveAddressActivity;
import in.dalvirel.dalvirel.order.PlaceYourOrderActivity;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.user.UserAuthActivity;
import in.dalvirel.dalvirel.user.UserCurrentAndPastOrdersListActivity;
import in.dalvirel.dalvirel.user.UserOTPRegistrationActivity;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

import static in.dalvirel.dalvirel.AppHost.call;
import static in.dalvirel.dalvirel.AppHost.click;
import static in.dalvirel.dalvirel.AppHost.text;
import static in.dalvirel.dalvirel.AppHost.type;
import static in.dalvirel.dalvirel.jobs.CheckoutJobsTest.pay;
import static in.dalvirel.dalvirel.jobs.CheckoutJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout gate and online payments, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaymentJobsTest {
    /**
     * Holds everything printed to System.out during one test, so earlier output stays searchable
     * until the test ends.
     */
    private final ByteArrayOutputStream seen = new ByteArrayOutputStream();
    /**
     * The real System.out, kept so tearDown can put it back; otherwise later test classes would
     * keep printing into this buffer.
     */
    private PrintStream out;
    private SharedContext shared;
    /**
     * Set by account and passed to call for the direct order requests in recoverPaidPayment and
     * editAcceptedOrder.
     */
    private String token, userId;

    @Before
    public void setUp() throws Exception {
        out = System.out;
        // Autoflush is on, so each println reaches the buffer before lastOtp or a contains check
        // reads it.
        System.setOut(new PrintStream(seen, true));
        AppHost.startServer();
        AppHost.grantStartPermissions();
        // Every test starts with this delivery location saved; storeOutOfRange replaces it later
        // to move the user away from the store.
        AppHost.saveLocation(13.0827, 80.2707, "chennai");
    }

    @After
    public void tearDown() {
        // Restored before the server stops, so any output printed while it shuts down goes to the
        // real console.
        System.setOut(out);
        AppHost.stopServer();
    }

    private String lastOtp() {
        // Matches "OTP for <token>: <digits>" anywhere in the captured output. For "OTP for a: 111
        // … OTP for a: 222", the loop keeps the last match and returns "222". It returns null if
        // no code was printed.
        Matcher m = Pattern.compile("OTP for \\S+: (\\d+)").matcher(seen.toString());
        String otp = null;
        while (m.find()) otp = m.group(1);
        return otp;
    }

    private void account(boolean verified) throws Exception {
        // The verified flag decides whether the account still needs OTP confirmation; checkoutGate
        // passes false so the OTP screen appears.
        token = AccountJobsTest.account(CheckoutJobsTest.EMAIL, "919876543210", verified).get("access_token").getAsString();
        userId = AppHost.server.user(CheckoutJobsTest.EMAIL).get("_id").getAsString();
    }

    /** Home with one product in the cart (added as the menu screens do), then the Cart tab. */
    private CheckoutActivity checkout(String storeId, String productId) throws Exception {
        Activity home = AppHost.home();
        AppHost.settle(1500);
        // Read only after home has started; payment() and the cart assertions dereference it, so
        // they need checkout to have run first.
        shared = ((Session) AppHost.app()).sharedContext;
        CheckoutJobsTest.add(storeId, productId, 1);
        return CheckoutJobsTest.checkout(home);
    }

    @Test
    public void checkoutGate() throws Exception {
        account(false);
        CheckoutActivity checkout = checkout("st-indira-fresh", "p-fm-rice");
        // The account is unverified, so pressing checkout must lead to the sign-in screen rather
        // than straight to the order screen.
        click(checkout.findViewById(R.id.checkout));
        Activity auth = AppHost.follow(checkout, UserAuthActivity.class, 5000, null);
        assertTrue(auth instanceof UserAuthActivity);
        Activity otp = signIn(auth);
        assertTrue(otp instanceof UserOTPRegistrationActivity);
        // The code is taken from the console output captured in setUp, because the sign-in step
        // printed it there.
        type(otp, R.id.otp_number, lastOtp());
        click(otp.findViewById(R.id.otp_verified));
        Activity address = AppHost.follow(otp, SaveAddressActivity.class, 5000, null);
        assertTrue(address instanceof SaveAddressActivity);
        // The first save is pressed with the landmark field empty and must be refused with the
        // req_land_field toast; only the second press, after typing one, moves on.
        click(address.findViewById(R.id.save_proceed_now));
        assertEquals(AppHost.app().getString(R.string.req_land_field), ShadowToast.getTextOfLatestToast());
        type(address, R.id.flat_landmark, "12, First Street");
        click(address.findViewById(R.id.save_proceed_now));
        Activity order = AppHost.follow(address, PlaceYourOrderActivity.class, 5000, null);
        assertTrue(order instanceof PlaceYourOrderActivity);
        // Passing the OTP step must leave the stored user preferences marked verified.
        assertEquals(Boolean.TRUE, shared.getUserPreferences().getVerified());
    }

    /** Cart to the order screen for a verified account: checkout, sign-in, the gate's address screen. */
    private PlaceYourOrderActivity toPlaceOrder() throws Exception {
        account(true);
        // The account is created already verified, so this path passes the gate without the OTP
        // step.
        return CheckoutJobsTest.toPlaceOrder(checkout("st-indira-fresh", "p-fm-rice"));
    }

    /** The stand-in server's own record (its data as the server keeps it). */
    @SuppressWarnings("unchecked")
    private static <T> T serverData(String name) throws Exception {
        // getDeclaredField finds the private field by exact name, and setAccessible lets it be
        // read. The unchecked cast means the caller's type argument must match the field's real
        // type, or a ClassCastException surfaces at the caller. The live field object is returned,
        // so addProperty on it changes the server's own data.
        Field f = StubServer.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(AppHost.server);
    }

    private JsonObject payment() throws Exception {
        // Payments are keyed by order id, here the current cart's order id; the result is null if
        // the server recorded no payment for that order.
        return PaymentJobsTest.<Map<String, JsonObject>>serverData("payments").get(shared.getCartModel().getOrderId());
    }

    @Test
    public void paypalUnpaid() throws Exception {
        // Changed before toPlaceOrder, so the whole order flow runs with the bootstrap country set
        // to US.
        PaymentJobsTest.<JsonObject>serverData("bootstrap").addProperty("country", "US");
        PlaceYourOrderActivity order = toPlaceOrder();
        pay(order, "Paypal");
        // The server must record this payment with mode 5 and status 0 (not yet paid) while the
        // confirm button stays enabled.
        assertEquals(5, payment().get("mode").getAsInt());
        assertEquals(0, payment().get("status").getAsInt());
        assertTrue(order.findViewById(R.id.confirm_order).isEnabled());
        // An anonymous subclass whose instance initializer sets the nonce field, handed straight
        // to the activity's nonce callback.
        order.onPaymentMethodNonceCreated(new PaymentMethodNonce() {{ mNonce = "nonce-test"; }});
        AppHost.settle(2000);
        // After the nonce, the progress dialog must show order_failed, the server payment status
        // must drop to -1, and the cart must still hold exactly one order.
        assertEquals(AppHost.app().getString(R.string.order_failed), text(ShadowDialog.getLatestDialog(), R.id.progress_message));
        assertEquals(-1, payment().get("status").getAsInt());
        assertEquals(1, shared.getCartModel().getOrders().size());
    }

    @Test
    public void paytmUnpaid() throws Exception {
        PlaceYourOrderActivity order = toPlaceOrder();
        pay(order, "Paytm");
        assertEquals(1, payment().get("mode").getAsInt());
        assertEquals(0, payment().get("status").getAsInt());
        // The captured console must show the checksum-generation POST, proving the Paytm step
        // reached the server.
        assertTrue(seen.toString().contains("POST /api/v1/tf/payment/ptm/csum/generate"));
        assertTrue(order.findViewById(R.id.confirm_order).isEnabled());
        // The reveal view stays hidden and the cart reports the payment flow unfinished, since the
        // Paytm payment was never completed.
        assertEquals(android.view.View.GONE, order.findViewById(R.id.reveal).getVisibility());
        assertTrue(shared.getCartModel().isPaymentFlowNotFinished());
    }

    @Test
    public void recoverPaidPayment() throws Exception {
        PlaceYourOrderActivity order = toPlaceOrder();
        pay(order, "Card");
        String orderId = shared.getCartModel().getOrderId();
        // The server's payment record is marked paid (status 1) directly, then the app is launched
        // again so its start-up finds the paid order.
        payment().addProperty("status", 1);
        AppHost.follow(AppHost.launch(), OutletListActivity.class, 8000, null);
        AppHost.settle(2000);
        assertEquals(AppHost.app().getString(R.string.payment_success), text(ShadowDialog.getLatestDialog(), R.id.payment_status_dialog_title));
        // The order fetched from the server must now also carry status 1.
        assertEquals(1, call("GET", "api/v1/app/user/" + userId + "/order/" + orderId, token, null).get("status").getAsInt());
    }

    @Test
    public void editAcceptedOrder() throws Exception {
        PlaceYourOrderActivity order = toPlaceOrder();
        String orderId = shared.getCartModel().getOrderId();
        pay(order, "Cod");
        // Order status 2 is set on the server before the success dialog's track button is pressed,
        // so the orders list opens with that status.
        call("PUT", "api/v1/app/user/" + userId + "/order/" + orderId + "/status/2", token, "{}");
        ShadowDialog.getLatestDialog().findViewById(R.id.order_success_track_my_order).performClick();
        Activity orders = AppHost.follow(order, UserCurrentAndPastOrdersListActivity.class, 5000, null);
        AppHost.settle(1500);
        assertTrue(orders.findViewById(R.id.edit).isShown());
        click(orders.findViewById(R.id.edit));
        CheckoutActivity edit = (CheckoutActivity) AppHost.follow(orders, CheckoutActivity.class, 5000, null);
        // One add press raises the single item's quantity from 1 to 2, which the last assertion
        // checks on the server copy.
        click(edit.findViewById(R.id.add_Item));
        AppHost.settle(1500);
        click(edit.findViewById(R.id.checkout));
        PlaceYourOrderActivity review = (PlaceYourOrderActivity) AppHost.follow(edit, PlaceYourOrderActivity.class, 5000, null);
        // The edited order needs no further payment, so the order screen must show
        // no_amt_to_pay_review_order.
        assertEquals(AppHost.app().getString(R.string.no_amt_to_pay_review_order),
                ((TextView) review.findViewById(R.id.information)).getText().toString());
        review.findViewById(R.id.confirm_order).performClick();
        // Advances the main looper clock by 200 ms after the confirm press, before the longer
        // settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AppHost.settle(2000);
        assertEquals(AppHost.app().getString(R.string.order_success_updated), text(ShadowDialog.getLatestDialog(), R.id.progress_message));
        JsonObject saved = call("GET", "api/v1/app/user/" + userId + "/order/" + orderId, token, null);
        // The update keeps the order at status 2 and saves the first item of the first order with
        // qtty 2.
        assertEquals(2, saved.get("status").getAsInt());
        assertEquals(2, saved.getAsJsonArray("orders").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("qtty").getAsInt());
    }

    @Test
    public void storeOutOfRange() throws Exception {
        account(true);
        CheckoutActivity checkout = checkout("st-indira-fresh", "p-fm-rice");
        // the user has since picked a delivery location in the north-east of the city, 28 km from the store
        AppHost.saveLocation(13.235, 80.40, "chennai");
        PlaceYourOrderActivity order = CheckoutJobsTest.toPlaceOrder(checkout);
        pay(order, "Cod");
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("T. Nagar Fresh Mart does not deliver to this address.", text(failed, R.id.order_failure_message));
        // The order is refused, but the cart still holds its one order.
        assertEquals(1, shared.getCartModel().getOrders().size());
        AppHost.tap(failed.findViewById(R.id.order_failure_button));
        // Tapping the failure button must close the dialog.
        assertFalse(failed.isShowing());
    }

    @Test
    public void storeClosed() throws Exception {
        // Each store in the server's list is checked by _id, and only st-indira-fresh is marked
        // closed, before the app starts.
        for (JsonElement st : PaymentJobsTest.<JsonArray>serverData("stores")) {
            if ("st-indira-fresh".equals(st.getAsJsonObject().get("_id").getAsString())) st.getAsJsonObject().addProperty("closed", true);
        }
        CheckoutActivity checkout = checkout("st-indira-fresh", "p-fm-rice");
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Alert", text(alert, R.id.title));
        assertEquals("T. Nagar Fresh Mart is closed now.", text(alert, R.id.message));
        // With the store closed, the cart screen shows the "Alert" dialog and its checkout button
        // is disabled.
        assertFalse(checkout.findViewById(R.id.checkout).isEnabled());
    }
}
