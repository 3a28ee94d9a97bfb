/*
 * Builds UserDetailsInteractor instances for Dagger from five Providers. get creates the
 * interactor through its constructor with four of them, then injects the SharedContext through
 * UserDetailsInteractor_MembersInjector. The static create method wraps the Providers, and
 * newUserDetailsInteractor builds an instance directly without the SharedContext step.
 */
package in.dalvirel.dalvirel.user;

import dagger.internal.Factory;

import android.content.Context;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.user.repository.UserDetailsRepository;

import javax.inject.Provider;

/**
 * Stores Providers, not values, so each get call asks every Provider again.
 */
public final class UserDetailsInteractor_Factory implements Factory<UserDetailsInteractor> {
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<Context> contextProvider;

    private final Provider<UserDetailsRepository> userDetailsRepositoryProvider;

    /**
     * Used only by get; the constructor of UserDetailsInteractor does not accept a SharedContext.
     */
    private final Provider<SharedContext> sharedContextProvider;

    public UserDetailsInteractor_Factory(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<Context> contextProvider,
            Provider<UserDetailsRepository> userDetailsRepositoryProvider,
            Provider<SharedContext> sharedContextProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.contextProvider = contextProvider;
        this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
        this.sharedContextProvider = sharedContextProvider;
    }

    @Override
    public UserDetailsInteractor get() {
        // Constructor arguments come first; member injection must follow because it needs the
        // finished instance.
        UserDetailsInteractor instance =
                new UserDetailsInteractor(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        contextProvider.get(),
                        userDetailsRepositoryProvider.get());
        UserDetailsInteractor_MembersInjector.injectSharedContext(instance, sharedContextProvider.get());
        return instance;
    }

    /**
     * Equivalent to calling the constructor; the Providers are stored unchanged.
     */
    public static UserDetailsInteractor_Factory create(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<Context> contextProvider,
            Provider<UserDetailsRepository> userDetailsRepositoryProvider,
            Provider<SharedContext> sharedContextProvider) {
        return new UserDetailsInteractor_Factory(
                threadExecutorProvider,
                postExecutionThreadProvider,
                contextProvider,
                userDetailsRepositoryProvider,
                sharedContextProvider);
    }

    /**
     * Builds an instance with no SharedContext injected, so its sharedContext field stays null.
     */
    public static UserDetailsInteractor newUserDetailsInteractor(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            Context context,
            UserDetailsRepository userInfoRepository) {
        return new UserDetailsInteractor(threadExecutor, postExecutionThread, context, userInfoRepository);
    }
}
