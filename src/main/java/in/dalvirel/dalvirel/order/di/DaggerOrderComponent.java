/*
 * Assembles the per-activity object graph for the checkout and place-order screens on top of an
 * ApplicationComponent. The Builder collects an ActivityModule and the application component,
 * build() rejects a missing one, and the constructor wires every provider once in initialize.
 * Provision methods forward to the application component and throw NullPointerException instead of
 * returning null, while activity() and the interactors and presenter come from DoubleCheck
 * providers that create their value at most once per component. The three inject methods fill
 * fields of Session, CheckoutActivity and PlaceYourOrderActivity, and both activity injectors draw
 * on the same memoized presenter provider.
 */
package in.dalvirel.dalvirel.order.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import com.google.gson.Gson;

import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.Session_MembersInjector;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CartInteractor;
import in.dalvirel.dalvirel.cart.CartInteractor_Factory;
import in.dalvirel.dalvirel.cart.CheckoutActivity;
import in.dalvirel.dalvirel.cart.CheckoutActivity_MembersInjector;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.cart.CheckoutPresenter_Factory;
import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.di.ActivityModule;
import in.dalvirel.dalvirel.di.ActivityModule_ActivityFactory;
import in.dalvirel.dalvirel.di.ApplicationComponent;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;
import in.dalvirel.dalvirel.googleMaps.repository.MapDetailsRepository;
import in.dalvirel.dalvirel.location.repository.LocationRepository;
import in.dalvirel.dalvirel.main.repository.MainRepository;
import in.dalvirel.dalvirel.notification.repository.NotificationRepository;
import in.dalvirel.dalvirel.order.PlaceYourOrderActivity;
import in.dalvirel.dalvirel.order.PlaceYourOrderActivity_MembersInjector;
import in.dalvirel.dalvirel.order.repository.OrderRepository;
import in.dalvirel.dalvirel.outlet.repository.OutletRepository;
import in.dalvirel.dalvirel.payment.PaymentInteractor;
import in.dalvirel.dalvirel.payment.PaymentInteractor_Factory;
import in.dalvirel.dalvirel.payment.repository.PaymentRepository;
import in.dalvirel.dalvirel.preferences.Preferences;
import in.dalvirel.dalvirel.user.repository.UserDetailsRepository;

import javax.inject.Provider;

public final class DaggerOrderComponent implements OrderComponent {
    /**
     * Memoized by DoubleCheck in initialize, so the ActivityModule factory runs at most once and
     * activity() returns the same Activity on every call.
     */
    private Provider<Activity> activityProvider;

    /**
     * This and the other small adapter providers below keep no value of their own; each get() asks
     * the application component again.
     */
    private ThreadExecutorProvider threadExecutorProvider;

    private PostExecutionThreadProvider postExecutionThreadProvider;

    private ContextProvider contextProvider;

    private OrderRepositoryProvider orderRepositoryProvider;

    /**
     * Memoized, so one CartInteractor per component, built lazily on the first get() from the
     * thread executor, post-execution thread, context and order repository providers.
     */
    private Provider<CartInteractor> cartInteractorProvider;

    private PaymentRepositoryProvider paymentRepositoryProvider;

    /**
     * Memoized like the cart interactor, but it is built from the payment repository instead of
     * the order repository.
     */
    private Provider<PaymentInteractor> paymentInteractorProvider;

    private SharedContextProvider sharedContextProvider;

    /**
     * Shared by injectCheckoutActivity and injectPlaceYourOrderActivity; the first get() also
     * builds the cart and payment interactors it depends on.
     */
    private Provider<CheckoutPresenter> checkoutPresenterProvider;

