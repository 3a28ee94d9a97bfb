package in.dalvirel.dalvirel.db;

import a.a.b_2;

import android.content.Context;

import javax.a.a_2;

public final class DatabaseManager_Factory
    implements b_2<DatabaseManager> {
  private final a_2<Context> contextProvider;

  public DatabaseManager_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseManager get() {
    // The Context is read from the provider on every get(), and each call builds a new
    // DatabaseManager.
    return new DatabaseManager(contextProvider.get());
  }

  public static DatabaseManager_Factory create(a_2<Context> contextProvider) {
    return new DatabaseManager_Factory(contextProvider);
  }
}
