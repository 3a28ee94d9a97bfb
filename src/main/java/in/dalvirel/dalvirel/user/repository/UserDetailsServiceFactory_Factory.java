/*
 * Supplies UserDetailsServiceFactory instances to Dagger from three providers: one each for the
 * context, the REST client and the database manager.
 */
package in.dalvirel.dalvirel.user.repository;

import dagger.internal.Factory;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

import javax.inject.Provider;

public final class UserDetailsServiceFactory_Factory implements Factory<UserDetailsServiceFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<RestClientService> serviceProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  public UserDetailsServiceFactory_Factory(
      Provider<Context> contextProvider,
      Provider<RestClientService> serviceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public UserDetailsServiceFactory get() {
    // Each get() asks every provider once; the constructor throws IllegalArgumentException if the
    // context provider returns null.
    return new UserDetailsServiceFactory(
        contextProvider.get(), serviceProvider.get(), databaseManagerProvider.get());
  }

  public static UserDetailsServiceFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<RestClientService> serviceProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    // Static entry point equivalent to the constructor, taking the same three providers.
    return new UserDetailsServiceFactory_Factory(
        contextProvider, serviceProvider, databaseManagerProvider);
  }
}
