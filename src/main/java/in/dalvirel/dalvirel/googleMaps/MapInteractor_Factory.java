/*
 * Provider-backed factory for MapInteractor. Each get() pulls the thread executor, post-execution
 * thread, context and repository from their providers and builds a new interactor with them. It
 * then fills the interactor's sharedContext field from the fifth provider. create wraps the
 * providers in a factory, and newMapInteractor calls the constructor directly.
 */
package in.dalvirel.dalvirel.googleMaps;

import dagger.internal.Factory;

import android.content.Context;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.googleMaps.repository.MapDetailsRepository;

import javax.inject.Provider;

public final class MapInteractor_Factory implements Factory<MapInteractor> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MapDetailsRepository> mapDetailsRepositoryProvider;

  /**
   * Used only after construction, since sharedContext is a field rather than a constructor
   * argument.
   */
  private final Provider<SharedContext> sharedContextProvider;

  public MapInteractor_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Context> contextProvider,
      Provider<MapDetailsRepository> mapDetailsRepositoryProvider,
      Provider<SharedContext> sharedContextProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.contextProvider = contextProvider;
    this.mapDetailsRepositoryProvider = mapDetailsRepositoryProvider;
    this.sharedContextProvider = sharedContextProvider;
  }

  /**
   * Calls each provider once per call, so every get() returns a separate MapInteractor.
   */
  @Override
  public MapInteractor get() {    MapInteractor instance =
        new MapInteractor(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            contextProvider.get(),
            mapDetailsRepositoryProvider.get());
    // Must run after the constructor, because it writes the sharedContext field of the new
    // instance.
    MapInteractor_MembersInjector.injectSharedContext(instance, sharedContextProvider.get());
    return instance;
  }

  public static MapInteractor_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Context> contextProvider,
      Provider<MapDetailsRepository> mapDetailsRepositoryProvider,
      Provider<SharedContext> sharedContextProvider) {
    return new MapInteractor_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        contextProvider,
        mapDetailsRepositoryProvider,
        sharedContextProvider);
  }

  /** Proxies {@link MapInteractor#MapInteractor(ThreadExecutor,PostExecutionThread,Context,MapDetailsRepository)}. */
  public static MapInteractor newMapInteractor(ThreadExecutor threadExecutor,PostExecutionThread postExecutionThread,Context context,MapDetailsRepository repository) {
    // Skips field injection, so an interactor built here keeps a null sharedContext until
    // injectSharedContext is called on it.
    return new MapInteractor(threadExecutor,postExecutionThread,context,repository);
  }
}
