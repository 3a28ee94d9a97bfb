package in.dalvirel.dalvirel.location;

import a.a.b_2;

import javax.a.a_2;

/**
 * Each get() creates a new presenter using one interactor taken from the provider.
 */
public final class LocationPresenter_Factory implements b_2<LocationPresenter> {
  private final a_2<LocationInteractor> interactorProvider;

  public LocationPresenter_Factory(a_2<LocationInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LocationPresenter get() {
    return new LocationPresenter(interactorProvider.get());
  }

  public static LocationPresenter_Factory create(a_2<LocationInteractor> interactorProvider) {
    return new LocationPresenter_Factory(interactorProvider);
  }
}
