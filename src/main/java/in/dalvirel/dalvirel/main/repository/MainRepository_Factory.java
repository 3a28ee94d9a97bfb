/*
 * Dagger factory for MainRepository. Each get() asks the provider for a MainServiceFactory and
 * wraps it in a new MainRepository, so repeated calls return distinct repositories.
 */
package in.dalvirel.dalvirel.main.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRepository_Factory implements Factory<MainRepository> {
  private final Provider<MainServiceFactory> dataStoreFactoryProvider;

  public MainRepository_Factory(Provider<MainServiceFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public MainRepository get() {
    return new MainRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Static creator that builds the factory from a provider.
   */
  public static MainRepository_Factory create(Provider<MainServiceFactory> dataStoreFactoryProvider) {
    return new MainRepository_Factory(dataStoreFactoryProvider);
  }
}
