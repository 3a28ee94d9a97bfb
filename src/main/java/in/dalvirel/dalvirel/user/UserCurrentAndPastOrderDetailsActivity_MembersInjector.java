package in.dalvirel.dalvirel.user;

import a.a_2;

import android.view.LayoutInflater;

import in.dalvirel.dalvirel.application.SharedContext;

/**
 * Fills the activity's sharedContext, layoutInflater and presenter fields. These fields are
 * assigned directly, so they must not be private.
 */
public final class UserCurrentAndPastOrderDetailsActivity_MembersInjector
        implements a_2<UserCurrentAndPastOrderDetailsActivity> {
    private final javax.a.a_2<SharedContext> sharedContextProvider;

    private final javax.a.a_2<LayoutInflater> layoutInflaterProvider;

    private final javax.a.a_2<UserDetailsPresenter> presenterProvider;

    /**
     * Keeps the three sources. Nothing is fetched until injectMembers runs.
     */
    public UserCurrentAndPastOrderDetailsActivity_MembersInjector(
            javax.a.a_2<SharedContext> sharedContextProvider,
            javax.a.a_2<LayoutInflater> layoutInflaterProvider,
            javax.a.a_2<UserDetailsPresenter> presenterProvider) {
        this.sharedContextProvider = sharedContextProvider;
        this.layoutInflaterProvider = layoutInflaterProvider;
        this.presenterProvider = presenterProvider;
    }

    public static a_2<UserCurrentAndPastOrderDetailsActivity> create(
            javax.a.a_2<SharedContext> sharedContextProvider,
            javax.a.a_2<LayoutInflater> layoutInflaterProvider,
            javax.a.a_2<UserDetailsPresenter> presenterProvider) {
        return new UserCurrentAndPastOrderDetailsActivity_MembersInjector(
                sharedContextProvider, layoutInflaterProvider, presenterProvider);
    }

    @Override
    public void injectMembers(UserCurrentAndPastOrderDetailsActivity instance) {
        // get() is called on each source on every injection, in this order: sharedContext,
        // layoutInflater, presenter.
        injectSharedContext(instance, sharedContextProvider.get());
        injectLayoutInflater(instance, layoutInflaterProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * The static setters let a single field be assigned without the constructor's sources.
     */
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
