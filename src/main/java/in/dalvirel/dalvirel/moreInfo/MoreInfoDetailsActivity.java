/*
 * Shows one support page in a WebView, chosen by the integer id extra: 8 loads the about page
 * under the FAQ title, 9 the privacy policy, and 10 the terms. URLs come from the session's
 * bootstrap support data when present, otherwise from built-in fallback addresses. Order in
 * onActivityCreated matters: position is read from the intent, then the support data, and then
 * updateWebViewUrl sets titleName. prepareActionBar runs only after that, and
 * getActionBarTitleText returns that field. Back presses step through the WebView history before
 * leaving the screen.
 */
package in.dalvirel.dalvirel.moreInfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.common.DummyModel;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.main.models.BootstrapModel;

public class MoreInfoDetailsActivity extends BaseActivity<DummyModel> {

    /**
     * Stays 0 unless a positive id extra arrives; 0 and any other unknown value take the default
     * case.
     */
    int position;
    private int titleName;
    private String privacyUrlLocal;
    private String termsAndConditionUrlLocal;
    private String aboutUsUrlLocal;
    /**
     * Null when the session has no bootstrap model or the model has no support section; the local
     * fallback URLs are used in that case.
     */
    private BootstrapModel.Support supportedURL;
    @BindView(R.id.social_network_webview)
    WebView webView;
    String webViewUrl;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    protected int getContentViewId() {
        return R.layout.more_info_details_activity;
    }

    @Override
    protected void onActivityCreated() {
        saveSelectedPosition();
        if (Session.getBootstrapModel() != null) {

            supportedURL = Session.getBootstrapModel().getSupport();
        }
        // The fallbacks are assigned on every start and are read only when supportedURL is null.
        privacyUrlLocal = "https://cdn.app.example/support/privacy-policy.html";
        aboutUsUrlLocal = "http://cdn.app.example/support/AboutUs.html";
        termsAndConditionUrlLocal = "http://cdn.app.example/support/TermsandConditions.html";

        updateWebViewUrl();
        prepareActionBar();

    }


    @Override
    protected void initializeInjector() {

    }

    @Override
    protected int getActionBarTitleText() {
        // Returns 0 until updateWebViewUrl has assigned a string resource id.
        return titleName;
    }

    @Override
    public void render(DummyModel dummyModel) {

    }

    /**
     * getInt returns 0 for a missing key, so a missing id and a non-positive one both keep the
     * current position.
     */
    private void saveSelectedPosition() {
        Intent objIntent = getIntent();
        //by default position is 0 it is change according to item which is clicked
        if (objIntent.getExtras() != null && objIntent.getExtras().getInt("id") > 0)
            position = objIntent.getExtras().getInt("id");
    }


    @Override
    public void dataNotFound() {

    }

    private void updateWebViewUrl() {
        // Each known id picks the support URL when supportedURL is set and the local fallback
        // otherwise, sets the title, and starts loading. For example, id 9 with no bootstrap data
        // loads privacyUrlLocal under the privacy policy title.
        switch (position) {



            case 8: {
                if (supportedURL != null) {
                    // When support data exists, the getAbout value is used as it is; the fallback
                    // applies only when supportedURL itself is null.
                    webViewUrl = supportedURL.getAbout();
                }else {
                    webViewUrl = aboutUsUrlLocal;
                }
                titleName = R.string.title_activity_faqs;
                startWebView(webViewUrl);
                break;
            }


            case 9: {
                if (supportedURL != null) {
                    webViewUrl = supportedURL.getPrivacy();
                }else
                {
                    webViewUrl = privacyUrlLocal;
                }

                titleName = R.string.title_activity_privacy_policy;
                startWebView(webViewUrl);
                break;
            }
            case 10: {
                if (supportedURL != null) {
                    webViewUrl = supportedURL.getTermOfUse();
                }
                else {
                  webViewUrl = termsAndConditionUrlLocal;
                }

                titleName = R.string.title_activity_terms_and_condition;
                startWebView(webViewUrl);
                break;
            }
            // The default case sets the terms title; without support data it only stores
            // privacyUrlLocal in webViewUrl and loads nothing.
            default: {
                titleName = R.string.title_activity_terms_and_condition;
                if (supportedURL != null) {
                    startWebView(webViewUrl);
                } else {
                    webViewUrl = privacyUrlLocal;
                    break;
                }
            }
        }
    }

    /**
     * Configures the bound WebView, installs clients that keep navigation inside it and drive the
     * progress bar, then loads url. Calling it again reapplies the settings and replaces both
     * clients.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void startWebView(String url) {
        //Create WebView client
        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode with a wide viewport fits the page width to the screen; zoom is enabled
        // through both the built-in controls and setSupportZoom.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSupportZoom(true);
        webView.setNetworkAvailable(true);

        webView.setWebViewClient(new WebViewClient() {
            // Clicked links are loaded in this same WebView, so browsing stays on this screen
            // instead of opening another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false; // then it is not handled by default action
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the progress bar once a page finishes, only if it is still visible; any
                // exception is printed rather than thrown.
                try {
                    if (progressBar.getVisibility() == ProgressBar.VISIBLE) {
                        progressBar.setVisibility(ProgressBar.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {

                // The bar shows for any progress below 100 and hides at 100, so it reappears for
                // each new load, such as a clicked link.
                if (progress == 100) {

                    progressBar.setVisibility(ProgressBar.GONE);

                }else {

                    progressBar.setVisibility(ProgressBar.VISIBLE);

                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history; the activity finishes through the default
        // handling only when there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }
}
