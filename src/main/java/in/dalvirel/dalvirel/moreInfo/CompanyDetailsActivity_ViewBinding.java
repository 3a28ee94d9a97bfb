/*
 * Wires CompanyDetailsActivity's views on top of the base bindings. It finds the required
 * company_image view as an ImageLinearLayout and puts a debouncing click listener on
 * company_send_email that calls emailName. unbind reverses this once by clearing the field and the
 * listener, then runs the base unbind. A second unbind call throws IllegalStateException.
 */
package in.dalvirel.dalvirel.moreInfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;
import in.dalvirel.dalvirel.ui.ImageLinearLayout;

public class CompanyDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompanyDetailsActivity target;

  /**
   * Holds the send-email view so unbind can detach its listener after the field on the activity
   * has been released.
   */
  private View view2131362080;

  public CompanyDetailsActivity_ViewBinding(CompanyDetailsActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDetailsActivity_ViewBinding(final CompanyDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.companyImage = Utils.findRequiredViewAsType(source, R.id.company_image, "field 'companyImage'", ImageLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.company_send_email, "method 'emailName'");
    view2131362080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailName();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyDetailsActivity target = this.target;
    // A null target means unbind already ran, and target is nulled first so that any repeat call
    // fails right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyImage = null;

    view2131362080.setOnClickListener(null);
    view2131362080 = null;

    super.unbind();
  }
}
