/*
 * Shows the web app whose URL comes from the session's bootstrap model in a WebView, with a
 * JsHandler registered as the "DalvirelAndroid" script object. Setup runs in onActivityCreated:
 * the presenter is pointed at this view and the session and "id" extra are read. Then the page is
 * loaded, or, if there is no bootstrap model or web app entry, the data-not-available screen is
 * opened through noContent. While the page is in use, same-host links stay in the WebView, other
 * links open in an external app, and main-frame failures, SSL errors and error-looking titles all
 * go to noContent. Of the IUserDetails callbacks, only onGetUserDataFromCloudCompleted does any
 * work: it finishes the auth refresh the page started through the bridge.
 */
package in.dalvirel.dalvirel.webapp;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import javax.inject.Inject;

import butterknife.BindView;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.common.DummyModel;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.main.DataNotAvailableActivity;
import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;
import in.dalvirel.dalvirel.user.interfaces.IUserDetails;
import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.webapp.di.DaggerWebComponent;
import in.dalvirel.dalvirel.webapp.di.WebModule;

public class WebAppActivity extends BaseActivity<DummyModel> implements IUserDetails {
    String TAG = "WebAppActivity";
    private JsHandler _jsHandler;
    private int titleName;
    private Session session;
    /**
     * Also read by handleUri on every navigation to find the app's host.
     */
    private BootstrapModel.WebApp weAppUrl;
    String webViewUrl;
    @BindView(R.id.freebieWebview)
    WebView webView;

    @BindView(R.id.freebie_progress_bar)
    ProgressBar progressBar;
    /**
     * Taken from the "id" extra only when that extra is positive, otherwise 0; noContent passes it
     * on to the data-not-available screen.
     */
    int position;

    @Inject
    public UserDetailsPresenter userDetailsPresenter;

    @Override
    protected void onActivityCreated() {
        // Must happen before any page load, since bridge calls reach the presenter, which reports
        // back to this view.
        userDetailsPresenter.setView(this);
        // noContent does nothing while session is null, so session has to be set before any path
        // can reach noContent.
        session = (Session) getApplicationContext();
        saveSelectedPosition();
        // Returning here skips prepareActionBar, so the action bar is not prepared on this path.
        if (Session.getBootstrapModel() == null) {
            noContent();
            return;
        }
        if (Session.getBootstrapModel() != null && Session.getBootstrapModel().getWebApp()!= null) {
            weAppUrl = Session.getBootstrapModel().getWebApp();
        }
        // Both branches assign titleName before prepareActionBar runs.
        if (checkWebApp(weAppUrl)) {
                updateWebViewUrl();
        } else {
                titleName = R.string.title_activity_freebie;
                // A null URL makes startWebView finish its setup and then call noContent.
                startWebView(null, true);
            }
        prepareActionBar();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_webapp;
    }

    @Override
    protected void initializeInjector() {
        DaggerWebComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .webModule(new WebModule(this))
                .build()
                .inject(this);
    }

    private void saveSelectedPosition() {
        Intent intent = getIntent();
        if (intent.getExtras() != null && intent.getExtras().getInt("id") > 0) {
            position = intent.getExtras().getInt("id");
        }
    }

    private void updateWebViewUrl() {
        // Both branches set the same title and load the same URL, so position does not change what
        // is shown.
        if (position != 11) {
                titleName = R.string.title_activity_freebie;
                webViewUrl = weAppUrl.getUrl();
                startWebView(webViewUrl, true);
            } else{
                titleName = R.string.title_activity_freebie;
                webViewUrl = weAppUrl.getUrl();
                startWebView(webViewUrl, true);
            }
    }
    @Override
    protected int getActionBarTitleText() {
        return titleName;
    }


