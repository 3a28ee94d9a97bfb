/*
 * Builds an AboutOutletInteractor for Dagger from four providers: the executor, the post-execution
 * thread, a context and the outlet repository. Each get call asks every provider again and
 * constructs a new interactor. This class keeps no instance of its own.
 */
package in.dalvirel.dalvirel.about;

import dagger.internal.Factory;

import android.content.Context;

import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.outlet.repository.OutletRepository;

import javax.inject.Provider;

public final class AboutOutletInteractor_Factory implements Factory<AboutOutletInteractor> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<Context> contextProvider;
  private final Provider<OutletRepository> outletRepositoryProvider;

  public AboutOutletInteractor_Factory(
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
  public AboutOutletInteractor get() {
    // Arguments go in the constructor's own order: executor, post-execution thread, context,
    // repository. If the constructor's parameters are reordered, this call must be changed to
    // match.
    return new AboutOutletInteractor(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        contextProvider.get(),
        outletRepositoryProvider.get());
  }

  public static AboutOutletInteractor_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Context> contextProvider,
      Provider<OutletRepository> outletRepositoryProvider) {
    // Static entry point that does the same as calling the constructor.
    return new AboutOutletInteractor_Factory(threadExecutorProvider, postExecutionThreadProvider, contextProvider, outletRepositoryProvider);
  }
}
