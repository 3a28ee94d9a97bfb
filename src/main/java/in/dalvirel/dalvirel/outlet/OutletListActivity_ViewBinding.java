/*
 * Resolves twenty-nine views of an OutletListActivity by resource id using ButterKnife and assigns
 * them to the activity's fields. They cover the drawer, toolbar, store lists, empty and error
 * states, retry buttons, bottom navigation and sliding panel. The base binding runs first in the
 * constructor and last in unbind, so parent-class fields are bound before these and cleared after
 * them. No click listeners are attached here, and unbind only nulls fields. The target field marks
 * whether the binding is live, which allows exactly one unbind.
 */
package in.dalvirel.dalvirel.outlet;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

public class OutletListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null once unbind has run, which makes it the guard against a second unbind.
   */
  private OutletListActivity target;

  public OutletListActivity_ViewBinding(OutletListActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public OutletListActivity_ViewBinding(OutletListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing under source or the view has the wrong class. A
    // failure stops construction at that line, leaving the earlier fields set and the later ones
    // untouched, so the layout must provide all twenty-nine ids.
    target.titlePortion = Utils.findRequiredViewAsType(source, R.id.title_portion, "field 'titlePortion'", LinearLayout.class);
    target.toolBarContainer = Utils.findRequiredViewAsType(source, R.id.tool_bar_container, "field 'toolBarContainer'", RelativeLayout.class);
    target.storesNATitle = Utils.findRequiredViewAsType(source, R.id.stores_na_title, "field 'storesNATitle'", TextView.class);
    target.noStoreMessage = Utils.findRequiredViewAsType(source, R.id.no_store_message, "field 'noStoreMessage'", TextView.class);
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.outlet_list_recycler_view, "field 'homeRecyclerView'", RecyclerView.class);
    target.multiStoresRecyclerView = Utils.findRequiredViewAsType(source, R.id.multi_store_recycler_view, "field 'multiStoresRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mainContentContainer = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContentContainer'", LinearLayout.class);
    target.noOutletFound = Utils.findRequiredViewAsType(source, R.id.no_outlet_list_layout, "field 'noOutletFound'", RelativeLayout.class);
    // recyclerView is bound to the side drawer menu list. It is distinct from homeRecyclerView,
    // the outlet list, and from multiStoresRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.side_drawer_menu, "field 'recyclerView'", RecyclerView.class);
    // The element with this id must be an AppTextView, or the class check in the lookup throws.
    target.noOutletFoundTextView = Utils.findRequiredViewAsType(source, R.id.no_outlet_text, "field 'noOutletFoundTextView'", AppTextView.class);
    target.noStoresFound = Utils.findRequiredViewAsType(source, R.id.no_stores_availble, "field 'noStoresFound'", ImageView.class);
    target.editLocation = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editLocation'", ImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.sheetTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'sheetTitle'", TextView.class);
    target.sheetSubTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title, "field 'sheetSubTitle'", TextView.class);
    // mPrimaryTitle takes the area_name view while mSubTitle takes R.id.title. The field names do
    // not follow the ids, so check the id when changing either one.
    target.mPrimaryTitle = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'mPrimaryTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mSubTitle'", TextView.class);
    target.mTooltipFocus = Utils.findRequiredViewAsType(source, R.id.focus_tooltip, "field 'mTooltipFocus'", TextView.class);
    target.noServiceMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'noServiceMessage'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.noServiceLayout = Utils.findRequiredViewAsType(source, R.id.no_service_layout, "field 'noServiceLayout'", LinearLayout.class);
    target.loadingStoresContainer = Utils.findRequiredViewAsType(source, R.id.loading_stores_container, "field 'loadingStoresContainer'", RelativeLayout.class);
    // Two retry buttons, try_again and try_again_new, are bound to separate fields and can be
    // handled independently.
    target.tryAgain = Utils.findRequiredViewAsType(source, R.id.try_again, "field 'tryAgain'", Button.class);
    // AHBottomNavigation and SlidingUpPanelLayout come from third-party libraries, so the layout
    // elements for these ids must use those classes for the type check to pass.
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    target.tryAgainNew = Utils.findRequiredViewAsType(source, R.id.try_again_new, "field 'tryAgainNew'", Button.class);
    target.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'layoutBottomSheet'", LinearLayout.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    OutletListActivity target = this.target;
    // A second unbind arrives here and throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to its views, so they can be garbage collected after
    // unbind even if the activity object lives on.
    target.titlePortion = null;
    target.toolBarContainer = null;
    target.storesNATitle = null;
    target.noStoreMessage = null;
    target.homeRecyclerView = null;
    target.multiStoresRecyclerView = null;
    target.progressBar = null;
    target.mainContentContainer = null;
    target.noOutletFound = null;
    target.recyclerView = null;
    target.noOutletFoundTextView = null;
    target.noStoresFound = null;
    target.editLocation = null;
    target.arrow = null;
    target.sheetTitle = null;
    target.sheetSubTitle = null;
    target.mPrimaryTitle = null;
    target.mSubTitle = null;
    target.mTooltipFocus = null;
    target.noServiceMessage = null;
    target.toolbar = null;
    target.noServiceLayout = null;
    target.loadingStoresContainer = null;
    target.tryAgain = null;
    target.bottomNavigation = null;
    target.tryAgainNew = null;
    target.layoutBottomSheet = null;
    target.slidingUpPanelLayout = null;
    target.mDrawerLayout = null;

    // Base fields are cleared after this class's fields, the reverse of the constructor's order.
    super.unbind();
  }
}
