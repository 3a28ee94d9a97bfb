/*
 * Inflates every XML file in the layout folder into a throwaway FrameLayout, finding its resource
 * id through the R.layout field of the same name. It collects each runtime failure so that one
 * assertion reports them all.
 */
package in.dalvirel.dalvirel;

import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout of the app inflates in an activity of the app's theme: its views' classes and resources exist. */
    @Test
    public void everyLayoutInflates() throws Exception {
        List<String> failed = new ArrayList<>();
        AppCompatActivity activity = null;
        for (File file : new File("src/main/res/layout").listFiles()) {
            String name = file.getName().replace(".xml", "");
            // A layout containing a fragment tag gets a fresh activity, because inflating the same
            // fragment id twice in one activity clashes. Other layouts reuse the current activity.
            if (activity == null || new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("<fragment")) {
                activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
            }
            try {
                // A file with no matching R.layout field throws the checked NoSuchFieldException,
                // which ends the test instead of being collected.
                activity.getLayoutInflater().inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), true);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
