/*
 * Dagger Factory that builds a MapDetailsRepository from a provided MapDetailsServiceFactory.
 */
package in.dalvirel.dalvirel.googleMaps.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapDetailsRepository_Factory implements Factory<MapDetailsRepository> {
  private final Provider<MapDetailsServiceFactory> mapDetailsServiceFactoryProvider;

  public MapDetailsRepository_Factory(
      Provider<MapDetailsServiceFactory> mapDetailsServiceFactoryProvider) {
    this.mapDetailsServiceFactoryProvider = mapDetailsServiceFactoryProvider;
  }

  @Override
  public MapDetailsRepository get() {
    // Each get() asks the provider again and constructs a new repository, so any reuse of
    // instances has to come from the provider or the component's scoping.
    return new MapDetailsRepository(mapDetailsServiceFactoryProvider.get());
  }

  public static MapDetailsRepository_Factory create(
      Provider<MapDetailsServiceFactory> mapDetailsServiceFactoryProvider) {
    return new MapDetailsRepository_Factory(mapDetailsServiceFactoryProvider);
  }
}
