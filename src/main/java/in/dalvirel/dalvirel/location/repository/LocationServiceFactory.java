package in.dalvirel.dalvirel.location.repository;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

/**
 * Creates the cloud and local {@link ILocationService} implementations.
 */
public class LocationServiceFactory {

    /**
     * Only context is checked for null; service and databaseManager are passed on unchecked.
     */
    private final Context context;
    private RestClientService service;
    private DatabaseManager databaseManager;

    public LocationServiceFactory(Context context, RestClientService service, DatabaseManager databaseManager) {
        this.service = service;
        this.databaseManager = databaseManager;
        if (context == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        // Keeps the application context rather than the caller's component.
        this.context = context.getApplicationContext();
    }

    /**
     * Create {@link ILocationService} to get data from Cloud
     */
    public ILocationService getCloudService() {
        // Each call builds a new instance; nothing is cached or shared.
        return new LocationCloudService(service);
    }

    /**
     * Create {@link ILocationService} to get data from the local database
     */
    public ILocationService getLocalService() {
        return new LocationLocalService(databaseManager);
    }

    /**
     * Create a cloud {@link ILocationService} that also holds a local service.
     */
    public ILocationService createCacheService() {
        // This local service is separate from any instance returned by getLocalService.
        final LocationLocalService restrLocalService = new LocationLocalService(databaseManager);
        return getCachedService(restrLocalService);
    }

    private LocationCloudService getCachedService(LocationLocalService restrLocalService) {
        return new LocationCloudService(service, restrLocalService);
    }
}
