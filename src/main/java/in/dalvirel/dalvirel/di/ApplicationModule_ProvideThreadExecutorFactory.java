/*
 * Supplies the ThreadExecutor binding by taking a JobExecutor from its provider and passing it
 * through ApplicationModule.provideThreadExecutor, which returns that same object typed as the
 * interface. Consumers therefore get whatever JobExecutor the provider hands out, whether new or
 * shared. proxyProvideThreadExecutor does the same with a JobExecutor passed in.
 */
package in.dalvirel.dalvirel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.dalvirel.dalvirel.framework.executor.JobExecutor;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;

import javax.inject.Provider;

public final class ApplicationModule_ProvideThreadExecutorFactory
    implements Factory<ThreadExecutor> {
  private final ApplicationModule module;
  private final Provider<JobExecutor> threadExecutorProvider;

  public ApplicationModule_ProvideThreadExecutorFactory(
      ApplicationModule module,
      Provider<JobExecutor> threadExecutorProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public ThreadExecutor get() {
    // A null JobExecutor from the provider is not caught earlier; it reaches
    // Preconditions.checkNotNull here and throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.provideThreadExecutor(threadExecutorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideThreadExecutorFactory create(
      ApplicationModule module,
      Provider<JobExecutor> threadExecutorProvider) {
    return new ApplicationModule_ProvideThreadExecutorFactory(module, threadExecutorProvider);
  }

  /** This static method acts a compile-time assertion for {@link #get()}'s return type. */
  public static ThreadExecutor proxyProvideThreadExecutor(
      ApplicationModule instance,
      JobExecutor jobExecutor) {
    return Preconditions.checkNotNull(
        instance.provideThreadExecutor(jobExecutor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
