/*
 * Dagger's field injector for SplashActivity. It keeps one provider per injected field, and on
 * injectMembers it pulls a value from each provider and writes it straight into the activity's
 * sharedContext and userDetailsPresenter fields.
 */
package in.dalvirel.dalvirel.splash;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final javax.inject.Provider<SharedContext> sharedContextProvider;

  private final javax.inject.Provider<UserDetailsPresenter> userDetailsPresenterProvider;

  public SplashActivity_MembersInjector(
      javax.inject.Provider<SharedContext> sharedContextProvider,
      javax.inject.Provider<UserDetailsPresenter> userDetailsPresenterProvider) {
    this.sharedContextProvider = sharedContextProvider;
    this.userDetailsPresenterProvider = userDetailsPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      javax.inject.Provider<SharedContext> sharedContextProvider,
      javax.inject.Provider<UserDetailsPresenter> userDetailsPresenterProvider) {
    return new SplashActivity_MembersInjector(
        sharedContextProvider, userDetailsPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Both fields are set before returning, since initPresenter and the user data callbacks
    // dereference them.
    injectSharedContext(instance, sharedContextProvider.get());
    injectUserDetailsPresenter(instance, userDetailsPresenterProvider.get());
  }

  /**
   * Static, so a field can be injected without an instance of this class. The activity field must
   * be non-private for this direct write.
   */
  public static void injectSharedContext(SplashActivity instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }

  public static void injectUserDetailsPresenter(
      SplashActivity instance, UserDetailsPresenter userDetailsPresenter) {
    instance.userDetailsPresenter = userDetailsPresenter;
  }
}
