/*
 * Supplies UserDetailsRepository instances to Dagger, building each one from the
 * UserDetailsServiceFactory its provider returns.
 */
package in.dalvirel.dalvirel.user.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDetailsRepository_Factory implements Factory<UserDetailsRepository> {
  private final Provider<UserDetailsServiceFactory> userDataStoreFactoryProvider;

  public UserDetailsRepository_Factory(Provider<UserDetailsServiceFactory> userDataStoreFactoryProvider) {
    this.userDataStoreFactoryProvider = userDataStoreFactoryProvider;
  }

  @Override
  public UserDetailsRepository get() {
    // Every get() builds a new repository; whether the service factory is shared depends on how
    // its provider is bound.
    return new UserDetailsRepository(userDataStoreFactoryProvider.get());
  }

  public static UserDetailsRepository_Factory create(
      Provider<UserDetailsServiceFactory> userDataStoreFactoryProvider) {
    // Static entry point equivalent to calling the constructor.
    return new UserDetailsRepository_Factory(userDataStoreFactoryProvider);
  }
}
