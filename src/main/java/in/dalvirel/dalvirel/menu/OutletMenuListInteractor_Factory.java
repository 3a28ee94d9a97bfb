/*
 * Builds OutletMenuListInteractor instances from four providers: a thread executor, a
 * post-execution thread, an Android context and the outlet repository. The constructor and create
 * only store the providers, so nothing is resolved at that point. Each get call asks every
 * provider once and passes the results to a new interactor in that fixed argument order.
 */
package in.dalvirel.dalvirel.menu;

import dagger.internal.Factory;

import android.content.Context;

import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.outlet.repository.OutletRepository;

import javax.inject.Provider;

public final class OutletMenuListInteractor_Factory
    implements Factory<OutletMenuListInteractor> {
  /**
   * Kept unresolved so that building this factory never forces creation of the interactor's
   * dependencies.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<Context> contextProvider;
  private final Provider<OutletRepository> outletRepositoryProvider;

  public OutletMenuListInteractor_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Context> contextProvider,
      Provider<OutletRepository> outletRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.contextProvider = contextProvider;
    this.outletRepositoryProvider = outletRepositoryProvider;
  }

  @Override
  public OutletMenuListInteractor get() {
    return new OutletMenuListInteractor(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        contextProvider.get(),
        outletRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor with identical behaviour.
   */
  public static OutletMenuListInteractor_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Context> contextProvider,
      Provider<OutletRepository> outletRepositoryProvider) {
    return new OutletMenuListInteractor_Factory(threadExecutorProvider, postExecutionThreadProvider, contextProvider, outletRepositoryProvider);
  }
}
