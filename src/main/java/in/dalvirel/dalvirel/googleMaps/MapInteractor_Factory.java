package in.dalvirel.dalvirel.googleMaps;

import a.a.b_2;

import android.content.Context;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.googleMaps.repository.MapDetailsRepository;

import javax.a.a_2;

/**
 * Each get() builds a new MapInteractor from the current provider values.
 */
public final class MapInteractor_Factory implements b_2<MapInteractor> {
  private final a_2<ThreadExecutor> threadExecutorProvider;

  private final a_2<PostExecutionThread> postExecutionThreadProvider;

  private final a_2<Context> contextProvider;

  private final a_2<MapDetailsRepository> mapDetailsRepositoryProvider;

  private final a_2<SharedContext> sharedContextProvider;

  public MapInteractor_Factory(
      a_2<ThreadExecutor> threadExecutorProvider,
      a_2<PostExecutionThread> postExecutionThreadProvider,
      a_2<Context> contextProvider,
      a_2<MapDetailsRepository> mapDetailsRepositoryProvider,
      a_2<SharedContext> sharedContextProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.contextProvider = contextProvider;
    this.mapDetailsRepositoryProvider = mapDetailsRepositoryProvider;
    this.sharedContextProvider = sharedContextProvider;
  }

  /**
   * Construction happens first, then member injection, because sharedContext is a field on the
   * built instance and not a constructor argument.
   */
  @Override
  public MapInteractor get() {    MapInteractor instance =
        new MapInteractor(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            contextProvider.get(),
            mapDetailsRepositoryProvider.get());
    // Without this step, sharedContext stays null on instances made by this factory.
    MapInteractor_MembersInjector.injectSharedContext(instance, sharedContextProvider.get());
    return instance;
  }

  /**
   * Only stores the providers. No MapInteractor is built until get() is called.
   */
  public static MapInteractor_Factory create(
      a_2<ThreadExecutor> threadExecutorProvider,
      a_2<PostExecutionThread> postExecutionThreadProvider,
      a_2<Context> contextProvider,
      a_2<MapDetailsRepository> mapDetailsRepositoryProvider,
      a_2<SharedContext> sharedContextProvider) {
    return new MapInteractor_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        contextProvider,
        mapDetailsRepositoryProvider,
        sharedContextProvider);
  }

  /** Proxies {@link MapInteractor#MapInteractor(ThreadExecutor,PostExecutionThread,Context,MapDetailsRepository)}. */
  public static MapInteractor newMapInteractor(ThreadExecutor threadExecutor,PostExecutionThread postExecutionThread,Context context,MapDetailsRepository repository) {
    return new MapInteractor(threadExecutor,postExecutionThread,context,repository);
  }
}
