package in.dalvirel.dalvirel.outlet;

import a.a_2;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.location.LocationPresenter;

/**
 * Sets sharedContext and then locationPresenter by direct field assignment. Every injectMembers
 * call takes one value from each provider.
 */
public final class RatingActivity_MembersInjector
    implements a_2<RatingActivity> {
  private final javax.a.a_2<SharedContext> sharedContextProvider;

  private final javax.a.a_2<LocationPresenter> locationPresenterProvider;

  public RatingActivity_MembersInjector(
      javax.a.a_2<SharedContext> sharedContextProvider,
      javax.a.a_2<LocationPresenter> locationPresenterProvider) {
    this.sharedContextProvider = sharedContextProvider;
    this.locationPresenterProvider = locationPresenterProvider;
  }

  public static a_2<RatingActivity> create(
      javax.a.a_2<SharedContext> sharedContextProvider,
      javax.a.a_2<LocationPresenter> locationPresenterProvider) {
    return new RatingActivity_MembersInjector(
        sharedContextProvider, locationPresenterProvider);
  }

  @Override
  public void injectMembers(RatingActivity instance) {
    injectSharedContext(instance, sharedContextProvider.get());
    injectLocationPresenter(instance, locationPresenterProvider.get());
  }

  /**
   * Static so that a single field can be set without a provider.
   */
  public static void injectSharedContext(
      RatingActivity instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }

  public static void injectLocationPresenter(
      RatingActivity instance, LocationPresenter locationPresenter) {
    instance.locationPresenter = locationPresenter;
  }
}
