package in.dalvirel.dalvirel.location.repository;

import a.a.b_2;

import javax.a.a_2;

/**
 * get() builds a new LocationRepository on each call, using whatever
 * dataStoreFactoryProvider.get() returns at that moment.
 */
public final class LocationRepository_Factory implements b_2<LocationRepository> {
  private final a_2<LocationServiceFactory> dataStoreFactoryProvider;

  public LocationRepository_Factory(a_2<LocationServiceFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public LocationRepository get() {
    return new LocationRepository(dataStoreFactoryProvider.get());
  }

  public static LocationRepository_Factory create(a_2<LocationServiceFactory> dataStoreFactoryProvider) {
    return new LocationRepository_Factory(dataStoreFactoryProvider);
  }
}
