package in.dalvirel.dalvirel.webapp;

import a.a_2;

import in.dalvirel.dalvirel.user.UserDetailsPresenter;

/**
 * Sets the userDetailsPresenter field on a WebAppActivity from the provider passed in at creation.
 */
public final class WebAppActivity_MembersInjector implements a_2<WebAppActivity> {
  private final javax.a.a_2<UserDetailsPresenter> userDetailsPresenterProvider;

  public WebAppActivity_MembersInjector(javax.a.a_2<UserDetailsPresenter> userDetailsPresenterProvider) {
    this.userDetailsPresenterProvider = userDetailsPresenterProvider;
  }

  public static a_2<WebAppActivity> create(javax.a.a_2<UserDetailsPresenter> userDetailsPresenterProvider) {
    return new WebAppActivity_MembersInjector(userDetailsPresenterProvider);
  }

  @Override
  public void injectMembers(WebAppActivity instance) {
    // Each call asks the provider again, so whether instances are shared depends on the provider.
    injectUserDetailsPresenter(instance, userDetailsPresenterProvider.get());
  }

  /**
   * Static so a component can assign the field directly with a value it already has.
   */
  public static void injectUserDetailsPresenter(WebAppActivity instance,
      UserDetailsPresenter userDetailsPresenter) {
    instance.userDetailsPresenter = userDetailsPresenter;
  }
}
