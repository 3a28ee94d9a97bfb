/*
 * Watches connectivity broadcasts and moves the user between the screen on top and
 * NetworkErrorActivity. onReceive ignores broadcasts unless the app's package is in a foreground
 * process. It then calls tryInternetConnection, which checks the active network and either opens
 * the error screen or leaves it through that screen's back handling. Static Session fields carry
 * the shared state: currentRunningActivity is the screen acted on,
 * isNavigatedToNetworkErrorActivity stops a second error screen from starting, and
 * isNavigatedFromPlaceOrder records that the drop happened on the order screen.
 */
package in.dalvirel.dalvirel.network;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.order.PlaceYourOrderActivity;

import java.util.List;

public class InternetConnectionValidator extends BroadcastReceiver {

    /**
     * Returns true when the active network is connected or connecting and false when there is no
     * active network. If the connectivity service cannot be obtained, the device is treated as
     * online, so no error screen is shown.
     */
    public static boolean isInternetConnectedOrConnecting(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                return true;
            } else
                return false;
        } else
            return true;
    }

    public static void tryInternetConnection(Context context) {
        boolean isInternetConnected = isInternetConnectedOrConnecting(context);
        try {
            // Nothing happens until a current activity has been recorded in Session. Any exception
            // on the way, such as one from starting the activity, is only logged.
            if (null != Session.currentRunningActivity) {
                // This is set before any redirect, so the flag is already up when
                // NetworkErrorActivity later goes back.
                if (Session.currentRunningActivity instanceof PlaceYourOrderActivity)
                    Session.isNavigatedFromPlaceOrder = true;

                // The class comparison is exact. Being offline on any other screen opens the error
                // screen. Being online while the error screen is on top goes back, which
                // NetworkErrorActivity.onBackPressed honours only when it also sees a network.
                if (!isInternetConnected && Session.currentRunningActivity.getClass() != NetworkErrorActivity.class) {
                    navigateToInternetNotAvail();
                } else if (isInternetConnected && Session.currentRunningActivity.getClass() == NetworkErrorActivity.class) {
                    // The guard is cleared before going back so that the next loss of connection
                    // can open the error screen again.
                    Session.isNavigatedToNetworkErrorActivity = false;
                    navigateToLastActivity();
                }
            }
        } catch (Exception e) {
            Log.e("DalvirelStore", "InternetConnectionValidator" + e.toString());
        }
    }

    private static void navigateToLastActivity() {
        if (null != Session.currentRunningActivity) {
            // Goes back through the activity's own back handling rather than finishing it
            // directly.
            Session.currentRunningActivity.onBackPressed();
        }
    }

    private static void navigateToInternetNotAvail() {
        // Repeated offline broadcasts start only one error screen until the flag is cleared on
        // reconnection.
        if (Session.isNavigatedToNetworkErrorActivity)
            return;
        Intent intent = new Intent(Session.currentRunningActivity, NetworkErrorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Session.currentRunningActivity.startActivity(intent);
        Session.isNavigatedToNetworkErrorActivity = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Connectivity changes are acted on only while this package is in a foreground process.
        if (!isAppIsInBackground(context)) {
            Log.i("APP BACKGROUND", "true");
            tryInternetConnection(context);
        }
    }

    /**
     * Asks the system for this process's own memory state; foreground or visible importance counts
     * as foregrounded.
     */
    public boolean foregrounded() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }

    /**
     * Starts from true, so a missing activity service reports background. Above KITKAT_WATCH, the
     * app counts as foreground when any process of IMPORTANCE_FOREGROUND lists this package. On
     * older levels, it counts as foreground when the top activity of the most recent task belongs
     * to this package.
     */
    private boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                if (runningProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            for (String activeProcess : processInfo.pkgList) {
                                if (activeProcess.equals(context.getPackageName())) {
                                    isInBackground = false;
                                }
                            }
                        }
                    }
                }
            } else {
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                ComponentName componentInfo = taskInfo.get(0).topActivity;
                if (componentInfo.getPackageName().equals(context.getPackageName())) {
                    isInBackground = false;
                }
            }
        }

        return isInBackground;
    }
}
