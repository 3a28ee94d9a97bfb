package in.dalvirel.dalvirel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Scanner;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.splash.SplashActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app the way a device does: the stand-in server behind the app's server setting, the
 * manifest's launcher activity, the main looper and the app's worker threads left to settle, and
 * every activity the app starts by itself followed.
 */
public final class AppHost {
    public static StubServer server;

    private AppHost() {
    }

    public static StubServer startServer() throws Exception {
        server = StubServer.start();
        System.setProperty("dalvirel.server", server.url());
        return server;
    }

    public static void stopServer() {
        System.clearProperty("dalvirel.server");
        if (server != null) server.stop();
        server = null;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The permissions the start asks for, granted the way Robolectric grants them. */
    public static void grantStartPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.GET_ACCOUNTS);
    }

    /** A delivery location and city saved by an earlier run. */
    public static void saveLocation(double latitude, double longitude, String city) {
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("LastSelectedLocation", latitude + ";" + longitude)
                .putString("selectedCity", city).commit();
    }

    /** Frames wait for the settled clock, so an endless animation can't keep a looper idle from returning. */
    private static void pauseFrames() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    /** The start with a delivery location in the stand-in's city saved, followed to the home screen. */
    public static Activity home() throws Exception {
        grantStartPermissions();
        saveLocation(13.0827, 80.2707, "chennai");
        return follow(launch(), OutletListActivity.class, 8000, null);
    }

    public static Activity launch() {
        pauseFrames();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Lets the main looper and the worker threads run for about the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Settles, then starts each activity the app asked for, until it asks for none within the
     * given time or the wanted activity is reached. Returns the last activity started.
     */
    public static Activity follow(Activity current, Class<? extends Activity> until, long millis, Listener listener) throws Exception {
        pauseFrames();
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && (until == null || !until.isInstance(current))) {
            settle(100);
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) continue;
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, next).setup().get();
            if (listener != null) listener.reached(current);
            end = System.currentTimeMillis() + millis;
        }
        settle(300);
        return current;
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(View v) {
        v.performClick();
        settle(1500);
    }

    /**
     * Scrolls the view on screen as a user would, then taps its middle, which must lie on its window: the window's own
     * touch dispatch decides what it reaches.
     */
    public static void tap(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        settle(300);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        if (!v.isShown() || x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError("no touch reaches " + v + " at " + x + "," + y);
        }
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(1500);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Clicks the home screen's side drawer entry at an adapter position (0 the header, 1 the first entry). */
    public static void clickDrawerItem(Activity home, int position) {
        android.support.v7.widget.RecyclerView menu = home.findViewById(R.id.side_drawer_menu);
        // The rows come with the cart details, which load off the main thread.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && (menu.getAdapter() == null || menu.getAdapter().getItemCount() <= position); ) {
            settle(100);
        }
        menu.scrollToPosition(position);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 1920);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(300);
    }

    /** One JSON call to the stand-in server, as a test sets up its state; the reply carries its httpStatus. */
    public static JsonObject call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        Scanner scanner = in == null ? null : new Scanner(in, "UTF-8").useDelimiter("\\A");
        String text = scanner != null && scanner.hasNext() ? scanner.next() : "";
        JsonObject o = text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
        o.addProperty("httpStatus", c.getResponseCode());
        return o;
    }

    public interface Listener {
        void reached(Activity activity) throws Exception;
    }

    public static String dump(View root) {
        StringBuilder sb = new StringBuilder();
        append(sb, root, 0);
        return sb.toString();
    }

    private static void append(StringBuilder sb, View v, int depth) {
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) append(sb, g.getChildAt(i), depth + 1);
        }
    }

    /** Writes the activity's screen as target/screens/NAME-tree.txt and NAME.png. */
    public static void writeScreen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        File dir = new File("target/screens");
        dir.mkdirs();
        Files.write(new File(dir, name + "-tree.txt").toPath(), dump(root).getBytes(StandardCharsets.UTF_8));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
