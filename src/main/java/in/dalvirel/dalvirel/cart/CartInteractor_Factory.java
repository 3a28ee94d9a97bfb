/*
 * Supplies CartInteractor instances for dependency injection. It holds one Provider for each
 * constructor argument, and each get pulls a value from every provider and builds a new
 * CartInteractor. Whether those values are shared between instances depends on the providers.
 */
package in.dalvirel.dalvirel.cart;

import dagger.internal.Factory;

import android.content.Context;

import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.order.repository.OrderRepository;

import javax.inject.Provider;

public final class CartInteractor_Factory implements Factory<CartInteractor> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderRepository> repositoryProvider;

  public CartInteractor_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Context> contextProvider,
      Provider<OrderRepository> repositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Builds a fresh CartInteractor on every call, passing the values in constructor order: thread
   * executor, post-execution thread, context, repository.
   */
  @Override
  public CartInteractor get() {
    return new CartInteractor(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        contextProvider.get(),
        repositoryProvider.get());
  }

  /**
   * A static entry point that wraps the four providers; it is equivalent to calling the
   * constructor.
   */
  public static CartInteractor_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Context> contextProvider,
      Provider<OrderRepository> repositoryProvider) {
    return new CartInteractor_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        contextProvider,
        repositoryProvider);
  }
}
