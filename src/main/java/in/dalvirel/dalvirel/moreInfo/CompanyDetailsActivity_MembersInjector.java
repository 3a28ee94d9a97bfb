/*
 * Sets CompanyDetailsActivity's layoutInflater field from a Dagger Provider. create wraps the
 * provider, and injectMembers fetches one inflater per call and passes it to injectLayoutInflater.
 * That method writes the package-visible field directly. The activity later replaces this value in
 * onActivityCreated.
 */
package in.dalvirel.dalvirel.moreInfo;

import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyDetailsActivity_MembersInjector implements MembersInjector<CompanyDetailsActivity> {
  private final Provider<LayoutInflater> layoutInflaterProvider;

  public CompanyDetailsActivity_MembersInjector(Provider<LayoutInflater> layoutInflaterProvider) {
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  public static MembersInjector<CompanyDetailsActivity> create(Provider<LayoutInflater> layoutInflaterProvider) {
    return new CompanyDetailsActivity_MembersInjector(layoutInflaterProvider);
  }

  @Override
  public void injectMembers(CompanyDetailsActivity instance) {
    injectLayoutInflater(instance, layoutInflaterProvider.get());
  }

  public static void injectLayoutInflater(CompanyDetailsActivity instance,
      LayoutInflater layoutInflater) {
    instance.layoutInflater = layoutInflater;
  }
}
