/*
 * Dagger factory for the module's IInteractor binding. get() asks the injected provider for an
 * AboutOutletInteractor, hands it to provideAboutHotelInteractor on the stored module, and fails
 * with a NullPointerException carrying the message if the result is null. create() is the wiring
 * entry the component uses, while the static proxy performs the same null-checked call with a
 * module and interactor supplied directly, without the provider.
 */
package in.dalvirel.dalvirel.outlet.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.dalvirel.dalvirel.about.AboutOutletInteractor;
import in.dalvirel.dalvirel.framework.interactor.IInteractor;

import javax.inject.Provider;

public final class OutletModule_ProvideAboutHotelInteractorFactory implements Factory<IInteractor> {
  private final OutletModule module;
  private final Provider<AboutOutletInteractor> interactorProvider;

  public OutletModule_ProvideAboutHotelInteractorFactory(
      OutletModule module, Provider<AboutOutletInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IInteractor get() {
    // Calling interactorProvider.get() on each request means any reuse of instances comes from the
    // provider, not from this factory.
    return Preconditions.checkNotNull(
        module.provideAboutHotelInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OutletModule_ProvideAboutHotelInteractorFactory create(
      OutletModule module, Provider<AboutOutletInteractor> interactorProvider) {
    return new OutletModule_ProvideAboutHotelInteractorFactory(module, interactorProvider);
  }

  public static IInteractor proxyProvideAboutHotelInteractor(
      OutletModule instance, AboutOutletInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.provideAboutHotelInteractor(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
