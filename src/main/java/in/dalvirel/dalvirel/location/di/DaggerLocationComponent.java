/*
 * Builds the object graph for the location screens. A Builder collects an ActivityModule and an
 * ApplicationComponent, and then initialize wires up providers. Some providers forward to the
 * application component; others create interactors and presenters. The forwarding providers ask
 * the application component on every get(). The activity, interactor and presenter providers are
 * wrapped so that each object is created once per component instance and then reused. The inject
 * methods pass those objects, together with null-checked application-level objects, to the member
 * injectors of Session and of the three location activities.
 */
package in.dalvirel.dalvirel.location.di;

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
import in.dalvirel.dalvirel.location.ChooseLocationOnMapActivity;
import in.dalvirel.dalvirel.location.ChooseLocationOnMapActivity_MembersInjector;
import in.dalvirel.dalvirel.location.LocationInteractor;
import in.dalvirel.dalvirel.location.LocationInteractor_Factory;
import in.dalvirel.dalvirel.location.LocationPresenter;
import in.dalvirel.dalvirel.location.LocationPresenter_Factory;
import in.dalvirel.dalvirel.location.SaveAddressActivity;
import in.dalvirel.dalvirel.location.SaveAddressActivity_MembersInjector;
import in.dalvirel.dalvirel.location.SearchDeliveryLocationActivity;
import in.dalvirel.dalvirel.location.SearchDeliveryLocationActivity_MembersInjector;
import in.dalvirel.dalvirel.location.repository.LocationRepository;
import in.dalvirel.dalvirel.main.MainInteractor;
import in.dalvirel.dalvirel.main.MainInteractor_Factory;
import in.dalvirel.dalvirel.main.MainPresenter;
import in.dalvirel.dalvirel.main.MainPresenter_Factory;
import in.dalvirel.dalvirel.main.repository.MainRepository;
import in.dalvirel.dalvirel.notification.repository.NotificationRepository;
import in.dalvirel.dalvirel.order.repository.OrderRepository;
import in.dalvirel.dalvirel.outlet.repository.OutletRepository;
import in.dalvirel.dalvirel.payment.PaymentInteractor;
import in.dalvirel.dalvirel.payment.PaymentInteractor_Factory;
import in.dalvirel.dalvirel.payment.repository.PaymentRepository;
import in.dalvirel.dalvirel.preferences.Preferences;
import in.dalvirel.dalvirel.user.UserDetailsInteractor;
import in.dalvirel.dalvirel.user.UserDetailsInteractor_Factory;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;
import in.dalvirel.dalvirel.user.UserDetailsPresenter_Factory;
import in.dalvirel.dalvirel.user.repository.UserDetailsRepository;

import javax.inject.Provider;

/**
 * Cached presenters and interactors belong to this instance. Two activities injected through the
 * same component therefore share them, while a newly built component creates its own.
 */
public final class DaggerLocationComponent implements LocationComponent {
  /**
   * Source of every application-level object. It is assigned first in initialize and is read
   * directly by the provision and inject methods, as well as through the forwarding providers.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Wraps the ActivityModule factory so the Activity is obtained once and then returned by
   * activity() on every later call.
   */
  private Provider<Activity> activityProvider;

  /**
   * The forwarding providers, from here through the repository ones, keep no value of their own.
   * Each get() asks the application component again, so they return whatever instance it supplies.
   */
  private ThreadExecutorProvider threadExecutorProvider;

  private PostExecutionThreadProvider postExecutionThreadProvider;

  private ContextProvider contextProvider;

  private MainRepositoryProvider mainRepositoryProvider;

  private SharedContextProvider sharedContextProvider;

  /**
   * Cached, so every MainPresenter built here wraps the same MainInteractor.
   */
  private Provider<MainInteractor> mainInteractorProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private LocationRepositoryProvider locationRepositoryProvider;

  /**
   * Typed as OutletRepository and filled from restaurantRepository() on the application component.
   */
  private RestaurantRepositoryProvider restaurantRepositoryProvider;

  private Provider<LocationInteractor> locationInteractorProvider;

  private Provider<LocationPresenter> locationPresenterProvider;

  private UserDetailsRepositoryProvider userDetailsRepositoryProvider;

  private Provider<UserDetailsInteractor> userDetailsInteractorProvider;

  private Provider<UserDetailsPresenter> userDetailsPresenterProvider;

  private OrderRepositoryProvider orderRepositoryProvider;

  private Provider<CartInteractor> cartInteractorProvider;

  private PaymentRepositoryProvider paymentRepositoryProvider;

  private Provider<PaymentInteractor> paymentInteractorProvider;

