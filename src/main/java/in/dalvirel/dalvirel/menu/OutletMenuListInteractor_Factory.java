package in.dalvirel.dalvirel.menu;

import a.a.b_2;

import android.content.Context;

import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.outlet.repository.OutletRepository;

import javax.a.a_2;

/**
 * Builds an OutletMenuListInteractor from four held sources. Nothing is cached here, so every
 * get() asks each source again.
 */
public final class OutletMenuListInteractor_Factory
    implements b_2<OutletMenuListInteractor> {
  private final a_2<ThreadExecutor> threadExecutorProvider;
  private final a_2<PostExecutionThread> postExecutionThreadProvider;
  private final a_2<Context> contextProvider;
  private final a_2<OutletRepository> outletRepositoryProvider;

  public OutletMenuListInteractor_Factory(
      a_2<ThreadExecutor> threadExecutorProvider,
      a_2<PostExecutionThread> postExecutionThreadProvider,
      a_2<Context> contextProvider,
      a_2<OutletRepository> outletRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.contextProvider = contextProvider;
    this.outletRepositoryProvider = outletRepositoryProvider;
  }

  @Override
  public OutletMenuListInteractor get() {
    // The argument order must match the OutletMenuListInteractor constructor: executor,
    // post-execution thread, context, then repository.
    return new OutletMenuListInteractor(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        contextProvider.get(),
        outletRepositoryProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, taking the sources in the same
   * order.
   */
  public static OutletMenuListInteractor_Factory create(
      a_2<ThreadExecutor> threadExecutorProvider,
      a_2<PostExecutionThread> postExecutionThreadProvider,
      a_2<Context> contextProvider,
      a_2<OutletRepository> outletRepositoryProvider) {
    return new OutletMenuListInteractor_Factory(threadExecutorProvider, postExecutionThreadProvider, contextProvider, outletRepositoryProvider);
  }
}
