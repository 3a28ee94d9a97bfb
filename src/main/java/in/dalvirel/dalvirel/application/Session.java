/*
 * Serves as the application object, which Android creates before any activity runs, and as a
 * global holder of static navigation flags, location, checkout count and bootstrap data that
 * activities read and write directly. onCreate fixes the startup order: crash and Facebook SDKs
 * first, then dependency injection, which fills the repository and preference fields. After that
 * come the static context, the stored feedback flag, activity tracking and the connectivity
 * receiver. Static helpers such as isNetworkAvailable and saveDeliveryOrderReference read
 * sessionContext, so they only work after onCreate has set it.
 */
package in.dalvirel.dalvirel.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.amazonaws.mobile.util.AbstractApplicationLifeCycleHelper;
import in.dalvirel.dalvirel.analytics.AnalyticsManager;
import in.dalvirel.dalvirel.di.ApplicationComponent;
import in.dalvirel.dalvirel.di.ApplicationModule;
import in.dalvirel.dalvirel.di.DaggerApplicationComponent;
import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.network.InternetConnectionValidator;
import in.dalvirel.dalvirel.notification.repository.NotificationRepository;
import in.dalvirel.dalvirel.order.repository.OrderRepository;
import in.dalvirel.dalvirel.preferences.Preferences;
import in.dalvirel.dalvirel.user.repository.UserDetailsRepository;

import java.text.NumberFormat;
import java.util.Locale;

@SuppressWarnings({"ResultOfMethodCallIgnored", "unused"})
public class Session extends MultiDexApplication {
    public static boolean isNavigateVariantFromCheckout;
    // Takes the simple name of Application, not of this class, so log lines are tagged
    // "Application".
    private static final String LOG_TAG = Application.class.getSimpleName();
    public static boolean isValidate;
    /* Common context accessible through out the application code */
    public static Context sessionContext;
    public static int checkoutItemCount = 0;
    public static boolean isNavigatedFromNotification = false;
    public static boolean isNavigatedFromMainActivity = false;
    public static String gcmToken = null;
    public static String googleAdvertiseId = null;
    public static boolean isNavigatedFromPickAlternative = false;
    public static double latitude;
    public static double longitude;
    public static boolean isNavigatedFromNetworkErrorActivity = false;
    public static boolean isNavigatedToNetworkErrorActivity = false;
    public static BootstrapModel bootstrapModel = null;
    // Updated by the lifecycle callbacks in initializeApplication, including on pause, so it holds
    // the last activity that was created, started, resumed or paused.
    public static Activity currentRunningActivity = null;
    // Starts at -1, which is outside any valid list index.
    public static int selectedDeliveryAddressIndex = -1;
    public static boolean isNavigatedFromVariant = false;
    public static boolean isNavigatedFromOutletMenu = false;
    public static boolean isNavigatedFromOutlet = false;
    public static boolean isNavigatedFromProductPage = false;
    public static boolean isNavigatedFromPastOrder = false;
    public static boolean isNavigatedFromFavouriteOrder = false;
    public static boolean isNavigatedFromSearchPage = false;
    public static boolean isNavigatedFromWebapp = false;
    public static boolean isNavigatedFromPlaceOrder = false;
    public static boolean isNavigatedFromEditProfile = false;
    public static boolean isNavigatedFromTrackOrder = false;
    public static boolean isNavigatedFromCurrentOrder = false;
    public String webAppCallbackJsonString = "";
    public int webAppCallbackType = 1;
    private static final String APP_BROAD_CAST_ACTION = "app.intent.action.APP_START";
    // Reassigned from the default shared preferences both in onCreate and in every
    // saveDeliveryOrderReference call.
    private static SharedPreferences deliveryPreferences;
    private ApplicationComponent mComponent;
    public SharedContext sharedContext;
    public Preferences preferences;
    public NotificationRepository notificationRepository;
    public UserDetailsRepository userDetailsRepository;
    public OrderRepository orderRepository;
    private AbstractApplicationLifeCycleHelper applicationLifeCycleHelper;
    InternetConnectionValidator internetConnectionValidator;

    private Tracker appTracker;
    private AppEventsLogger logger;

