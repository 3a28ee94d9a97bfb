/*
 * Assigns the sharedContext and presenter fields of an existing VariantRecyclerAdapter from Dagger
 * providers. injectMembers calls get() on each provider at every injection and writes the fields
 * directly, overwriting whatever the constructor stored. The static inject methods let other
 * generated code assign a single field with an explicit value.
 */
package in.dalvirel.dalvirel.menu.adapter;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.menu.OutletMenuListPresenter;

import javax.inject.Provider;

public final class VariantRecyclerAdapter_MembersInjector implements MembersInjector<VariantRecyclerAdapter> {
  private final Provider<SharedContext> sharedContextProvider;
  private final Provider<OutletMenuListPresenter> presenterProvider;

  public VariantRecyclerAdapter_MembersInjector(
          Provider<SharedContext> sharedContextProvider, Provider<OutletMenuListPresenter> presenterProvider) {
    this.sharedContextProvider = sharedContextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VariantRecyclerAdapter> create(
          Provider<SharedContext> sharedContextProvider, Provider<OutletMenuListPresenter> presenterProvider) {
    return new VariantRecyclerAdapter_MembersInjector(sharedContextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VariantRecyclerAdapter instance) {
    // sharedContext is assigned before presenter; each get() may return a new or a shared
    // instance, depending on the provider's binding.
    injectSharedContext(instance, sharedContextProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Works only because the target fields are package-private and this class is in the same
   * package.
   */
  public static void injectSharedContext(VariantRecyclerAdapter instance, SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }

  public static void injectPresenter(VariantRecyclerAdapter instance, OutletMenuListPresenter presenter) {
    instance.presenter = presenter;
  }
}
