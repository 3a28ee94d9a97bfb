/*
 * Robolectric UI tests of store discovery on the home screen, run against a StubServer with a
 * fixed Chennai delivery location. Each test opens home, taps a view, and then either pops the
 * next started intent through next() or builds that intent's activity through open(). Assertions
 * read the names, areas or texts of the views that are laid out at that moment, plus the app's
 * shared context for the selected outlet, and in one case the app's SQLite database.
 */
package in.dalvirel.dalvirel.jobs;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import in.dalvirel.dalvirel.AppHost;
import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.menu.OutletMenuListActivity;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.outlet.OutletSearchActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store discovery jobs: the home store feed, categories, chains, store search, links to a store, the v2 outlet cache, home drawer and tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoreDiscoveryJobsTest {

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

    private static Activity home() throws Exception {
        Activity home = AppHost.home();
        AppHost.settle(1000);
        return home;
    }

    private static Session session() {
        return (Session) AppHost.app();
    }

    /** The names shown in the list's store tiles, in order. */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only children attached to the RecyclerView are visited, so the list holds the tiles laid
        // out at that moment. Children without an outlet_name view, such as the category row, are
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.outlet_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    private static Intent next() {
        AppHost.settle(400);
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started intent, or null if none was started.
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    private static Activity open(Intent intent) {
        Activity a = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        AppHost.settle(1500);
        return a;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent must be explicit; an implicit one has a null component and fails here
            // with a NullPointerException. A missing class is turned into an AssertionError so the
            // test fails.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeFeedListsNearStoresPagesInMoreAndATileOpensTheMenu() throws Exception {
        Activity home = home();
        RecyclerView feed = home.findViewById(R.id.outlet_list_recycler_view);
        assertEquals("biryanihouse", names(feed).get(0));
        // The feed is scrolled to the end of its first page to load more, then to the new end.
        // cakecorner is expected to appear only after that further page.
        int firstPage = feed.getAdapter().getItemCount();
        feed.scrollToPosition(firstPage - 1);
        AppHost.settle(1500);
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        AppHost.settle(500);
        assertTrue(names(feed).contains("cakecorner"));

        feed.scrollToPosition(0);
        AppHost.settle(500);
        // Child 0 is the category row (see categoryTileOpensTheCategoryFeed), so child 1 is the
        // first store tile, biryanihouse.
        feed.getChildAt(1).performClick();
        Intent menu = next();
        assertEquals(OutletMenuListActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("st-kora-biryani", session().sharedContext.getSelectedOutlet().getId());
    }

    @Test
    public void categoryTileOpensTheCategoryFeed() throws Exception {
        Activity home = home();
        RecyclerView categories = ((ViewGroup) home.findViewById(R.id.outlet_list_recycler_view)).getChildAt(0).findViewById(R.id.recycler_view);
        categories.getChildAt(0).findViewById(R.id.category_card).performClick();
        Intent intent = next();
        assertEquals("food", intent.getStringExtra("categoryName"));
        Activity category = open(intent);
        RecyclerView list = category.findViewById(R.id.outlet_list_recycler_view_search);
        assertEquals("[biryanihouse]", names(list).toString());
    }

    @Test
    public void chainSheetListsItsOutletsAndOpensThePickedOne() throws Exception {
        Activity home = home();
        RecyclerView feed = home.findViewById(R.id.outlet_list_recycler_view);
        // The third laid-out child is a chain tile; tapping it opens a sheet listing its two
        // outlets.
        feed.getChildAt(2).performClick();
        AppHost.settle(500);
        RecyclerView sheet = home.findViewById(R.id.multi_store_recycler_view);
        assertEquals(2, sheet.getAdapter().getItemCount());
        sheet.scrollToPosition(1);
        AppHost.settle(300);
        // After scrolling to position 1, only the Adyar outlet is laid out, and tapping that child
        // selects st-adyar-bakes.
        assertEquals("[Adyar]", areas(sheet).toString());
        sheet.getChildAt(0).performClick();
        assertEquals(OutletMenuListActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("st-adyar-bakes", session().sharedContext.getSelectedOutlet().getId());
    }

    private static List<String> areas(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The cast and lookup assume every sheet child has an outlet_area view; one without it
            // would throw here.
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.outlet_area)).getText().toString());
        }
        return out;
    }

    @Test
    public void storeSearchFindsStoresByNameOrShowsNoResult() throws Exception {
        Activity home = home();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_container).getParent()).getChildAt(2).performClick();
        Activity search = open(next());
        TextView box = search.findViewById(R.id.search);
        box.setText("biryani");
        AppHost.settle(1500);
        RecyclerView results = search.findViewById(R.id.outlet_list_recycler_view_search);
        assertEquals("[biryanihouse]", names(results).toString());
        results.getChildAt(0).performClick();
        assertEquals(OutletMenuListActivity.class.getName(), next().getComponent().getClassName());

        // The same search box is reused after the tile tap; an unmatched query must show no_outlet
        // with no_outlet_found.
        box.setText("zzzz");
        AppHost.settle(1500);
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_outlet).getVisibility());
        assertEquals(search.getString(R.string.no_outlet_found), ((TextView) search.findViewById(R.id.no_outlet)).getText().toString());
    }

    @Test
    public void categoryCartBeforeStoresLoadFetchesAndCachesTheOutlets() throws Exception {
        Activity home = home();
        RecyclerView categories = ((ViewGroup) home.findViewById(R.id.outlet_list_recycler_view)).getChildAt(0).findViewById(R.id.recycler_view);
        categories.getChildAt(0).findViewById(R.id.category_card).performClick();
        Activity category = open(next());
        // A cart carried over while no store list is held (the state this branch serves).
        CartModel cart = new CartModel();
        cart.setComputedAmount(250);
        session().sharedContext.setCartModel(cart);
        // A cart worth 250 is set and the shared outlet list is emptied before the cart bar is
        // tapped, so the tap must fetch the outlets again.
        session().sharedContext.getOutletsList().clear();
        ((View) category.findViewById(R.id.add_cart_amount).getParent()).performClick();
        AppHost.settle(1500);
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(AppHost.app().getDatabasePath("dalvirel.db").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            // After the fetch, the outlets table in dalvirel.db must hold 7 rows;
            // try-with-resources closes the read-only database.
            assertEquals(7, android.database.DatabaseUtils.queryNumEntries(db, "outlets"));
        }
    }

    @Test
    public void bottomTabsOpenWhatTheirHandlersName() throws Exception {
        Activity home = home();
        ViewGroup tabs = (ViewGroup) home.findViewById(R.id.bottom_navigation_container).getParent();
        tabs.getChildAt(2).performClick();
        assertEquals(OutletSearchActivity.class.getName(), next().getComponent().getClassName());
        tabs.getChildAt(3).performClick();
        // The tab at index 3 starts an activity with extra id 7.
        assertEquals(7, next().getIntExtra("id", 0));
        tabs.getChildAt(4).performClick();
        AppHost.settle(300);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The dialog from the tab at index 4 is closed before the first tab is tapped.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        tabs.getChildAt(0).performClick();
        AppHost.settle(500);
        // The drawer slides in as the screen is drawn.
        for (int i = 0; i < 20; i++) {
            // 720 × 1280 pixels is the configured w360dp-h640dp screen at xhdpi (2×). Twenty draws
            // with 50 ms of settling each let the drawer finish opening.
            home.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888)));
            AppHost.settle(50);
        }
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerItemsOpenWhatTheirHandlersName() throws Exception {
        Activity home = home();
        RecyclerView drawer = home.findViewById(R.id.side_drawer_menu);
        String[] expected = {"SearchDeliveryLocationActivity", "DataNotAvailableActivity", "UserAuthActivity", "UserAuthActivity",
                "UserAuthActivity", "NotificationActivity", "UserAuthActivity", Intent.ACTION_CHOOSER, Intent.ACTION_VIEW,
                "UserRecommendOutletActivity", "MoreInfoActivity"};
        for (int i = 0; i < expected.length; i++) {
            // Child 0 is skipped, so expected[i] pairs with child i + 1. Chooser and view intents
            // have no component, so their action is compared instead, by suffix.
            drawer.getChildAt(i + 1).performClick();
            Intent started = next();
            String got = started.getComponent() != null ? started.getComponent().getShortClassName() : started.getAction();
            assertTrue(expected[i] + " <- " + got, got.endsWith(expected[i]));
        }
    }

    /** Nothing on the tiles calls it, so the home screen's own navigateHotelDetails is called with a feed store. */
    @Test
    public void storeDetailsShowTheStore() throws Exception {
        OutletListActivity home = (OutletListActivity) home();
        // A TileContent is built from JSON carrying only an id and a delivery shortDesc. The
        // details screen must show the store name and "45 min".
        home.navigateHotelDetails(new com.google.gson.Gson().fromJson("{\"_id\":\"st-mgroad-bakes\",\"delivery\":{\"shortDesc\":\"45 min\"}}",
                in.dalvirel.dalvirel.outlet.models.TileContent.class));
        Activity about = open(next());
        AppHost.settle(1000);
        assertEquals("Mylapore Bakes", ((TextView) about.findViewById(R.id.about_outlet_name)).getText().toString());
        assertEquals("45 min", ((TextView) about.findViewById(R.id.about_outlet_delivery)).getText().toString());
    }
}
