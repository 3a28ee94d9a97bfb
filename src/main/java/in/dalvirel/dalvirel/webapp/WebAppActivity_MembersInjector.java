/*
 * Sets a web activity's presenter field, either per instance through injectMembers using the
 * stored provider, or directly through the static helper that a component can call with a
 * presenter it already holds.
 */
package in.dalvirel.dalvirel.webapp;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.user.UserDetailsPresenter;

public final class WebAppActivity_MembersInjector implements MembersInjector<WebAppActivity> {
  private final javax.inject.Provider<UserDetailsPresenter> userDetailsPresenterProvider;

  public WebAppActivity_MembersInjector(javax.inject.Provider<UserDetailsPresenter> userDetailsPresenterProvider) {
    this.userDetailsPresenterProvider = userDetailsPresenterProvider;
  }

  public static MembersInjector<WebAppActivity> create(javax.inject.Provider<UserDetailsPresenter> userDetailsPresenterProvider) {
    return new WebAppActivity_MembersInjector(userDetailsPresenterProvider);
  }

  @Override
  public void injectMembers(WebAppActivity instance) {
    // Asks the provider on every call, so whether separate injections share one presenter depends
    // on the provider passed in.
    injectUserDetailsPresenter(instance, userDetailsPresenterProvider.get());
  }

  public static void injectUserDetailsPresenter(WebAppActivity instance,
      UserDetailsPresenter userDetailsPresenter) {
    instance.userDetailsPresenter = userDetailsPresenter;
  }
}
