/*
 * Fills the five dependency fields of a Session from providers. The constructor, or create, stores
 * one provider per dependency. injectMembers then asks each provider for a value in a fixed order
 * (shared context, preferences, notification, user details, then order repository) and assigns
 * each value through a static setter. The static setters can also be called on their own to set a
 * single field without going through providers.
 */
package in.dalvirel.dalvirel.application;

import dagger.MembersInjector;

import in.dalvirel.dalvirel.notification.repository.NotificationRepository;
import in.dalvirel.dalvirel.order.repository.OrderRepository;
import in.dalvirel.dalvirel.preferences.Preferences;
import in.dalvirel.dalvirel.user.repository.UserDetailsRepository;

public final class Session_MembersInjector implements MembersInjector<Session> {

    public Session_MembersInjector(javax.inject.Provider<SharedContext> sharedContextProvider,
                                   javax.inject.Provider<Preferences> preferencesProvider,
                                   javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
                                   javax.inject.Provider<UserDetailsRepository> userDetailsRepositoryProvider,
                                   javax.inject.Provider<OrderRepository> orderRepositoryProvider) {
        this.sharedContextProvider = sharedContextProvider;
        this.preferencesProvider = preferencesProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
    }

    /**
     * Static factory equivalent to calling the constructor; it returns the MembersInjector
     * interface type.
     */
    public static MembersInjector<Session> create(javax.inject.Provider<SharedContext> sharedContextProvider,
                                                    javax.inject.Provider<Preferences> preferencesProvider,
                                                    javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
                                                    javax.inject.Provider<UserDetailsRepository> userDetailsRepositoryProvider,
                                                    javax.inject.Provider<OrderRepository> orderRepositoryProvider) {
        return new Session_MembersInjector(sharedContextProvider, preferencesProvider, notificationRepositoryProvider,
                userDetailsRepositoryProvider, orderRepositoryProvider);
    }

    @Override
    public void injectMembers(Session instance) {
        injectSharedContext(instance, sharedContextProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectNotificationRepository(instance, notificationRepositoryProvider.get());
        injectUserDetailsRepository(instance, userDetailsRepositoryProvider.get());
        injectOrderRepository(instance, orderRepositoryProvider.get());
    }

    /**
     * Writes straight to the public field with no null check, so a null argument clears the field.
     */
    public static void injectSharedContext(Session instance, SharedContext sharedContext) {
        instance.sharedContext = sharedContext;
    }

    public static void injectPreferences(Session instance, Preferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectNotificationRepository(Session instance, NotificationRepository notificationRepository) {
        instance.notificationRepository = notificationRepository;
    }

    public static void injectUserDetailsRepository(Session instance, UserDetailsRepository userDetailsRepository) {
        instance.userDetailsRepository = userDetailsRepository;
    }

    public static void injectOrderRepository(Session instance, OrderRepository orderRepository) {
        instance.orderRepository = orderRepository;
    }

    /**
     * Final and set only in the constructor, so one injector always draws from the same five
     * providers.
     */
    private final javax.inject.Provider<SharedContext> sharedContextProvider;
    private final javax.inject.Provider<Preferences> preferencesProvider;
    private final javax.inject.Provider<NotificationRepository> notificationRepositoryProvider;
    private final javax.inject.Provider<UserDetailsRepository> userDetailsRepositoryProvider;
    private final javax.inject.Provider<OrderRepository> orderRepositoryProvider;
}
