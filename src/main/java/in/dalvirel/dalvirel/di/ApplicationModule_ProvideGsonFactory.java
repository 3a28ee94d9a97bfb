package in.dalvirel.dalvirel.di;

import a.a.b_2;
import a.a.d;

import com.google.gson.e;

public final class ApplicationModule_ProvideGsonFactory
    implements b_2<e> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGsonFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public e get() {
    // Every get() calls provideGson, which builds a new instance with the date pattern each time.
    return d.a(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideGsonFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideGsonFactory(module);
  }

  /** This static method acts a compile-time assertion for {@link #get()}'s return type. */
  public static e proxyProvideGson(ApplicationModule instance) {
    // This makes the same call as get(), but for a module supplied by the caller.
    return d.a(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
