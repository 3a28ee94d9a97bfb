/*
 * Sets the fragment's injected sharedContext and presenter fields from providers. injectMembers
 * takes one value from each provider on every call and assigns it through the static helpers,
 * which write the fields directly; this is why those fields cannot be private.
 */
package in.dalvirel.dalvirel.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import in.dalvirel.dalvirel.application.SharedContext;

public final class UserRegistrationFragment_MembersInjector implements MembersInjector<UserRegistrationFragment> {
    private final Provider<SharedContext> sharedContextProvider;
    private final Provider<UserDetailsPresenter> presenterProvider;

    public UserRegistrationFragment_MembersInjector(Provider<SharedContext> sharedContextProvider, Provider<UserDetailsPresenter> presenterProvider) {
        this.sharedContextProvider = sharedContextProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Factory equivalent to the constructor; the same two providers serve every injection.
     */
    public static MembersInjector<UserRegistrationFragment> create(Provider<SharedContext> sharedContextProvider, Provider<UserDetailsPresenter> presenterProvider) {
        return new UserRegistrationFragment_MembersInjector(sharedContextProvider, presenterProvider);
    }

    @Override
    public void injectMembers(UserRegistrationFragment instance) {
        // SharedContext is injected before the presenter; both are plain field writes.
        injectSharedContext(instance, sharedContextProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectSharedContext(UserRegistrationFragment instance, SharedContext sharedContext) {
        instance.sharedContext = sharedContext;
    }

    public static void injectPresenter(UserRegistrationFragment instance, UserDetailsPresenter presenter) {
        instance.presenter = presenter;
    }
}
