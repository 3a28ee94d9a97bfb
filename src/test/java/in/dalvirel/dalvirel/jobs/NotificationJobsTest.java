/*
 * Exercises the app's push handling by handing Firebase data messages straight to the app's
 * messaging service. It then checks the posted notification, the Session's notification
 * repository, shared preferences, and the activities that the notification's pending intent
 * starts. push resolves the service from the manifest and runs onMessageReceived on a separate
 * thread. It returns the most recently posted notification, or null when none was posted. open
 * sends that notification's intent and follows the app from the started activity, so each test
 * starts the server and home first and the Session exists before any message arrives.
 */
package in.dalvirel.dalvirel.jobs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.dalvirel.dalvirel.AppHost;
import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.cart.CheckoutActivity;
import in.dalvirel.dalvirel.cart.models.CartValidator;
import in.dalvirel.dalvirel.menu.OutletMenuListActivity;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.notification.NotificationActivity;
import in.dalvirel.dalvirel.notification.model.NotificationData;
import in.dalvirel.dalvirel.user.UserCurrentAndPastOrdersListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notification jobs: pushes reach the app's messaging service, are shown and stored; the offers list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationJobsTest {
    /**
     * Used as the context for the package name, system services and the Session.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        home = AppHost.home();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Delivers a data message the way Firebase does: to the service the manifest gives MESSAGING_EVENT, off the main thread. */
    private Notification push(String message, String... keys) throws Exception {
        // The package is set so that resolution only looks among this app's services.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(home.getPackageName());
        // resolveService returns null when the manifest declares no such service, which makes this
        // line throw NullPointerException.
        String name = home.getPackageManager().resolveService(event, 0).serviceInfo.name;
        FirebaseMessagingService service = Robolectric.buildService(
                Class.forName(name).asSubclass(FirebaseMessagingService.class)).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("message", message);
        // Keys come in name/value pairs, so keys[0] is a name and keys[1] its value; an odd count
        // throws ArrayIndexOutOfBoundsException at the last name.
        for (int i = 0; i < keys.length; i += 2) data.put(keys[i], keys[i + 1]);
        RemoteMessage remote = new RemoteMessage.Builder("x").setData(data).build();
        // join waits for the worker, so the message is handled off the main thread but finished
        // before the checks.
        Thread worker = new Thread(() -> service.onMessageReceived(remote));
        worker.start();
        worker.join();
        // Lets work posted back to the main thread run before notifications are read.
        AppHost.settle(500);
        List<Notification> posted = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The newest notification, or null when none was posted.
        return posted.isEmpty() ? null : posted.get(posted.size() - 1);
    }

    private List<NotificationData> stored() throws Exception {
        return ((Session) home.getApplication()).notificationRepository.getAll();
    }

    @Test
    public void otpPushShowsTheCodeAndOpensNothing() throws Exception {
        // With code 6, the OTP digits appear in the text, there is no content intent and nothing
        // is stored.
        Notification n = push("{\"notify\":true,\"code\":6,\"data\":{\"title\":\"OTP\",\"otp_number\":\"482913\"}}");
        assertTrue(shadowOf(n).getContentText().toString().contains("482913"));
        assertNull(n.contentIntent);
        assertTrue(stored().isEmpty());
    }

    @Test
    public void promoPushIsStoredAndShown() throws Exception {
        Notification n = push("{\"notify\":true,\"code\":7,\"data\":{\"title\":\"Weekend\",\"description\":\"Flat 20% off\",\"promoCode\":\"SAVE20\",\"pushId\":\"p7\"}}");
        // With code 7, the shown text is built from the promo code and the promo is stored.
        assertEquals("Got Promo code! SAVE20", shadowOf(n).getContentText().toString());
        assertEquals("SAVE20", stored().get(0).getPromoCode());
    }

    @Test
    public void orderPushOpensTheOrdersAndAsksForARefresh() throws Exception {
        Notification n = push("{\"notify\":true,\"code\":9,\"data\":{\"title\":\"Order\",\"description\":\"Your order is delivered.\"}}");
        // The saved intent opens the orders list with delivered set to 4, and the shared refresh
        // flag is raised.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(UserCurrentAndPastOrdersListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(4, open.getIntExtra("delivered", 0));
        assertTrue(((Session) home.getApplication()).sharedContext.isRefreshRequired);
    }

    @Test
    public void silentDeliveredPushAsksForAReview() throws Exception {
        // With notify false, nothing is posted, but the orderFeedBackRequire preference is set to
        // the string "true".
        assertNull(push("{\"notify\":false,\"code\":8}"));
        assertEquals("true", PreferenceManager.getDefaultSharedPreferences(home).getString("orderFeedBackRequire", ""));
    }

    /** Opens the notification as the system does (its pending intent starts the splash) and follows the app. */
    private Activity open(Notification n, Class<? extends Activity> until) throws Exception {
        // Sending the PendingIntent records the activity it starts on the application's shadow.
        n.contentIntent.send();
        Intent splash = shadowOf(home.getApplication()).getNextStartedActivity();
        // Builds the recorded activity from its own intent, then follows the app to until within
        // 8000 ms.
        return AppHost.follow(Robolectric.buildActivity(Class.forName(splash.getComponent().getClassName())
                .asSubclass(Activity.class), splash).setup().get(), until, 8000, null);
    }

    /** Opening a push: a checkout offer opens the checkout with the cart, and the open is logged. */
    @Test
    public void openingACheckoutOfferStartsTheCheckoutAndLogsTheOpen() throws Exception {
        Session app = (Session) home.getApplication();
        JsonObject menus = new JsonParser().parse(new FileReader("stubs/data/menus.json")).getAsJsonObject();
        // Takes the first biryani product from the stubs data file.
        Product biryani = new Gson().fromJson(menus.getAsJsonObject("st-kora-biryani").getAsJsonArray("items").get(0), Product.class);
        // Puts one of that product in the cart, so the checkout has something to show.
        new CartValidator(app.sharedContext).updateOrderInRestaurant("st-kora-biryani", 1, biryani, false);
        // pushId appears in both the JSON message and the data map.
        Notification n = push("{\"notify\":true,\"code\":3,\"data\":{\"title\":\"Cart\",\"description\":\"Finish your order\",\"screen\":\"checkout\",\"pushId\":\"p3\"}}",
                "pushId", "p3");
        assertEquals("p3", stored().get(0).getPushId());
        assertTrue(open(n, CheckoutActivity.class) instanceof CheckoutActivity);
        boolean logged = false;
        // Scans every logged request for one posted to this push's path with event "open"; |=
        // keeps any earlier match.
        for (JsonElement e : AppHost.server.logs) {
            logged |= e.getAsJsonObject().get("path").getAsString().endsWith("/push-notification/p3")
                    && e.getAsJsonObject().getAsJsonObject("body").get("event").getAsString().equals("open");
        }
        assertTrue(logged);
    }

    /** A store offer (param1 = the store's brand) opens that store's menu. */
    @Test
    public void openingAStoreOfferStartsTheStoresMenu() throws Exception {
        Notification n = push("{\"notify\":true,\"code\":3,\"data\":{\"title\":\"Biryani\",\"screen\":\"menu\",\"param1\":\"biryanihouse\",\"pushId\":\"p4\"}}");
        assertTrue(open(n, OutletMenuListActivity.class) instanceof OutletMenuListActivity);
        // The store given by its brand resolves to the store whose id is checked here.
        assertEquals("st-kora-biryani", ((Session) home.getApplication()).sharedContext.getSelectedOutlet().getId());
    }

    /** A store offer may name the store by its id instead of its brand. */
    @Test
    public void aStoreOfferNamingTheStoresIdStartsItsMenu() throws Exception {
        Notification n = push("{\"notify\":true,\"code\":3,\"data\":{\"title\":\"Biryani\",\"screen\":\"menu\",\"param1\":\"st-kora-biryani\",\"pushId\":\"p5\"}}");
        assertTrue(open(n, OutletMenuListActivity.class) instanceof OutletMenuListActivity);
    }

    @Test
    public void offersListShowsStoredPromosAndAdsAndCopiesTheCode() throws Exception {
        push("{\"notify\":true,\"code\":7,\"data\":{\"title\":\"Weekend\",\"promoCode\":\"SAVE20\",\"pushId\":\"p7\"}}");
        // Opens the offers screen from the drawer item at position 6.
        AppHost.clickDrawerItem(home, 6);
        Activity offers = AppHost.follow(home, NotificationActivity.class, 8000, null);
        RecyclerView list = offers.findViewById(R.id.recyclerView);
        // Two rows: the stored promo first, then a second row with its own title.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Weekend", ((TextView) list.getChildAt(0).findViewById(R.id.notification_title)).getText().toString());
        assertEquals("Free delivery this week", ((TextView) list.getChildAt(1).findViewById(R.id.notification_title)).getText().toString());
        RecyclerView.ViewHolder adRow = list.getChildViewHolder(list.getChildAt(1));
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(adRow, 0);
        // After that rebind, the primary text must be visible.
        assertEquals(android.view.View.VISIBLE, adRow.itemView.findViewById(R.id.notification_primarytext).getVisibility());
        // The copy button on the promo row puts its code on the clipboard.
        list.getChildAt(0).findViewById(R.id.copy_promo_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) offers.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SAVE20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
