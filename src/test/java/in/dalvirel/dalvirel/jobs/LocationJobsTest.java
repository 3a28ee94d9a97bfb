/*
 * Robolectric tests for choosing a delivery location and managing saved addresses. Each test
 * launches the app, follows it to the location search, map or home screen, and checks the screens,
 * the default SharedPreferences and the records the test server keeps for the device or the user.
 * setUp starts the server and grants start permissions; tearDown stops it after each test. A
 * device position is supplied by setDeviceLocation, which writes a last-known GPS fix into
 * Robolectric's shadow LocationManager and is called before the screen that reads it is launched.
 * signedInWith puts a signed-up user with saved addresses on the server before search() opens the
 * screen that lists them.
 */
package in.dalvirel.dalvirel.jobs;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import in.dalvirel.dalvirel.AppHost;
import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.location.ChooseLocationOnMapActivity;
import in.dalvirel.dalvirel.location.SaveAddressActivity;
import in.dalvirel.dalvirel.location.SearchDeliveryLocationActivity;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.user.models.AddressDataModel;
import in.dalvirel.dalvirel.user.models.SignInSignUpRequest;
import in.dalvirel.dalvirel.util.Utils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Location jobs: delivery location and addresses, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {
    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        AppHost.grantStartPermissions();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private SearchDeliveryLocationActivity search() throws Exception {
        // Launches from the first screen and waits up to 8000 ms for the search screen, which
        // appears after the start screens.
        return (SearchDeliveryLocationActivity) AppHost.follow(AppHost.launch(), SearchDeliveryLocationActivity.class, 8000, null);
    }

    /** Types text in the search box and picks the first prediction. */
    private Activity pick(SearchDeliveryLocationActivity search, String text) throws Exception {
        ((EditText) search.findViewById(R.id.search_box)).setText(text);
        // Gives the typed query 1500 ms to return predictions before the list is read.
        AppHost.settle(1500);
        ListView list = search.findViewById(R.id.suggestion_recyclerView);
        // Fails here, rather than on the click, if the query gave no predictions.
        assertTrue(list.getAdapter().getCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Picking a prediction is expected to open the save-address screen within 5000 ms.
        return AppHost.follow(search, SaveAddressActivity.class, 5000, null);
    }

    @Test
    public void searchedPlaceSetsAddressAndCoordinates() throws Exception {
        SearchDeliveryLocationActivity search = search();
        ListView list = search.findViewById(R.id.suggestion_recyclerView);
        ((EditText) search.findViewById(R.id.search_box)).setText("anna");
        // Polls in 100 ms steps, for at most 5 s, until the partial query shows suggestions.
        for (long end = System.currentTimeMillis() + 5000; list.getCount() == 0 && System.currentTimeMillis() < end; ) AppHost.settle(100);
        ((EditText) search.findViewById(R.id.search_box)).setText("anna nagarx");
        // A query that matches nothing must clear the earlier suggestions. This loop waits for
        // that and the assertion below checks it.
        for (long end = System.currentTimeMillis() + 5000; list.getCount() > 0 && System.currentTimeMillis() < end; ) AppHost.settle(100);
        assertEquals(0, list.getCount());
        // A matching query is then typed through pick, so the save screen comes from a fresh
        // prediction.
        Activity save = pick(search, "anna nagar");
        assertTrue(save instanceof SaveAddressActivity);
        Session app = (Session) AppHost.app();
        // Compared with a 1e-6 tolerance, since the latitude is a double.
        assertEquals(13.0878, app.sharedContext.getLastSelectedLocation().latitude, 1e-6);
        assertEquals("2nd Avenue, Anna Nagar, Chennai, Tamil Nadu 600040, India", ((TextView) save.findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void currentLocationIsGeocoded() throws Exception {
        // Set before search() so the current-location row has a fix to reverse-geocode.
        setDeviceLocation(13.05, 80.2824);
        SearchDeliveryLocationActivity search = search();
        AppHost.settle(1000);
        assertEquals("Kamarajar Salai, Triplicane, Chennai, Tamil Nadu 600005, India", ((TextView) search.findViewById(R.id.address_body)).getText().toString());
        search.findViewById(R.id.current_location_container).performClick();
        // Tapping the current-location row carries the same geocoded address onto the save screen.
        Activity save = AppHost.follow(search, SaveAddressActivity.class, 5000, null);
        assertEquals("Kamarajar Salai, Triplicane, Chennai, Tamil Nadu 600005, India", ((TextView) save.findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void savedHomeAddressIsStoredAndOpensHome() throws Exception {
        SearchDeliveryLocationActivity search = search();
        ((Session) AppHost.app()).sharedContext.getUserPreferences().setAddresses(new java.util.ArrayList<>(java.util.Collections.singletonList(new AddressDataModel().setProfile("Work"))));
        // A Work address already exists in the user preferences, so saving without choosing a
        // profile is expected to store the address as Home.
        Activity save = pick(search, "anna nagar");
        ((EditText) save.findViewById(R.id.flat_landmark)).setText("Flat 4");
        save.findViewById(R.id.save_proceed_now).performClick();
        Activity home = AppHost.follow(save, OutletListActivity.class, 5000, null);
        assertTrue(home instanceof OutletListActivity);
        // A device that is not signed in has its record in the server's anonymous map, keyed by
        // the device uuid.
        JsonObject address = AppHost.server.anonymous.get(Utils.getDeviceUuid(home)).getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals("Home", address.get("profile").getAsString());
        assertEquals("Flat 4", address.get("landmark").getAsString());
        // The selected address is stored as JSON text, so the check looks for the profile inside
        // it.
        assertTrue(prefs().getString("selectedAddress", "").contains("\"profile\":\"Home\""));
        // The stored location is "lat;lng", here 13.0878 then 80.2148.
        assertEquals("13.0878;80.2148", prefs().getString("LastSelectedLocation", null));
    }

    @Test
    public void skipSavingOpensHomeForThePlace() throws Exception {
        Activity save = pick(search(), "anna nagar");
        // Confirms the place only, without saving an address.
        save.findViewById(R.id.confirm_location_only).performClick();
        Activity home = AppHost.follow(save, OutletListActivity.class, 5000, null);
        assertTrue(home instanceof OutletListActivity);
        JsonObject device = AppHost.server.anonymous.get(Utils.getDeviceUuid(home));
        assertEquals("Anna Nagar", device.get("area").getAsString());
        // An absent addresses array and an empty one both count as zero saved addresses.
        assertEquals(0, device.getAsJsonArray("addresses") == null ? 0 : device.getAsJsonArray("addresses").size());
        assertEquals("Chennai", prefs().getString("selectedCity", null));
        // The default given is 0, so reading −1 proves the app wrote −1.
        assertEquals(-1, prefs().getInt("selectedAddressPosition", 0));
    }

    /** A signed-in user (signed up through the app's repository) with a saved address per profile name. */
    private JsonObject signedInWith(String... profiles) throws Exception {
        // Signs up through the repository and stores the auth locally, so the app starts signed
        // in.
        Session app = (Session) AppHost.app();
        app.userDetailsRepository.saveAuthLocal(app.userDetailsRepository.signup(
                new SignInSignUpRequest("Asha", "asha@example.in", "9000000001", "secret1", null)));
        // Takes the first server user, which assumes this sign-up created the only one.
        JsonObject user = AppHost.server.users.values().iterator().next();
        JsonArray addresses = new JsonArray();
        for (String profile : profiles) {
            // coord is [lng, lat]: [80.2148, 13.0878] ends up as "13.0878;80.2148" in preferences,
            // and index 1 is read as latitude in editingSavedAddressUpdatesIt.
            addresses.add(new JsonParser().parse("{\"coord\":[80.2148,13.0878],\"profile\":\"" + profile + "\",\"landmark\":\"Flat 4\","
                    + "\"area\":\"Anna Nagar\",\"city\":\"Chennai\",\"address\":\"2nd Avenue, Anna Nagar, Chennai\",\"timeStamp\":1}"));
        }
        // The returned object is the server's own record, so tests read the server's later changes
        // from it.
        user.add("addresses", addresses);
        return user;
    }

    private View savedAddress(SearchDeliveryLocationActivity search) {
        RecyclerView list = search.findViewById(R.id.address_recycler_view);
        // RecyclerView creates child views only when laid out. Without this measure and layout at
        // 720×1280, getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        return list.getChildAt(0);
    }

    @Test
    public void choosingSavedAddressOpensHomeForIt() throws Exception {
        signedInWith("Home");
        SearchDeliveryLocationActivity search = search();
        // The deliver button on the first saved address selects it without opening the save
        // screen.
        savedAddress(search).findViewById(R.id.address_deliver).performClick();
        Activity home = AppHost.follow(search, OutletListActivity.class, 5000, null);
        assertTrue(home instanceof OutletListActivity);
        assertEquals("Chennai", prefs().getString("selectedCity", null));
        assertEquals("13.0878;80.2148", prefs().getString("LastSelectedLocation", null));
    }

    @Test
    public void editingSavedAddressUpdatesIt() throws Exception {
        // The device is placed elsewhere, so the coordinate check below shows the edit kept the
        // address's own point, not the device's.
        setDeviceLocation(13.05, 80.2824);
        JsonObject user = signedInWith("Home");
        SearchDeliveryLocationActivity search = search();
        // A long press opens the dialog that offers the edit action.
        savedAddress(search).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit).performClick();
        Activity save = AppHost.follow(search, SaveAddressActivity.class, 5000, null);
        ((EditText) save.findViewById(R.id.flat_landmark)).setText("Flat 9");
        save.findViewById(R.id.save_proceed_now).performClick();
        // Gives the update request time to reach the server before its record is read.
        AppHost.settle(1500);
        assertEquals("Flat 9", user.getAsJsonArray("addresses").get(0).getAsJsonObject().get("landmark").getAsString());
        assertEquals(13.0878, user.getAsJsonArray("addresses").get(0).getAsJsonObject().getAsJsonArray("coord").get(1).getAsDouble(), 1e-6);
        assertTrue(save.isFinishing());
        assertEquals("Your address modified successfully", ShadowToast.getTextOfLatestToast());
        // Reads the private scheduleTaskExecutor field by reflection, so renaming it breaks this
        // test. The check is that finishing the screen shuts the executor down.
        java.lang.reflect.Field poller = SaveAddressActivity.class.getDeclaredField("scheduleTaskExecutor");
        poller.setAccessible(true);
        assertTrue(((java.util.concurrent.ExecutorService) poller.get(save)).isShutdown());
    }

    @Test
    public void cancellingOthersWhileEditingAWorkAddressKeepsItWork() throws Exception {
        JsonObject user = signedInWith("Work");
        SearchDeliveryLocationActivity search = search();
        savedAddress(search).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit).performClick();
        Activity save = AppHost.follow(search, SaveAddressActivity.class, 5000, null);
        // Opening "others" and cancelling it must leave the original Work profile selected.
        AppHost.tap(save.findViewById(R.id.others_text));
        AppHost.tap(save.findViewById(R.id.others_cancel));
        save.findViewById(R.id.save_proceed_now).performClick();
        AppHost.settle(1500);
        assertEquals("Work", user.getAsJsonArray("addresses").get(0).getAsJsonObject().get("profile").getAsString());
    }

    @Test
    public void deletingSavedAddressRemovesItOnServerAndList() throws Exception {
        JsonObject user = signedInWith("Home");
        SearchDeliveryLocationActivity search = search();
        savedAddress(search).findViewById(R.id.address_delete).performClick();
        // Deletion happens only after the confirm dialog's OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
        AppHost.settle(1500);
        assertEquals(0, user.getAsJsonArray("addresses").size());
        // Once the last address is gone, the saved-address list is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.address_recycler_view).getVisibility());
    }

    @Test
    public void emptyAddressNameGivesTheAppsMessage() throws Exception {
        // Home and Work are both taken, so no profile can be defaulted and saving must ask for
        // one.
        signedInWith("Home", "Work");
        Activity save = pick(search(), "anna nagar");
        ((EditText) save.findViewById(R.id.flat_landmark)).setText("Flat 4");
        save.findViewById(R.id.save_proceed_now).performClick();
        // A short wait is enough, since the toast is raised before any server call.
        AppHost.settle(300);
        assertEquals("Select / Enter profile type", ShadowToast.getTextOfLatestToast());
    }

    private Activity map() throws Exception {
        SearchDeliveryLocationActivity search = search();
        // Opens the map picker from the search screen.
        search.findViewById(R.id.choose_on_map_container).performClick();
        return AppHost.follow(search, ChooseLocationOnMapActivity.class, 5000, null);
    }

    @Test
    public void mapShowsCentreAddressAndGoesToSearchedPlace() throws Exception {
        Activity map = map();
        AppHost.settle(1000);
        assertEquals("Kannappar Thidal, Periyamet, Chennai, Tamil Nadu 600003, India", ((TextView) map.findViewById(R.id.selected_location_address)).getText().toString());
        ((EditText) map.findViewById(R.id.search_box)).setText("marina");
        AppHost.settle(1500);
        ListView list = map.findViewById(R.id.suggestion_recyclerView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppHost.settle(1000);
        TextView bar = map.findViewById(R.id.selected_location_address);
        // Polls in 100 ms steps, for up to 5 s, until the bar shows the picked place's geocoded
        // address.
        for (long end = System.currentTimeMillis() + 5000; !bar.getText().toString().startsWith("Kamarajar") && System.currentTimeMillis() < end; ) AppHost.settle(100);
        assertEquals("Kamarajar Salai, Triplicane, Chennai, Tamil Nadu 600005, India", bar.getText().toString());
        map.findViewById(R.id.add_location_proceed).performClick();
        Activity save = AppHost.follow(map, SaveAddressActivity.class, 5000, null);
        assertEquals("Kamarajar Salai, Triplicane, Chennai, Tamil Nadu 600005, India", ((TextView) save.findViewById(R.id.address)).getText().toString());
        // The selected location follows the place picked on the map.
        assertEquals(13.05, ((Session) AppHost.app()).sharedContext.getLastSelectedLocation().latitude, 1e-6);
    }

    @Test
    public void aPlaceTheServerCannotGeocodeAsksToDragTheMap() throws Exception {
        // A position the server has no address for leaves the map's prompt in the address bar.
        setDeviceLocation(28.6139, 77.209);
        Activity map = map();
        AppHost.settle(1000);
        assertEquals("Drag the map to find your address", ((TextView) map.findViewById(R.id.selected_location_address)).getText().toString());
    }

    @Test
    public void deniedLocationPermissionGoesOnToTheSearchUnloaded() throws Exception {
        // Both permissions are denied before launch, so the start screen has to ask for them.
        org.robolectric.Shadows.shadowOf(AppHost.app()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.GET_ACCOUNTS);
        Activity splash = AppHost.launch();
        AppHost.settle(1500);
        // Reads the last permission request and answers it with two denials. The result array must
        // match the number of permissions requested.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = org.robolectric.Shadows.shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED, android.content.pm.PackageManager.PERMISSION_DENIED});
        Activity search = AppHost.follow(splash, SearchDeliveryLocationActivity.class, 5000, null);
        assertTrue(search instanceof SearchDeliveryLocationActivity);
        // No request to an /anonymous/ endpoint is made without location. On failure, the message
        // lists every request.
        assertTrue(AppHost.server.requests.toString(), AppHost.server.requests.stream().noneMatch(r -> r.contains("/anonymous/")));
    }

    @Test
    public void testerModeNeedsThePassword() throws Exception {
        Activity map = map();
        // Tries a wrong password, then the accepted one, in separate rounds.
        for (String password : new String[]{"guess", "qwerty"}) {
            // Eight taps on the address bar open the password dialog.
            for (int i = 0; i < 8; i++) {
                map.findViewById(R.id.selected_location_address).performClick();
                AppHost.settle(100);
            }
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.test_user_password_input)).setText(password);
            dialog.findViewById(R.id.dialog_ok_button).performClick();
            assertEquals(map.getString(password.equals("qwerty") ? R.string.You_became_tester : R.string.Password_does_not_match), ShadowToast.getTextOfLatestToast());
            // The test-mode flag is set only by the accepted password.
            assertEquals(password.equals("qwerty"), prefs().getBoolean("testMode", false));
            // Dismissing keeps the next round's getLatestDialog from returning this dialog.
            dialog.dismiss();
        }
    }

    /** The home screen's tooltip button, once the tooltip is up. */
    private static View tooltipButton() {
        // The tooltip is a popup window, so its button is found in the app's latest popup, not in
        // the activity.
        return org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_next);
    }

    @Test
    public void swappingToTheCurrentLocationReloadsHome() throws Exception {
        // Places the device at the same point the saved-address tests use, so the swap checks the
        // same area and coordinates.
        setDeviceLocation(13.0878, 80.2148);
        Activity home = AppHost.home();
        AppHost.settle(1500);
        // Counts requests before the tap, so the check below looks only at requests made after it.
        int asked = AppHost.server.requests.size();
        // A non-zero width shows the tooltip has been laid out before it is tapped.
        assertTrue(tooltipButton().getRootView().findViewById(R.id.tv_text).getWidth() > 0);
        tooltipButton().performClick();
        AppHost.settle(1500);
        assertEquals("Anna Nagar", prefs().getString("selectedArea", null));
        assertEquals("13.0878;80.2148", prefs().getString("LastSelectedLocation", null));
        assertEquals(-1, prefs().getInt("selectedAddressPosition", 0));
        // The home reload shows up as a store-list request for the new latitude.
        assertTrue(AppHost.server.requests.subList(asked, AppHost.server.requests.size()).stream().anyMatch(r -> r.startsWith("GET /api/v1/app/stores/list/lat/13.0878")));
    }

    @Test
    public void gpsOffTooltipOpensTheLocationSettings() throws Exception {
        // With GPS disabled, the tooltip button asks for location settings instead of swapping the
        // location.
        locationManager().setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        Activity home = AppHost.home();
        AppHost.settle(1500);
        assertTrue(tooltipButton().getRootView().findViewById(R.id.tv_text).getWidth() > 0);
        tooltipButton().performClick();
        AppHost.settle(300);
        // The tooltip launches an IntentSender request, which Robolectric records rather than
        // runs.
        org.robolectric.shadows.ShadowActivity.IntentSenderRequest request = org.robolectric.Shadows.shadowOf(home).getLastIntentSenderRequest();
        assertEquals(0x7, request.requestCode);
        // Sending the recorded request is what starts the location settings screen checked below.
        request.send();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, org.robolectric.Shadows.shadowOf(AppHost.app()).getNextStartedActivity().getAction());
    }

    private static android.content.SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppHost.app());
    }

    private static void setDeviceLocation(double lat, double lng) {
        android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        // Sets only the GPS provider's fix; other providers keep whatever they had.
        locationManager().setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, l);
    }

    private static org.robolectric.shadows.ShadowLocationManager locationManager() {
        // The shadow of the app's system LocationManager, used to set providers and last-known
        // fixes.
        return org.robolectric.Shadows.shadowOf((android.location.LocationManager) AppHost.app().getSystemService(android.content.Context.LOCATION_SERVICE));
    }
}
