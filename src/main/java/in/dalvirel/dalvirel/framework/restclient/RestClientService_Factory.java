/*
 * Dagger factory that builds a new RestClientService on every get, taking the context, shared
 * context and database manager from their providers at that moment. Nothing is cached here, so any
 * single shared instance must come from the component's scoping.
 */
package in.dalvirel.dalvirel.framework.restclient;

import dagger.internal.Factory;

import android.content.Context;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.db.DatabaseManager;

import javax.inject.Provider;

public final class RestClientService_Factory implements Factory<RestClientService> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedContext> sharedContextProvider;

  private final Provider<DatabaseManager> managerProvider;

  public RestClientService_Factory(
      Provider<Context> contextProvider,
      Provider<SharedContext> sharedContextProvider,
      Provider<DatabaseManager> managerProvider) {
    this.contextProvider = contextProvider;
    this.sharedContextProvider = sharedContextProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public RestClientService get() {
    // Each provider is asked once per call, in constructor order.
    return new RestClientService(contextProvider.get(), sharedContextProvider.get(), managerProvider.get());
  }

  public static RestClientService_Factory create(
      Provider<Context> contextProvider,
      Provider<SharedContext> sharedContextProvider,
      Provider<DatabaseManager> managerProvider) {
    return new RestClientService_Factory(contextProvider, sharedContextProvider, managerProvider);
  }
}
