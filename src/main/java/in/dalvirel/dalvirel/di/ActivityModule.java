/*
 * Holds one Activity given at construction and hands it back from activity() for the
 * activity-scoped graph.
 */
package in.dalvirel.dalvirel.di;

import android.app.Activity;

public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @PerActivity
    Activity activity() {
        return this.activity;
    }
}
