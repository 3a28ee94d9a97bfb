package in.dalvirel.dalvirel.location;

import a.a_2;

import in.dalvirel.dalvirel.application.SharedContext;

/**
 * Sets only the package-visible sharedContext field. Constructor dependencies are not handled
 * here.
 */
public final class LocationInteractor_MembersInjector
    implements a_2<LocationInteractor> {
  private final javax.a.a_2<SharedContext> sharedContextProvider;

  public LocationInteractor_MembersInjector(javax.a.a_2<SharedContext> sharedContextProvider) {
    this.sharedContextProvider = sharedContextProvider;
  }

  public static a_2<LocationInteractor> create(
      javax.a.a_2<SharedContext> sharedContextProvider) {
    return new LocationInteractor_MembersInjector(sharedContextProvider);
  }

  @Override
  public void injectMembers(LocationInteractor instance) {
    // Calls get() once per injection.
    injectSharedContext(instance, sharedContextProvider.get());
  }

  public static void injectSharedContext(
      LocationInteractor instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }
}
