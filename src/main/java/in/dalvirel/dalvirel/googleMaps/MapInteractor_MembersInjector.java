/*
 * Injects the sharedContext field into an existing MapInteractor from a provider. The static
 * injectSharedContext does the assignment and is also used by MapInteractor_Factory.
 */
package in.dalvirel.dalvirel.googleMaps;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;

public final class MapInteractor_MembersInjector implements MembersInjector<MapInteractor> {
  private final javax.inject.Provider<SharedContext> sharedContextProvider;

  public MapInteractor_MembersInjector(javax.inject.Provider<SharedContext> sharedContextProvider) {
    this.sharedContextProvider = sharedContextProvider;
  }

  public static MembersInjector<MapInteractor> create(
      javax.inject.Provider<SharedContext> sharedContextProvider) {
    return new MapInteractor_MembersInjector(sharedContextProvider);
  }

  @Override
  public void injectMembers(MapInteractor instance) {
    injectSharedContext(instance, sharedContextProvider.get());
  }

  /**
   * A plain field write, which works because this class shares MapInteractor's package and the
   * field is package-private.
   */
  public static void injectSharedContext(MapInteractor instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }
}
