/*
 * Bridges the page's JavaScript and the hosting activity: the @JavascriptInterface methods are
 * callable from script, and the other public methods push calls back into the page through
 * javascript: URLs. Bridge calls arrive off the UI thread, so dialogs and title changes are posted
 * with runOnUiThread. An auth refresh is a round trip: refreshAuth stores the page's payload in
 * the shared Session and asks the presenter for user data, and the activity's completion callback
 * then calls refreshAuthCallback to return that payload to window.authCallback.
 */
package in.dalvirel.dalvirel.webapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.common.OkCancelDialog;
import in.dalvirel.dalvirel.main.DataNotAvailableActivity;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;

public class JsHandler {

    private WebView webView;
    private AppCompatActivity activity;
    private UserDetailsPresenter userDetailsPresenter;
    private ActionBar actionBar;
    private Session session;

    JsHandler(final AppCompatActivity activity, final WebView webView, final Session session, final UserDetailsPresenter callbackUserDetailsPresenter) {
        this.activity = activity;
        this.webView = webView;
        this.session = session;
        this.userDetailsPresenter = callbackUserDetailsPresenter;
    }

    @JavascriptInterface
    public void handleJsCall(final int functionType, final String param) {
        // Dispatches on a numeric code: 1 shows param in a dialog, 2 leaves for the
        // data-not-available screen, 3 sets the action bar title, and any other code shows a fixed
        // refusal message.
        switch (functionType) {
            case 1:
                activity.runOnUiThread(() -> showDialog(param));
                break;
            case 2:
                navigateTo();
                break;
            case 3:
                setActionBarTitle(param);
                break;
            default:
                activity.runOnUiThread(() -> showDialog("Sorry! Unauthorized"));
        }
    }

    private void navigateTo() {
        Intent intent = new Intent(activity, DataNotAvailableActivity.class);
        // Clears activities above the target, and finishing this one removes the web page from the
        // back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    @JavascriptInterface
    public String getBearer() {
        // Returns the access token held in the session's user credential to the calling script.
        return session.sharedContext.getUserCredential().getAccessToken();
    }

    @JavascriptInterface
    public String getUserId() {
        return session.sharedContext.getUserPreferences().getId();
    }

    @JavascriptInterface
    public void refreshAuth(final String webAppCallbackJsonString, final int webAppCallbackType) {
        // Both values must be saved before the presenter call, because refreshAuthCallback reads
        // them back from the session once the user data arrives.
        this.session.webAppCallbackJsonString = webAppCallbackJsonString;
        this.session.webAppCallbackType = webAppCallbackType;
        userDetailsPresenter.getUserPreference(session.sharedContext.getUserPreferences().getId());
    }

    public void refreshAuthCallback() {
        // The stored JSON string goes inside single quotes in the script text, and the type goes
        // in as a bare number.
        final String webUrl = "javascript:window.authCallback('" + session.webAppCallbackJsonString + "'," + session.webAppCallbackType + ")";
        // Skipped once the activity is finishing, so no script is loaded into a page that is being
        // torn down.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(webUrl);
                }
            });
        }
    }

    public void loadApp(String url) {
        // The activity calls this after each page load with "Loaded", which the page receives
        // through document.initializeApp.
        final String webUrl = "javascript:document.initializeApp('" + url + "')";
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(webUrl);
                }
            });
        }
    }

    /**
     * Inflates views, so it must run on the UI thread; handleJsCall posts it there.
     */
    public void showDialog(String message) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.ok_cancel_dialog, null,
                false);
        AppTextView mDialogMessage = (AppTextView) layout
                .findViewById(R.id.txt_dialog_message);
        mDialogMessage.setText(message);

        final OkCancelDialog dialog = createDialog(R.string.webapp_alert, layout);
        OkCancelDialog.DialogCallback dialogCallback = new OkCancelDialog.DialogCallback() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void process() {
               dialog.dismiss();
            }
        };
        // With outside taps and back disabled, only the dialog's two buttons close it, and both
        // just dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show(dialogCallback);
    }

    public void setActionBarTitle(final String title) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Looked up on each call; nothing happens if the activity has no action bar. The
                // whole title is coloured white and shrunk to 80%.
                actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    SpannableString spannableString = new SpannableString(title);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
                    spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.8f);
                    spannableString.setSpan(relativeSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    actionBar.setTitle(spannableString);
                }
            }
        });
    }

    private OkCancelDialog createDialog(int title, View layout) {
        return new OkCancelDialog.Builder(activity)
                .setTitle(title).setContent(layout).build();
    }

    @JavascriptInterface
    public String getClientKey() {
        // Returns a fixed key string to the page.
        return "YOUR_CLIENT_KEY";
    }

}
