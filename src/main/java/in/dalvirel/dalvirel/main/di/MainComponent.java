/*
 * Activity-scoped component that adds SplashActivity injection to everything ActivityComponent
 * already exposes.
 */
package in.dalvirel.dalvirel.main.di;

import in.dalvirel.dalvirel.di.ActivityComponent;
import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.splash.SplashActivity;

@PerActivity
public interface MainComponent extends ActivityComponent{

    void inject(SplashActivity mSplashActivity);
}
