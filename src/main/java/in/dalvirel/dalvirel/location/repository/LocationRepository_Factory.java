/*
 * Dagger factory that builds a new LocationRepository on every get(), taking a fresh
 * LocationServiceFactory from the provider each time; create is a static shortcut for the
 * constructor.
 */
package in.dalvirel.dalvirel.location.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRepository_Factory implements Factory<LocationRepository> {
  private final Provider<LocationServiceFactory> dataStoreFactoryProvider;

  public LocationRepository_Factory(Provider<LocationServiceFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public LocationRepository get() {
    return new LocationRepository(dataStoreFactoryProvider.get());
  }

  public static LocationRepository_Factory create(Provider<LocationServiceFactory> dataStoreFactoryProvider) {
    return new LocationRepository_Factory(dataStoreFactoryProvider);
  }
}
