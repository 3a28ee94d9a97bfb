/*
 * Dagger factory for NotificationInteractor. Each get() call pulls one value from each of the four
 * providers and builds a new interactor, so any sharing of instances comes from how the providers
 * are bound, not from this class.
 */
package in.dalvirel.dalvirel.notification;

import dagger.internal.Factory;

import android.content.Context;

import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.notification.repository.NotificationRepository;

import javax.inject.Provider;

public final class NotificationInteractor_Factory implements Factory<NotificationInteractor> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<Context> contextProvider;
  private final Provider<NotificationRepository> repositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public NotificationInteractor_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Context> contextProvider,
      Provider<NotificationRepository> repositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationInteractor get() {
    // Argument order must match the constructor: thread executor, post-execution thread, context,
    // then repository.
    return new NotificationInteractor(threadExecutorProvider.get(), postExecutionThreadProvider.get(), contextProvider.get(), repositoryProvider.get());
  }

  /**
   * Static entry point that wraps the providers in a new factory.
   */
  public static NotificationInteractor_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Context> contextProvider,
      Provider<NotificationRepository> repositoryProvider) {
    return new NotificationInteractor_Factory(threadExecutorProvider, postExecutionThreadProvider, contextProvider, repositoryProvider);
  }

  /**
   * Builds an interactor from ready-made values without going through the providers.
   */
  public static NotificationInteractor newNotificationInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, Context context, NotificationRepository repository) {
    return new NotificationInteractor(threadExecutor, postExecutionThread, context, repository);
  }
}
