/*
 * Fills RatingActivity's sharedContext and locationPresenter fields from two providers.
 * injectMembers calls get once on each provider and assigns the results through the static inject
 * methods. These write the fields directly, so those fields must stay visible within the package.
 */
package in.dalvirel.dalvirel.outlet;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.location.LocationPresenter;

public final class RatingActivity_MembersInjector
    implements MembersInjector<RatingActivity> {
  private final javax.inject.Provider<SharedContext> sharedContextProvider;

  private final javax.inject.Provider<LocationPresenter> locationPresenterProvider;

  public RatingActivity_MembersInjector(
      javax.inject.Provider<SharedContext> sharedContextProvider,
      javax.inject.Provider<LocationPresenter> locationPresenterProvider) {
    this.sharedContextProvider = sharedContextProvider;
    this.locationPresenterProvider = locationPresenterProvider;
  }

  public static MembersInjector<RatingActivity> create(
      javax.inject.Provider<SharedContext> sharedContextProvider,
      javax.inject.Provider<LocationPresenter> locationPresenterProvider) {
    return new RatingActivity_MembersInjector(
        sharedContextProvider, locationPresenterProvider);
  }

  @Override
  public void injectMembers(RatingActivity instance) {
    // SharedContext is assigned first; onActivityCreated needs both fields set.
    injectSharedContext(instance, sharedContextProvider.get());
    injectLocationPresenter(instance, locationPresenterProvider.get());
  }

  public static void injectSharedContext(
      RatingActivity instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }

  public static void injectLocationPresenter(
      RatingActivity instance, LocationPresenter locationPresenter) {
    instance.locationPresenter = locationPresenter;
  }
}
