/*
 * Dagger Factory that creates a MapDetailsServiceFactory from three providers, one each for the
 * Context, the RestClientService and the DatabaseManager.
 */
package in.dalvirel.dalvirel.googleMaps.repository;

import dagger.internal.Factory;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

import javax.inject.Provider;

public final class MapDetailsServiceFactory_Factory implements Factory<MapDetailsServiceFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<RestClientService> serviceProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  public MapDetailsServiceFactory_Factory(
      Provider<Context> contextProvider,
      Provider<RestClientService> serviceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public MapDetailsServiceFactory get() {
    // Every get() resolves all three providers anew and builds a new factory. A null context from
    // contextProvider makes the constructor throw IllegalArgumentException.
    return new MapDetailsServiceFactory(
        contextProvider.get(), serviceProvider.get(), databaseManagerProvider.get());
  }

  public static MapDetailsServiceFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<RestClientService> serviceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    // The static create only stores the providers; nothing is resolved until get() is called.
    return new MapDetailsServiceFactory_Factory(
        contextProvider, serviceProvider, databaseManagerProvider);
  }
}
