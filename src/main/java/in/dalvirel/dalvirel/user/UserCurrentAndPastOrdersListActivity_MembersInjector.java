/*
 * Puts the shared context and presenter into the activity's package-visible fields, asking each
 * provider for a value on every injectMembers call. The static inject methods set one field each
 * and can be called on their own.
 */
package in.dalvirel.dalvirel.user;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;

import javax.inject.Provider;

public final class UserCurrentAndPastOrdersListActivity_MembersInjector implements MembersInjector<UserCurrentAndPastOrdersListActivity> {
  private final Provider<SharedContext> sharedContextProvider;

  private final Provider<UserDetailsPresenter> presenterProvider;

  public UserCurrentAndPastOrdersListActivity_MembersInjector(Provider<SharedContext> sharedContextProvider, Provider<UserDetailsPresenter> presenterProvider) {  
    this.sharedContextProvider = sharedContextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserCurrentAndPastOrdersListActivity> create(Provider<SharedContext> sharedContextProvider, Provider<UserDetailsPresenter> presenterProvider) {  
      return new UserCurrentAndPastOrdersListActivity_MembersInjector(sharedContextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UserCurrentAndPastOrdersListActivity instance) {  
    // The shared context is set before the presenter. No other work happens here, so the activity
    // must call setView itself before using the presenter.
    injectSharedContext(instance, sharedContextProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectSharedContext(UserCurrentAndPastOrdersListActivity instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }

  public static void injectPresenter(UserCurrentAndPastOrdersListActivity instance, UserDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

}
