/*
 * Builds a DatabaseManager from the context supplied by a Dagger Provider and asks the provider
 * again on each get, so every call returns a new manager rather than a shared one.
 */
package in.dalvirel.dalvirel.db;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class DatabaseManager_Factory
    implements Factory<DatabaseManager> {
  private final Provider<Context> contextProvider;

  public DatabaseManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseManager get() {
    return new DatabaseManager(contextProvider.get());
  }

  public static DatabaseManager_Factory create(Provider<Context> contextProvider) {
    return new DatabaseManager_Factory(contextProvider);
  }
}
