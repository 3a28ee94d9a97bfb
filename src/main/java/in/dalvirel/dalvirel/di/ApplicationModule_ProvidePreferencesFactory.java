/*
 * Supplies Preferences by fetching a Context from its provider and passing it to
 * ApplicationModule.providePreferences, which constructs a new Preferences each time. get asks the
 * provider on every call, while proxyProvidePreferences takes the context as an argument instead.
 * Both pass the result through Preconditions.checkNotNull, so a null value fails with
 * NullPointerException and the quoted message.
 */
package in.dalvirel.dalvirel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import in.dalvirel.dalvirel.preferences.Preferences;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePreferencesFactory
    implements Factory<Preferences> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePreferencesFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Preferences get() {
    // The context is fetched before the module call, so if the provider throws, no Preferences is
    // built.
    return Preconditions.checkNotNull(
        module.providePreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvidePreferencesFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePreferencesFactory(module, contextProvider);
  }

  /** This static method acts a compile-time assertion for {@link #get()}'s return type. */
  public static Preferences proxyProvidePreferences(
      ApplicationModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.providePreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
