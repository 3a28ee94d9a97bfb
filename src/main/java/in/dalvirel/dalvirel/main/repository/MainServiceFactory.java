/*
 * Builds IMainService implementations on demand from the RestClientService and DatabaseManager
 * supplied at construction. Every getter returns a new object, so callers never share a service
 * instance.
 */
package in.dalvirel.dalvirel.main.repository;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

public class MainServiceFactory {

    private final Context context;
    private RestClientService service;
    private DatabaseManager databaseManager;


    public MainServiceFactory(Context context,
                              RestClientService service,
                              DatabaseManager databaseManager
    ) {
        this.service = service;
        this.databaseManager = databaseManager;
        // The check must come before getApplicationContext, because calling it on a null context
        // would throw a NullPointerException instead of this clearer error.
        if (context == null ) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        // Keeping the application context rather than the one passed in avoids holding an Activity
        // alive for as long as this factory lives.
        this.context = context.getApplicationContext();
    }


    public IMainService getCloudService(){
        return new MainCloudService(service);
    }

    public IMainService getLocalService() {
        return new MainLocalService(databaseManager);
    }
    /**
     * Returns a MainCloudService built with a new MainLocalService, so outlet requests made
     * through it still go over the network.
     */
    public IMainService createCacheService() {
        return getCachedService(new MainLocalService(databaseManager));
    }

    private MainCloudService getCachedService(final MainLocalService localService) {
        return new MainCloudService(service,localService);
    }
}
