/*
 * Loads a store's menu data through OutletRepository. Each public method hands a repository call
 * to BaseInteractor.execute and, when the call returns, posts the result to the post-execution
 * thread, where the listener is invoked. getOutletMenuList wraps its response in an
 * OutletMenuListActivityModel and reports through dataLoaded. The other requests cast the callback
 * to IProductListener and call its matching method, so a callback that does not implement that
 * interface fails with ClassCastException when the result is delivered. The ids and the callback
 * of each request travel inside its own anonymous executable.
 */
package in.dalvirel.dalvirel.menu;

import android.content.Context;

import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.BaseInteractor;
import in.dalvirel.dalvirel.framework.interactor.InteractorCallback;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.menu.interfaces.IProductListener;
import in.dalvirel.dalvirel.menu.models.OutletMenuListActivityModel;
import in.dalvirel.dalvirel.menu.models.OutletMenuListResponseDataModel;
import in.dalvirel.dalvirel.menu.models.ProductList;
import in.dalvirel.dalvirel.menu.models.SignedUrlResponseModel;
import in.dalvirel.dalvirel.menu.models.VariantResponseModel;
import in.dalvirel.dalvirel.outlet.repository.OutletRepository;

import java.io.IOException;
import java.util.Comparator;

@PerActivity
public class OutletMenuListInteractor extends BaseInteractor<OutletMenuListActivityModel> {

    /**
     * The source for every request made here.
     */
    private OutletRepository outletRepository;

