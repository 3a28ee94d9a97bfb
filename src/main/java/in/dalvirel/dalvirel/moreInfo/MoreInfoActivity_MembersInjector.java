package in.dalvirel.dalvirel.moreInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

import in.dalvirel.dalvirel.application.SharedContext;

/**
 * Fills MoreInfoActivity.sharedContext, taking a fresh value from the provider on each
 * injectMembers call.
 */
public final class MoreInfoActivity_MembersInjector implements MembersInjector<MoreInfoActivity> {
  private final Provider<SharedContext> sharedContextProvider;

  public MoreInfoActivity_MembersInjector(Provider<SharedContext> sharedContextProvider) {
    this.sharedContextProvider = sharedContextProvider;
  }

  public static MembersInjector<MoreInfoActivity> create(Provider<SharedContext> sharedContextProvider) {
    return new MoreInfoActivity_MembersInjector(sharedContextProvider);
  }

  @Override
  public void injectMembers(MoreInfoActivity instance) {
    injectSharedContext(instance, sharedContextProvider.get());
  }

  /**
   * A direct assignment, so the field must stay non-private and in this package.
   */
  public static void injectSharedContext(MoreInfoActivity instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }
}
