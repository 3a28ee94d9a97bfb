/*
 * Creates a new LocationPresenter on each get() call, taking a LocationInteractor from the
 * provider each time; create only wraps a provider in a factory.
 */
package in.dalvirel.dalvirel.location;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPresenter_Factory implements Factory<LocationPresenter> {
  private final Provider<LocationInteractor> interactorProvider;

  public LocationPresenter_Factory(Provider<LocationInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LocationPresenter get() {
    return new LocationPresenter(interactorProvider.get());
  }

  public static LocationPresenter_Factory create(Provider<LocationInteractor> interactorProvider) {
    return new LocationPresenter_Factory(interactorProvider);
  }
}
