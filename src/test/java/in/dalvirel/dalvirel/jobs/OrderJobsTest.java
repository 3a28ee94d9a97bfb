/*
 * Checks the signed-in user's order screens against orders placed directly on the server over HTTP
 * with the user's access token. setUp clears the Session's static navigation flags, creates an
 * account through AccountJobsTest.account and looks up the account's user id on the server. order
 * posts one biryani line and returns the new id, status moves an order on, and stored reads the
 * order back. Each test places orders, signs in through loggedInHome, opens a list from the drawer
 * and compares what the screen shows with the server's copy.
 */
package in.dalvirel.dalvirel.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import in.dalvirel.dalvirel.AppHost;
import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.cart.CheckoutActivity;
import in.dalvirel.dalvirel.main.DataNotAvailableActivity;
import in.dalvirel.dalvirel.outlet.RatingActivity;
import in.dalvirel.dalvirel.user.UserCurrentAndPastOrderDetailsActivity;
import in.dalvirel.dalvirel.user.UserCurrentAndPastOrdersListActivity;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static in.dalvirel.dalvirel.AppHost.call;
import static in.dalvirel.dalvirel.AppHost.click;
import static in.dalvirel.dalvirel.AppHost.text;
import static in.dalvirel.dalvirel.jobs.AccountJobsTest.drawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order jobs: the user's orders, from the app's start, on orders placed cash on delivery on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class OrderJobsTest {
    /**
     * Used by the account setup, the server lookup and the login, so all three name the same user.
     */
    private static final String EMAIL = "neha@example.in";
    private String token, userId;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // Static flags outlive a single test in the same JVM, so each test resets them to false
        // before any activity reads them.
        Session.isNavigatedFromMainActivity = Session.isNavigatedFromEditProfile = Session.isNavigatedFromWebapp = false;
        Session.isNavigatedFromCurrentOrder = Session.isNavigatedFromPastOrder = Session.isNavigatedFromFavouriteOrder = false;
        token = AccountJobsTest.account(EMAIL, "919800000010", true).get("access_token").getAsString();
        // The user id goes into every order path below.
        userId = AppHost.server.user(EMAIL).get("_id").getAsString();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Places a COD order from the biryani house the way the app's order code sends it; returns its id. */
    private String order(String extra, String subExtra) throws Exception {
        // extra is spliced in before "orders" and must end with a comma (for example
        // "favorite":true,); subExtra goes after the items array, inside the one store order, and
        // must start with a comma.
        String body = "{\"orderType\":1,\"coord\":[80.2707,13.0827],\"address\":\"12 Beach Road\",\"city\":\"chennai\",\"payment\":{\"mode\":2}," + extra
                + "\"orders\":[{\"outletId\":\"st-kora-biryani\",\"items\":[{\"_id\":\"p-bh-chicken-biryani\",\"name\":\"Chicken Dum Biryani\",\"qtty\":1,"
                + "\"variants\":[{\"_id\":\"s-regular\",\"label\":\"Regular\",\"name\":\"Regular\",\"price\":0,\"type\":\"Attrs\"}]}]" + subExtra + "}]}";
        JsonObject placed = call("POST", "api/v1/app/user/" + userId + "/order/place?version=2", token, body);
        // The reply must carry status 1 before its orderId is taken.
        assertEquals(1, placed.get("status").getAsInt());
        return placed.get("orderId").getAsString();
    }

    private void status(String orderId, int status) throws Exception {
        // The target status travels in the path; the body is an empty JSON object.
        call("PUT", "api/v1/app/user/" + userId + "/order/" + orderId + "/status/" + status, token, "{}");
    }

    private JsonObject stored(String orderId) throws Exception {
        return call("GET", "api/v1/app/user/" + userId + "/order/" + orderId, token, null);
    }

    private Activity loggedInHome() throws Exception {
        Activity home = AppHost.home();
        // Signs in on the home screen, then returns to it, so the drawer opens the signed-in
        // lists.
        AccountJobsTest.login(home, EMAIL, "secret1");
        AccountJobsTest.backHome(home);
        return home;
    }

    @Test
    public void currentOrdersShowStatusAndTheRiderCallButton() throws Exception {
        // The rider is passed through subExtra, inside the store order.
        String id = order("", ",\"rider\":{\"_id\":\"r-1\",\"name\":\"arun\",\"mobile\":\"919811111111\"}");
        status(id, 8);
        Activity list = drawer(loggedInHome(), "Current orders", UserCurrentAndPastOrdersListActivity.class);
        assertEquals(id, text(list, R.id.order_data_id));
        assertFalse(text(list, R.id.order_dispatched_delivery_time).isEmpty());
        // The rider's name is shown capitalised.
        assertEquals("Arun", text(list, R.id.rider_name));
        assertTrue(list.findViewById(R.id.order_placed).isShown());
        assertFalse(list.findViewById(R.id.edit).isShown());
        assertTrue(list.findViewById(R.id.order_excepted_delivery_time).isShown());
        // The call button starts a dial intent for the rider's number.
        list.findViewById(R.id.call_to_rider).performClick();
        Intent dial = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:919811111111", dial.getDataString());
    }

    @Test
    public void pastOrdersListDeliveredOrders() throws Exception {
        String id = order("", "");
        // With status 4, the order appears in the history labelled DELIVERED.
        status(id, 4);
        Activity list = drawer(loggedInHome(), "Order history", UserCurrentAndPastOrdersListActivity.class);
        assertEquals(id, text(list, R.id.order_data_id));
        assertEquals("DELIVERED", text(list, R.id.order_status));
        assertTrue(list.findViewById(R.id.order_status).isShown());
    }

    @Test
    public void favouriteOrdersListMarkedOrders() throws Exception {
        order("", "");
        // Of the two orders, only the second is marked favourite.
        String favourite = order("\"favorite\":true,", "");
        Activity list = drawer(loggedInHome(), "Favourite orders", UserCurrentAndPastOrdersListActivity.class);
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.pastorder_recyclerview);
        // The favourites list holds exactly that one row.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(favourite, text(list, R.id.order_data_id));
    }

    @Test
    public void orderDetailShowsItsItemsAndAmount() throws Exception {
        String id = order("", "");
        Activity list = drawer(loggedInHome(), "Current orders", UserCurrentAndPastOrdersListActivity.class);
        list.findViewById(R.id.order_details).performClick();
        Activity detail = AppHost.follow(list, UserCurrentAndPastOrderDetailsActivity.class, 4000, null);
        // A nonzero width shows the item row was laid out, not only inflated.
        assertTrue(detail.findViewById(R.id.item_name).getWidth() > 0);
        String screen = AppHost.dump(detail.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Chicken Dum Biryani"));
        assertFalse(detail.findViewById(R.id.out_of_stock_container).isShown());
        // The server's netAmount, formatted with the app's own currency formatter, must appear on
        // screen.
        assertTrue(screen, screen.contains(Session.currencyFormatter().format(stored(id).get("netAmount").getAsDouble())));
    }

    @Test
    public void cancelWithAReasonSetsTheStatusAndTheListFollows() throws Exception {
        String id = order("", "");
        Activity list = drawer(loggedInHome(), "Current orders", UserCurrentAndPastOrdersListActivity.class);
        assertTrue(list.findViewById(R.id.cancel).isShown());
        click(list.findViewById(R.id.cancel));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with an empty reason is refused with a toast, and the same dialog is used
        // again below.
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("Please provide the reason for cancelling order", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.reason)).setText("Ordered by mistake");
        dialog.findViewById(R.id.confirm).performClick();
        // After the cancel, the app moves on to the no-data screen.
        Activity next = AppHost.follow(list, DataNotAvailableActivity.class, 4000, null);
        JsonObject order = stored(id);
        // The server stores status 6 and the reason typed in the dialog.
        assertEquals(6, order.get("status").getAsInt());
        assertEquals("Ordered by mistake", order.get("cancelReason").getAsString());
        assertTrue(next instanceof DataNotAvailableActivity);
    }

    @Test
    public void reorderFillsTheCartAndSendsNoIgnoredFields() throws Exception {
        String id = order("\"favorite\":true,", "");
        Activity home = loggedInHome();
        // Status 4 is set only after signing in.
        status(id, 4);
        Activity list = drawer(home, "Favourite orders", UserCurrentAndPastOrdersListActivity.class);
        // The expand icon on the favourite row starts the reorder and leads to checkout.
        list.findViewById(R.id.checkout_expand_icon).performClick();
        Activity checkout = AppHost.follow(list, CheckoutActivity.class, 6000, null);
        assertTrue(checkout instanceof CheckoutActivity);
        // Reads the last body the app sent to the validate endpoint.
        JsonObject sent = new JsonParser().parse(AppHost.server.lastBody("/api/v1/app/user/order/validate")).getAsJsonObject();
        JsonObject item = sent.getAsJsonArray("orders").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("p-bh-chicken-biryani", item.get("_id").getAsString());
        JsonObject variant = item.getAsJsonArray("variants").get(0).getAsJsonObject();
        assertEquals("s-regular", variant.get("_id").getAsString());
        // None of these four field names may appear in the sent variant.
        for (String ignored : new String[]{"isSelected", "min", "max", "netPrice"}) assertFalse(ignored, variant.has(ignored));
        AppHost.settle(1000);
        String reorder = ((Session) AppHost.app()).sharedContext.getCartModel().getOrderId();
        // The reorder gets a new order id, different from the one reordered.
        assertTrue(reorder != null && !reorder.equals(id));
    }

    @Test
    public void deliveredOrderIsRatedOnTheNextStartOnce() throws Exception {
        String id = order("", "");
        loggedInHome();
        // The order is delivered only after the first start has signed in.
        status(id, 4);
        // A fresh launch leads to the rating screen within 8000 ms.
        Activity rating = AppHost.follow(AppHost.launch(), RatingActivity.class, 8000, null);
        assertTrue(rating instanceof RatingActivity);
        ((MaterialRatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
        AppHost.settle(500);
        click(rating.findViewById(R.id.rate_submit));
        // Submitting a rating finishes the rating screen.
        assertTrue(rating.isFinishing());
        JsonObject pending = call("GET", "api/v1/app/user/" + userId + "/pending-reviews", token, null);
        // The server then has no pending reviews, so a later start has nothing to ask about.
        assertEquals(0, pending.getAsJsonArray("orders").size());
    }
}
