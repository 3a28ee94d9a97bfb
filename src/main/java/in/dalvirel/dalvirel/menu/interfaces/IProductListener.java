/*
 * Receives the results of product requests: the menu list, menu groups, variant fetch and variant
 * validation, product units, a signed URL, and the completion of an image upload. Each callback
 * takes the response model for its request, except the upload callback, which takes none.
 */
package in.dalvirel.dalvirel.menu.interfaces;

import in.dalvirel.dalvirel.menu.models.OutletMenuListActivityModel;
import in.dalvirel.dalvirel.menu.models.OutletMenuListResponseDataModel;
import in.dalvirel.dalvirel.menu.models.ProductList;
import in.dalvirel.dalvirel.menu.models.SignedUrlResponseModel;
import in.dalvirel.dalvirel.menu.models.VariantResponseModel;

public interface IProductListener {
    void onMenuListResponseCompleted(ProductList productList);
    void onGetSignedUrlCompleted(SignedUrlResponseModel responseModel);
    void onGetUploadImageCompleted();
    void onProductVariantsRequestCompleted(VariantResponseModel variantResponseModel);
    void onProductVariantsValidationCompleted(VariantResponseModel variantResponseModel);
    void onMenuGroupsResponseCompleted(OutletMenuListResponseDataModel responseDataModel);
    void onProductUnitsCompleted(OutletMenuListActivityModel outletMenuListActivityModel);
}
