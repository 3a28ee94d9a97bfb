/*
 * Callback contract for cart work: each method receives the result of one cart step, such as store
 * data, cart details, delivery distance, order validation or order placement, and render redraws
 * from a CartViewModel.
 */
package in.dalvirel.dalvirel.main.interfaces;

import in.dalvirel.dalvirel.cart.CartViewModel;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;

import java.io.IOException;

public interface ICartModel {
    void onStoreDataCompleted(StoreListResponse response);

    void onpostPaymentMessageCompleted();

    void onGetCartDetailsCompleted(CartModel cartModel);

    /**
     * Declared to throw IOException, so callers of this method must handle or propagate it.
     */
    void onGetDeliveryHelpDocumentCompleted(String deliveryHelpDocument) throws IOException;

    void onDeleteCartDetailsCompleted();

    void onGetDeliveryDistanceCompleted(DistanceMatrix response);

    void render(CartViewModel cartViewModel);
    void onDeleteCartDetailsLocalCompleted();
    void onValidateOrderCompleted(CartModel cartModel, boolean needDeliveryType);
    void onPlaceOrderCompleted(CartModel response);
}
