/*
 * Connects the outlet form's four edit texts and its recommend button to fields of a
 * UserRecommendOutletActivity. The constructor looks up each required view under source and casts
 * it to its expected type. The button's debounced listener forwards taps to onRecommendClick.
 * unbind clears the fields, removes the listener and may run only once.
 */
package in.dalvirel.dalvirel.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppEditText;

public class UserRecommendOutletActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserRecommendOutletActivity target;

  /**
   * Kept so unbind can detach the listener after recommandButton has been set to null.
   */
  private View recommendView;

  public UserRecommendOutletActivity_ViewBinding(UserRecommendOutletActivity target) {
    // The window's decor view is used as the root, so any id in the activity window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public UserRecommendOutletActivity_ViewBinding(final UserRecommendOutletActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.outletName = Utils.findRequiredViewAsType(source, R.id.outlet_name, "field 'outletName'", AppEditText.class);
    target.outletStreet = Utils.findRequiredViewAsType(source, R.id.street, "field 'outletStreet'", AppEditText.class);
    target.outletMobileNumber = Utils.findRequiredViewAsType(source, R.id.telephoneNumber, "field 'outletMobileNumber'", AppEditText.class);
    target.outletComments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'outletComments'", AppEditText.class);
    // The same view is stored as recommandButton and given the click listener, so a missing id
    // fails for both.
    view = Utils.findRequiredView(source, R.id.recommend, "field 'recommandButton' and method 'onRecommendClick'");
    target.recommandButton = Utils.castView(view, R.id.recommend, "field 'recommandButton'", AppButton.class);
    recommendView = view;
    // Debouncing ignores repeat taps until the current one has been handled, which keeps a double
    // tap from saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecommendClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserRecommendOutletActivity target = this.target;
    // A repeated unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.outletName = null;
    target.outletStreet = null;
    target.outletMobileNumber = null;
    target.outletComments = null;
    target.recommandButton = null;

    recommendView.setOnClickListener(null);
    recommendView = null;

    // The base class unbinds after this class's own bindings are cleared.
    super.unbind();
  }
}
