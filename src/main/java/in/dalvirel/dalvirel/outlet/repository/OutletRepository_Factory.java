package in.dalvirel.dalvirel.outlet.repository;

import a.a.b_2;

import javax.a.a_2;

/**
 * Every get() builds a new OutletRepository around whatever the provider returns at that moment.
 */
public final class OutletRepository_Factory implements b_2<OutletRepository> {
  private final a_2<OutletServiceFactory> outletServiceFactoryProvider;

  public OutletRepository_Factory(a_2<OutletServiceFactory> outletServiceFactoryProvider) {
    this.outletServiceFactoryProvider = outletServiceFactoryProvider;
  }

  @Override
  public OutletRepository get() {
    return new OutletRepository(outletServiceFactoryProvider.get());
  }

  public static OutletRepository_Factory create(
      a_2<OutletServiceFactory> outletServiceFactoryProvider) {
    return new OutletRepository_Factory(outletServiceFactoryProvider);
  }
}
