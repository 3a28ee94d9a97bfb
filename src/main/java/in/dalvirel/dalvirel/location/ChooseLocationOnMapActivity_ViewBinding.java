/*
 * Connects the fields of ChooseLocationOnMapActivity to the views of its layout, wires two click
 * handlers, and undoes all of it in unbind. The constructor looks up each view by resource id
 * under the given root and throws if a required view is missing or has the wrong type. It keeps
 * the address label and the confirm button in fields of its own so their listeners can be removed
 * later. unbind clears the target reference first, then every field and listener, and then defers
 * to the base binding; a second unbind call throws.
 */
package in.dalvirel.dalvirel.location;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.skyfishjy.library.RippleBackground;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppEditText;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

public class ChooseLocationOnMapActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseLocationOnMapActivity target;

  /**
   * Holds the address label view so unbind can detach its click listener after the activity's
   * field has been nulled.
   */
  private View view2131362900;

  /**
   * Holds the confirm button view for the same listener removal in unbind.
   */
  private View view2131361843;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before binding.
   */
  public ChooseLocationOnMapActivity_ViewBinding(ChooseLocationOnMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseLocationOnMapActivity_ViewBinding(final ChooseLocationOnMapActivity target,
      View source) {
    // Lets the base class bind its own views before this class fills the activity's fields.
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.mMarkerImageView = Utils.findRequiredViewAsType(source, R.id.marker_icon_view, "field 'mMarkerImageView'", ImageView.class);
    target.proceedButton = Utils.findRequiredViewAsType(source, R.id.button_proceed, "field 'proceedButton'", AppButton.class);
    target.mMarkerParentView = Utils.findRequiredView(source, R.id.location_marker_view, "field 'mMarkerParentView'");
    target.serviceDialog = Utils.findRequiredViewAsType(source, R.id.service_dialog, "field 'serviceDialog'", LinearLayout.class);
    target.serviceDialogLayout = Utils.findRequiredViewAsType(source, R.id.service_dialog_layout, "field 'serviceDialogLayout'", RelativeLayout.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", RelativeLayout.class);
    // One view serves both the displayAddress field and the click handler, so it is looked up
    // untyped once and then cast separately.
    view = Utils.findRequiredView(source, R.id.selected_location_address, "field 'displayAddress' and method 'onSelectedClick'");
    target.displayAddress = Utils.castView(view, R.id.selected_location_address, "field 'displayAddress'", AppTextView.class);
    view2131362900 = view;
    // A debouncing listener drops rapid repeated clicks, so a quick double tap reaches
    // onSelectedClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectedClick(clickedView);
      }
    });
    target.gotIt = Utils.findRequiredViewAsType(source, R.id.got_it, "field 'gotIt'", AppTextView.class);
    view = Utils.findRequiredView(source, R.id.add_location_proceed, "field 'confirmLocation' and method 'onGoClick'");
    target.confirmLocation = Utils.castView(view, R.id.add_location_proceed, "field 'confirmLocation'", Button.class);
    view2131361843 = view;
    // Same debouncing as the address label; a click calls onGoClick on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGoClick(clickedView);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchView'", AppEditText.class);
    target.autocompleteListView = Utils.findRequiredViewAsType(source, R.id.suggestion_recyclerView, "field 'autocompleteListView'", ListView.class);
    target.poweredByGoogle = Utils.findRequiredViewAsType(source, R.id.powered_by_google, "field 'poweredByGoogle'", ImageView.class);
    target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.content, "field 'rippleBackground'", RippleBackground.class);
  }

  @Override
  public void unbind() {
    ChooseLocationOnMapActivity target = this.target;
    // The target field doubles as the bound flag: null means unbind already ran, so a second call
    // throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mMarkerImageView = null;
    target.proceedButton = null;
    target.mMarkerParentView = null;
    target.serviceDialog = null;
    target.serviceDialogLayout = null;
    target.mapContainer = null;
    target.displayAddress = null;
    target.gotIt = null;
    target.confirmLocation = null;
    target.progressBar = null;
    target.searchView = null;
    target.autocompleteListView = null;
    target.poweredByGoogle = null;
    target.rippleBackground = null;

    // Listeners are removed through the held views, not through the target's fields, which were
    // nulled just above.
    view2131362900.setOnClickListener(null);
    view2131362900 = null;
    view2131361843.setOnClickListener(null);
    view2131361843 = null;

    // The base class unbinds last, after this class has released its own references.
    super.unbind();
  }
}
