/*
 * Builds one local service and one cloud service in the constructor and hands out those same
 * instances afterward. The cloud service is given the local one so it can cache carts returned by
 * the server. Only context is checked for null.
 */
package in.dalvirel.dalvirel.order.repository;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

public class OrderServiceFactory {

  private final Context context;
  private final OrderLocalService localService;
  private final OrderCloudService cloudService;
  private RestClientService service;
  private DatabaseManager databaseManager;


  public OrderServiceFactory(Context context, RestClientService service,
      DatabaseManager databaseManager) {
    this.service = service;
    this.databaseManager = databaseManager;
    if (context == null) {
      throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
    }
    // The application context is kept, but the cloud service below receives the original context,
    // which it casts to Session.
    this.context = context.getApplicationContext();
    localService = new OrderLocalService(databaseManager);
    cloudService = new OrderCloudService(service, localService, context);
  }

  /**
   * The default service is the cloud service, so repository calls routed here go to the network.
   */
  public IOrderService getDefaultService() {
    return cloudService;
  }

  public IOrderService getLocalService() {
    return localService;
  }

  public IOrderService getCloudService() {
    return cloudService;
  }
}
