package in.dalvirel.dalvirel.googleMaps;

import a.a.b_2;

import javax.a.a_2;

public final class MapPresenter_Factory implements b_2<MapPresenter> {
  private final a_2<MapInteractor> interactorProvider;

  public MapPresenter_Factory(a_2<MapInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  /**
   * Each call builds a new presenter around whatever interactor the provider returns.
   */
  @Override
  public MapPresenter get() {    return new MapPresenter(interactorProvider.get());  }

  public static MapPresenter_Factory create(a_2<MapInteractor> interactorProvider) {
    return new MapPresenter_Factory(interactorProvider);
  }
}
