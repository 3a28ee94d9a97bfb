/*
 * Fills the four injectable fields of SearchDeliveryLocationActivity from Dagger providers. The
 * constructor, or the static create factory, keeps one provider per field. injectMembers then
 * takes a value from each provider and passes it to a static setter that assigns the field
 * directly. The setters can also be called alone to set a single field without going through the
 * providers.
 */
package in.dalvirel.dalvirel.location;

import dagger.MembersInjector;
import javax.inject.Provider;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.main.MainPresenter;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;

public final class SearchDeliveryLocationActivity_MembersInjector implements MembersInjector<SearchDeliveryLocationActivity> {
  /**
   * Providers are kept instead of values, so nothing is resolved until injectMembers runs. Each
   * provider is then asked again for every activity that is injected.
   */
  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<LocationPresenter> locationPresenterProvider;

  private final Provider<UserDetailsPresenter> userDetailsPresenterProvider;

  private final Provider<SharedContext> sharedContextProvider;

  public SearchDeliveryLocationActivity_MembersInjector(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<LocationPresenter> locationPresenterProvider,
      Provider<UserDetailsPresenter> userDetailsPresenterProvider,
      Provider<SharedContext> sharedContextProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.locationPresenterProvider = locationPresenterProvider;
    this.userDetailsPresenterProvider = userDetailsPresenterProvider;
    this.sharedContextProvider = sharedContextProvider;
  }

  /**
   * Returns the injector behind the MembersInjector interface. Callers get the same result as the
   * constructor but can depend only on the interface.
   */
  public static MembersInjector<SearchDeliveryLocationActivity> create(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<LocationPresenter> locationPresenterProvider,
      Provider<UserDetailsPresenter> userDetailsPresenterProvider,
      Provider<SharedContext> sharedContextProvider) {
    return new SearchDeliveryLocationActivity_MembersInjector(mainPresenterProvider,
        locationPresenterProvider, userDetailsPresenterProvider, sharedContextProvider);
  }

  @Override
  public void injectMembers(SearchDeliveryLocationActivity instance) {
    // The fields are filled in a fixed order: main presenter, location presenter, user details
    // presenter, shared context. If any get() throws, the fields before it stay set and the ones
    // after it keep their old values.
    injectMainPresenter(instance, mainPresenterProvider.get());
    injectLocationPresenter(instance, locationPresenterProvider.get());
    injectUserDetailsPresenter(instance, userDetailsPresenterProvider.get());
    injectSharedContext(instance, sharedContextProvider.get());
  }

  /**
   * The assignment compiles only because the activity's fields are not private and this class is
   * in the same package. Making them private breaks these setters.
   */
  public static void injectMainPresenter(SearchDeliveryLocationActivity instance,
      MainPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }

  public static void injectLocationPresenter(SearchDeliveryLocationActivity instance,
      LocationPresenter locationPresenter) {
    instance.locationPresenter = locationPresenter;
  }

  public static void injectUserDetailsPresenter(SearchDeliveryLocationActivity instance,
      UserDetailsPresenter userDetailsPresenter) {
    instance.userDetailsPresenter = userDetailsPresenter;
  }

  public static void injectSharedContext(SearchDeliveryLocationActivity instance,
      SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }
}