  /**
   * Built from the cart and payment interactors plus the shared context. It is handed only to
   * SaveAddressActivity.
   */
  private Provider<CheckoutPresenter> checkoutPresenterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that both
   * required inputs are present.
   */
  private DaggerLocationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each create call receives the provider fields as they are at that moment, so
   * every provider a factory depends on must be assigned above it. For example, moving
   * mainInteractorProvider below mainPresenterProvider would hand the presenter factory null.
   */
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // DoubleCheck memoizes: the first get() runs the wrapped factory and later calls return the
    // same object. It locks, so concurrent first calls still produce a single instance.
    this.activityProvider =
        dagger.internal.DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.threadExecutorProvider = new ThreadExecutorProvider(builder.applicationComponent);
    this.postExecutionThreadProvider =
        new PostExecutionThreadProvider(builder.applicationComponent);
    this.contextProvider = new ContextProvider(builder.applicationComponent);
    this.mainRepositoryProvider = new MainRepositoryProvider(builder.applicationComponent);
    this.sharedContextProvider = new SharedContextProvider(builder.applicationComponent);
    // Five inputs in this order: executor, post-execution thread, context, main repository and
    // shared context. The factory's parameter order must match.
    this.mainInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            MainInteractor_Factory.create(
                threadExecutorProvider,
                postExecutionThreadProvider,
                contextProvider,
                mainRepositoryProvider,
                sharedContextProvider));
    this.mainPresenterProvider =
        dagger.internal.DoubleCheck.provider(MainPresenter_Factory.create(mainInteractorProvider));
    this.locationRepositoryProvider = new LocationRepositoryProvider(builder.applicationComponent);
    this.restaurantRepositoryProvider =
        new RestaurantRepositoryProvider(builder.applicationComponent);
    // Same shape as the main interactor, but the location and outlet repositories take the place
    // of the main repository.
    this.locationInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            LocationInteractor_Factory.create(
                threadExecutorProvider,
                postExecutionThreadProvider,
                contextProvider,
                locationRepositoryProvider,
                restaurantRepositoryProvider,
                sharedContextProvider));
    this.locationPresenterProvider =
        dagger.internal.DoubleCheck.provider(LocationPresenter_Factory.create(locationInteractorProvider));
    this.userDetailsRepositoryProvider =
        new UserDetailsRepositoryProvider(builder.applicationComponent);
    // Mirrors the main interactor, with the user details repository in the repository slot.
    this.userDetailsInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            UserDetailsInteractor_Factory.create(
                threadExecutorProvider,
                postExecutionThreadProvider,
                contextProvider,
                userDetailsRepositoryProvider,
                sharedContextProvider));
    this.userDetailsPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            UserDetailsPresenter_Factory.create(userDetailsInteractorProvider));
    this.orderRepositoryProvider = new OrderRepositoryProvider(builder.applicationComponent);
    // Unlike the main, location and user details interactors, it takes no shared context.
    this.cartInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            CartInteractor_Factory.create(
                threadExecutorProvider,
                postExecutionThreadProvider,
                contextProvider,
                orderRepositoryProvider));
    this.paymentRepositoryProvider = new PaymentRepositoryProvider(builder.applicationComponent);
    this.paymentInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            PaymentInteractor_Factory.create(
                threadExecutorProvider,
                postExecutionThreadProvider,
                contextProvider,
                paymentRepositoryProvider));
    // Depends on two cached interactors, so both must already be assigned. The result is cached as
    // well, so every SaveAddressActivity injected through this component gets the same
    // CheckoutPresenter.
    this.checkoutPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            CheckoutPresenter_Factory.create(
                cartInteractorProvider, paymentInteractorProvider, sharedContextProvider));
  }

  @Override
  public void inject(Session session) {
    injectSession(session);
  }

  /**
   * Each provision method below forwards to the application component. If that call returns null,
   * the method throws NullPointerException with this message instead of passing null on.
   */
  @Override
  public Context context() {
    return Preconditions.checkNotNull(
        applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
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
   * Exposes the application component's restaurantRepository under the OutletRepository type.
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
        applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotificationRepository notificationRepository() {
    return Preconditions.checkNotNull(
        applicationComponent.notificationRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Unlike the forwarding methods, this returns the cached Activity from the module and involves
   * the application component not at all.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Each public inject delegates to a private helper, whose returned instance is ignored here.
   */
  @Override
  public void inject(ChooseLocationOnMapActivity activity) {
    injectChooseLocationOnMapActivity(activity);
  }

  @Override
  public void inject(SearchDeliveryLocationActivity activity) {
    injectSearchDeliveryLocationActivity(activity);
  }

  @Override
  public void inject(SaveAddressActivity activity) {
    injectSaveAddressActivity(activity);
  }

  /**
   * Sets five application-level objects in sequence, each fetched afresh and null-checked. If any
   * one is null, a NullPointerException stops the method after the earlier setters have already
   * run, leaving the Session partly injected.
   */
  private Session injectSession(Session instance) {
    Session_MembersInjector.injectSharedContext(
        instance, Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    Session_MembersInjector.injectPreferences(
        instance, Preconditions.checkNotNull(
            applicationComponent.preferences(),
            "Cannot return null from a non-@Nullable component method"));
    Session_MembersInjector.injectNotificationRepository(
        instance, Preconditions.checkNotNull(
            applicationComponent.notificationRepository(),
            "Cannot return null from a non-@Nullable component method"));
    Session_MembersInjector.injectUserDetailsRepository(
        instance, Preconditions.checkNotNull(
            applicationComponent.userDetailsRepository(),
            "Cannot return null from a non-@Nullable component method"));
    Session_MembersInjector.injectOrderRepository(
        instance, Preconditions.checkNotNull(
            applicationComponent.orderRepository(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the cached main presenter, which is the same instance this component gives the other two
   * activities, and then the shared context.
   */
  private ChooseLocationOnMapActivity injectChooseLocationOnMapActivity(
      ChooseLocationOnMapActivity instance) {
    ChooseLocationOnMapActivity_MembersInjector.injectMainPresenter(
        instance, mainPresenterProvider.get());
    ChooseLocationOnMapActivity_MembersInjector.injectSharedContext(
        instance, Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Takes three cached presenters and the shared context. The user details presenter here is the
   * same object SaveAddressActivity receives from this component.
   */
  private SearchDeliveryLocationActivity injectSearchDeliveryLocationActivity(
      SearchDeliveryLocationActivity instance) {
    SearchDeliveryLocationActivity_MembersInjector.injectMainPresenter(
        instance, mainPresenterProvider.get());
    SearchDeliveryLocationActivity_MembersInjector.injectLocationPresenter(
        instance, locationPresenterProvider.get());
    SearchDeliveryLocationActivity_MembersInjector.injectUserDetailsPresenter(
        instance, userDetailsPresenterProvider.get());
    SearchDeliveryLocationActivity_MembersInjector.injectSharedContext(
        instance, Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Receives the one CheckoutPresenter of this component, along with the shared main and user
   * details presenters.
   */
  private SaveAddressActivity injectSaveAddressActivity(SaveAddressActivity instance) {
    SaveAddressActivity_MembersInjector.injectMainPresenter(instance, mainPresenterProvider.get());
    SaveAddressActivity_MembersInjector.injectUserDetailsPresenter(
        instance, userDetailsPresenterProvider.get());
    SaveAddressActivity_MembersInjector.injectCheckoutPresenter(
        instance, checkoutPresenterProvider.get());
    SaveAddressActivity_MembersInjector.injectSharedContext(
        instance, Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two required inputs. Setters may be called in any order and repeated, with the
   * last value kept, but build() fails until both have been set.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Example: builder().applicationComponent(app).build() throws IllegalStateException with the
     * message "in.dalvirel.dalvirel.di.ActivityModule must be set", because activityModule is
     * still null.
     */
    public LocationComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocationComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument fails here with NullPointerException, so it never reaches the check in
      // build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Deprecated
    public Builder locationModule(LocationModule locationModule) {
      Preconditions.checkNotNull(locationModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Same null rejection as activityModule. The stored value is what initialize copies and
      // passes to every forwarding provider.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Keeps only the component reference, so a call made later still reflects the application
   * component's own scoping.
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

  private static class MainRepositoryProvider implements Provider<MainRepository> {
    private final ApplicationComponent applicationComponent;

    MainRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MainRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.mainRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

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

  private static class LocationRepositoryProvider implements Provider<LocationRepository> {
    private final ApplicationComponent applicationComponent;

    LocationRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LocationRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.locationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the OutletRepository type by calling restaurantRepository(), matching the
   * restaurantRepository() provision method above.
   */
  private static class RestaurantRepositoryProvider implements Provider<OutletRepository> {
    private final ApplicationComponent applicationComponent;

    RestaurantRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OutletRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.restaurantRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserDetailsRepositoryProvider implements Provider<UserDetailsRepository> {
    private final ApplicationComponent applicationComponent;

    UserDetailsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDetailsRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.userDetailsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the cart interactor factory in this component.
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
   * Feeds only the payment interactor factory, which then reaches the checkout presenter.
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
}
