/*
 * Builds IUserDetailsService instances on demand from one Context, RestClientService and
 * DatabaseManager. Each getter constructs fresh objects: a UserDetailsLocalService over the
 * database, or, for the cloud and cache routes, a UserDetailsCloudService wrapping a new local
 * service.
 */
package in.dalvirel.dalvirel.user.repository;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

public class UserDetailsServiceFactory {
    private RestClientService service;
    private final Context context;
    private DatabaseManager databaseManager;

    public UserDetailsServiceFactory(final Context context, final RestClientService service,
                                     DatabaseManager databaseManager) {

        // Only the context is checked; a null service or database manager is accepted and passed
        // on.
        if (context == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }

        // Keeping the application context means the factory holds no reference to a shorter-lived
        // context such as an activity.
        this.context = context.getApplicationContext();
        this.service = service;
        this.databaseManager = databaseManager;
    }

    public IUserDetailsService getCloudService() {
        UserDetailsLocalService localService = new UserDetailsLocalService(databaseManager);
        return new UserDetailsCloudService(service, localService, context);
    }

    public IUserDetailsService getLocalService() {
        return new UserDetailsLocalService(databaseManager);
    }

    /**
     * Builds the same kind of object as getCloudService, by way of getCachedService.
     */
    public IUserDetailsService createCacheService() {
        UserDetailsLocalService localService = new UserDetailsLocalService(databaseManager);
        return getCachedService(localService);
    }

    private UserDetailsCloudService getCachedService(UserDetailsLocalService localService) {
        return new UserDetailsCloudService(service, localService, context);
    }
}
