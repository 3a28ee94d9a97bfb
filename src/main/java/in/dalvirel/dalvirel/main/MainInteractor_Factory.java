/*
 * Dagger Factory that builds a MainInteractor from five providers. Four feed the constructor, and
 * the fifth supplies the SharedContext that is assigned after construction through
 * MainInteractor_MembersInjector. Each get call asks every provider again and returns a new
 * instance.
 */
package in.dalvirel.dalvirel.main;

import dagger.internal.Factory;

import android.content.Context;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.main.repository.MainRepository;

import javax.inject.Provider;

public final class MainInteractor_Factory implements Factory<MainInteractor> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<SharedContext> sharedContextProvider;

  public MainInteractor_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Context> contextProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<SharedContext> sharedContextProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.contextProvider = contextProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.sharedContextProvider = sharedContextProvider;
  }

  @Override
  public MainInteractor get() {
    // Arguments are taken in the constructor's parameter order; the repository provider comes
    // fourth.
    MainInteractor instance =
        new MainInteractor(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            contextProvider.get(),
            mainRepositoryProvider.get());
    // Field injection has to follow construction because sharedContext is not a constructor
    // parameter; without this step the field stays null.
    MainInteractor_MembersInjector.injectSharedContext(instance, sharedContextProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is fetched until get is called.
   */
  public static MainInteractor_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Context> contextProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<SharedContext> sharedContextProvider) {
    return new MainInteractor_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        contextProvider,
        mainRepositoryProvider,
        sharedContextProvider);
  }

  /** Proxies {@link MainInteractor#MainInteractor} */
  public static MainInteractor newMainInteractor(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      Context context,
      MainRepository mainRepository) {
    // Builds an instance without SharedContext, so its sharedContext field stays null unless it is
    // injected afterwards.
    return new MainInteractor(threadExecutor, postExecutionThread, context, mainRepository);
  }
}