    /**
     * Source for every provision method and adapter provider; it is assigned first in initialize
     * and is non-null because build() refuses a missing one.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Only Builder.build() calls this, after both required inputs have been checked.
     */
    private DaggerOrderComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider is assigned before any factory that takes it as an argument, so
     * the cart and payment interactor factories come after the four adapters and the presenter
     * factory comes last; moving a line up would hand a still-null field to a factory.
     */
    private void initialize(final Builder builder) {
        this.applicationComponent = builder.applicationComponent;
        // Wrapping the module factory means the activity is resolved once on first use rather than
        // at construction.
        this.activityProvider =
                DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
        this.threadExecutorProvider =
                new ThreadExecutorProvider(builder.applicationComponent);
        this.postExecutionThreadProvider =
                new PostExecutionThreadProvider(builder.applicationComponent);
        this.contextProvider = new ContextProvider(builder.applicationComponent);
        this.orderRepositoryProvider =
                new OrderRepositoryProvider(builder.applicationComponent);
        // DoubleCheck defers creation to the first get() and then returns that same instance on
        // later calls.
        this.cartInteractorProvider =
                DoubleCheck.provider(
                        CartInteractor_Factory.create(
                                threadExecutorProvider,
                                postExecutionThreadProvider,
                                contextProvider,
                                orderRepositoryProvider));
        this.paymentRepositoryProvider = new PaymentRepositoryProvider(builder.applicationComponent);
        // Shares the thread executor, post-execution thread and context adapters with the cart
        // interactor rather than making new ones.
        this.paymentInteractorProvider =
                DoubleCheck.provider(
                        PaymentInteractor_Factory.create(
                                threadExecutorProvider,
                                postExecutionThreadProvider,
                                contextProvider,
                                paymentRepositoryProvider));
        this.sharedContextProvider = new SharedContextProvider(builder.applicationComponent);
        // Depends on the two memoized interactor providers, so every presenter get() after the
        // first returns the same presenter wrapping the same interactors.
        this.checkoutPresenterProvider =
                DoubleCheck.provider(
                        CheckoutPresenter_Factory.create(
                                cartInteractorProvider, paymentInteractorProvider, sharedContextProvider));
    }

    /**
     * Delegates to injectSession, which sets all five Session members from the application
     * component.
     */
    @Override
    public void inject(Session session) {
        injectSession(session);
    }

