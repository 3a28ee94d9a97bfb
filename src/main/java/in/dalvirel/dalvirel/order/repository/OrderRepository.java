/*
 * Single entry point for order operations, which delegates each call to the local or cloud service
 * chosen by OrderServiceFactory. Most calls go to the default service, which is the cloud one.
 * Cart reads merge the local and server carts, and deletes go local first and then to the server.
 * Each method runs synchronously and passes IOException through.
 */
package in.dalvirel.dalvirel.order.repository;

import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.order.models.LogData;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

public class OrderRepository {
  private final OrderServiceFactory dataStoreFactory;

  public OrderRepository(OrderServiceFactory dataStoreFactory) {
    this.dataStoreFactory = dataStoreFactory;
  }

  public CartModel validate(CartModel order, String page) throws IOException {
    return dataStoreFactory.getDefaultService().validate(order, page);
  }

  public CartModel placeOrder(String userId, CartModel cartModel) throws IOException {
    return dataStoreFactory.getDefaultService().placeOrder(userId, cartModel);
  }

  public CartModel getCartDetails() throws IOException {
    // The local cart is read before the cloud call, because the cloud fetch replaces the stored
    // row with the server cart.
    CartModel localCart = dataStoreFactory.getLocalService().getCartDetails();
    if (localCart == null) {
      return dataStoreFactory.getCloudService().getCartDetails();
    } else {
      CartModel cloudCart = dataStoreFactory.getCloudService().getCartDetails();
      if (cloudCart == null) {
        return localCart;
      }
      List<SubOrder> cloudOrders = cloudCart.getOrders();
      List<SubOrder> localOrders = localCart.getOrders();
      // Local sub-orders are replaced by cloud ones from the same outlet
      Set set = new HashSet<>();
      for (SubOrder order : cloudOrders) {
        set.add(order.getOutletId());
      }
      Iterator<SubOrder> iterator = localOrders.iterator();
      while (iterator.hasNext()) {
        if (set.contains(iterator.next().getOutletId())) {
          iterator.remove();
        }
      }
      localOrders.addAll(cloudOrders);
      cloudCart.setOrders(localOrders);
      return cloudCart;
    }
  }

  public CartModel saveCartDetailsLocal(CartModel cartModel) {
    return dataStoreFactory.getLocalService().saveCartDetailsLocal(cartModel);
  }

  public boolean deleteCartDetails(CartModel order) throws IOException {
    boolean status = dataStoreFactory.getLocalService().deleteOrder(order);
    // A cart with no order id exists only locally, so the server is called only when an id is
    // present. The server's result is ignored, and an IOException from it is thrown after the
    // local row is already gone.
    if (order.getOrderId() != null) {
      dataStoreFactory.getCloudService().deleteOrder(order);
    }
    return status;
  }

  public void deleteCartDetailsLocal(CartModel order) throws IOException {
    dataStoreFactory.getLocalService().deleteOrder(order);
  }

  public DistanceMatrix getDeliveryDistance(String origin, String destination) throws IOException {
    return dataStoreFactory.getDefaultService().getDeliveryDistance(origin, destination);
  }

  public ResponseBody getDeliveryHelpDocument(String areaId) throws IOException {
    return dataStoreFactory.getDefaultService().getDeliveryHelpDocument(areaId);
  }

  public void postLog(LogData logData) throws IOException {
    dataStoreFactory.getDefaultService().postLog(logData);
  }

  public StoreListResponse getStoreById(double lattitude, double longitude, String storeId, boolean inMenu, String type, String city) throws IOException {
    // Store lookup always goes to the cloud service, because the local service returns null here.
    return dataStoreFactory.getCloudService().getStoreById(lattitude, longitude, storeId, inMenu, type, city);
  }
}
