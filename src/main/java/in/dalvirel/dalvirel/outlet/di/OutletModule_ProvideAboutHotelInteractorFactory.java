package in.dalvirel.dalvirel.outlet.di;

import a.a.b_2;
import a.a.d;

import in.dalvirel.dalvirel.about.AboutOutletInteractor;
import in.dalvirel.dalvirel.framework.interactor.IInteractor;

import javax.a.a_2;

/**
 * Supplies IInteractor by passing an AboutOutletInteractor through OutletModule's provider method.
 */
public final class OutletModule_ProvideAboutHotelInteractorFactory implements b_2<IInteractor> {
  private final OutletModule module;
  private final a_2<AboutOutletInteractor> interactorProvider;

  public OutletModule_ProvideAboutHotelInteractorFactory(
      OutletModule module, a_2<AboutOutletInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IInteractor get() {
    return d.a(
        module.provideAboutHotelInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OutletModule_ProvideAboutHotelInteractorFactory create(
      OutletModule module, a_2<AboutOutletInteractor> interactorProvider) {
    return new OutletModule_ProvideAboutHotelInteractorFactory(module, interactorProvider);
  }

  /**
   * Same as get() but takes the module and interactor directly, without a provider.
   */
  public static IInteractor proxyProvideAboutHotelInteractor(
      OutletModule instance, AboutOutletInteractor interactor) {
    return d.a(
        instance.provideAboutHotelInteractor(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
