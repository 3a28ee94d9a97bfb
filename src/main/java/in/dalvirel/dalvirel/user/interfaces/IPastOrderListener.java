/*
 * Callbacks for past and current orders, mixing result notifications that carry order lists, a
 * CartModel or a LocationFragmentModel with requests to show, cancel or refresh an order by id or
 * list position.
 */
package in.dalvirel.dalvirel.user.interfaces;

import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.location.models.LocationFragmentModel;
import in.dalvirel.dalvirel.user.models.CancellationReason;
import in.dalvirel.dalvirel.user.models.PastOrdersDataModel;

import java.util.List;

public interface IPastOrderListener {
    void onGetPastOrderCompleted(List<PastOrdersDataModel> pastOrdersDataModels);

    /**
     * Uses boxed Double elements, the same type as PastOrdersDataModel's coord field, so entries
     * may be null.
     */
    void gettingCurrentOrderDetails(String orderId, final Double[] coords);

    void onGetPastOrderDetailsCompleted(final CartModel cartModel);

    void onGetOutletDetailsCompleted(LocationFragmentModel model);

    void cancelOrder(String orderId, CancellationReason cancellationReason);

    void displayPastOrderDetails(int position);

    void onUpdateCurrentOrder();

    void displayCurrentOrderDetails(String orderId);

    void onRecommendStoreCompleted();
}
