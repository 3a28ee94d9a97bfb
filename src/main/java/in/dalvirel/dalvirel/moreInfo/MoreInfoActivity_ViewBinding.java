/*
 * Binds MoreInfoActivity's six menu rows and its two label views from the given source view. For
 * each row it finds the required view, casts it to RelativeLayout into the matching field, and
 * keeps the view in a private field. It then attaches a DebouncingOnClickListener that forwards to
 * the activity's click method. unbind clears every field and listener once and then delegates to
 * the base binding; a second call throws IllegalStateException.
 */
package in.dalvirel.dalvirel.moreInfo;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

public class MoreInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoreInfoActivity target;

  /**
   * Each of these six fields holds one clickable row, so unbind can remove its listener after the
   * activity's fields are cleared.
   */
  private View view2131361803;

  private View view2131361805;

  private View view2131361804;

  private View view2131361802;

  private View view2131362260;

  private View view2131362262;

  public MoreInfoActivity_ViewBinding(MoreInfoActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MoreInfoActivity_ViewBinding(final MoreInfoActivity target, View source) {
    // The base class binds its own views before this class touches the activity's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and castView throws if the view is
    // not a RelativeLayout, so a layout change fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.about_faq, "field 'faq' and method 'onFaqClick'");
    target.faq = Utils.castView(view, R.id.about_faq, "field 'faq'", RelativeLayout.class);
    view2131361803 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap starts only one details screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaqClick();
      }
    });
    // Same pattern as the FAQ row: one lookup and cast for the field and one listener for the
    // click method.
    view = Utils.findRequiredView(source, R.id.about_terms_conditions, "field 'termsConditions' and method 'onTermsandConditionClick'");
    target.termsConditions = Utils.castView(view, R.id.about_terms_conditions, "field 'termsConditions'", RelativeLayout.class);
    view2131361805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsandConditionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_privacy_policy, "field 'privacyPolicy' and method 'onPrivacyPolicyClick'");
    target.privacyPolicy = Utils.castView(view, R.id.about_privacy_policy, "field 'privacyPolicy'", RelativeLayout.class);
    view2131361804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyClick();
      }
    });
    // The contact row forwards to onContactClick, which opens CompanyDetailsActivity with no
    // extras.
    view = Utils.findRequiredView(source, R.id.about_contact, "field 'contact' and method 'onContactClick'");
    target.contact = Utils.castView(view, R.id.about_contact, "field 'contact'", RelativeLayout.class);
    view2131361802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClick();
      }
    });
    // The listener only calls the handler; whether a link opens is decided there by the session's
    // support data.
    view = Utils.findRequiredView(source, R.id.flow_facebook, "field 'followFacebook' and method 'onFlowFacebookClick'");
    target.followFacebook = Utils.castView(view, R.id.flow_facebook, "field 'followFacebook'", RelativeLayout.class);
    view2131362260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlowFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_twitter, "field 'followTwitter' and method 'onFollowTwitterClick'");
    target.followTwitter = Utils.castView(view, R.id.follow_twitter, "field 'followTwitter'", RelativeLayout.class);
    view2131362262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowTwitterClick();
      }
    });
    // The two labels are type-checked lookups with no listener, so unbind only has to null them.
    target.buildNumber = Utils.findRequiredViewAsType(source, R.id.build_number_identity, "field 'buildNumber'", AppTextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.version_number_identity, "field 'appVersion'", AppTextView.class);
  }

  @Override
  public void unbind() {
    MoreInfoActivity target = this.target;
    // A null target means unbind already ran, and nulling it first makes a repeat call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faq = null;
    target.termsConditions = null;
    target.privacyPolicy = null;
    target.contact = null;
    target.followFacebook = null;
    target.followTwitter = null;
    target.buildNumber = null;
    target.appVersion = null;

    // Listeners are removed from the held views so those views stop referencing the activity
    // through target.
    view2131361803.setOnClickListener(null);
    view2131361803 = null;
    view2131361805.setOnClickListener(null);
    view2131361805 = null;
    view2131361804.setOnClickListener(null);
    view2131361804 = null;
    view2131361802.setOnClickListener(null);
    view2131361802 = null;
    view2131362260.setOnClickListener(null);
    view2131362260 = null;
    view2131362262.setOnClickListener(null);
    view2131362262 = null;

    // The base unbind runs last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
