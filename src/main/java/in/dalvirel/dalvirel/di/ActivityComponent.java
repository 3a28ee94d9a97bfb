package in.dalvirel.dalvirel.di;

import android.app.Activity;

/**
 * Because this extends ApplicationComponent, everything exposed there is reachable from an
 * activity graph too.
 */
@PerActivity
public interface ActivityComponent extends ApplicationComponent {

    /**
     * Expose the activity to sub-graphs.
     */
    Activity activity();

}
