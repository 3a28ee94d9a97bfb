package in.dalvirel.dalvirel.di;

import a.a.b_2;
import a.a.d;

import in.dalvirel.dalvirel.outlet.repository.OutletRepository;
import in.dalvirel.dalvirel.outlet.repository.OutletServiceFactory;

import javax.a.a_2;

public final class ApplicationModule_ProvideOutletRepositoryFactory
    implements b_2<OutletRepository> {
  private final ApplicationModule module;
  /**
   * A provider is kept rather than a value, so the OutletServiceFactory is resolved only when
   * get() runs.
   */
  private final a_2<OutletServiceFactory> outletServiceFactoryProvider;

  public ApplicationModule_ProvideOutletRepositoryFactory(
      ApplicationModule module,
      a_2<OutletServiceFactory> outletServiceFactoryProvider) {
    this.module = module;
    this.outletServiceFactoryProvider = outletServiceFactoryProvider;
  }

  @Override
  public OutletRepository get() {
    // Each get() fetches a service factory and wraps it in a new OutletRepository. No instance is
    // kept here.
    return d.a(
        module.provideOutletRepository(outletServiceFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideOutletRepositoryFactory create(
      ApplicationModule module,
      a_2<OutletServiceFactory> outletServiceFactoryProvider) {
    return new ApplicationModule_ProvideOutletRepositoryFactory(module, outletServiceFactoryProvider);
  }

  /** This static method acts a compile-time assertion for {@link #get()}'s return type. */
  public static OutletRepository proxyProvideOutletRepository(
      ApplicationModule instance,
      OutletServiceFactory outletServiceFactory) {
    // This takes the service factory directly, bypassing the provider.
    return d.a(
        instance.provideOutletRepository(outletServiceFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
