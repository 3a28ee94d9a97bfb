/*
 * Fills AboutOutletActivity's presenter field for Dagger. injectMembers draws one presenter from
 * the provider and writes it into the field directly.
 */
package in.dalvirel.dalvirel.about;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutOutletActivity_MembersInjector implements MembersInjector<AboutOutletActivity> {
  private final Provider<AboutOutletPresenter> presenterProvider;

  public AboutOutletActivity_MembersInjector(Provider<AboutOutletPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutOutletActivity> create(Provider<AboutOutletPresenter> presenterProvider) {
    return new AboutOutletActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AboutOutletActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AboutOutletActivity instance, AboutOutletPresenter presenter) {
    // This is a direct field write, so the presenter field must stay non-private and in this
    // package.
    instance.presenter = presenter;
  }
}
