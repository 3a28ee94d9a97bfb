/*
 * Common contract for the cloud and local order services, so callers can switch between the two.
 * Each implementation fills in only the operations its store supports and returns null or does
 * nothing for the rest.
 */
package in.dalvirel.dalvirel.order.repository;

import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.order.models.LogData;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

public interface IOrderService {
    CartModel validate(CartModel order, String page) throws IOException;
    CartModel placeOrder(String userId, CartModel cartModel) throws IOException;
    /**
     * Takes no arguments, so each implementation must find the cart on its own, either by device
     * identity or from its single stored row.
     */
    CartModel getCartDetails() throws IOException;
    /**
     * Returns the cart passed in when it is stored, and null from an implementation that keeps no
     * local copy.
     */
    CartModel saveCartDetailsLocal(CartModel cartModel);
    Boolean deleteOrder(CartModel order) throws IOException;

    DistanceMatrix getDeliveryDistance(String origin, String destinations) throws IOException;
    ResponseBody getDeliveryHelpDocument(String areaId) throws IOException;
    void postLog(LogData logData) throws IOException;
    StoreListResponse getStoreById(double lattitude, double longitude, String storeId, boolean im, String type, String city) throws IOException;
}
