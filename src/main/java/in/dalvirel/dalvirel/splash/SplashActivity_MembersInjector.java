package in.dalvirel.dalvirel.splash;

import a.a_2;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;

/**
 * Writes the two fields directly, so they must stay visible from this package.
 */
public final class SplashActivity_MembersInjector implements a_2<SplashActivity> {
  private final javax.a.a_2<SharedContext> sharedContextProvider;

  private final javax.a.a_2<UserDetailsPresenter> userDetailsPresenterProvider;

  public SplashActivity_MembersInjector(
      javax.a.a_2<SharedContext> sharedContextProvider,
      javax.a.a_2<UserDetailsPresenter> userDetailsPresenterProvider) {
    this.sharedContextProvider = sharedContextProvider;
    this.userDetailsPresenterProvider = userDetailsPresenterProvider;
  }

  public static a_2<SplashActivity> create(
      javax.a.a_2<SharedContext> sharedContextProvider,
      javax.a.a_2<UserDetailsPresenter> userDetailsPresenterProvider) {
    return new SplashActivity_MembersInjector(
        sharedContextProvider, userDetailsPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // injectMembers calls get() on each provider once per injection, setting sharedContext before
    // userDetailsPresenter.
    injectSharedContext(instance, sharedContextProvider.get());
    injectUserDetailsPresenter(instance, userDetailsPresenterProvider.get());
  }

  public static void injectSharedContext(SplashActivity instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }

  public static void injectUserDetailsPresenter(
      SplashActivity instance, UserDetailsPresenter userDetailsPresenter) {
    instance.userDetailsPresenter = userDetailsPresenter;
  }
}
