package in.dalvirel.dalvirel.jobs;

import android.app.Activity;
import com.google.gson.JsonObject;
import in.dalvirel.dalvirel.AppHost;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs A: start-up, session and plumbing, from the app's start against the stand-in server. */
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
    public void errorLogCarriesBodyAndQuerySeparately() throws Exception {
        AppHost.saveLocation(28.6139, 77.209, "delhi");
        Activity home = AppHost.follow(AppHost.launch(), OutletListActivity.class, 8000, null);
        AppHost.settle(1500);
        System.out.println("LOGS " + AppHost.server.logs);
    }
}
