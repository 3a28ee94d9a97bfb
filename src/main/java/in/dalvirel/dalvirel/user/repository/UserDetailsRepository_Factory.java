package in.dalvirel.dalvirel.user.repository;

import a.a.b_2;

import javax.a.a_2;

public final class UserDetailsRepository_Factory implements b_2<UserDetailsRepository> {
  private final a_2<UserDetailsServiceFactory> userDataStoreFactoryProvider;

  public UserDetailsRepository_Factory(a_2<UserDetailsServiceFactory> userDataStoreFactoryProvider) {
    this.userDataStoreFactoryProvider = userDataStoreFactoryProvider;
  }

  @Override
  public UserDetailsRepository get() {
    return new UserDetailsRepository(userDataStoreFactoryProvider.get());
  }

  public static UserDetailsRepository_Factory create(
      a_2<UserDetailsServiceFactory> userDataStoreFactoryProvider) {
    return new UserDetailsRepository_Factory(userDataStoreFactoryProvider);
  }
}
