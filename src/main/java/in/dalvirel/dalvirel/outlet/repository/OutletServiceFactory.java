/*
 * Creates outlet services on demand: either a plain cloud service, or a cloud service wrapped by
 * OutletLocalService so results are cached in the database.
 */
package in.dalvirel.dalvirel.outlet.repository;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

public class OutletServiceFactory {
    private final Context context;
    private RestClientService service;
    private DatabaseManager databaseManager;

    /**
     * Only context is checked for null; the REST service and database manager are stored as given.
     * The application context is kept rather than the one passed in.
     */
    public OutletServiceFactory(Context context, RestClientService service, DatabaseManager databaseManager) {
        this.service = service;
        this.databaseManager = databaseManager;
        if (context == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        this.context = context.getApplicationContext();
    }

    /**
     * A new instance on every call; no service is shared between calls.
     */
    public IOutletService getCloudService() {
        return new OutletCloudService(service);
    }

    public IOutletService createCacheService() {
        return getCachedService(new OutletCloudService(service));
    }

    private OutletLocalService getCachedService(OutletCloudService outletCloudService) {
        return new OutletLocalService(this.databaseManager, outletCloudService);
    }
}
