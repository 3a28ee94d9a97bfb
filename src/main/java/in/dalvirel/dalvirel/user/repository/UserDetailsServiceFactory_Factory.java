package in.dalvirel.dalvirel.user.repository;

import a.a.b_2;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

import javax.a.a_2;

public final class UserDetailsServiceFactory_Factory implements b_2<UserDetailsServiceFactory> {
  private final a_2<Context> contextProvider;

  private final a_2<RestClientService> serviceProvider;

  private final a_2<DatabaseManager> databaseManagerProvider;

  public UserDetailsServiceFactory_Factory(
      a_2<Context> contextProvider,
      a_2<RestClientService> serviceProvider,
      a_2<DatabaseManager> databaseManagerProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public UserDetailsServiceFactory get() {
    return new UserDetailsServiceFactory(
        contextProvider.get(), serviceProvider.get(), databaseManagerProvider.get());
  }

  /**
   * Only wraps the providers; nothing is fetched from them until get() runs.
   */
  public static UserDetailsServiceFactory_Factory create(
      a_2<Context> contextProvider,
      a_2<RestClientService> serviceProvider,
      a_2<DatabaseManager> databaseManagerProvider) {
    return new UserDetailsServiceFactory_Factory(
        contextProvider, serviceProvider, databaseManagerProvider);
  }
}
