package in.dalvirel.dalvirel.di;

import a.a.b_2;
import a.a.d;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;

import javax.a.a_2;

public final class ApplicationModule_ProvideDatabaseManagerFactory
    implements b_2<DatabaseManager> {
  private final ApplicationModule module;
  /**
   * The provider is kept instead of a Context, so the Context is resolved at each get().
   */
  private final a_2<Context> contextProvider;

  public ApplicationModule_ProvideDatabaseManagerFactory(
      ApplicationModule module,
      a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseManager get() {
    // Each get() reaches provideDatabaseManager, which builds a new DatabaseManager. Nothing here
    // caches it.
    return d.a(
        module.provideDatabaseManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideDatabaseManagerFactory create(
      ApplicationModule module,
      a_2<Context> contextProvider) {
    return new ApplicationModule_ProvideDatabaseManagerFactory(module, contextProvider);
  }

  /** This static method acts a compile-time assertion for {@link #get()}'s return type. */
  public static DatabaseManager proxyProvideDatabaseManager(
      ApplicationModule instance,
      Context applicationContext) {
    // This skips the provider and passes the given Context straight to the module.
    return d.a(
        instance.provideDatabaseManager(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
