/*
 * Builds map-detail services on demand from a shared rest client and DatabaseManager. Every getter
 * returns a new instance, and each new local service opens the database through its table
 * constructor.
 */
package in.dalvirel.dalvirel.googleMaps.repository;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;
import in.dalvirel.dalvirel.googleMaps.interfaces.IMapDetailsService;

public class MapDetailsServiceFactory {
    private final Context context;
    private DatabaseManager databaseManager;
    private RestClientService service;

    public MapDetailsServiceFactory(Context context, RestClientService service, DatabaseManager databaseManager) {
        if (context == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        // The application context is kept instead of the one passed in, so the factory does not
        // hold an Activity. Only the context is null-checked; a null service or databaseManager
        // fails later, when a service is built from it.
        this.context = context.getApplicationContext();
        this.service = service;
        this.databaseManager = databaseManager;
    }

    public IMapDetailsService getCloudService() {
        MapDetailsLocalService mapDetailsLocalService = new MapDetailsLocalService(databaseManager);
        return new MapDetailsCloudService(service, mapDetailsLocalService, context);
    }

    public IMapDetailsService getLocalService() {
        return new MapDetailsLocalService(databaseManager);
    }

    /**
     * Wired the same way as getCloudService: a cloud service paired with a new local service.
     */
    public IMapDetailsService createCacheService() {
        MapDetailsLocalService mapDetailsLocalService = new MapDetailsLocalService(databaseManager);
        MapDetailsCloudService cloudService = getCachedService(mapDetailsLocalService);
        return cloudService;
    }

    private MapDetailsCloudService getCachedService(MapDetailsLocalService mapDetailsLocalService) {
        return new MapDetailsCloudService(service, mapDetailsLocalService, context);
    }

}
