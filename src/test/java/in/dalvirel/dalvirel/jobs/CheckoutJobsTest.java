/*
 * End-to-end Robolectric tests that drive the app from its home screen through cart review,
 * checkout, sign-in, address entry and order placement. They check both the screens and the shared
 * cart model against the test server, which AppHost starts before each test and stops after it.
 * setUp also grants start permissions and saves a fixed location, so every test starts with a
 * location on record. The static helpers add, checkout, signIn, toPlaceOrder and pay are
 * package-visible, so they can be chained from other classes. The private toPlaceOrder overload
 * also creates an account and records the token and user id that paymentStatus needs.
 */
package in.dalvirel.dalvirel.jobs;

import android.app.Activity;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import in.dalvirel.dalvirel.AppHost;
import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutActivity;
import in.dalvirel.dalvirel.cart.models.CartValidator;
import in.dalvirel.dalvirel.menu.models.Product;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.os.Looper;
import java.time.Duration;
import android.view.View;
import android.view.ViewGroup;
import in.dalvirel.dalvirel.user.UserCurrentAndPastOrdersListActivity;
import org.robolectric.shadows.ShadowDialog;
import in.dalvirel.dalvirel.order.PlaceYourOrderActivity;
import in.dalvirel.dalvirel.user.UserAuthActivity;
import java.io.FileReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static in.dalvirel.dalvirel.AppHost.call;
import static in.dalvirel.dalvirel.AppHost.click;
import static in.dalvirel.dalvirel.AppHost.text;
import static in.dalvirel.dalvirel.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, checkout and payment jobs, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CheckoutJobsTest {
    /**
     * Used both to create the account and to look up its server-side user record, so the two must
     * match.
     */
    static final String EMAIL = "asha@mail.example";
    /**
     * Set only by home(), so any test that reads shared must call home() first. token and userId
     * are set only by the private toPlaceOrder.
     */
    private SharedContext shared;
    private String token, userId;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        AppHost.grantStartPermissions();
        AppHost.saveLocation(13.0827, 80.2707, "chennai");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private Activity home() throws Exception {
        Activity home = AppHost.home();
        // Lets the home screen run 1500 ms of pending work before the shared context is read.
        AppHost.settle(1500);
        shared = ((Session) AppHost.app()).sharedContext;
        return home;
    }

    /** Adds a product from the stand-in menu as the menu screens do (CartValidator on the shared cart). */
    static void add(String storeId, String productId, int qty) throws Exception {
        // Reads the menu file from disk on every call, relative to the test's working directory.
        JsonObject menus = new JsonParser().parse(new FileReader("stubs/data/menus.json")).getAsJsonObject();
        // A storeId missing from the file makes Gson's getAsJsonObject return null, so the loop
        // throws.
        for (JsonElement e : menus.getAsJsonObject(storeId).getAsJsonArray("items")) {
            // An unknown productId adds nothing and fails silently. A duplicated id is added once
            // per match.
            if (productId.equals(e.getAsJsonObject().get("_id").getAsString())) {
                new CartValidator(((Session) AppHost.app()).sharedContext).updateOrderInRestaurant(storeId, qty, new Gson().fromJson(e, Product.class), false);
            }
        }
    }

    private static Activity checkoutFrom(Activity home) throws Exception {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        // No target class is given, so whichever screen opens within 3000 ms is returned.
        // emptyCartMessage relies on this, while checkout() casts the result.
        return AppHost.follow(home, null, 3000, null);
    }

    static CheckoutActivity checkout(Activity home) throws Exception {
        // Throws ClassCastException if the cart tab opened a different screen, such as the
        // empty-cart one.
        return (CheckoutActivity) checkoutFrom(home);
    }

    /** Signs in with the account's mobile and password on the login screen; returns the screen reached. */
    static Activity signIn(Activity auth) throws Exception {
        // Switches to the login option first; the mobile and password fields are filled only after
        // that.
        click(auth.findViewById(R.id.login_option));
        type(auth, R.id.mobileNo1, "9876543210");
        type(auth, R.id.password1, "secret1");
        click(auth.findViewById(R.id.loginButton));
        return AppHost.follow(auth, null, 5000, null);
    }

    /** Cart to the order screen: checkout, sign-in, address saved with the gate's address screen. */
    static PlaceYourOrderActivity toPlaceOrder(CheckoutActivity checkout) throws Exception {
        // The user is signed out at this point, so tapping checkout leads to the login screen
        // first.
        click(checkout.findViewById(R.id.checkout));
        // The screen reached after signing in is the address screen, which is filled below.
        Activity address = signIn(AppHost.follow(checkout, UserAuthActivity.class, 5000, null));
        type(address, R.id.flat_landmark, "12, First Street");
        click(address.findViewById(R.id.save_proceed_now));
        return (PlaceYourOrderActivity) AppHost.follow(address, PlaceYourOrderActivity.class, 5000, null);
    }

    private PlaceYourOrderActivity toPlaceOrder(String storeId, String productId) throws Exception {
        // The account must exist on the server before the app signs in with it in
        // toPlaceOrder(checkout).
        token = AccountJobsTest.account(EMAIL, "919876543210", true).get("access_token").getAsString();
        userId = AppHost.server.user(EMAIL).get("_id").getAsString();
        // home() runs before add so the shared context exists when the product goes into the cart.
        Activity home = home();
        add(storeId, productId, 1);
        return toPlaceOrder(checkout(home));
    }

    static void pay(PlaceYourOrderActivity order, String mode) {
        // Clicks the radio child whose tag equals mode ("Cod" or "Card" in these tests). If no tag
        // matches, nothing is selected.
        ViewGroup modes = order.findViewById(R.id.radio_group_mode_of_payment);
        for (int i = 0; i < modes.getChildCount(); i++) {
            if (mode.equals(modes.getChildAt(i).getTag())) modes.getChildAt(i).performClick();
        }
        AppHost.settle(1000);
        order.findViewById(R.id.confirm_order).performClick();
        // the result dialog opens 160 ms after the tap, on a device well before the server answers
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Waits for the server's answer, after the dialog has already been opened by the looper
        // step above.
        AppHost.settle(2000);
    }

    @Test
    public void placeCashOrder() throws Exception {
        PlaceYourOrderActivity order = toPlaceOrder("st-indira-fresh", "p-fm-rice");
        pay(order, "Cod");
        // The latest dialog is the order result dialog opened by pay.
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Order placed", text(done, R.id.progress_message));
        // The failure message shows the actual delivery-time text. The check rejects a time built
        // from a zero timestamp.
        assertTrue(text(done, R.id.estimated_delivery_time), !text(done, R.id.estimated_delivery_time).contains("1970"));
        // A placed order empties the shared cart.
        assertEquals(0, shared.getCartModel().getOrders().size());
        done.findViewById(R.id.order_success_track_my_order).performClick();
        Activity orders = AppHost.follow(order, UserCurrentAndPastOrdersListActivity.class, 5000, null);
        AppHost.settle(1500);
        assertEquals("Cash on delivery", ((TextView) orders.findViewById(R.id.payment_mode)).getText().toString());
    }

    private int paymentStatus(String orderId) throws Exception {
        // Builds the status path from the stored userId and the given orderId, authenticates with
        // the stored token, and returns the numeric "status" field.
        return call("GET", "api/v1/tf/payment/user/" + userId + "/order/" + orderId + "/status", token, null).get("status").getAsInt();
    }

    @Test
    public void razorpayUnpaid() throws Exception {
        PlaceYourOrderActivity order = toPlaceOrder("st-indira-fresh", "p-fm-rice");
        pay(order, "Card");
        // Read after pay, since the order id is held in the cart model once the order is
        // confirmed.
        String orderId = shared.getCartModel().getOrderId();
        assertEquals(0, paymentStatus(orderId));
        // After an unpaid card order, the confirm button stays enabled and the cart keeps its one
        // order.
        assertTrue(order.findViewById(R.id.confirm_order).isEnabled());
        assertEquals(1, shared.getCartModel().getOrders().size());
        // Calls the success callback directly. The app still shows "Order failed", the server
        // status stays 0 and the cart is kept.
        order.onPaymentSuccess("pay_test_1");
        AppHost.settle(2000);
        assertEquals("Order failed", text(ShadowDialog.getLatestDialog(), R.id.progress_message));
        assertEquals(0, paymentStatus(orderId));
        assertEquals(1, shared.getCartModel().getOrders().size());
    }

    @Test
    public void restoreServerCart() throws Exception {
        // Writes the device uuid before the app starts, so the app uses the same uuid the validate
        // call below posts with.
        PreferenceManager.getDefaultSharedPreferences(AppHost.app()).edit().putString("userUuid", "dev-e2").commit();
        // Puts a one-item cart on the server for uuid dev-e2 without a token and keeps the order
        // id the server assigns.
        String orderId = call("POST", "api/v1/app/user/order/validate?page=checkout&uuid=dev-e2", null,
                "{\"orders\":[{\"outletId\":\"st-malle-sweets\",\"items\":[{\"_id\":\"p-ms-halwa\",\"qtty\":1}]}]}")
                .get("orderId").getAsString();
        // Starting the app is what pulls that server cart into the shared cart model.
        home();
        assertEquals(orderId, shared.getCartModel().getOrderId());
        assertEquals("Carrot Halwa", shared.getCartModel().getOrders().get(0).getItems().get(0).getName());
    }

    @Test
    public void emptyCartMessage() throws Exception {
        // Nothing is added, so checkoutFrom is used uncast to get the empty-cart screen.
        Activity empty = checkoutFrom(home());
        assertEquals(AppHost.app().getString(R.string.no_item_found_in_cart),
                ((TextView) empty.findViewById(R.id.no_heading)).getText().toString());
    }

    @Test
    public void reviewCart() throws Exception {
        Activity home = home();
        add("st-kora-biryani", "p-bh-veg-biryani", 2);
        CheckoutActivity checkout = checkout(home);
        // A non-zero width shows the item row has been laid out.
        assertTrue(checkout.findViewById(R.id.item_name).getWidth() > 0);
        View amount = checkout.findViewById(R.id.pay_amount_container);
        assertEquals("₹393.00", ((TextView) amount.findViewById(R.id.payable_amount)).getText().toString());
        assertEquals("₹36.00", ((TextView) checkout.findViewById(R.id.delivery_charge_amount)).getText().toString());
        assertEquals("3.1", ((TextView) checkout.findViewById(R.id.outlet_distance)).getText().toString());
        type(checkout, R.id.checkout_edit_promo_code, "FREEDEL");
        click(checkout.findViewById(R.id.checkout_apply_promo_btn));
        AppHost.settle(2000);
        // FREEDEL removes exactly the delivery charge: 393.00 − 36.00 = 357.00.
        assertEquals("₹357.00", ((TextView) amount.findViewById(R.id.payable_amount)).getText().toString());
        click(checkout.findViewById(R.id.add_Item));
        AppHost.settle(2000);
        // One add tap raises the quantity from 2 to 3.
        assertEquals(3, shared.getCartModel().getOrders().get(0).getItems().get(0).getQtty());
        // With delivery still waived, the total scales with quantity: 357.00 × 3 / 2 = 535.50.
        assertEquals("₹535.50", ((TextView) amount.findViewById(R.id.payable_amount)).getText().toString());
        // The promo code stays applied after the quantity change.
        assertEquals("FREEDEL", text(checkout, R.id.tv_promo_code));
        AppHost.tap(checkout.findViewById(R.id.clear_promo_btn));
        // Clearing the promo shows the code entry box again.
        assertTrue(checkout.findViewById(R.id.checkout_edit_promo_code).isShown());
    }
}
