/*
 * Hosts the more-information menu. Each bound row opens one of three targets:
 * MoreInfoDetailsActivity with an id extra (8 FAQ, 9 privacy policy, 10 terms),
 * CompanyDetailsActivity for contact, or an ACTION_VIEW intent to a social link from the session's
 * bootstrap support data. On creation it prepares the action bar, reads the isLogin extra, fills
 * the version and build labels, and records a page view on the application's tracker. The id
 * values must match the cases in MoreInfoDetailsActivity.updateWebViewUrl.
 */
package in.dalvirel.dalvirel.moreInfo;

import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.analytics.Tracker;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.common.DummyModel;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

import javax.inject.Inject;

public class MoreInfoActivity extends BaseActivity<DummyModel> {

  @Inject
  SharedContext sharedContext;
  @BindView(R.id.about_faq)
  RelativeLayout faq;
  @BindView(R.id.about_terms_conditions)
  RelativeLayout termsConditions;
  @BindView(R.id.about_privacy_policy)
  RelativeLayout privacyPolicy;
  @BindView(R.id.about_contact)
  RelativeLayout contact;
  @BindView(R.id.flow_facebook)
  RelativeLayout followFacebook;
  @BindView(R.id.follow_twitter)
  RelativeLayout followTwitter;

  @BindView(R.id.build_number_identity)
  AppTextView buildNumber;

  @BindView(R.id.version_number_identity)
  AppTextView appVersion;

  private Tracker appTracker;

  @Override
  protected int getActionBarTitleText() {
    return R.string.about_more;
  }

  private boolean isLogin;

  @Override
  protected void onActivityCreated() {

    prepareActionBar();
    saveSelectedPosition();
    if("https://api.app.example/".contains("https://")){

            appVersion.setText("Version " + String.valueOf("4.3.0.0"));
            buildNumber.setText("Build number PB" + String.valueOf(2106));
    }
    else{
        appVersion.setText("Version " + String.valueOf("4.3.0.0"));
        buildNumber.setText("Build number DB" + String.valueOf(2106));
    }
    // The application context is cast to Session, so the app's Application class must be Session
    // or this throws ClassCastException.
    appTracker = ((Session) getApplicationContext()).getAppTracker();
    Session.trackPage(appTracker, "More Information", this);

  }

  @Override
  protected int getContentViewId() {
    return R.layout.more_info_activity;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Runs after the default back handling and resets the static Session flag, so it reads false
    // once this screen is left.
    if (Session.isNavigatedFromMainActivity) {
      Session.isNavigatedFromMainActivity = false;
    }
  }


  @Override
  protected void initializeInjector() {

  }

  @Override
  public void render(DummyModel dummyModel) {

  }

  @Override
  public void dataNotFound() {

  }

  @OnClick({R.id.about_faq})
  public void onFaqClick() {
    Intent intentFaq = new Intent(this, MoreInfoDetailsActivity.class);
    // Id 8 makes the details screen load the support about page under the FAQ title.
    intentFaq.putExtra("id", 8);
    startActivity(intentFaq);
  }

  @OnClick({R.id.about_terms_conditions})
  public void onTermsandConditionClick() {
    Intent intentTerms = new Intent(this, MoreInfoDetailsActivity.class);
    // Id 10 selects the terms-of-use page and title in the details screen.
    intentTerms.putExtra("id", 10);
    startActivity(intentTerms);
  }

  @OnClick({R.id.about_privacy_policy})
  public void onPrivacyPolicyClick() {
    Intent intentPolicy = new Intent(this, MoreInfoDetailsActivity.class);
    // Id 9 selects the privacy page and title in the details screen.
    intentPolicy.putExtra("id", 9);
    startActivity(intentPolicy);
  }

  @OnClick({R.id.about_contact})
  public void onContactClick() {
    Intent intentContact = new Intent(this, CompanyDetailsActivity.class);
    startActivity(intentContact);
  }

  @OnClick({R.id.flow_facebook})
  public void onFlowFacebookClick() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // Without bootstrap support data the click does nothing. With it, the getFacebook string is
    // parsed as given, and startActivity throws ActivityNotFoundException if no app can handle the
    // URI.
    if (Session.getBootstrapModel() != null && Session.getBootstrapModel().getSupport() != null) {
      intent.setData(Uri.parse(Session.getBootstrapModel().getSupport().getFacebook()));
      startActivity(intent);
    }
  }



  @OnClick({R.id.follow_twitter})
  public void onFollowTwitterClick() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // Same rule as the facebook row: no support data means no action, and the getTwitter string is
    // parsed as given.
    if (Session.getBootstrapModel() != null && Session.getBootstrapModel().getSupport() != null) {
      intent.setData(Uri.parse(Session.getBootstrapModel().getSupport().getTwitter()));
      startActivity(intent);
    }
  }

  /**
   * Copies the isLogin extra. With no extras the field keeps its default of false, and a bundle
   * without that key also yields false.
   */
  private void saveSelectedPosition() {
    Intent objIntent = getIntent();
    if (objIntent.getExtras() != null) {
      isLogin = objIntent.getExtras().getBoolean("isLogin");
    }
  }
}
