/*
 * Robolectric tests of start-up, session and plumbing, each launching the app against a StubServer
 * started in setUp and stopped in tearDown. Checks read the server's public fields (anonymous,
 * users, bootstrap, logs) to confirm what the app sent, or change them before launch to steer what
 * the app receives. openLink builds the splash screen from an ACTION_VIEW intent, so link handling
 * runs the way it does when the system opens a link.
 */
package in.dalvirel.dalvirel.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.TextView;
import com.google.gson.JsonObject;
import in.dalvirel.dalvirel.AppHost;
import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.fcm.FCMInstanceIDListenerService;
import in.dalvirel.dalvirel.location.SearchDeliveryLocationActivity;
import in.dalvirel.dalvirel.menu.OutletMenuListActivity;
import in.dalvirel.dalvirel.network.NetworkErrorActivity;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.splash.SplashActivity;
import in.dalvirel.dalvirel.user.models.SignInSignUpRequest;
import in.dalvirel.dalvirel.util.Utils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up jobs: start-up, session and plumbing, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {
    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        AppHost.grantStartPermissions();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void freshInstallCreatesDeviceRecord() throws Exception {
        Activity a = AppHost.follow(AppHost.launch(), SearchDeliveryLocationActivity.class, 8000, null);
        assertTrue(a instanceof SearchDeliveryLocationActivity);
        // On a fresh install, the server's anonymous map must gain an entry keyed by this device's
        // UUID.
        assertTrue(AppHost.server.anonymous.containsKey(Utils.getDeviceUuid(a)));
    }

    @Test
    public void signedInUserIsFetchedKeptAndRestored() throws Exception {
        Session app = (Session) AppHost.app();
        // Signs up through the repository itself and saves the auth locally before any launch, so
        // start-up finds an already signed-in user.
        app.userDetailsRepository.saveAuthLocal(app.userDetailsRepository.signup(
                new SignInSignUpRequest("Asha", "asha@example.in", "9000000001", "secret1", null)));
        // Only one user was created, so the first key of the users map is that user's id.
        String id = AppHost.server.users.keySet().iterator().next();
        AppHost.follow(AppHost.launch(), SearchDeliveryLocationActivity.class, 8000, null);
        assertEquals(id, app.userDetailsRepository.getUserDataLocal().getId());
        // The in-memory preferences are cleared, so the second launch must rebuild them (first
        // name included) and hide the login container.
        app.sharedContext.setUserPreferences(null);
        Activity again = AppHost.follow(AppHost.launch(), SearchDeliveryLocationActivity.class, 8000, null);
        assertEquals("Asha", app.sharedContext.getUserPreferences().getFirstname());
        assertEquals(android.view.View.GONE, again.findViewById(R.id.login_container).getVisibility());
    }

    @Test
    public void forceUpdateFromConfigIsPrompted() throws Exception {
        // Both properties are set on the server's Android config before home starts, so the update
        // prompt shows the given reason.
        AppHost.server.bootstrap.getAsJsonObject("tf_app").getAsJsonObject("android").addProperty("force", true);
        AppHost.server.bootstrap.getAsJsonObject("tf_app").getAsJsonObject("android").addProperty("reason", "Please update");
        AppHost.home();
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.update_dialog_message);
        assertEquals("Please update", message.getText().toString());
    }

    @Test
    public void pushTokenReachesServerForDevice() throws Exception {
        Activity a = AppHost.follow(AppHost.launch(), SearchDeliveryLocationActivity.class, 8000, null);
        // The service is built and onNewToken is called on it directly; the server's device record
        // must then hold the new token as gcmToken.
        Robolectric.buildService(FCMInstanceIDListenerService.class).create().get().onNewToken("push-token-2");
        AppHost.settle(1000);
        JsonObject device = AppHost.server.anonymous.get(Utils.getDeviceUuid(a));
        assertEquals("push-token-2", device.get("gcmToken").getAsString());
    }

    @Test
    public void offlineShowsErrorScreenAndReturns() throws Exception {
        Activity home = AppHost.home();
        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's connectivity shadow is set to a disconnected Wi-Fi network, then
        // CONNECTIVITY_ACTION is broadcast so listeners react as if the network dropped.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        AppHost.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Activity offline = AppHost.follow(home, NetworkErrorActivity.class, 3000, null);
        assertTrue(offline instanceof NetworkErrorActivity);
        // Reconnecting and broadcasting again must make the error screen finish itself.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppHost.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.settle(500);
        assertTrue(offline.isFinishing());
    }

    @Test
    public void errorLogCarriesBodyAndQuerySeparately() throws Exception {
        // A Delhi location is saved so the request query starts with city=delhi and lat=28.6139.
        AppHost.saveLocation(28.6139, 77.209, "delhi");
        AppHost.follow(AppHost.launch(), OutletListActivity.class, 8000, null);
        AppHost.settle(1500);
        // The first logged entry nests the request under body.body, with the query string and the
        // request body as separate fields.
        JsonObject body = ((JsonObject) AppHost.server.logs.get(0)).getAsJsonObject("body").getAsJsonObject("body");
        assertTrue(body.get("query").getAsString().startsWith("current_version_android=2106&city=delhi&lat=28.6139"));
        assertTrue(body.get("requestBody").getAsString().contains("\"method\":\"GET\""));
    }

    /** Opens a link on the splash screen as the system does, with a delivery location saved. */
    private Activity openLink(String url, Class<? extends Activity> until) throws Exception {
        AppHost.saveLocation(13.0827, 80.2707, "chennai");
        // setClassName makes the intent explicit, so it opens SplashActivity itself rather than
        // being resolved.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClassName(AppHost.app(), SplashActivity.class.getName());
        return AppHost.follow(Robolectric.buildActivity(SplashActivity.class, link).setup().get(), until, 8000, null);
    }

    @Test
    public void sharedStoreLinkWithCampaignOpensTheStore() throws Exception {
        // The store slug in the path must resolve to st-kora-biryani, and utm_campaign must be
        // saved as the campaign id.
        Activity menu = openLink("https://www.munchbox.example/store/biryanihouse?utm_source=whatsapp&utm_campaign=diwali", OutletMenuListActivity.class);
        Session app = (Session) AppHost.app();
        assertTrue(menu instanceof OutletMenuListActivity);
        assertEquals("st-kora-biryani", app.sharedContext.getSelectedOutlet().getId());
        assertEquals("diwali", app.sharedContext.getCampaignId());
    }

    @Test
    public void linkToAStoreOutOfReachGivesTheAppsMessage() throws Exception {
        // The store is outside the saved location's reach, so only the toast is expected; mc_eid
        // must still be saved as the campaign uid.
        openLink("https://www.munchbox.example/store/pizzaplace?mc_cid=c1&mc_eid=e1", null);
        AppHost.settle(1000);
        assertEquals("Store not available on your selected delivery location", ShadowToast.getTextOfLatestToast());
        assertEquals("e1", ((Session) AppHost.app()).sharedContext.getCampaignUid());
    }
}
