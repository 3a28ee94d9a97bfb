/*
 * Binds SaveAddressActivity's view fields to views in its layout with ButterKnife, and clears them
 * again on unbind. The BaseActivity_ViewBinding constructor runs first, then each field is looked
 * up by resource id under the given source view. A missing id, or a view that cannot be cast to
 * the field's type, throws during construction, and the message names the quoted field. unbind may
 * run only once: it drops the target reference first so a second call throws, nulls every bound
 * field, and then lets the superclass release its own bindings.
 */
package in.dalvirel.dalvirel.location;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.skyfishjy.library.RippleBackground;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.common.MaskEditText;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppEditText;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

/**
 * Keeping the target lets unbind reach and clear exactly the fields that this constructor
 * assigned.
 */
public class SaveAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SaveAddressActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this constructor runs.
   */
  public SaveAddressActivity_ViewBinding(SaveAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view that contains all these ids. Each lookup searches only beneath that
   * view.
   */
  public SaveAddressActivity_ViewBinding(SaveAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class, and uses the description string in the message. Any one failure aborts
    // the whole binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.serviceDialog = Utils.findRequiredViewAsType(source, R.id.service_dialog, "field 'serviceDialog'", LinearLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.field_container, "field 'infoLayout'", LinearLayout.class);
    target.termAndConditionLayout = Utils.findRequiredViewAsType(source, R.id.term_and_condition_layout, "field 'termAndConditionLayout'", LinearLayout.class);
    target.selectMoreDetailsLayout = Utils.findRequiredViewAsType(source, R.id.select_more_details_layout, "field 'selectMoreDetailsLayout'", LinearLayout.class);
    target.deliveryPickupLayout = Utils.findRequiredViewAsType(source, R.id.delivery_pickup_layout, "field 'deliveryPickupLayout'", LinearLayout.class);
    target.addMoreDetailsLayout = Utils.findRequiredViewAsType(source, R.id.add_more_details_layout, "field 'addMoreDetailsLayout'", LinearLayout.class);
    target.saveAddressLayout = Utils.findRequiredViewAsType(source, R.id.save_address_layout, "field 'saveAddressLayout'", LinearLayout.class);
    target.skipLayout = Utils.findRequiredViewAsType(source, R.id.skip_layout, "field 'skipLayout'", LinearLayout.class);
    target.addressTypeContainer = Utils.findRequiredViewAsType(source, R.id.address_type, "field 'addressTypeContainer'", LinearLayout.class);
    target.homeContainer = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'homeContainer'", RelativeLayout.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", RelativeLayout.class);
    target.workContainer = Utils.findRequiredViewAsType(source, R.id.work_layout, "field 'workContainer'", RelativeLayout.class);
    // othersContainer and othersLayout bind two distinct ids, others_laoyout and others_layout.
    // Renaming either id in the layout XML without updating this line makes the lookup throw.
    target.othersContainer = Utils.findRequiredViewAsType(source, R.id.others_laoyout, "field 'othersContainer'", RelativeLayout.class);
    target.othersLayout = Utils.findRequiredViewAsType(source, R.id.others_layout, "field 'othersLayout'", RelativeLayout.class);
    // The untyped findRequiredView is used for fields declared as plain View, so no cast check
    // applies here.
    target.homeView = Utils.findRequiredView(source, R.id.home_view, "field 'homeView'");
    target.workView = Utils.findRequiredView(source, R.id.work_view, "field 'workView'");
    target.othersView = Utils.findRequiredView(source, R.id.others_view, "field 'othersView'");
    target.homeText = Utils.findRequiredViewAsType(source, R.id.home_text, "field 'homeText'", TextView.class);
    target.workText = Utils.findRequiredViewAsType(source, R.id.work_text, "field 'workText'", TextView.class);
    target.othersText = Utils.findRequiredViewAsType(source, R.id.others_text, "field 'othersText'", TextView.class);
    target.selectAddress = Utils.findRequiredViewAsType(source, R.id.list_address, "field 'selectAddress'", TextView.class);
    target.skipSelectAddressText = Utils.findRequiredViewAsType(source, R.id.skip_select_addresses, "field 'skipSelectAddressText'", AppTextView.class);
    target.termsCondition = Utils.findRequiredViewAsType(source, R.id.terms_condition, "field 'termsCondition'", AppTextView.class);
    target.termConditionTextview = Utils.findRequiredViewAsType(source, R.id.term_and_condition_textview, "field 'termConditionTextview'", AppTextView.class);
    target.saveAddressAndProceed = Utils.findRequiredViewAsType(source, R.id.save_proceed_now, "field 'saveAddressAndProceed'", TextView.class);
    target.gotIt = Utils.findRequiredViewAsType(source, R.id.got_it, "field 'gotIt'", AppTextView.class);
    target.dummySaveSubtext = Utils.findRequiredViewAsType(source, R.id.dummy_save_subtext, "field 'dummySaveSubtext'", AppTextView.class);
    target.skipAndConfirmLocation = Utils.findRequiredViewAsType(source, R.id.confirm_location_only, "field 'skipAndConfirmLocation'", TextView.class);
    target.displayAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'displayAddress'", AppTextView.class);
    // The field is found under the id content, and the view there must be a RippleBackground or
    // the cast check fails.
    target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.content, "field 'rippleBackground'", RippleBackground.class);
    target.landmark = Utils.findRequiredViewAsType(source, R.id.flat_landmark, "field 'landmark'", AppEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mMarkerParentView = Utils.findRequiredView(source, R.id.location_marker_view, "field 'mMarkerParentView'");
    target.homeIcon = Utils.findRequiredViewAsType(source, R.id.home_icon, "field 'homeIcon'", ImageView.class);
    target.workIcon = Utils.findRequiredViewAsType(source, R.id.work_icon, "field 'workIcon'", ImageView.class);
    target.othersIcon = Utils.findRequiredViewAsType(source, R.id.others_icon, "field 'othersIcon'", ImageView.class);
    target.mMarkerImageView = Utils.findRequiredViewAsType(source, R.id.marker_icon_view, "field 'mMarkerImageView'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    // Both buttons are bound as AppButton, so the layout must use that class, or a subclass, at
    // these ids.
    target.deliveryRadioBtn = Utils.findRequiredViewAsType(source, R.id.delivery_radio_btn, "field 'deliveryRadioBtn'", AppButton.class);
    target.pickupRadioBtn = Utils.findRequiredViewAsType(source, R.id.pickup_radio_btn, "field 'pickupRadioBtn'", AppButton.class);
    target.othersCancel = Utils.findRequiredViewAsType(source, R.id.others_cancel, "field 'othersCancel'", ImageView.class);
    // The view at this id must be a MaskEditText for the typed lookup to succeed.
    target.othersEditText = Utils.findRequiredViewAsType(source, R.id.others_edit_text, "field 'othersEditText'", MaskEditText.class);
    target.proceedButton = Utils.findRequiredViewAsType(source, R.id.button_proceed, "field 'proceedButton'", AppButton.class);
  }

  @Override
  public void unbind() {
    SaveAddressActivity target = this.target;
    // A null target means unbind already ran, so repeated calls are rejected here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so the activity keeps no view
    // references after unbinding. Any new binding needs a matching line in this list.
    target.toolbar = null;
    target.serviceDialog = null;
    target.infoLayout = null;
    target.termAndConditionLayout = null;
    target.selectMoreDetailsLayout = null;
    target.deliveryPickupLayout = null;
    target.addMoreDetailsLayout = null;
    target.saveAddressLayout = null;
    target.skipLayout = null;
    target.addressTypeContainer = null;
    target.homeContainer = null;
    target.mapContainer = null;
    target.workContainer = null;
    target.othersContainer = null;
    target.othersLayout = null;
    target.homeView = null;
    target.workView = null;
    target.othersView = null;
    target.homeText = null;
    target.workText = null;
    target.othersText = null;
    target.selectAddress = null;
    target.skipSelectAddressText = null;
    target.termsCondition = null;
    target.termConditionTextview = null;
    target.saveAddressAndProceed = null;
    target.gotIt = null;
    target.dummySaveSubtext = null;
    target.skipAndConfirmLocation = null;
    target.displayAddress = null;
    target.rippleBackground = null;
    target.landmark = null;
    target.progressBar = null;
    target.mMarkerParentView = null;
    target.homeIcon = null;
    target.workIcon = null;
    target.othersIcon = null;
    target.mMarkerImageView = null;
    target.mScrollView = null;
    target.deliveryRadioBtn = null;
    target.pickupRadioBtn = null;
    target.othersCancel = null;
    target.othersEditText = null;
    target.proceedButton = null;

    // The superclass clears its own bindings only after this class's fields, reversing the order
    // used in construction.
    super.unbind();
  }
}
