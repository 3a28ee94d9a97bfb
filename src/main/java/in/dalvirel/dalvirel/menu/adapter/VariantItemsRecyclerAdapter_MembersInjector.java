/*
 * Dagger members injector that assigns a SharedContext from its provider to the adapter's
 * sharedContext field. That field is package-private, which lets this class in the same package
 * write it directly. Calling injectMembers after construction replaces the value the constructor
 * set.
 */
package in.dalvirel.dalvirel.menu.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import in.dalvirel.dalvirel.application.SharedContext;

public final class VariantItemsRecyclerAdapter_MembersInjector implements MembersInjector<VariantItemsRecyclerAdapter> {
  private final Provider<SharedContext> sharedContextProvider;

  public VariantItemsRecyclerAdapter_MembersInjector(Provider<SharedContext> sharedContextProvider) {  
    this.sharedContextProvider = sharedContextProvider;
  }

  public static MembersInjector<VariantItemsRecyclerAdapter> create(Provider<SharedContext> sharedContextProvider) {  
      return new VariantItemsRecyclerAdapter_MembersInjector(sharedContextProvider);
  }

  @Override
  public void injectMembers(VariantItemsRecyclerAdapter instance) {  
    injectSharedContext(instance, sharedContextProvider.get());
  }

  public static void injectSharedContext(Object instance, SharedContext sharedContext) {
    ((VariantItemsRecyclerAdapter) instance).sharedContext = sharedContext;
  }
}
