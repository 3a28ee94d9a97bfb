/*
 * Builds an OutletRepository for dependency injection, taking an OutletServiceFactory from its
 * provider on each get() call.
 */
package in.dalvirel.dalvirel.outlet.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutletRepository_Factory implements Factory<OutletRepository> {
  private final Provider<OutletServiceFactory> outletServiceFactoryProvider;

  public OutletRepository_Factory(Provider<OutletServiceFactory> outletServiceFactoryProvider) {
    this.outletServiceFactoryProvider = outletServiceFactoryProvider;
  }

  @Override
  public OutletRepository get() {
    // Nothing is kept between calls: every get() yields a new repository.
    return new OutletRepository(outletServiceFactoryProvider.get());
  }

  public static OutletRepository_Factory create(
      Provider<OutletServiceFactory> outletServiceFactoryProvider) {
    return new OutletRepository_Factory(outletServiceFactoryProvider);
  }
}
