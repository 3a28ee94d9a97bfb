/*
 * Assigns a SharedContext into the package-visible sharedContext field of an existing
 * MainInteractor. It takes the value either from its stored provider through injectMembers, or
 * directly through the static injectSharedContext that MainInteractor_Factory calls.
 */
package in.dalvirel.dalvirel.main;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;

public final class MainInteractor_MembersInjector implements MembersInjector<MainInteractor> {
  private final javax.inject.Provider<SharedContext> sharedContextProvider;

  public MainInteractor_MembersInjector(javax.inject.Provider<SharedContext> sharedContextProvider) {
    this.sharedContextProvider = sharedContextProvider;
  }

  public static MembersInjector<MainInteractor> create(
      javax.inject.Provider<SharedContext> sharedContextProvider) {
    return new MainInteractor_MembersInjector(sharedContextProvider);
  }

  @Override
  public void injectMembers(MainInteractor instance) {
    injectSharedContext(instance, sharedContextProvider.get());
  }

  /**
   * Static, so the factory can inject without creating an injector; the direct field write works
   * because this class shares MainInteractor's package.
   */
  public static void injectSharedContext(
      MainInteractor instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }
}
