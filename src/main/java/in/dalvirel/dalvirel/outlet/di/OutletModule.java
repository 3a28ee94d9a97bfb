/*
 * Supplies outlet-screen bindings, here a single one that exposes the AboutOutletInteractor as the
 * IInteractor interface. Each constructor records the one activity it receives in its matching
 * field and leaves every other field null; the no-argument constructor leaves all of them null.
 * provideAboutHotelInteractor does not read those fields, so the interactor binding behaves the
 * same whichever constructor built the module.
 */
package in.dalvirel.dalvirel.outlet.di;

import in.dalvirel.dalvirel.about.AboutOutletActivity;
import in.dalvirel.dalvirel.about.AboutOutletInteractor;
import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.framework.interactor.IInteractor;
import in.dalvirel.dalvirel.menu.OutletAllProductListActivity;
import in.dalvirel.dalvirel.menu.OutletMenuListActivity;
import in.dalvirel.dalvirel.menu.OutletMenuProductActivity;
import in.dalvirel.dalvirel.menu.OutletMenuSearchActivity;
import in.dalvirel.dalvirel.menu.OutletMenuVariantActivity;
import in.dalvirel.dalvirel.network.NetworkErrorActivity;
import in.dalvirel.dalvirel.outlet.CategoryActivity;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.outlet.OutletSearchActivity;
import in.dalvirel.dalvirel.outlet.RatingActivity;

public class OutletModule {
    /**
     * At most one of these eleven fields is non-null for a given instance, set by whichever
     * constructor was used.
     */
    private AboutOutletActivity aboutHotelActivity;
	private OutletListActivity outletListActivity;

	private OutletSearchActivity outletSearchActivity;
    private CategoryActivity categoryActivity;
    private RatingActivity ratingActivity;
    private OutletMenuListActivity outletMenuListActivity;
    private OutletMenuProductActivity outletMenuProductActivity;
    private OutletMenuVariantActivity outletMenuVariantActivity;
    private OutletMenuSearchActivity outletMenuSearchActivity;
    private NetworkErrorActivity networkErrorActivity;
    private OutletAllProductListActivity outletAllProductListActivity;


    public OutletModule(AboutOutletActivity activity){
        this.aboutHotelActivity = activity;
    }

    public OutletModule(OutletListActivity activity) {
	    this.outletListActivity = activity;
    }
    public OutletModule(OutletSearchActivity activity) {
        this.outletSearchActivity = activity;
    }
    public OutletModule(RatingActivity activity) {
        this.ratingActivity = activity;
    }
    public OutletModule(CategoryActivity activity) {
        this.categoryActivity = activity;
    }
    public OutletModule(OutletMenuListActivity activity) {
        this.outletMenuListActivity = activity;
    }
    public OutletModule(OutletMenuProductActivity activity) {
        this.outletMenuProductActivity = activity;
    }
    public OutletModule(OutletMenuVariantActivity activity) {
        this.outletMenuVariantActivity = activity;
    }
    public OutletModule(OutletMenuSearchActivity activity) {
        this.outletMenuSearchActivity = activity;
    }
    public OutletModule(NetworkErrorActivity networkErrorActivity) {
        this.networkErrorActivity = networkErrorActivity;
    }

    /**
     * Builds a module holding no activity; the interactor binding still works because it depends
     * only on its argument.
     */
    public OutletModule() {
    }

    public OutletModule(OutletAllProductListActivity outletAllProductListActivity) {
        this.outletAllProductListActivity = outletAllProductListActivity;
    }

    /**
     * Returns its argument unchanged, which binds IInteractor to the AboutOutletInteractor that
     * Dagger constructs; its factory rejects a null result with a NullPointerException, and the
     * scope annotation asks the component to keep one result per scoped component.
     */
    @PerActivity
    IInteractor provideAboutHotelInteractor(AboutOutletInteractor interactor){
        return interactor;
    }
}
