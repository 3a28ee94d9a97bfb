/*
 * Builds LocationInteractor instances from six providers: five feed the constructor, and the sixth
 * supplies SharedContext, which is set on the new instance through
 * LocationInteractor_MembersInjector after construction. get() asks every provider again on each
 * call and builds a new interactor each time. create wraps the providers in a factory, and
 * newLocationInteractor builds an interactor directly from values, skipping the field step.
 */
package in.dalvirel.dalvirel.location;

import dagger.internal.Factory;

import android.content.Context;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.location.repository.LocationRepository;
import in.dalvirel.dalvirel.outlet.repository.OutletRepository;

import javax.inject.Provider;

public final class LocationInteractor_Factory implements Factory<LocationInteractor> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LocationRepository> repositoryProvider;

  private final Provider<OutletRepository> outletRepositoryProvider;

  /**
   * Not a constructor argument; its value is assigned only after the interactor has been
   * constructed.
   */
  private final Provider<SharedContext> sharedContextProvider;

  public LocationInteractor_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Context> contextProvider,
      Provider<LocationRepository> repositoryProvider,
      Provider<OutletRepository> outletRepositoryProvider,
      Provider<SharedContext> sharedContextProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.outletRepositoryProvider = outletRepositoryProvider;
    this.sharedContextProvider = sharedContextProvider;
  }

  @Override
  public LocationInteractor get() {
    LocationInteractor instance = new LocationInteractor(threadExecutorProvider.get(), postExecutionThreadProvider.get(), contextProvider.get(), repositoryProvider.get(), outletRepositoryProvider.get());
    // Field injection follows construction, so the interactor's sharedContext is null until this
    // line runs.
    LocationInteractor_MembersInjector.injectSharedContext(instance, sharedContextProvider.get());
    return instance;
  }

  public static LocationInteractor_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Context> contextProvider,
      Provider<LocationRepository> repositoryProvider,
      Provider<OutletRepository> outletRepositoryProvider,
      Provider<SharedContext> sharedContextProvider) {
    return new LocationInteractor_Factory(threadExecutorProvider, postExecutionThreadProvider, contextProvider, repositoryProvider, outletRepositoryProvider, sharedContextProvider);
  }

  /**
   * Leaves sharedContext unset; a caller using this path must call
   * LocationInteractor_MembersInjector.injectSharedContext itself if the field is needed.
   */
  public static LocationInteractor newLocationInteractor(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      Context applicationContext,
      LocationRepository repository,
      OutletRepository outletRepository) {
    return new LocationInteractor(threadExecutor, postExecutionThread, applicationContext, repository, outletRepository);
  }
}
