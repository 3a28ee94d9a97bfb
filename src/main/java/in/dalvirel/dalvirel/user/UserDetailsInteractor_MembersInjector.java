/*
 * Fills the sharedContext field of a UserDetailsInteractor that already exists. injectMembers
 * takes one SharedContext from the held provider on each call and passes it to the static
 * injectSharedContext, which writes the field.
 */
package in.dalvirel.dalvirel.user;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;

public final class UserDetailsInteractor_MembersInjector implements MembersInjector<UserDetailsInteractor> {
  private final javax.inject.Provider<SharedContext> sharedContextProvider;

  public UserDetailsInteractor_MembersInjector(javax.inject.Provider<SharedContext> sharedContextProvider) {
    this.sharedContextProvider = sharedContextProvider;
  }

  public static MembersInjector<UserDetailsInteractor> create(javax.inject.Provider<SharedContext> sharedContextProvider) {
    return new UserDetailsInteractor_MembersInjector(sharedContextProvider);
  }

  @Override
  public void injectMembers(UserDetailsInteractor instance) {
    injectSharedContext(instance, sharedContextProvider.get());
  }

  public static void injectSharedContext(
      UserDetailsInteractor instance, SharedContext sharedContext) {
    // Writes the field directly, so the field must not be private; the given value is stored as it
    // is, null included.
    instance.sharedContext = sharedContext;
  }
}
