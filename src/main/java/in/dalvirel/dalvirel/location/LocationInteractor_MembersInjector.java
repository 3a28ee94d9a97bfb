/*
 * Assigns LocationInteractor's package-visible sharedContext field, either from a stored provider
 * in injectMembers or directly through the static injectSharedContext, which
 * LocationInteractor_Factory calls right after construction.
 */
package in.dalvirel.dalvirel.location;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;

public final class LocationInteractor_MembersInjector
    implements MembersInjector<LocationInteractor> {
  private final javax.inject.Provider<SharedContext> sharedContextProvider;

  public LocationInteractor_MembersInjector(javax.inject.Provider<SharedContext> sharedContextProvider) {
    this.sharedContextProvider = sharedContextProvider;
  }

  public static MembersInjector<LocationInteractor> create(
      javax.inject.Provider<SharedContext> sharedContextProvider) {
    return new LocationInteractor_MembersInjector(sharedContextProvider);
  }

  @Override
  public void injectMembers(LocationInteractor instance) {
    // Fetches from the provider at injection time, so repeated calls may store different
    // instances, depending on the provider.
    injectSharedContext(instance, sharedContextProvider.get());
  }

  public static void injectSharedContext(
      LocationInteractor instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }
}
