/*
 * Supplies an OutletRepository by taking an OutletServiceFactory from its provider and passing it
 * to ApplicationModule.provideOutletRepository, which constructs the repository around it. The
 * provider is read on every get, so each call builds a new repository.
 * proxyProvideOutletRepository does the same with a factory passed in directly.
 */
package in.dalvirel.dalvirel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.dalvirel.dalvirel.outlet.repository.OutletRepository;
import in.dalvirel.dalvirel.outlet.repository.OutletServiceFactory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOutletRepositoryFactory
    implements Factory<OutletRepository> {
  private final ApplicationModule module;
  private final Provider<OutletServiceFactory> outletServiceFactoryProvider;

  public ApplicationModule_ProvideOutletRepositoryFactory(
      ApplicationModule module,
      Provider<OutletServiceFactory> outletServiceFactoryProvider) {
    this.module = module;
    this.outletServiceFactoryProvider = outletServiceFactoryProvider;
  }

  @Override
  public OutletRepository get() {
    // The repository is checked with Preconditions.checkNotNull, and a null return throws
    // NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.provideOutletRepository(outletServiceFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideOutletRepositoryFactory create(
      ApplicationModule module,
      Provider<OutletServiceFactory> outletServiceFactoryProvider) {
    return new ApplicationModule_ProvideOutletRepositoryFactory(module, outletServiceFactoryProvider);
  }

  /** This static method acts a compile-time assertion for {@link #get()}'s return type. */
  public static OutletRepository proxyProvideOutletRepository(
      ApplicationModule instance,
      OutletServiceFactory outletServiceFactory) {
    return Preconditions.checkNotNull(
        instance.provideOutletRepository(outletServiceFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
