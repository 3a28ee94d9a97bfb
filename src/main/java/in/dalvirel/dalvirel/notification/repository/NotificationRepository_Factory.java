/*
 * Dagger factory that builds a new NotificationRepository on each get() call, taking one value
 * from each of its four providers in the constructor's argument order. create only wraps the
 * providers, and nothing is built until get() runs. The factory caches nothing itself.
 */
package in.dalvirel.dalvirel.notification.repository;

import dagger.internal.Factory;

import android.content.Context;

import com.google.gson.Gson;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

import javax.inject.Provider;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<RestClientService> serviceProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<Gson> gsonProvider;

  public NotificationRepository_Factory(
      Provider<Context> contextProvider,
      Provider<RestClientService> serviceProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NotificationRepository get() {
    // Each call builds a new repository, and with it a new NotificationLocalService and table
    // helper. The repository constructor throws IllegalArgumentException if the context provider
    // returns null.
    return new NotificationRepository(
        contextProvider.get(),
        serviceProvider.get(),
        databaseManagerProvider.get(),
        gsonProvider.get());
  }

  public static NotificationRepository_Factory create(
      Provider<Context> contextProvider,
      Provider<RestClientService> serviceProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<Gson> gsonProvider) {
    return new NotificationRepository_Factory(
        contextProvider, serviceProvider, databaseManagerProvider, gsonProvider);
  }
}
