/*
 * Runs the order endpoints synchronously through Retrofit and hands carts returned by the server
 * to the local service for caching. Each execute() blocks the calling thread. Retrofit gives a
 * null body for non-success HTTP responses, so those surface as null results, and only transport
 * failures throw IOException. The context handed in must itself be the Session application object,
 * because the constructor casts it.
 */
package in.dalvirel.dalvirel.order.repository;

import android.content.Context;

import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.order.models.LogData;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.util.Utils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

class OrderCloudService implements IOrderService {

    private final IOrderCloudServiceAPIs service;
    private final Session context;
    private OrderLocalService orderLocalService;

    public OrderCloudService(RestClientService service, OrderLocalService orderLocalService, Context context) {
        this.orderLocalService = orderLocalService;
        // This cast throws ClassCastException unless the supplied context is a Session instance.
        this.context = (Session) context;
        this.service = service.createService(IOrderCloudServiceAPIs.class);
    }

    @Override
    public CartModel validate(CartModel order, String page) throws IOException {
        Session app = (Session) context.getApplicationContext();
        if (app.sharedContext.getUserPreferences() != null) {
            app.sharedContext.getUserPreferences().getId();
        }
        Response<CartModel> result = service.validate(order, page).execute();
        CartModel returnedCart = result.body();
        // Only carts the server marks as non-editable are cached locally, and a null body skips
        // the cache entirely.
        if (returnedCart != null && !returnedCart.getIsEditable()) {
            orderLocalService.saveCartDetailsLocal(returnedCart);
        }
        return returnedCart;
    }

    @Override
    public CartModel placeOrder(String userId, CartModel cartModel) throws IOException {
        Response<CartModel> result = service.placeOrder(userId, cartModel).execute();
        return result.body();
    }

    @Override
    public CartModel getCartDetails() throws IOException {
        // The cart is keyed by device UUID. When no UUID is available, the method logs an error
        // and returns null without making a network call.
        String uuid = Utils.getDeviceUuid(Session.currentRunningActivity);
        CartModel returnedCartModel = null;
        if (uuid != null) {
            returnedCartModel = service.getCart(uuid).execute().body();
            if (returnedCartModel != null) {
                // This overwrites whatever cart row was stored locally with the server's version.
                orderLocalService.saveCartDetailsLocal(returnedCartModel);
            }
        } else {
            Utils.postErrorLog("UUID value is null", "Get cart details call failed", "", "");
        }

        return returnedCartModel;
    }

    @Override
    public CartModel saveCartDetailsLocal(CartModel cartModel) {
        //NO-OP
        return null;
    }

    @Override
    public Boolean deleteOrder(CartModel cartModel) throws IOException {
        Session app = (Session) context.getApplicationContext();
        // The user id is null when no preferences are loaded, and Retrofit then leaves the userId
        // query parameter out.
        String userId = app.sharedContext.getUserPreferences() != null ? app.sharedContext.getUserPreferences().getId() : null;
        service.deleteOrder(cartModel.getOrderId(), userId).execute();
        // The response status is ignored, so the result is true whenever no IOException occurs.
        return true;
    }

    @Override
    public DistanceMatrix getDeliveryDistance(String origin, String destinations) throws IOException {
        return service.getDeliveryDistance(origin, destinations).execute().body();
    }

    @Override
    public ResponseBody getDeliveryHelpDocument(String areaId) throws IOException {
        return service.getDeliveryHelpDocument(areaId).execute().body();
    }

    @Override
    public void postLog(LogData logData) throws IOException {
        service.postLog(logData).execute();
    }

    @Override
    public StoreListResponse getStoreById(double lattitude, double longitude, String storeId, boolean inMenu, String type, String city) throws IOException {
        // The literal "search" fills the type query, and the caller's type argument is sent as the
        // filter query.
        return service.getStoresById(lattitude, longitude, storeId, inMenu, "search", type, city).execute().body();
    }

}
