package in.dalvirel.dalvirel.di;

import a.a.b_2;
import a.a.d;

import android.content.Context;

import in.dalvirel.dalvirel.preferences.Preferences;

import javax.a.a_2;

public final class ApplicationModule_ProvidePreferencesFactory
    implements b_2<Preferences> {
  private final ApplicationModule module;
  /**
   * The provider is kept so the Context is resolved at each get().
   */
  private final a_2<Context> contextProvider;

  public ApplicationModule_ProvidePreferencesFactory(
      ApplicationModule module,
      a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Preferences get() {
    // Each get() builds a new Preferences through the module, and nothing is cached here.
    return d.a(
        module.providePreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvidePreferencesFactory create(
      ApplicationModule module,
      a_2<Context> contextProvider) {
    return new ApplicationModule_ProvidePreferencesFactory(module, contextProvider);
  }

  /** This static method acts a compile-time assertion for {@link #get()}'s return type. */
  public static Preferences proxyProvidePreferences(
      ApplicationModule instance,
      Context context) {
    // This bypasses the provider and uses the given Context.
    return d.a(
        instance.providePreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