    /**
     * This and every provision method down to notificationRepository() forward to the application
     * component without caching; a null result there raises NullPointerException with the shown
     * message instead of being returned.
     */
    @Override
    public Context context() {
        return Preconditions.checkNotNull(
                applicationComponent.context(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SharedContext sharedContext() {
        return Preconditions.checkNotNull(
                applicationComponent.sharedContext(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Preferences preferences() {
        return Preconditions.checkNotNull(
                applicationComponent.preferences(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LayoutInflater layoutInflater() {
        return Preconditions.checkNotNull(
                applicationComponent.layoutInflater(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ThreadExecutor threadExecutor() {
        return Preconditions.checkNotNull(
                applicationComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PostExecutionThread postExecutionThread() {
        return Preconditions.checkNotNull(
                applicationComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public RestClientService restClientService() {
        return Preconditions.checkNotNull(
                applicationComponent.restClientService(),
                "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Returns the application component's OutletRepository under the name restaurantRepository.
     */
    @Override
    public OutletRepository restaurantRepository() {
        return Preconditions.checkNotNull(
                applicationComponent.restaurantRepository(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public UserDetailsRepository userDetailsRepository() {
        return Preconditions.checkNotNull(
                applicationComponent.userDetailsRepository(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public OrderRepository orderRepository() {
        return Preconditions.checkNotNull(
                applicationComponent.orderRepository(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationRepository locationRepository() {
        return Preconditions.checkNotNull(
                applicationComponent.locationRepository(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public MapDetailsRepository mapDetailsRepository() {
        return Preconditions.checkNotNull(
                applicationComponent.mapDetailsRepository(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public MainRepository mainRepository() {
        return Preconditions.checkNotNull(
                applicationComponent.mainRepository(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PaymentRepository paymentRepository() {
        return Preconditions.checkNotNull(
                applicationComponent.paymentRepository(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DatabaseManager databaseManager() {
        return Preconditions.checkNotNull(
                applicationComponent.databaseManager(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Gson gson() {
        return Preconditions.checkNotNull(
                applicationComponent.gson(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public NotificationRepository notificationRepository() {
        return Preconditions.checkNotNull(
                applicationComponent.notificationRepository(),
                "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The only provision method served from a provider held here; because that provider is
     * memoized, repeated calls return one Activity.
     */
    @Override
    public Activity activity() {
        return activityProvider.get();
    }

    /**
     * Delegates to injectCheckoutActivity, which sets the presenter, layout inflater and shared
     * context.
     */
    @Override
    public void inject(CheckoutActivity activity) {
        injectCheckoutActivity(activity);
    }

    /**
     * Delegates to injectPlaceYourOrderActivity, which sets only the presenter and shared context.
     */
    @Override
    public void injectPlaceOrder(PlaceYourOrderActivity activity) {
        injectPlaceYourOrderActivity(activity);
    }

    /**
     * Sets shared context, preferences, notification repository, user details repository and order
     * repository in that order; if the application component returns null for one,
     * NullPointerException is thrown and the members after it stay unset.
     */
    private Session injectSession(Session instance) {
        Session_MembersInjector.injectSharedContext(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.sharedContext(),
                        "Cannot return null from a non-@Nullable component method"));
        Session_MembersInjector.injectPreferences(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.preferences(),
                        "Cannot return null from a non-@Nullable component method"));
        Session_MembersInjector.injectNotificationRepository(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.notificationRepository(),
                        "Cannot return null from a non-@Nullable component method"));
        Session_MembersInjector.injectUserDetailsRepository(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.userDetailsRepository(),
                        "Cannot return null from a non-@Nullable component method"));
        Session_MembersInjector.injectOrderRepository(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.orderRepository(),
                        "Cannot return null from a non-@Nullable component method"));
        // Returns the same instance it was given so calls can be chained.
        return instance;
    }

    /**
     * The presenter is set first; on a fresh component this get() builds the presenter and both
     * interactors, so any failure there happens before the inflater or shared context is set.
     */
    private CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
        CheckoutActivity_MembersInjector.injectPresenter(
                instance, checkoutPresenterProvider.get());
        CheckoutActivity_MembersInjector.injectLayoutInflater(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.layoutInflater(),
                        "Cannot return null from a non-@Nullable component method"));
        CheckoutActivity_MembersInjector.injectSharedContext(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.sharedContext(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injected from the same memoized provider, so if one component injects both a
     * CheckoutActivity and a PlaceYourOrderActivity they hold the same presenter; unlike the
     * checkout injector, no layout inflater is set.
     */
    private PlaceYourOrderActivity injectPlaceYourOrderActivity(PlaceYourOrderActivity instance) {
        PlaceYourOrderActivity_MembersInjector.injectPresenter(
                instance, checkoutPresenterProvider.get());
        PlaceYourOrderActivity_MembersInjector.injectSharedContext(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.sharedContext(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fluent and mutable: each setter returns the same Builder, and calling a setter twice keeps
     * the later value.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * activityModule is checked first, so when both inputs are missing the
         * IllegalStateException names ActivityModule; a Builder can call build() repeatedly, each
         * time making a new component.
         */
        public OrderComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(
                        ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOrderComponent(this);
        }

        /**
         * A null argument throws NullPointerException right here rather than at build() time.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Accepts an OrderModule only to null-check it; the argument is not stored and adds
         * nothing to the graph.
         */
        @Deprecated
        public Builder orderModule(OrderModule orderModule) {
            Preconditions.checkNotNull(orderModule);
            return this;
        }

        /**
         * Required before build(); rejects null immediately, as activityModule does.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

    /**
     * Turns the application component's threadExecutor() into a Provider so the interactor
     * factories can take it; whether get() yields a fresh executor depends on the application
     * component.
     */
    private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
        private final ApplicationComponent applicationComponent;

        ThreadExecutorProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                    applicationComponent.threadExecutor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for postExecutionThread(), fed to both interactor factories.
     */
    private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
        private final ApplicationComponent applicationComponent;

        PostExecutionThreadProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                    applicationComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for context(), fed to both interactor factories.
     */
    private static class ContextProvider implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        ContextProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(
                    applicationComponent.context(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for orderRepository(), used only by the cart interactor factory.
     */
    private static class OrderRepositoryProvider implements Provider<OrderRepository> {
        private final ApplicationComponent applicationComponent;

        OrderRepositoryProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public OrderRepository get() {
            return Preconditions.checkNotNull(
                    applicationComponent.orderRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for paymentRepository(), used only by the payment interactor factory.
     */
    private static class PaymentRepositoryProvider implements Provider<PaymentRepository> {
        private final ApplicationComponent applicationComponent;

        PaymentRepositoryProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PaymentRepository get() {
            return Preconditions.checkNotNull(
                    applicationComponent.paymentRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for sharedContext(), used only by the presenter factory.
     */
    private static class SharedContextProvider implements Provider<SharedContext> {
        private final ApplicationComponent applicationComponent;

        SharedContextProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public SharedContext get() {
            return Preconditions.checkNotNull(
                    applicationComponent.sharedContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