    public OutletMenuListInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, Context context, OutletRepository outletRepository) {
        super(threadExecutor, postExecutionThread, context);
        this.outletRepository = outletRepository;
    }

    /**
     * Fetches the whole product list for one store, with no group, and delivers it through
     * onMenuListResponseCompleted.
     */
    public void getOutletMenuListV2(String outletId, String storeAlias, InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                ProductList productList = outletRepository.getOutletMenuListV2(outletId, storeAlias);
                onMenuListResponseCompleted(productList, interactorCallback);
            }
        });
    }

    /**
     * Fetches one menu group; the category array goes to the repository unchanged and may be null,
     * which is what the menu fragment sends.
     */
    public void getOutletMenuList(String outletId, String storeAlias, String groupName,
                                  String[] category, InteractorCallback interactorCallback) {

        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {

                OutletMenuListActivityModel outletMenuListActivityModel = new OutletMenuListActivityModel();
                OutletMenuListResponseDataModel outletMenuListResponseDataModel
                        = outletRepository.getOutletMenuLists(outletId, storeAlias, groupName, category);
                // A null response still posts an empty model, which the menu fragment's render
                // treats as nothing loaded, so it shows its empty state.
                if (outletMenuListResponseDataModel != null) {
                    // The group names and filter tags are set on the model itself, alongside the
                    // full response.
                    outletMenuListActivityModel.setMenuGroups(outletMenuListResponseDataModel.getGroupNames());
                    outletMenuListActivityModel.setFilterTags(outletMenuListResponseDataModel.getFilterTags());
                    outletMenuListActivityModel.setOutletMenuListResponseDataModel(outletMenuListResponseDataModel);
                }
                updateModel(outletMenuListActivityModel, interactorCallback);
            }
        });
    }

    /**
     * Fetches the group list for a store, narrowed by the given store tags, and reports it through
     * onMenuGroupsResponseCompleted.
     */
    public void getOutletMenuGroups(String outletId, String storeAlias, String[] storeTags,
                                    InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                OutletMenuListResponseDataModel menuGroups = outletRepository.getOutletMenuGroups(outletId, storeAlias, storeTags);
                onMenuGroupsResponseCompleted(menuGroups);
            }
        });
    }

    private void onMenuGroupsResponseCompleted(final OutletMenuListResponseDataModel menuGroups) {
        postExecutionThread.post(new Runnable() {

            @Override
            public void run() {
                ((IProductListener) interactorCallback).onMenuGroupsResponseCompleted(menuGroups);
            }
        });
    }

    /**
     * Orders strings by their uppercased forms, so "apple" sorts before "Banana" because "APPLE"
     * comes before "BANANA".
     */
    private Comparator<String> getStringIgnoreCaseComparator() {
        return new Comparator<String>() {
            @Override
            public int compare(String foodItem1, String foodItem2) {
                return foodItem1.toUpperCase().compareTo(foodItem2.toUpperCase());
            }
        };
    }

    /**
     * Posting moves the dataLoaded call off the worker thread that ran the repository request.
     */
    private void updateModel(final OutletMenuListActivityModel model, InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {

            @Override
            public void run() {
                interactorCallback.dataLoaded(model);
            }
        });
    }

    private void onMenuListResponseCompleted(final ProductList menu, InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {

            @Override
            public void run() {
                ((IProductListener) interactorCallback).onMenuListResponseCompleted(menu);
            }
        });
    }

    /**
     * Fetches the variant options of one item in a store and passes them to
     * onProductVariantsRequestCompleted.
     */
    public void getProductVariants(String outletId, String itemId, InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                VariantResponseModel variantResponseModel = outletRepository.getProductVariants(outletId, itemId);
                onProductVariantsRequestCompleted(variantResponseModel, interactorCallback);
            }
        });
    }

    private void onProductVariantsRequestCompleted(final VariantResponseModel variantResponseModel, InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IProductListener) interactorCallback).onProductVariantsRequestCompleted(variantResponseModel);
            }
        });
    }

    /**
     * Fetches the unit choices for one item and wraps them in the units of a fresh model, so the
     * listener receives the same model type as a menu load.
     */
    public void getSelectedUnits(String outletId, String itemId, InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                OutletMenuListActivityModel outletMenuListActivityModel = new OutletMenuListActivityModel();
                outletMenuListActivityModel.setUnits(outletRepository.getSelectedUnits(outletId, itemId));
                onGetUnitsCompleted(outletMenuListActivityModel, interactorCallback);
            }
        });
    }

    private void onGetUnitsCompleted(OutletMenuListActivityModel outletMenuListActivityModel, InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {

            @Override
            public void run() {
                ((IProductListener) interactorCallback).onProductUnitsCompleted(outletMenuListActivityModel);
            }
        });
    }

    private void onGetUploadImageCompleted(InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {

            @Override
            public void run() {
                ((IProductListener) interactorCallback).onGetUploadImageCompleted();
            }
        });
    }

    // signed url for custom image upload
    public void getSignedUrl(String extension, InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                SignedUrlResponseModel variantCustomImage = outletRepository.getSignedUrl(extension);
                // The listener is reached only after two posts to the post-execution thread: this
                // one and the one inside onGetSignedUrlCompleted.
                postExecutionThread.post(new Runnable() {

                    @Override
                    public void run() {
                        onGetSignedUrlCompleted(variantCustomImage, interactorCallback);
                    }
                });
            }
        });
    }

    private void onGetSignedUrlCompleted(final SignedUrlResponseModel variantCustomImage, InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IProductListener) interactorCallback).onGetSignedUrlCompleted(variantCustomImage);
            }
        });
    }

    /**
     * Sends the customized item to the repository to be checked against the item's variants; the
     * answer comes back as a VariantResponseModel.
     */
    public void validateVariant(String outletId, String itemId, SubOrder.Item customizedItem, InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                VariantResponseModel validateResponseModel = outletRepository.validateVariant(outletId, itemId, customizedItem);
                // This takes the same two-post path as getSignedUrl before
                // onProductVariantsValidationCompleted reaches the listener.
                postExecutionThread.post(new Runnable() {
                    @Override
                    public void run() {
                        onProductVariantsValidationCompleted(validateResponseModel, interactorCallback);
                    }
                });
            }
        });
    }

    private void onProductVariantsValidationCompleted(final VariantResponseModel validateResponseModel, InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IProductListener) interactorCallback).onProductVariantsValidationCompleted(validateResponseModel);
            }
        });
    }
}
