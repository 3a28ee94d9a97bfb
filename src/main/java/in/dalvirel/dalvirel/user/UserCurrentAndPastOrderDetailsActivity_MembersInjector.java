/*
 * Fills the sharedContext, layoutInflater and presenter fields of a
 * UserCurrentAndPastOrderDetailsActivity from three javax.inject Providers. create only wraps the
 * providers. injectMembers asks each provider for a value when it is called and passes it to the
 * matching static setter. Each static setter assigns its field directly, so it can also set one
 * field by itself.
 */
package in.dalvirel.dalvirel.user;

import dagger.MembersInjector;

import android.view.LayoutInflater;

import in.dalvirel.dalvirel.application.SharedContext;

public final class UserCurrentAndPastOrderDetailsActivity_MembersInjector
        implements MembersInjector<UserCurrentAndPastOrderDetailsActivity> {
    /**
     * Providers are stored instead of values, so every injectMembers call asks again. Whether that
     * returns the same instance depends on how each provider is scoped.
     */
    private final javax.inject.Provider<SharedContext> sharedContextProvider;

    private final javax.inject.Provider<LayoutInflater> layoutInflaterProvider;

    private final javax.inject.Provider<UserDetailsPresenter> presenterProvider;

    public UserCurrentAndPastOrderDetailsActivity_MembersInjector(
            javax.inject.Provider<SharedContext> sharedContextProvider,
            javax.inject.Provider<LayoutInflater> layoutInflaterProvider,
            javax.inject.Provider<UserDetailsPresenter> presenterProvider) {
        this.sharedContextProvider = sharedContextProvider;
        this.layoutInflaterProvider = layoutInflaterProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UserCurrentAndPastOrderDetailsActivity> create(
            javax.inject.Provider<SharedContext> sharedContextProvider,
            javax.inject.Provider<LayoutInflater> layoutInflaterProvider,
            javax.inject.Provider<UserDetailsPresenter> presenterProvider) {
        return new UserCurrentAndPastOrderDetailsActivity_MembersInjector(
                sharedContextProvider, layoutInflaterProvider, presenterProvider);
    }

    @Override
    public void injectMembers(UserCurrentAndPastOrderDetailsActivity instance) {
        // Fields are set in order: shared context, layout inflater, then presenter. Each
        // provider's get runs just before its field is assigned.
        injectSharedContext(instance, sharedContextProvider.get());
        injectLayoutInflater(instance, layoutInflaterProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectSharedContext(UserCurrentAndPastOrderDetailsActivity instance,
                                           SharedContext sharedContext) {
        instance.sharedContext = sharedContext;
    }

    public static void injectLayoutInflater(UserCurrentAndPastOrderDetailsActivity instance,
                                            LayoutInflater layoutInflater) {
        instance.layoutInflater = layoutInflater;
    }

    public static void injectPresenter(UserCurrentAndPastOrderDetailsActivity instance,
                                       UserDetailsPresenter presenter) {
        instance.presenter = presenter;
    }
}
