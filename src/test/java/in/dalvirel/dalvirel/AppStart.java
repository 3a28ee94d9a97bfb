package in.dalvirel.dalvirel;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the stand-in server, then the launcher activity with a fresh install's
 * state (or, with -Dstart.saved=true, a saved delivery location), following every screen the app
 * opens by itself and writing each to target/screens. It asserts nothing and is not run by the
 * test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private int count;

    @Test
    public void start() throws Exception {
        AppHost.startServer();
        try {
            AppHost.grantStartPermissions();
            if (Boolean.getBoolean("start.saved")) AppHost.saveLocation(13.0827, 80.2707, "chennai");
            Activity first = AppHost.launch();
            show(first);
            AppHost.follow(first, null, 8000, this::show);
        } finally {
            AppHost.stopServer();
        }
    }

    private void show(Activity activity) throws Exception {
        AppHost.settle(500);
        String name = (++count) + "-" + activity.getClass().getSimpleName();
        AppHost.writeScreen(activity, name);
        System.out.println("screen: " + name);
    }
}
