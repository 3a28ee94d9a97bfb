/*
 * Holds the SplashActivity given to its constructor; nothing reads that field.
 */
package in.dalvirel.dalvirel.main.di;

import in.dalvirel.dalvirel.splash.SplashActivity;

public class MainModule {

    private SplashActivity splashActivity;

    public MainModule(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

}
