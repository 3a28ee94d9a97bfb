package in.dalvirel.dalvirel.user;

import a.a_2;

import in.dalvirel.dalvirel.application.SharedContext;

/**
 * Injects the sharedContext field of a UserDetailsInteractor from a provider held by this
 * injector.
 */
public final class UserDetailsInteractor_MembersInjector implements a_2<UserDetailsInteractor> {
  private final javax.a.a_2<SharedContext> sharedContextProvider;

  public UserDetailsInteractor_MembersInjector(javax.a.a_2<SharedContext> sharedContextProvider) {
    this.sharedContextProvider = sharedContextProvider;
  }

  public static a_2<UserDetailsInteractor> create(javax.a.a_2<SharedContext> sharedContextProvider) {
    return new UserDetailsInteractor_MembersInjector(sharedContextProvider);
  }

  @Override
  public void injectMembers(UserDetailsInteractor instance) {
    // The provider is asked on every injection rather than once at construction.
    injectSharedContext(instance, sharedContextProvider.get());
  }

  public static void injectSharedContext(
      UserDetailsInteractor instance, SharedContext sharedContext) {
    // Assigns the field directly, so sharedContext must not become private.
    instance.sharedContext = sharedContext;
  }
}
