/*
 * Robolectric tests that drive the app from its home activity into the support screens and check
 * each outcome either in the request log of AppHost's server or in the intents the app starts.
 * Each test reaches a screen through the bottom navigation or a drawer item, acts on it, and reads
 * the result back: logged() finds the body of a posted request by kind, and started() waits for
 * the next started intent. Tests that need a user call login() first. The more-info test builds
 * each page it opens from the captured intent, because Robolectric only records a started activity
 * and does not create it.
 */
package in.dalvirel.dalvirel.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.dalvirel.dalvirel.AppHost;
import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.moreInfo.CompanyDetailsActivity;
import in.dalvirel.dalvirel.moreInfo.MoreInfoActivity;
import in.dalvirel.dalvirel.moreInfo.MoreInfoDetailsActivity;
import in.dalvirel.dalvirel.user.UserRecommendOutletActivity;
import in.dalvirel.dalvirel.webapp.JsHandler;
import in.dalvirel.dalvirel.webapp.WebAppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Support jobs: support query and mail, recommend a store, more info, the freebie web app, share and rate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SupportJobsTest {
    /**
     * Home activity for the current test, taken afresh in each setUp.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        home = AppHost.home();
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so the server is stopped before the next test starts
        // its own.
        AppHost.stopServer();
    }

    /**
     * Selects the fifth bottom-navigation tab (index 4), lets the app settle for 300 ms and
     * returns the latest dialog, expected to be the support dialog that tab opens; if it opens
     * none, an older dialog or null comes back.
     */
    private Dialog support() {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(4);
        AppHost.settle(300);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Scans the server log in order and returns the body of the first entry whose kind matches, so
     * a later request of the same kind is not seen; gives null when none was logged, and the
     * caller's get() then throws.
     */
    private JsonObject logged(String kind) {
        for (JsonElement e : AppHost.server.logs) {
            if (e.getAsJsonObject().get("kind").getAsString().equals(kind)) return e.getAsJsonObject().getAsJsonObject("body");
        }
        return null;
    }

    /**
     * Polls for up to 5 seconds: the first check runs at once, and each retry first settles the
     * app for 100 ms. getNextStartedActivity removes the intent it returns, so successive calls
     * yield successive intents; null means nothing was started in time.
     */
    private Intent started() {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; AppHost.settle(100)) {
            next = shadowOf(home.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /** Signs up on the server, then logs in through the drawer header and the login screen. */
    private void login() throws Exception {
        // The account is created through AccountJobsTest's helper with the same address the login
        // step then uses.
        AccountJobsTest.account("asha@mail.example", "919876543210", false);
        AccountJobsTest.login(home, "asha@mail.example", "secret1");
        // Checked here so that a test needing a user fails at login rather than later.
        assertTrue(((Session) home.getApplication()).sharedContext.getIsUserLoggedIn());
    }

    @Test
    public void letMeHelpQueryReachesTheServer() throws Exception {
        support().findViewById(R.id.query_layout).performClick();
        AppHost.settle(300);
        Dialog lookup = ShadowDialog.getLatestDialog();
        // Pressing OK while the query is still empty must be refused with this toast, before any
        // text is typed.
        lookup.findViewById(R.id.dialog_ok_button).performClick();
        assertEquals("Enter your query", ShadowToast.getTextOfLatestToast());
        ((EditText) lookup.findViewById(R.id.query_edittext)).setText("Please deliver to Adyar");
        ((EditText) lookup.findViewById(R.id.mobile)).setText("9876543210");
        lookup.findViewById(R.id.dialog_ok_button).performClick();
        // 1500 ms gives the posted query time to reach the server and be logged.
        AppHost.settle(1500);
        assertEquals("Please deliver to Adyar", logged("query").get("message").getAsString());
    }

    @Test
    public void emailSupportOpensMailToTheConfigAddress() {
        support().findViewById(R.id.mail_layout).performClick();
        // The started intent is a chooser; the SENDTO mail intent is carried in its EXTRA_INTENT.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Only checks that the support address appears somewhere in the intent's data URI.
        assertTrue(mail.getData().toString().contains("support@app.example"));
    }

    @Test
    public void recommendAStorePostsItsDetails() throws Exception {
        login();
        AppHost.clickDrawerItem(home, 10);
        Activity page = AppHost.follow(home, UserRecommendOutletActivity.class, 8000, null);
        ((EditText) page.findViewById(R.id.outlet_name)).setText("Adyar Dosa Corner");
        ((EditText) page.findViewById(R.id.street)).setText("12 LB Road, Adyar");
        ((EditText) page.findViewById(R.id.telephoneNumber)).setText("04424400000");
        page.findViewById(R.id.recommend).performClick();
        AppHost.settle(1500);
        // The form fields map to these keys: outlet_name to outletName, street to outletAddress,
        // telephoneNumber to outletMobile.
        JsonObject body = logged("recommendOutlet");
        assertEquals("Adyar Dosa Corner", body.get("outletName").getAsString());
        assertEquals("12 LB Road, Adyar", body.get("outletAddress").getAsString());
        assertEquals("04424400000", body.get("outletMobile").getAsString());
        // After posting, the recommend page closes itself.
        assertTrue(page.isFinishing());
    }

    @Test
    public void moreInfoOpensEachPageWithTheConfigUrl() throws Exception {
        AppHost.clickDrawerItem(home, 11);
        Activity info = AppHost.follow(home, MoreInfoActivity.class, 8000, null);
        // entries[i] must open a page that loads urls[i], so both arrays keep the same order.
        int[] entries = {R.id.about_faq, R.id.about_privacy_policy, R.id.about_terms_conditions};
        String[] urls = {Session.getBootstrapModel().getSupport().getAbout(), Session.getBootstrapModel().getSupport().getPrivacy(),
                Session.getBootstrapModel().getSupport().getTermOfUse()};
        for (int i = 0; i < entries.length; i++) {
            info.findViewById(entries[i]).performClick();
            AppHost.settle(300);
            // The page is built from the recorded intent to see which URL its WebView loads.
            Activity page = Robolectric.buildActivity(MoreInfoDetailsActivity.class, started()).setup().get();
            assertEquals(urls[i], shadowOf((WebView) page.findViewById(R.id.social_network_webview)).getLastLoadedUrl());
        }
        info.findViewById(R.id.about_contact).performClick();
        AppHost.settle(300);
        // The contact entry starts CompanyDetailsActivity rather than a web page; the next line
        // only checks that this activity can be created.
        assertEquals(CompanyDetailsActivity.class.getName(), started().getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(CompanyDetailsActivity.class).setup().get());
        // The social links are only checked to exist, not clicked.
        assertNotNull(info.findViewById(R.id.flow_facebook));
        assertNotNull(info.findViewById(R.id.follow_twitter));
    }

    @Test
    public void freebieWebAppLoadsItsUrlWithTheBridge() throws Exception {
        login();
        AppHost.clickDrawerItem(home, 7);
        Activity web = AppHost.follow(home, WebAppActivity.class, 8000, null);
        WebView view = web.findViewById(R.id.freebieWebview);
        assertEquals(Session.getBootstrapModel().getWebApp().getUrl(), shadowOf(view).getLastLoadedUrl());
        // The bridge is the JavaScript interface registered on the WebView under the name
        // DalvirelAndroid.
        JsHandler bridge = (JsHandler) shadowOf(view).getJavascriptInterface("DalvirelAndroid");
        // The page calls the bridge on the WebView's own thread.
        Thread page = new Thread(() -> bridge.handleJsCall(1, "Coupon applied"));
        page.start();
        // join() makes sure the bridge call has finished before settle(300) runs what it left for
        // the main thread, such as the message dialog checked next.
        page.join();
        AppHost.settle(300);
        assertEquals("Coupon applied", AppHost.text(ShadowDialog.getLatestDialog(), R.id.txt_dialog_message));
    }

    @Test
    public void shareAndRateSendTheirIntents() throws Exception {
        AppHost.clickDrawerItem(home, 8);
        // Sharing also goes through a chooser; the wrapped SEND intent's text carries a link with
        // the app's package id.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=in.dalvirel.dalvirel"));
        AppHost.clickDrawerItem(home, 9);
        // Rating starts the market intent directly, not wrapped in a chooser.
        assertEquals("market://details?id=in.dalvirel.dalvirel", started().getData().toString());
    }
}
