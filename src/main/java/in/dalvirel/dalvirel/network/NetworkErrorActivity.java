/*
 * Full-screen offline notice that the user can leave only once a network is present. Retry shows a
 * spinner for 1.5 seconds, then hands over to InternetConnectionValidator.tryInternetConnection,
 * which goes back from this screen when it finds a connection. Back presses are likewise ignored
 * while offline.
 */
package in.dalvirel.dalvirel.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.android.gms.analytics.Tracker;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;

public class NetworkErrorActivity extends Activity {
    private static final String TAG = "NetworkErrorActivity";
    /**
     * Lets the anonymous Runnable below pass the activity, because inside it this is the Runnable.
     */
    NetworkErrorActivity self = this;
    Button retry;
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.internet_not_available_activity);
        retry = findViewById(R.id.retry_icon);
        Tracker tracker = ((Session) getApplicationContext()).getAppTracker();
        progress = this.findViewById(R.id.onRetryProgressBar);
        Session.trackPage(tracker, "Network Error", this);

        retry.setOnClickListener((View v) -> {
            setProgressButtonVisibility(true, false);
            // Posted to the main looper so that the view changes and the recheck run on the UI
            // thread after the 1500 ms delay.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    setProgressButtonVisibility(false, true);
                    InternetConnectionValidator.tryInternetConnection(self);
                }
            }, 1500);
        });
    }

    /**
     * INVISIBLE hides a view but keeps its layout space, so the spinner and retry icon swap
     * without the layout shifting. Null arguments fail when unboxed.
     */
    final void setProgressButtonVisibility(Boolean progressVisible, Boolean retryVisible) {
        progress.setVisibility(progressVisible ? View.VISIBLE : ProgressBar.INVISIBLE);
        retry.setVisibility(retryVisible ? View.VISIBLE : ProgressBar.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Marks that the return to the order screen passed through this screen, but only when the
        // drop happened on the order screen.
        if (Session.isNavigatedFromPlaceOrder)
            Session.isNavigatedFromNetworkErrorActivity = true;
        if (getIsNetworkAvailable())
            super.onBackPressed();
    }

    /**
     * Unlike the validator, a missing connectivity service or any exception counts as offline
     * here, so back is swallowed in those cases too.
     */
    private boolean getIsNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    return true;
                } else {
                    return false;
                }
            } else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    protected int getActionBarTitleText() {
        return R.string.title_activity_internet_not_available;
    }
}
