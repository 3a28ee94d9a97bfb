/*
 * Binds views found under a source view to fields of an OutletMenuListActivity, and wires click
 * listeners on some of those views to the activity's handler methods. The constructor first lets
 * the base binding run on the same source, then looks up each view by id. It keeps a reference to
 * every clickable view so that unbind can detach the listeners, clear the activity's fields and
 * then let the base class clear its own bindings. Once unbind has run, this binding cannot be used
 * again.
 */
package in.dalvirel.dalvirel.menu;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.common.slideLayoutController.SlidingTabLayout;
import in.dalvirel.dalvirel.framework.view.BaseActivity_ViewBinding;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.ui.controls.AwesomeIcon;

public class OutletMenuListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind. A null value means unbinding has
   * already happened.
   */
  private OutletMenuListActivity target;

  /**
   * The seven view fields hold every view that received a click listener, so unbind can detach
   * each one. Views that are only bound to activity fields need no reference here.
   */
  private View view2131362589;

  private View view2131362590;

  private View view2131362431;

  private View view2131362430;

  private View view2131362568;

  private View view2131362588;

  private View view2131362255;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set. Otherwise every required lookup fails.
   */
  public OutletMenuListActivity_ViewBinding(OutletMenuListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutletMenuListActivity_ViewBinding(final OutletMenuListActivity target, View source) {
    // The base binding runs first on the same source, binding whatever the parent activity class
    // declares before this class binds its own views.
    super(target, source);

    this.target = target;

    // A scratch variable reused for each view that needs both a field and a click listener, or a
    // listener alone.
    View view;
    // Each required lookup throws if the id is not under source or the view has a different type.
    // The quoted text names the field in that error message.
    target.progressBar = Utils.findRequiredViewAsType(
        source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(
        source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.titleRecyclerView = Utils.findRequiredViewAsType(
        source, R.id.title_recycler_view, "field 'titleRecyclerView'", RecyclerView.class);
    target.groupRecyclerView = Utils.findRequiredViewAsType(
        source, R.id.group_recycler_view, "field 'groupRecyclerView'", RecyclerView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(
        source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(
        source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(
        source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(
        source, R.id.menu_list_tab_control, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.appliedFiltersTextView = Utils.findRequiredViewAsType(
        source, R.id.applied_filters, "field 'appliedFiltersTextView'", AppTextView.class);
    // For clickable views the lookup is split into steps. findRequiredView locates the view,
    // castView checks its type and assigns it to the field, the view is stored for unbind, and
    // then a listener is wired to the activity method.
    view = Utils.findRequiredView(
        source, R.id.menu_wishlist, "field 'wishListIconHeader' and method 'onMenuWishListHeaderClicked'");
    target.wishListIconHeader = Utils.castView(view, R.id.menu_wishlist, "field 'wishListIconHeader'", AwesomeIcon.class);
    view2131362431 = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a quick double
    // tap calls onMenuWishListHeaderClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuWishListHeaderClicked();
      }
    });
    view = Utils.findRequiredView(
        source, R.id.menu_view, "field 'viewListIconHeader' and method 'onMenuViewListHeaderClicked'");
    target.viewListIconHeader = Utils.castView(view, R.id.menu_view, "field 'viewListIconHeader'", ImageView.class);
    view2131362430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuViewListHeaderClicked();
      }
    });
    target.noOutletMenuTextLayout = Utils.findRequiredViewAsType(
        source, R.id.no_outlet_menu_layout, "field 'noOutletMenuTextLayout'", LinearLayout.class);
    target.searchBarLayout = Utils.findRequiredViewAsType(
        source, R.id.search_bar, "field 'searchBarLayout'", RelativeLayout.class);
    target.outletMenuSearchLayout = Utils.findRequiredViewAsType(
        source, R.id.outlet_menu_search_layout, "field 'outletMenuSearchLayout'", LinearLayout.class);
    target.outletMinDeliveryLayout = Utils.findRequiredViewAsType(
        source, R.id.min_del_container, "field 'outletMinDeliveryLayout'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(
        source, R.id.drawer_layout, "field 'rootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(
        source, R.id.outlet_menu_explore_navigation, "field 'outletMenuExploreNavigation' and method 'onNavigateToExploreItem'");
    target.outletMenuExploreNavigation = Utils.castView(view, R.id.outlet_menu_explore_navigation, "field 'outletMenuExploreNavigation'", FloatingActionButton.class);
    view2131362588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigateToExploreItem();
      }
    });
    // The only optional lookup. If wishlist_item is not in the layout, wishlistIcon stays null, so
    // any code that uses it must check for null.
    target.wishlistIcon = Utils.findOptionalViewAsType(
        source, R.id.wishlist_item, "field 'wishlistIcon'", AwesomeIcon.class);
    target.outletName = Utils.findRequiredViewAsType(
        source, R.id.outlet_name, "field 'outletName'", TextView.class);
    target.isVeg = Utils.findRequiredViewAsType(
        source, R.id.veg_icon, "field 'isVeg'", ImageView.class);
    target.outletTimings = Utils.findRequiredViewAsType(
        source, R.id.outlet_timings, "field 'outletTimings'", TextView.class);
    target.storeOpenStatus = Utils.findRequiredViewAsType(
        source, R.id.store_open_status, "field 'storeOpenStatus'", TextView.class);
    target.deliveryOrSchedule = Utils.findRequiredViewAsType(
        source, R.id.delivery_schedule, "field 'deliveryOrSchedule'", TextView.class);
    target.averageRating = Utils.findRequiredViewAsType(
        source, R.id.rating_text, "field 'averageRating'", TextView.class);
    target.overallRatedCount = Utils.findRequiredViewAsType(
        source, R.id.rating_count, "field 'overallRatedCount'", TextView.class);
    target.outletCuisines = Utils.findRequiredViewAsType(
        source, R.id.outlet_cuisines, "field 'outletCuisines'", TextView.class);
    target.outletOffer = Utils.findRequiredViewAsType(
        source, R.id.outlet_offer_text_view, "field 'outletOffer'", TextView.class);
    target.offerText = Utils.findRequiredViewAsType(
        source, R.id.offer_text, "field 'offerText'", TextView.class);
    target.offerDescription = Utils.findRequiredViewAsType(
        source, R.id.offer_description, "field 'offerDescription'", AppTextView.class);
    target.offerLayout = Utils.findRequiredViewAsType(
        source, R.id.offer_layout, "field 'offerLayout'", RelativeLayout.class);
    target.minOrderValue = Utils.findRequiredViewAsType(
        source, R.id.outlet_avg_cost_text_view, "field 'minOrderValue'", TextView.class);
    target.outletImage = Utils.findRequiredViewAsType(
        source, R.id.outlet_image, "field 'outletImage'", ImageView.class);
    target.offerBg = Utils.findRequiredViewAsType(
        source, R.id.offer_trans_layer_elem, "field 'offerBg'", RelativeLayout.class);
    // This view and the next three get a listener but no activity field. Only the private view
    // fields of this class keep references to them.
    view = Utils.findRequiredView(
        source, R.id.outle_menu_clear_filter_button, "method 'onClearFilterClick'");
    view2131362568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClearFilterClick and onApplyFilterClick receive the clicked view, while every other
        // handler here takes no arguments.
        target.onClearFilterClick(v);
      }
    });
    view = Utils.findRequiredView(
        source, R.id.outlet_menu_filter_apply_button, "method 'onApplyFilterClick'");
    view2131362590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyFilterClick(v);
      }
    });
    view = Utils.findRequiredView(
        source, R.id.outlet_menu_filter, "method 'onFilterClick'");
    view2131362589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClick();
      }
    });
    view = Utils.findRequiredView(
        source, R.id.filter_item_all, "method 'allFilterClick'");
    view2131362255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allFilterClick();
      }
    });
  }

  @Override
  public void unbind() {
    OutletMenuListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so a repeated call is caught by the check above.
    this.target = null;

    target.progressBar = null;
    target.mViewPager = null;
    target.titleRecyclerView = null;
    target.groupRecyclerView = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.slidingTabLayout = null;
    target.appliedFiltersTextView = null;
    target.wishListIconHeader = null;
    target.viewListIconHeader = null;
    target.noOutletMenuTextLayout = null;
    target.searchBarLayout = null;
    target.outletMenuSearchLayout = null;
    target.outletMinDeliveryLayout = null;
    target.rootLayout = null;
    target.outletMenuExploreNavigation = null;
    target.wishlistIcon = null;
    target.outletName = null;
    target.isVeg = null;
    target.outletTimings = null;
    target.storeOpenStatus = null;
    target.deliveryOrSchedule = null;
    target.averageRating = null;
    target.overallRatedCount = null;
    target.outletCuisines = null;
    target.outletOffer = null;
    target.offerText = null;
    target.offerDescription = null;
    target.offerLayout = null;
    target.minOrderValue = null;
    target.outletImage = null;
    target.offerBg = null;

    // Removing each listener drops the anonymous class's reference to the activity, and nulling
    // the stored field releases the view itself.
    view2131362431.setOnClickListener(null);
    view2131362431 = null;
    view2131362430.setOnClickListener(null);
    view2131362430 = null;
    view2131362588.setOnClickListener(null);
    view2131362588 = null;
    view2131362568.setOnClickListener(null);
    view2131362568 = null;
    view2131362590.setOnClickListener(null);
    view2131362590 = null;
    view2131362589.setOnClickListener(null);
    view2131362589 = null;
    view2131362255.setOnClickListener(null);
    view2131362255 = null;

    // Called last, mirroring the super call that opens the constructor, so the base class clears
    // its bindings after this class has cleared its own.
    super.unbind();
  }
}
