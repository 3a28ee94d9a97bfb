/*
 * Builds a new MapPresenter on each get(), giving it a MapInteractor fetched from the provider at
 * that moment.
 */
package in.dalvirel.dalvirel.googleMaps;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapPresenter_Factory implements Factory<MapPresenter> {
  private final Provider<MapInteractor> interactorProvider;

  public MapPresenter_Factory(Provider<MapInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MapPresenter get() {    return new MapPresenter(interactorProvider.get());  }

  public static MapPresenter_Factory create(Provider<MapInteractor> interactorProvider) {
    return new MapPresenter_Factory(interactorProvider);
  }
}