    private void startWebView(final String url, Boolean Flag) {
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is on only in debuggable builds.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        }
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        // The bridge is added before loadUrl so the object exists when the page's scripts first
        // run.
        _jsHandler = new JsHandler(this, webView, session, userDetailsPresenter);
        webView.addJavascriptInterface(_jsHandler, "DalvirelAndroid");
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLoadsImagesAutomatically(true);
        webView.setNetworkAvailable(true);
        // Consuming ACTION_MOVE keeps drag events from reaching the WebView, so the page cannot be
        // scrolled by dragging; taps still pass through.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        return true;
                    }
                    return false;
                }
        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String urlNewString) {
                return handleUri(Uri.parse(urlNewString));
            }

            @TargetApi(21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest)
            {
                return handleUri(webResourceRequest.getUrl());
            }

            // Returning false keeps links whose host matches the web app's host, compared
            // case-insensitively, inside the WebView. Anything else, including URIs with no host
            // such as mailto:, goes to an ACTION_VIEW intent. The method returns true even when no
            // app can open the link, so the WebView never loads it.
            private boolean handleUri(Uri uri)
            {
                Log.i(TAG, "Uri =" + uri);
                String host = uri.getHost();
                String scheme = uri.getScheme();
                String appHost = Uri.parse(weAppUrl.getUrl()).getHost();
                if (host != null && host.equalsIgnoreCase(appHost)) {

                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "No activity to handle " + uri, e);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String urlNewString) {
                try {
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                   _jsHandler.loadApp("Loaded");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // A main-frame 401 is left for the page to handle, and sub-resource errors
                        // are ignored; any other main-frame status, such as 404, opens the error
                        // screen.
                        if (request.isForMainFrame() && errorResponse.getStatusCode() != 401) {
                            noContent();
                        }
                    }
                else {
                        view.stopLoading();
                        noContent();
                    }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate problem sends the user to the error screen.
                noContent();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (errorCode != 401) {
                    noContent();
                }
            }

            @Override
            public void onReceivedError(final WebView view, WebResourceRequest req, WebResourceError rerr) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Only main-frame failures count here; the two listed codes are left
                        // alone.
                        if (req.isForMainFrame() && rerr.getErrorCode() != 401 && rerr.getErrorCode() != -6) {
                            noContent();
                        }
                    } else {
                        view.stopLoading();
                        noContent();
                    }

            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }
        });

        webView.requestFocus(View.FOCUS_DOWN);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // The bar stays visible until progress reaches 100.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The match is case-sensitive, so a title of "Page not found" opens the error
                // screen but "404 Not Found" does not.
                if ((title.contains("not found") || title.contains("Error"))) {
                    view.stopLoading();
                    noContent();
                }
            }
        });


        if (url != null) {
            webView.loadUrl(url);
        }
        else {
            noContent();
        }
    }
    void noContent() {
        // Keeps error screens from stacking: nothing happens while session is unset or while the
        // data-not-available screen is already the running activity. Otherwise it opens that
        // screen with activities above it cleared, passes position as "id", and finishes this
        // activity.
        if (session != null && !(Session.currentRunningActivity instanceof DataNotAvailableActivity)) {
                    Intent intent = new Intent(this, DataNotAvailableActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", position);
                    startActivity(intent);
                    finish();

        }
    }

    @Override
    public void render(DummyModel model) {

    }
    @Override
    public void onSignInSignUpRequestCompleted(UserCredential userCredential) {

    }
    @Override
    public void onSaveUserCredentialCompleted(UserCredential userCredential) {

    }
    @Override
    public void onGetUserCredentialCompleted(UserCredential userCredential) {
    }
    @Override
    public void onSaveUserDataCompleted() {
    }

    @Override
    public void onGetAnonymousDataCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onAnonymousContentPosted() {

    }

    @Override
    public void onGetUserDataFromCloudCompleted(UserPreferences userPreferences) {
        // Completes the refreshAuth round trip by handing the saved payload back to the page.
        progressBar.setVisibility(View.GONE);
        _jsHandler.refreshAuthCallback();
    }

    @Override
    public void onSaveUserDataLocalCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void onUserInfoRequestCompleted(UserPreferences userPreferences) {
    }

    @Override
    public void onGetUserDataFromLocalCompleted(UserPreferences userPreferences) {

    }

    @Override
    public void dataNotFound() {

    }
    @Override
    public void onSaveUserEditDataCompleted() {
    }

    boolean checkWebApp(BootstrapModel.WebApp webApp){
        // True whenever the bootstrap model supplied a web app entry.
        if(webApp == null){
            return false;
        }
        else
            return true;
    }

}
