/*
 * Supplies a DatabaseManager by passing the context from a Provider into
 * ApplicationModule.provideDatabaseManager. Each get asks the provider again, and the module
 * builds a new manager each time, so two calls yield two separate helpers for the same database
 * file name. The proxy method skips the provider and takes the context directly.
 */
package in.dalvirel.dalvirel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDatabaseManagerFactory
    implements Factory<DatabaseManager> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideDatabaseManagerFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseManager get() {
    // A null from the module throws NullPointerException with the given message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideDatabaseManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideDatabaseManagerFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideDatabaseManagerFactory(module, contextProvider);
  }

  /** This static method acts a compile-time assertion for {@link #get()}'s return type. */
  public static DatabaseManager proxyProvideDatabaseManager(
      ApplicationModule instance,
      Context applicationContext) {
    return Preconditions.checkNotNull(
        instance.provideDatabaseManager(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
