package in.dalvirel.dalvirel.di;

import a.a.b_2;
import a.a.d;

import android.content.Context;
import android.view.LayoutInflater;

import javax.a.a_2;

public final class ApplicationModule_ProvideLayoutInflaterFactory
    implements b_2<LayoutInflater> {
  private final ApplicationModule module;
  /**
   * The provider is held so the Context is fetched on each get(), not at construction.
   */
  private final a_2<Context> contextProvider;

  public ApplicationModule_ProvideLayoutInflaterFactory(
      ApplicationModule module,
      a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LayoutInflater get() {
    // Each get() asks the module again with a freshly fetched Context, producing a new inflater.
    return d.a(
        module.provideLayoutInflater(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideLayoutInflaterFactory create(
      ApplicationModule module,
      a_2<Context> contextProvider) {
    return new ApplicationModule_ProvideLayoutInflaterFactory(module, contextProvider);
  }

  /** This static method acts a compile-time assertion for {@link #get()}'s return type. */
  public static LayoutInflater proxyProvideLayoutInflater(
      ApplicationModule instance,
      Context applicationContext) {
    // This uses the given Context directly instead of the provider.
    return d.a(
        instance.provideLayoutInflater(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
