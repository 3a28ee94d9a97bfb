/*
 * Drives the app's store menu screens under Robolectric against the HTTP server that AppHost
 * starts before each test and stops after each one. The tests check three things: what the screens
 * show, what the app saves in its SQLite cart table, and what the server then holds. Each test
 * reaches a store through openStore, which builds the store's tile from the server's own outlet
 * reply and follows the app from home to the menu. The static helpers find shown views by their
 * exact text and wait up to five seconds by settling the app in 100 ms steps. The saved cart is
 * read either from the database row as JSON or from the Session's shared cart model.
 */
package in.dalvirel.dalvirel.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import in.dalvirel.dalvirel.AppHost;
import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.cart.CheckoutActivity;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.common.materialSearchView.MaterialSearchView;
import in.dalvirel.dalvirel.menu.OutletMenuListActivity;
import in.dalvirel.dalvirel.menu.OutletMenuListFragment;
import in.dalvirel.dalvirel.menu.OutletMenuProductActivity;
import in.dalvirel.dalvirel.menu.OutletMenuSearchActivity;
import in.dalvirel.dalvirel.menu.OutletMenuVariantActivity;
import in.dalvirel.dalvirel.menu.adapter.OutletMenuListPagerAdapter;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.menu.models.VariantItem;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.outlet.models.TileContent;
import in.dalvirel.dalvirel.user.UserAuthActivity;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static in.dalvirel.dalvirel.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store menu jobs: from the app's start to a store's menu, product, variant and cart screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MenuJobsTest {
    /**
     * Cached home screen that openStore reuses for a second store in the same test; JUnit makes a
     * new instance per test, so it starts null each time.
     */
    private OutletListActivity home;

    @Before
    public void setUp() throws Exception {
        // Started first, so every later call in the test, including get, has a server to reach.
        AppHost.startServer();
        AppHost.grantStartPermissions();
        // Permissions and location are set before any activity is built; the first home() only
        // comes later, in openStore.
        AppHost.saveLocation(13.0827, 80.2707, "chennai");
    }

    @After
    public void tearDown() {
        // Stopped after every test, so each test's startServer begins again.
        AppHost.stopServer();
    }

    /** Home, then the store's menu as a home tile opens it (the store as the server describes it). */
    private OutletMenuListActivity openStore(String id) throws Exception {
        if (home == null) home = (OutletListActivity) AppHost.home();
        // The tile is deserialised from the server's outlet JSON, so the menu opens with the
        // fields that reply carries.
        home.navigateToOutletMenuListPage(new Gson().fromJson(get("v1/app/outlet/" + id), TileContent.class));
        // Waits up to 8000 ms for the menu activity that home starts.
        return (OutletMenuListActivity) AppHost.follow(home, OutletMenuListActivity.class, 8000, null);
    }

    static String get(String path) throws Exception {
        // Plain GET on the server URL plus "api/" plus the path; no token is sent.
        try (java.util.Scanner in = new java.util.Scanner(new URL(AppHost.server.url() + "api/" + path).openStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // makes next() throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    static List<TextView> texts(View v, String text, List<TextView> out) {
        // A TextView is collected only if it is shown and its whole text is equal, so hidden rows
        // and partial matches are skipped.
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().equals(text)) out.add((TextView) v);
        // Depth-first recursion in child order, so out holds the matches in tree order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), text, out);
        return out;
    }

    static TextView text(Activity a, String text) {
        List<TextView> found = texts(a.getWindow().getDecorView(), text, new ArrayList<>());
        // Null when nothing matches; the waiting loops use that as their signal to keep polling.
        return found.isEmpty() ? null : found.get(0);
    }

    /** The view with the given id nearest to the text shown (in the same card or row). */
    static View inCard(Activity a, String name, int id) {
        // Polls up to 5000 ms, settling 100 ms at a time; after the deadline it carries on without
        // failing.
        for (long end = System.currentTimeMillis() + 5000; text(a, name) == null && System.currentTimeMillis() < end; ) {
            AppHost.settle(100);
        }
        // If the text never appeared, v is null here and the loop below throws
        // NullPointerException.
        View v = text(a, name);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        // Climbs parents until one contains the id. For example, an item's name climbs to its
        // card, which holds add_to_cart, so the button returned belongs to that card and not
        // another.
        return v.findViewById(id);
    }

    static String cartRow() {
        // Opens the app's own database file read-only, so the test sees what the app committed
        // without going through the app's code.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(AppHost.app().getDatabasePath("dalvirel.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("select doc from CartOrders", null)) {
            // Only the first row's doc column is read; null means the CartOrders table is empty,
            // which is what clearingTheCartRemovesIt expects after clearing.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            // Closed in finally after the cursor, even if the query throws.
            db.close();
        }
    }

    /** The given line of the given store order in the cart the app saved. */
    static JsonObject cartLine(int order, int line) {
        // Path is doc.orders[order].items[line]; for example, cartLine(1, 0) is the first item of
        // the second store's order.
        return new JsonParser().parse(cartRow()).getAsJsonObject().getAsJsonArray("orders").get(order).getAsJsonObject()
                .getAsJsonArray("items").get(line).getAsJsonObject();
    }

    static CartModel cart() {
        // The in-memory cart from the Session's shared context, as opposed to the saved row that
        // cartLine reads.
        return ((Session) AppHost.app()).sharedContext.getCartModel();
    }

    @Test
    public void menuShowsGroupsAndItems() throws Exception {
        OutletMenuListActivity menu = openStore("st-mgroad-bakes");
        for (String s : new String[]{"Mylapore Bakes", "Cakes", "Breads", "Cookies", "Chocolate Truffle Cake", "Red Velvet Pastry"}) {
            // Each string gets its own wait of up to 5 s, so items that render late still pass.
            for (long end = System.currentTimeMillis() + 5000; text(menu, s) == null && System.currentTimeMillis() < end; ) AppHost.settle(100);
            assertNotNull(s, text(menu, s));
        }
        // Turning the phone re-creates the screen, and its pages come back without their constructor's titles.
        ActivityController<OutletMenuListActivity> shown = Robolectric.buildActivity(OutletMenuListActivity.class, menu.getIntent()).setup();
        // Waits for the item's button so this first instance has built its pages before its state
        // is saved.
        inCard(shown.get(), "Red Velvet Pastry", R.id.add_to_cart);
        Bundle state = new Bundle();
        // Save, pause, stop and destroy in that order follow the lifecycle of a configuration
        // change.
        shown.saveInstanceState(state).pause().stop().destroy();
        // A new instance with the same intent, restored from that Bundle; the item's button must
        // still be found on it.
        OutletMenuListActivity turned = Robolectric.buildActivity(OutletMenuListActivity.class, menu.getIntent()).setup(state).get();
        assertNotNull(inCard(turned, "Red Velvet Pastry", R.id.add_to_cart));
    }

    @Test
    public void addingAndRemovingUpdatesTheCart() throws Exception {
        OutletMenuListActivity menu = openStore("st-mgroad-bakes");
        // add_to_cart puts one in and add_Item raises it to 2; the on-screen count and the saved
        // qtty must both follow.
        click(inCard(menu, "Red Velvet Pastry", R.id.add_to_cart));
        click(inCard(menu, "Red Velvet Pastry", R.id.add_Item));
        assertEquals("2", ((TextView) inCard(menu, "Red Velvet Pastry", R.id.item_count)).getText().toString());
        assertEquals(2, cartLine(0, 0).get("qtty").getAsInt());
        // remove_item brings both back down to 1.
        click(inCard(menu, "Red Velvet Pastry", R.id.remove_item));
        assertEquals("1", ((TextView) inCard(menu, "Red Velvet Pastry", R.id.item_count)).getText().toString());
        assertEquals(1, cartLine(0, 0).get("qtty").getAsInt());
        // Both stores are in the home feed, so a second store's item joins the cart as its own order.
        OutletMenuListActivity other = openStore("st-kora-biryani");
        AppHost.tap(inCard(other, "Veg Dum Biryani", R.id.add_to_cart));
        // The second store's line lands at orders[1], so it formed its own order rather than a
        // second line in orders[0].
        assertEquals("p-bh-veg-biryani", cartLine(1, 0).get("_id").getAsString());
        // The toolbar badge counts across both orders: 1 pastry plus 1 biryani gives 2.
        assertEquals("2", ((TextView) other.findViewById(R.id.add_cart_amount)).getText().toString());
    }

    @Test
    public void sharingAStoreSendsItsLink() throws Exception {
        OutletMenuListActivity menu = openStore("st-mgroad-bakes");
        ((android.support.v7.widget.Toolbar) menu.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.share_outlet, 0);
        Intent chooser = shadowOf(AppHost.app()).getNextStartedActivity();
        // The app starts a chooser; the send intent itself travels in the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text doubles as the failure message, so a wrong link appears in the report.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("/store/mgbakes-mylapore"));
    }

    @Test
    public void clearingTheCartRemovesIt() throws Exception {
        OutletMenuListActivity menu = openStore("st-mgroad-bakes");
        click(inCard(menu, "Red Velvet Pastry", R.id.add_to_cart));
        // The cart icon is the badge's parent, which takes both the click and the long click.
        View cartIcon = (View) menu.findViewById(R.id.add_cart_amount).getParent();
        click(cartIcon);
        Activity checkout = AppHost.follow(menu, CheckoutActivity.class, 8000, null);
        // The cart's uuid comes from the saved row; once checkout has opened, the server's cart
        // for it must hold an orderId.
        String uuid = new JsonParser().parse(cartRow()).getAsJsonObject().get("uuid").getAsString();
        assertTrue(get("v1/app/user/" + uuid + "/cart").contains("orderId"));
        // Back on the menu, a long press on the cart icon brings up the clear dialog.
        checkout.onBackPressed();
        AppHost.settle(500);
        cartIcon.performLongClick();
        AppHost.settle(300);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button));
        AppHost.settle(1000);
        // After clearing, the local row is gone and the server answers with an empty JSON object
        // for the same uuid.
        assertNull(cartRow());
        assertEquals("{}", get("v1/app/user/" + uuid + "/cart"));
    }

    static void toolbarItem(Activity a, int id) {
        android.view.Menu menu = ((android.support.v7.widget.Toolbar) a.findViewById(R.id.tool_bar)).getMenu();
        // The toolbar's items are inflated on a later frame than the one the page starts on.
        for (long end = System.currentTimeMillis() + 5000; menu.findItem(id) == null && System.currentTimeMillis() < end; ) {
            AppHost.settle(100);
        }
        // When no item has that id, performIdentifierAction returns false without acting.
        menu.performIdentifierAction(id, 0);
        // Gives the started activity time to be recorded before the caller follows it.
        AppHost.settle(300);
    }

    @Test
    public void searchFindsItemsAcrossGroups() throws Exception {
        OutletMenuListActivity menu = openStore("st-mgroad-bakes");
        toolbarItem(menu, R.id.search_outlet);
        OutletMenuSearchActivity search = (OutletMenuSearchActivity) AppHost.follow(menu, OutletMenuSearchActivity.class, 8000, null);
        // Settles 1500 ms so the search screen is ready before text is typed.
        AppHost.settle(1500);
        // Text goes straight into the search view's edit field, as typing would.
        EditText field = ((MaterialSearchView) search.findViewById(R.id.search_view)).mSearchEditText;
        // A single letter that matches items in several groups; the count must read 3.
        field.setText("o");
        AppHost.settle(300);
        RecyclerView list = search.findViewById(R.id.menu_list_view);
        // The rows are laid out on a later frame, in the order the groups' replies came: two fit, so the row may be the last, below them.
        for (long end = System.currentTimeMillis() + 5000; text(search, "Sourdough Loaf") == null && System.currentTimeMillis() < end; ) {
            // Scrolling to the last position on each pass makes the RecyclerView bind that row, so
            // text() can find it.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppHost.settle(100);
        }
        assertEquals("Found 3 menu items", ((TextView) search.findViewById(R.id.menu_count)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        assertNotNull(text(search, "Sourdough Loaf"));
        field.setText("pizza");
        // A term with no match; waits for the zero count instead of settling for a fixed time.
        for (long end = System.currentTimeMillis() + 5000; text(search, "Found 0 menu items") == null && System.currentTimeMillis() < end; ) {
            AppHost.settle(100);
        }
        assertEquals("Found 0 menu items", ((TextView) search.findViewById(R.id.menu_count)).getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void productDetailOpensAndSharesItsLink() throws Exception {
        OutletMenuListActivity menu = openStore("st-mgroad-bakes");
        // Clicking the item's name, not its add button, opens the product page.
        click(inCard(menu, "Sourdough Loaf", R.id.menu_name));
        OutletMenuProductActivity product = (OutletMenuProductActivity) AppHost.follow(menu, OutletMenuProductActivity.class, 8000, null);
        AppHost.writeScreen(product, "product-detail");
        assertNotNull(text(product, "Sourdough Loaf"));
        // Triggers the product activity's options item with that id.
        shadowOf(product).clickMenuItem(R.id.share_item);
        Intent send = shadowOf(AppHost.app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The product link is the store's link followed by the item's own path segment.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("/store/mgbakes-mylapore/sourdough-loaf"));
    }

    @Test
    public void choosingAUnitChangesPriceAndLine() throws Exception {
        OutletMenuListActivity menu = openStore("st-mgroad-bakes");
        // Switches to the Cookies group first, so the Butter Cookies card is on screen.
        click(text(menu, "Cookies"));
        // For this product the add button opens the product page rather than adding directly.
        click(inCard(menu, "Butter Cookies", R.id.item_add_to_cart));
        OutletMenuProductActivity product = (OutletMenuProductActivity) AppHost.follow(menu, OutletMenuProductActivity.class, 8000, null);
        // Each unit row shows its own rate: the offer rate for 500 g and the plain rate for 250 g.
        assertEquals("₹170.00", ((TextView) inCard(product, "500 g", R.id.menu_rate_offer)).getText().toString());
        assertEquals("₹90.00", ((TextView) inCard(product, "250 g", R.id.menu_rate)).getText().toString());
        click(inCard(product, "500 g", R.id.add_cart));
        assertEquals("1", ((TextView) inCard(product, "500 g", R.id.item_count)).getText().toString());
        // Adding the 500 g unit saves it as the line's first unit, with its id, a price of 170
        // (the offer rate) and a quantity of 1.
        JsonObject unit = cartLine(0, 0).getAsJsonArray("units").get(0).getAsJsonObject();
        assertEquals("u-500", unit.get("id").getAsString());
        assertEquals(170, unit.get("price").getAsInt());
        assertEquals(1, unit.get("qtty").getAsInt());
    }

    private OutletMenuVariantActivity customise(String store, String product) throws Exception {
        OutletMenuListActivity menu = openStore(store);
        // For a product with choices, the add button starts the variant screen, which is followed
        // and returned.
        click(inCard(menu, product, R.id.item_add_to_cart));
        return (OutletMenuVariantActivity) AppHost.follow(menu, OutletMenuVariantActivity.class, 8000, null);
    }

    @Test
    public void customisingIsValidatedAndAddsThePricedLine() throws Exception {
        OutletMenuVariantActivity variant = customise("st-kora-biryani", "Chicken Dum Biryani");
        // Adding with no size chosen is refused with a toast, and nothing is added.
        click(variant.findViewById(R.id.add_cart));
        AppHost.settle(1500);
        assertEquals("Select minimum Size to add this product", ShadowToast.getTextOfLatestToast());
        // The label is matched with its exact padding spaces, because texts compares whole
        // strings.
        click(text(variant, "   Family pack "));
        click(text(variant, "Boiled egg"));
        AppHost.settle(1500);
        // The family-pack size plus the egg add-on shows a net amount of ₹620.00.
        assertEquals("₹620.00", ((TextView) variant.findViewById(R.id.net_amount)).getText().toString());
        AppHost.tap(variant.findViewById(R.id.add_cart));
        AppHost.settle(1500);
        // A valid add finishes the variant screen.
        assertTrue(variant.isFinishing());
        SubOrder.Item line = cart().getItem("st-kora-biryani", "p-bh-chicken-biryani");
        // The cart model's line carries the same 620 and both chosen variants: the size and the
        // add-on.
        assertEquals(620, (int) line.getComputedPrice());
        assertEquals(2, line.getVariants().size());
    }

    @Test
    public void aVariantPhotoIsUploadedToTheSignedUrl() throws Exception {
        // Storage and camera permissions are granted before the file chooser is used.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        OutletMenuVariantActivity variant = customise("st-mgroad-bakes", "Chocolate Truffle Cake");
        click(variant.findViewById(R.id.choose_file));
        // The upload option in the choose-file dialog starts the picker.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.upload_pic));
        Intent chooser = shadowOf(variant).getNextStartedActivityForResult().intent;
        // The picker is a chooser started for a result; its inner intent must be
        // ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File photo = new File(dir, "cake.jpg");
        // A four-byte file under Robolectric's external storage directory is handed back as the
        // picked photo.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        // Delivers RESULT_OK with the file's Uri to the variant activity, as the picker would.
        shadowOf(variant).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // Confirms the photo, then settles 2000 ms for the upload to finish.
        AppHost.settle(2000);
        // A size must be chosen as well before the add is accepted.
        click(text(variant, "   0.5 kg "));
        AppHost.settle(1500);
        click(variant.findViewById(R.id.add_cart));
        AppHost.settle(1500);
        String image = null;
        for (VariantItem v : cart().getItem("st-mgroad-bakes", "p-mg-choc-cake").getVariants()) {
            // The last variant that carries an image wins; if none has one, image stays null and
            // new URL(null) throws MalformedURLException.
            if (v.getImage() != null) image = v.getImage();
        }
        try (java.io.InputStream in = new URL(image).openStream()) {
            byte[] got = new byte[8];
            // The saved URL must serve back the same four bytes, checked by the count read and by
            // the last byte.
            assertEquals(4, in.read(got));
            assertEquals(4, got[3]);
        }
    }

    @Test
    public void wishlistIsSavedOnTheServerAndShownAsAGroup() throws Exception {
        String account = "{\"email\":\"asha@mail.example\",\"password\":\"secret12\",\"firstname\":\"Asha\",\"mobile\":\"9840012345\"}";
        // Creates the account on the server through signup before the app is involved.
        AppHost.call("POST", "api/v1/app/user/identity/signup", null, account);
        // An existing account signs in on the app's login screen.
        home = (OutletListActivity) AppHost.home();
        home.startActivity(new Intent(home, UserAuthActivity.class));
        Activity auth = AppHost.follow(home, UserAuthActivity.class, 8000, null);
        ((EditText) auth.findViewById(R.id.emailId1)).setText("asha@mail.example");
        ((EditText) auth.findViewById(R.id.mobileNo1)).setText("9840012345");
        ((EditText) auth.findViewById(R.id.password1)).setText("secret12");
        click(auth.findViewById(R.id.loginButton));
        // No target class is given; follow only lets the login run on the auth screen for up to
        // 3000 ms.
        AppHost.follow(auth, null, 3000, null);
        OutletMenuListActivity menu = openStore("st-mgroad-bakes");
        click(inCard(menu, "Red Velvet Pastry", R.id.wishlist_item));
        AppHost.settle(1000);
        // hasGlyph only asks whether the view's paint can draw the heart string from
        // R.string.fa_heart.
        assertTrue(((TextView) inCard(menu, "Red Velvet Pastry", R.id.wishlist_item)).getPaint().hasGlyph(menu.getString(R.string.fa_heart)));
        // A fresh sign-in with the same account gives a token to read the user back.
        String token = AppHost.call("POST", "api/v1/app/user/identity/signin", null, account).get("access_token").getAsString();
        JsonObject user = AppHost.call("GET", "api/v1/identity/userinfo", token, null);
        // The wishlist maps each store id to an array of product ids; this store holds exactly the
        // one saved product.
        assertEquals("[\"p-mg-redvelvet\"]", user.getAsJsonObject("wishlist").get("st-mgroad-bakes").toString());
        click(menu.findViewById(R.id.menu_wishlist));
        AppHost.settle(1000);
        ViewPager pager = menu.findViewById(R.id.view_pager);
        // The wishlist button moves the pager to a page titled WISHLIST.
        assertEquals("WISHLIST", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        // The fragment registered for the current page lists the wishlist's products, here exactly
        // one.
        List<Product> shown = ((OutletMenuListFragment) ((OutletMenuListPagerAdapter) pager.getAdapter()).getRegisteredFragment(pager.getCurrentItem())).getCurrentPageMenuItems();
        assertEquals(1, shown.size());
        assertEquals("Red Velvet Pastry", shown.get(0).getName());
    }
}
