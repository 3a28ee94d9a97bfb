/*
 * Declares the injection entry points for outlet screens under the per-activity scope, adding to
 * whatever ActivityComponent already declares. Each void method takes one screen; under Dagger's
 * rules it fills that screen's @Inject members from the bindings this component can reach. Several
 * method names do not match their parameter types, and two names are overloaded, so the parameter
 * type alone decides which screen a call injects.
 */
package in.dalvirel.dalvirel.outlet.di;

import in.dalvirel.dalvirel.about.AboutOutletActivity;
import in.dalvirel.dalvirel.di.ActivityComponent;
import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.menu.OutletAllProductListActivity;
import in.dalvirel.dalvirel.menu.OutletMenuListActivity;
import in.dalvirel.dalvirel.menu.OutletMenuListFragment;
import in.dalvirel.dalvirel.menu.OutletMenuProductActivity;
import in.dalvirel.dalvirel.menu.OutletMenuSearchActivity;
import in.dalvirel.dalvirel.menu.OutletMenuVariantActivity;
import in.dalvirel.dalvirel.network.NetworkErrorActivity;
import in.dalvirel.dalvirel.outlet.CategoryActivity;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.outlet.OutletSearchActivity;
import in.dalvirel.dalvirel.outlet.RatingActivity;

@PerActivity
public interface OutletComponent extends ActivityComponent {
    void inject(AboutOutletActivity fragment);
    void inject(OutletMenuListFragment fragment);
    void injectOutletMenuSearchActivity(OutletMenuSearchActivity outletMenuListFragment);
    void injectNetworkErrorActivity(NetworkErrorActivity outletMenuListFragment);
    /**
     * Overloaded with the OutletListActivity variant below; Java picks the method by the
     * argument's static type, so passing a RatingActivity lands here.
     */
    void injectOutletListFragment(RatingActivity outletMenuListFragment);

    void injectOutletListFragment(OutletListActivity outletMenuListFragment);

    void injectOutletSearchActivity(CategoryActivity outletMenuListFragment);

    void injectOutletSearchActivity(OutletSearchActivity outletMenuListFragment);

    void injectOutletMenuListActivity(OutletMenuListActivity outletMenuListFragment);

    void injectOutletMenuProductActivity(OutletMenuProductActivity outletMenuListFragment);

    void injectOutletMenuVariantActivity(OutletMenuVariantActivity outletMenuListFragment);

    void injectOutletAllProductActivity(OutletAllProductListActivity outletAllProductListActivity);
}
