package in.dalvirel.dalvirel.di;

import a.a.b_2;
import a.a.d;

import in.dalvirel.dalvirel.framework.executor.JobExecutor;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;

import javax.a.a_2;

public final class ApplicationModule_ProvideThreadExecutorFactory
    implements b_2<ThreadExecutor> {
  private final ApplicationModule module;
  /**
   * This provider yields JobExecutor, the concrete type behind the ThreadExecutor interface.
   */
  private final a_2<JobExecutor> threadExecutorProvider;

  public ApplicationModule_ProvideThreadExecutorFactory(
      ApplicationModule module,
      a_2<JobExecutor> threadExecutorProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public ThreadExecutor get() {
    // The module returns its argument unchanged, so the result is exactly the JobExecutor instance
    // from the provider.
    return d.a(
        module.provideThreadExecutor(threadExecutorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideThreadExecutorFactory create(
      ApplicationModule module,
      a_2<JobExecutor> threadExecutorProvider) {
    return new ApplicationModule_ProvideThreadExecutorFactory(module, threadExecutorProvider);
  }

  /** This static method acts a compile-time assertion for {@link #get()}'s return type. */
  public static ThreadExecutor proxyProvideThreadExecutor(
      ApplicationModule instance,
      JobExecutor jobExecutor) {
    // This makes the same call as get(), with the JobExecutor supplied by the caller.
    return d.a(
        instance.provideThreadExecutor(jobExecutor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
