package in.dalvirel.dalvirel.main;

import a.a_2;

import in.dalvirel.dalvirel.application.SharedContext;

/**
 * Fills the sharedContext field of a MainInteractor that already exists.
 */
public final class MainInteractor_MembersInjector implements a_2<MainInteractor> {
  private final javax.a.a_2<SharedContext> sharedContextProvider;

  public MainInteractor_MembersInjector(javax.a.a_2<SharedContext> sharedContextProvider) {
    this.sharedContextProvider = sharedContextProvider;
  }

  public static a_2<MainInteractor> create(
      javax.a.a_2<SharedContext> sharedContextProvider) {
    return new MainInteractor_MembersInjector(sharedContextProvider);
  }

  @Override
  public void injectMembers(MainInteractor instance) {
    injectSharedContext(instance, sharedContextProvider.get());
  }

  public static void injectSharedContext(
      MainInteractor instance, SharedContext sharedContext) {
    // Writes the package-private field directly, replacing any earlier value.
    instance.sharedContext = sharedContext;
  }
}
