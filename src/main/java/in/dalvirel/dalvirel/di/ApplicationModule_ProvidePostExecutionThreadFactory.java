/*
 * Supplies the PostExecutionThread binding by taking a UIThread from its provider and passing it
 * through ApplicationModule.providePostExecutionThread, which returns the same object. The result
 * is whatever UIThread the provider gives, typed as the interface. A null from that provider
 * reaches Preconditions.checkNotNull and throws NullPointerException.
 * proxyProvidePostExecutionThread does the same with a UIThread passed in.
 */
package in.dalvirel.dalvirel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.framework.interactor.UIThread;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePostExecutionThreadFactory
    implements Factory<PostExecutionThread> {
  private final ApplicationModule module;
  private final Provider<UIThread> uiThreadProvider;

  public ApplicationModule_ProvidePostExecutionThreadFactory(
      ApplicationModule module,
      Provider<UIThread> uiThreadProvider) {
    this.module = module;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public PostExecutionThread get() {
    // Consumers asking for PostExecutionThread never see the UIThread type, and changing the
    // implementation is done in the module method this call reaches.
    return Preconditions.checkNotNull(
        module.providePostExecutionThread(uiThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvidePostExecutionThreadFactory create(
      ApplicationModule module,
      Provider<UIThread> uiThreadProvider) {
    return new ApplicationModule_ProvidePostExecutionThreadFactory(module, uiThreadProvider);
  }

  /** This static method acts a compile-time assertion for {@link #get()}'s return type. */
  public static PostExecutionThread proxyProvidePostExecutionThread(
      ApplicationModule instance,
      UIThread uiThread) {
    return Preconditions.checkNotNull(
        instance.providePostExecutionThread(uiThread),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
