/*
 * Dagger member injector that sets the sharedContext field on an existing
 * PlaceOrderDialogActivity. injectMembers takes one SharedContext from the provider and passes it
 * to the static injectSharedContext, which assigns the field directly. It must run before
 * onActivityCreated, which reads sharedContext to choose its progress message.
 */
package in.dalvirel.dalvirel.order;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.application.SharedContext;

import javax.inject.Provider;

public final class PlaceOrderDialogActivity_MembersInjector implements MembersInjector<PlaceOrderDialogActivity> {
  private final Provider<SharedContext> sharedContextProvider;

  public PlaceOrderDialogActivity_MembersInjector(Provider<SharedContext> sharedContextProvider) {
    this.sharedContextProvider = sharedContextProvider;
  }

  public static MembersInjector<PlaceOrderDialogActivity> create(Provider<SharedContext> sharedContextProvider) {
    return new PlaceOrderDialogActivity_MembersInjector(sharedContextProvider);
  }

  @Override
  public void injectMembers(PlaceOrderDialogActivity instance) {
    injectSharedContext(instance, sharedContextProvider.get());
  }

  public static void injectSharedContext(PlaceOrderDialogActivity instance,
      SharedContext sharedContext) {
    instance.sharedContext = sharedContext;
  }
}