    // Creates the tracker lazily on the first call and reuses it afterwards; synchronized keeps
    // two threads from building separate trackers. The tracker's user id field is set to the
    // device's ANDROID_ID.
    public synchronized Tracker getAppTracker() {
        // Both operands are literals and the first contains the second, so this test is always
        // true and only the production tracker resource is ever loaded.
        if ("https://salt.example/".contains("https://salt")) {
            if (appTracker == null) {
                appTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.production_app_tracker);
                appTracker.set("&uid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            }
        } else {
            if (appTracker == null) {
                appTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.app_tracker);
                appTracker.set("&uid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            }
        }
        return appTracker;
    }


    // Lazily creates one Facebook event logger; unlike getAppTracker, this method is not
    // synchronized.
    public AppEventsLogger getFBLogger() {
        if (logger == null) {
            logger = AppEventsLogger.newLogger(this);
        }
        return logger;
    }


    // Forwards all arguments unchanged to AnalyticsManager; trackPage below does the same for
    // screen views.
    public static void trackEvent(Tracker tracker, String category, String action, String label, Context context) {
        AnalyticsManager.trackEvent(tracker, category, action, label, context);
    }

    public static void trackPage(Tracker tracker, String screenName, Context context) {
        AnalyticsManager.trackPage(tracker, screenName, context);
    }


    // Builds a new formatter on every call, so callers never share one NumberFormat instance,
    // which is not thread-safe. The English-India locale gives that locale's currency symbol and
    // digit grouping.
    public static NumberFormat currencyFormatter() {
        return NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
    }

    /**
     * Updates count of order items placed in Checkout tray. Saves the count to {@link Session#checkoutItemCount}.
     *
     * @param count Number of items.
     */
    public static void setCheckoutItemCount(int count) {
        // Negative counts are clamped: setCheckoutItemCount(-3) stores 0, while 5 stores 5.
        Session.checkoutItemCount = (count < 0 ? 0 : count);
    }


    // Persists whether order feedback is needed as the string "true" or as an empty string under
    // orderFeedBackRequire; onCreate later treats any non-empty value as delivered. Throws
    // NullPointerException if called before onCreate has set sessionContext.
    public static void saveDeliveryOrderReference(boolean isfeedBackRequired) {
        deliveryPreferences = PreferenceManager.getDefaultSharedPreferences(Session.sessionContext.getApplicationContext());
        if (isfeedBackRequired) {
            SharedPreferences.Editor editor = deliveryPreferences.edit();
            editor.putString("orderFeedBackRequire", "true");
            // apply writes asynchronously, so the call returns before the value reaches disk.
            editor.apply();
        } else {
            SharedPreferences.Editor editor = deliveryPreferences.edit();
            editor.putString("orderFeedBackRequire", "");
            editor.apply();
        }
    }

    public static BootstrapModel getBootstrapModel() {
        return Session.bootstrapModel;
    }

    public static void setBootstrapModel(BootstrapModel model) {
        Session.bootstrapModel = model;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Crashlytics is built with its core explicitly enabled and is handed to Fabric below.
        final Crashlytics crashlytics = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder()
                        .disabled(false).build())
                .build();
        FacebookSdk.sdkInitialize(getApplicationContext()); // For Facebook InitiateSDK
        AppEventsLogger.activateApp(this); // For Facebook App event :Track conversion "App install" for Facebook
        io.fabric.sdk.android.Fabric.with(this, crashlytics);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Must come before the read of sharedContext below, because injection is the only thing
        // that fills that field; moving it later would throw NullPointerException.
        initializeInjector();
        // Broadcast app start
        Intent i = new Intent(APP_BROAD_CAST_ACTION);
        getApplicationContext().sendBroadcast(i);
        // Every static helper that uses sessionContext depends on this assignment, so those
        // helpers fail if they are called before onCreate reaches this point.
        Session.sessionContext = getApplicationContext();
        deliveryPreferences = PreferenceManager.getDefaultSharedPreferences(Session.sessionContext.getApplicationContext());
        String orderFeedback = deliveryPreferences.getString("orderFeedBackRequire", "");
        // Example: a stored "true" gives orderDelivered true, while the empty default, used when
        // nothing was saved, gives false.
        this.sharedContext.orderDelivered = !orderFeedback.equalsIgnoreCase("");

        initializeApplication();
        hookNetworkChangeEventListener();
    }

    private void initializeApplication() {
        // The anonymous subclass records the current activity in each overridden callback before
        // delegating to the base class; entering the background is only logged, and entering the
        // foreground does nothing.
        applicationLifeCycleHelper = new AbstractApplicationLifeCycleHelper(this) {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentRunningActivity = activity;
                super.onActivityCreated(activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentRunningActivity = activity;
                super.onActivityStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentRunningActivity = activity;
                super.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                currentRunningActivity = activity;
                super.onActivityPaused(activity);
            }

            @Override
            protected void applicationEnteredBackground() {
                Log.d(LOG_TAG, "Detected application has entered the background.");
            }

            @Override
            protected void applicationEnteredForeground() {
            }
        };
    }

    private void hookNetworkChangeEventListener() {
        internetConnectionValidator = new InternetConnectionValidator();
        // Registers the receiver on the application for connectivity-change broadcasts; the field
        // keeps a reference to it.
        registerReceiver(internetConnectionValidator, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onTrimMemory(int level) {
        Log.d(LOG_TAG, "onTrimMemory " + level);
        // Passes the level to the lifecycle helper created in onCreate before the framework's own
        // handling runs.
        applicationLifeCycleHelper.handleOnTrimMemory(level);
        super.onTrimMemory(level);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private void initializeInjector() {
        // Builds the component with a module that receives this application, then inject fills the
        // injected fields such as sharedContext, preferences and the repositories.
        this.mComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        mComponent.inject(this);

    }


    // Returns null until initializeInjector has run in onCreate.
    public ApplicationComponent getComponent() {
        return mComponent;
    }

    // Reports connectivity from the active network: returns false when there is none, and true
    // only when it is connected. Needs sessionContext, so it fails with NullPointerException
    // before onCreate.
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) Session.sessionContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
