package in.dalvirel.dalvirel;

import android.app.Activity;
import in.dalvirel.dalvirel.location.SearchDeliveryLocationActivity;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The start paths through Session and SplashActivity as the manifest wires them. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
    public void freshInstallReachesDeliveryLocationSearch() throws Exception {
        Activity a = AppHost.follow(AppHost.launch(), SearchDeliveryLocationActivity.class, 8000, null);
        assertTrue(a instanceof SearchDeliveryLocationActivity);
    }

    @Test
    public void savedLocationReachesHomeAndAsksForStores() throws Exception {
        Activity a = AppHost.home();
        assertTrue(a instanceof OutletListActivity);
        assertTrue(AppHost.server.requests.toString(), AppHost.server.requests.stream().anyMatch(r -> r.startsWith("GET /api/v1/app/stores/list/")));
    }
}
