/*
 * Activity-scoped component contract adding web activity injection to everything ActivityComponent
 * exposes.
 */
package in.dalvirel.dalvirel.webapp.di;

import in.dalvirel.dalvirel.di.ActivityComponent;
import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.webapp.WebAppActivity;

@PerActivity
public interface WebComponent extends ActivityComponent {
    void inject(WebAppActivity webAppActivity);
}
