/*
 * Links the outlet menu screen to OutletMenuListInteractor. Request methods forward the screen's
 * arguments to the interactor and pass the presenter itself as the callback. Callback methods then
 * relay outcomes to the attached view. A view must be set with setView before generic callbacks
 * run, since they use it without a null check. Errors, loaded data and missing data go through
 * BaseView. Product-specific outcomes are passed on only when the view also implements
 * IProductListener and are dropped otherwise.
 */
package in.dalvirel.dalvirel.menu;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.interactor.InteractorCallback;
import in.dalvirel.dalvirel.framework.view.BaseView;
import in.dalvirel.dalvirel.framework.view.Presenter;
import in.dalvirel.dalvirel.menu.interfaces.IProductListener;
import in.dalvirel.dalvirel.menu.models.OutletMenuListActivityModel;
import in.dalvirel.dalvirel.menu.models.OutletMenuListResponseDataModel;
import in.dalvirel.dalvirel.menu.models.ProductList;
import in.dalvirel.dalvirel.menu.models.SignedUrlResponseModel;
import in.dalvirel.dalvirel.menu.models.VariantResponseModel;

@PerActivity
public class OutletMenuListPresenter extends Presenter implements InteractorCallback<OutletMenuListActivityModel>, IProductListener {

    /**
     * Only link to the screen; it stays null until setView, and every callback reports through it.
     */
    private BaseView<OutletMenuListActivityModel> view;
    OutletMenuListInteractor interactor;

    public OutletMenuListPresenter(OutletMenuListInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Accepts any BaseView subtype and stores it unchecked as a view of
     * OutletMenuListActivityModel, so the caller must pass a view that renders that model type.
     */
    @Override
    public <T extends BaseView> void setView(T view) {
        this.view = view;
    }

    /**
     * The lifecycle hooks do no work here; requests start only through the explicit get and
     * validate methods below.
     */
    @Override
    public void initialize() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * Each result and failure callback hides the loading indicator first, so it does not stay on
     * screen once an outcome arrives, and then hands the outcome to the view.
     */
    @Override
    public void onConnectionError() {
        view.hideLoading();
        view.showConnectionErrorMessage();
    }

    @Override
    public void onError(ErrorBundle errorBundle) {
        view.hideLoading();
        view.showError(errorBundle);
    }

    @Override
    public void dataLoaded(OutletMenuListActivityModel model) {
        view.hideLoading();
        view.render(model);
    }

    @Override
    public void dataNotFound() {
        view.hideLoading();
        view.dataNotFound();
    }

    /**
     * Unlike the other failure paths, this one does nothing at all, not even hiding the loader,
     * when the view reports it is not ready.
     */
    @Override
    public void onApplicationError(ErrorBundle errorBundle) {
        if (view.isReady()) {
            view.hideLoading();
            view.showApplicationError(errorBundle);
        }
    }

    /**
     * The presenter passes itself as the callback, so any outcome the interactor reports lands in
     * this class's callback methods rather than coming back as a return value.
     */
    public void getOutletMenuGroups(String alias, String outletId, String[] timeDiscountIds){
        interactor.getOutletMenuGroups(alias, outletId, timeDiscountIds, this);
    }

    public void getOutletMenuList(String alias, String outletId, String groupId, String[] timeDiscountIds) {
        interactor.getOutletMenuList(alias, outletId, groupId, timeDiscountIds, this);
    }

    public void getOutletMenuListV2(String alias, String outletId){
        interactor.getOutletMenuListV2(alias, outletId, this);
    }

    /**
     * Together with validateVariant, this is where a loading indicator is shown; the variant and
     * signed-URL callbacks are the ones that hide one.
     */
    public void getProductVariants(String alias, String itemId){

        // Guarded so a variant request made before setView still reaches the interactor, just
        // without a loader.
        if (view != null) {
            view.showLoading(R.string.loading_default);
        }
        interactor.getProductVariants(alias, itemId, this);
    }

    public void getSelectedUnits(String alias, String itemId){
        interactor.getSelectedUnits(alias, itemId, this);
    }

    @Override
    public void onProductVariantsRequestCompleted(VariantResponseModel responseModel) {
        // When the view is not an IProductListener nothing happens, including the loader hide.
        if (view instanceof IProductListener) {
            view.hideLoading();
            ((IProductListener) view).onProductVariantsRequestCompleted(responseModel);
        }

    }

    /**
     * Forwards without touching the loader, unlike the variant and signed-URL callbacks.
     */
    @Override
    public void onGetUploadImageCompleted() {
        if (view instanceof IProductListener) {
            ((IProductListener) view).onGetUploadImageCompleted();

        }

    }

    @Override
    public void onGetSignedUrlCompleted(SignedUrlResponseModel signedUrlResponseModelData) {
        if (view instanceof IProductListener) {
            view.hideLoading();
            ((IProductListener) view).onGetSignedUrlCompleted(signedUrlResponseModelData);

        }

    }

    @Override
    public void onProductVariantsValidationCompleted(VariantResponseModel variantResponseModel) {
        if (view instanceof IProductListener) {
            view.hideLoading();
            ((IProductListener) view).onProductVariantsValidationCompleted(variantResponseModel);
        }
    }

    /**
     * Units, menu list and menu group results are forwarded as they are, leaving the loader state
     * unchanged.
     */
    @Override
    public void onProductUnitsCompleted(OutletMenuListActivityModel outletMenuListActivityModel) {
        if (view instanceof IProductListener) {
            ((IProductListener) view).onProductUnitsCompleted(outletMenuListActivityModel);
        }
    }

    @Override
    public void onMenuListResponseCompleted(ProductList productList) {
        if (view instanceof IProductListener) {
            ((IProductListener) view).onMenuListResponseCompleted(productList);
        }
    }

    @Override
    public void onMenuGroupsResponseCompleted(OutletMenuListResponseDataModel responseDataModel) {
        if (view instanceof IProductListener) {
            ((IProductListener) view).onMenuGroupsResponseCompleted(responseDataModel);
        }
    }

    /**
     * Forwards the file name to the interactor with this presenter as callback; no loader is shown
     * here.
     */
    public void getSignedUrl(String filename) {
        interactor.getSignedUrl(filename, this);
    }

    /**
     * showLoader lets callers validate quietly; when it is true the view must already be set,
     * since it is used without a null check.
     */
    public void validateVariant(String alias, String itemId, SubOrder.Item orderItem, boolean showLoader){
        if (showLoader) {
            view.showLoading(R.string.loading_default);
        }
        interactor.validateVariant(alias, itemId, orderItem, this);
    }
}
