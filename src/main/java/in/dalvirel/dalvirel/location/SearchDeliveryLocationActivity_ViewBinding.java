/*
 * Binds the activity's view fields to views in its layout, and later clears them. Construction
 * first lets BaseActivity_ViewBinding bind its own fields. It then looks up each id under the
 * source view with Butter Knife's findRequiredViewAsType and assigns the result to the matching
 * activity field. unbind does the reverse: it forgets the target, nulls every field it set, and
 * then calls the base unbind. A second unbind throws because the target is already gone.
 */
package in.dalvirel.dalvirel.location;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;
import in.dalvirel.dalvirel.ui.controls.AppEditText;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

public class SearchDeliveryLocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchDeliveryLocationActivity target;

  /**
   * Uses the window's decor view as the root for all lookups. The activity's layout must already
   * be attached to the window, or the required lookups below throw.
   */
  public SearchDeliveryLocationActivity_ViewBinding(SearchDeliveryLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchDeliveryLocationActivity_ViewBinding(SearchDeliveryLocationActivity target,
      View source) {
    // The base binding runs first, so its fields are set before this class binds the activity's
    // own views.
    super(target, source);

    // The target is kept so that unbind can reach the activity's fields and detect a repeated
    // call.
    this.target = target;

    // Each lookup throws if the id is missing under the source view or if the view there is not of
    // the given class. The quoted field name appears in that error, which points to the field that
    // failed.
    target.loginContainer = Utils.findRequiredViewAsType(source, R.id.login_container, "field 'loginContainer'", LinearLayout.class);
    target.currentLoadingContainer = Utils.findRequiredViewAsType(source, R.id.current_loading_container, "field 'currentLoadingContainer'", RelativeLayout.class);
    target.currentServiceNA = Utils.findRequiredViewAsType(source, R.id.current_na, "field 'currentServiceNA'", ImageView.class);
    target.currentProgressView = Utils.findRequiredViewAsType(source, R.id.current_progress, "field 'currentProgressView'", ProgressBar.class);
    target.chooseonMapContainer = Utils.findRequiredViewAsType(source, R.id.choose_on_map_container, "field 'chooseonMapContainer'", LinearLayout.class);
    target.chooseMapIcon = Utils.findRequiredViewAsType(source, R.id.map_icon, "field 'chooseMapIcon'", ImageView.class);
    target.savedAddressTitle = Utils.findRequiredViewAsType(source, R.id.saved_address_title, "field 'savedAddressTitle'", TextView.class);
    target.chooseMapText = Utils.findRequiredViewAsType(source, R.id.choose_map_text, "field 'chooseMapText'", TextView.class);
    // The view under this id must be an AppTextView or a subclass. A plain TextView in the layout
    // would fail the type check.
    target.chooseMapSubText = Utils.findRequiredViewAsType(source, R.id.choose_map_sub_text, "field 'chooseMapSubText'", AppTextView.class);
    target.displayCurrentAddressContainer = Utils.findRequiredViewAsType(source, R.id.current_location_container, "field 'displayCurrentAddressContainer'", RelativeLayout.class);
    target.currentAddressTitle = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'currentAddressTitle'", TextView.class);
    target.displayCurrentAddressIcon = Utils.findRequiredViewAsType(source, R.id.current_address_icon, "field 'displayCurrentAddressIcon'", ImageView.class);
    target.displayCurrentAddress = Utils.findRequiredViewAsType(source, R.id.address_head, "field 'displayCurrentAddress'", AppTextView.class);
    target.displayCurrentAddressBody = Utils.findRequiredViewAsType(source, R.id.address_body, "field 'displayCurrentAddressBody'", AppTextView.class);
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    target.loginNow = Utils.findRequiredViewAsType(source, R.id.login_now, "field 'loginNow'", TextView.class);
    // The search box must be an AppEditText in the layout.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchView'", AppEditText.class);
    target.addressRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_recycler_view, "field 'addressRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);
    target.autocompleteListView = Utils.findRequiredViewAsType(source, R.id.suggestion_recyclerView, "field 'autocompleteListView'", ListView.class);
    target.poweredByGoogle = Utils.findRequiredViewAsType(source, R.id.powered_by_google, "field 'poweredByGoogle'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and set to null before the views are cleared. A later call
    // then fails the null check with IllegalStateException instead of clearing twice.
    SearchDeliveryLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to its views. After unbind, any code that touches
    // these fields gets a NullPointerException.
    target.loginContainer = null;
    target.currentLoadingContainer = null;
    target.currentServiceNA = null;
    target.currentProgressView = null;
    target.chooseonMapContainer = null;
    target.chooseMapIcon = null;
    target.savedAddressTitle = null;
    target.chooseMapText = null;
    target.chooseMapSubText = null;
    target.displayCurrentAddressContainer = null;
    target.currentAddressTitle = null;
    target.displayCurrentAddressIcon = null;
    target.displayCurrentAddress = null;
    target.displayCurrentAddressBody = null;
    target.loginText = null;
    target.loginNow = null;
    target.searchView = null;
    target.addressRecyclerView = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.autocompleteListView = null;
    target.poweredByGoogle = null;

    // The base unbind runs last, the mirror of the constructor order: this class's fields are
    // cleared before the base class's.
    super.unbind();
  }
}
