/*
 * Builds the object graph for the user screens on top of an ApplicationComponent and an
 * ActivityModule supplied through Builder. Application-wide objects such as repositories,
 * executors, context and preferences are fetched from the application component on every request
 * and null-checked. The activity, interactors and presenters are wrapped in DoubleCheck so each is
 * created once per component. initialize wires these providers once, in dependency order, at
 * construction. The inject methods then copy the per-component presenters and the application
 * objects into each fragment, activity or Session handed in.
 */
package in.dalvirel.dalvirel.user.di;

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
import in.dalvirel.dalvirel.order.repository.OrderRepository;
import in.dalvirel.dalvirel.outlet.repository.OutletRepository;
import in.dalvirel.dalvirel.payment.PaymentInteractor;
import in.dalvirel.dalvirel.payment.PaymentInteractor_Factory;
import in.dalvirel.dalvirel.payment.repository.PaymentRepository;
import in.dalvirel.dalvirel.preferences.Preferences;
import in.dalvirel.dalvirel.user.UserCurrentAndPastOrderDetailsActivity;
import in.dalvirel.dalvirel.user.UserCurrentAndPastOrderDetailsActivity_MembersInjector;
import in.dalvirel.dalvirel.user.UserCurrentAndPastOrdersListActivity;
import in.dalvirel.dalvirel.user.UserCurrentAndPastOrdersListActivity_MembersInjector;
import in.dalvirel.dalvirel.user.UserDetailsInteractor;
import in.dalvirel.dalvirel.user.UserDetailsInteractor_Factory;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;
import in.dalvirel.dalvirel.user.UserDetailsPresenter_Factory;
import in.dalvirel.dalvirel.user.UserEditProfileActivity;
import in.dalvirel.dalvirel.user.UserEditProfileActivity_MembersInjector;
import in.dalvirel.dalvirel.user.UserLoginFragment;
import in.dalvirel.dalvirel.user.UserLoginFragment_MembersInjector;
import in.dalvirel.dalvirel.user.UserOTPRegistrationActivity;
import in.dalvirel.dalvirel.user.UserOTPRegistrationActivity_MembersInjector;
import in.dalvirel.dalvirel.user.UserRecommendOutletActivity;
import in.dalvirel.dalvirel.user.UserRecommendOutletActivity_MembersInjector;
import in.dalvirel.dalvirel.user.UserRegistrationFragment;
import in.dalvirel.dalvirel.user.UserRegistrationFragment_MembersInjector;
import in.dalvirel.dalvirel.user.repository.UserDetailsRepository;

import javax.inject.Provider;

/**
 * Every getter inherited from the parent interfaces delegates to applicationComponent, except
 * activity(), which is served by the activity module.
 */
public final class DaggerUserComponent implements UserComponent {
  /**
   * Adapter created in initialize; it holds no value of its own and calls the matching application
   * getter each time get() is called.
   */
  private PostExecutionThreadProvider postExecutionThreadProvider;

  private ContextProvider contextProvider;

  private UserDetailsRepositoryProvider userDetailsRepositoryProvider;

  private SharedContextProvider sharedContextProvider;

  /**
   * Memoized by DoubleCheck: the first get() builds the interactor from the five providers, and
   * every later call returns that same object for the life of this component.
   */
  private Provider<UserDetailsInteractor> userDetailsInteractorProvider;

  /**
   * Wraps the activity module's factory in DoubleCheck, so activity() returns one Activity per
   * component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Single presenter per component: every user fragment and activity injected by this instance
   * receives the same object. That presenter is built from the single interactor behind
   * userDetailsInteractorProvider.
   */
  private Provider<UserDetailsPresenter> userDetailsPresenterProvider;

  private OrderRepositoryProvider orderRepositoryProvider;

  /**
   * Single instance per component, reachable only through checkoutPresenterProvider.
   */
  private Provider<CartInteractor> cartInteractorProvider;

  private PaymentRepositoryProvider paymentRepositoryProvider;

  /**
   * Single instance per component, used only to build the checkout presenter.
   */
  private Provider<PaymentInteractor> paymentInteractorProvider;

  /**
   * Built from the cart and payment interactors and the shared context; only UserLoginFragment is
   * injected with it.
   */
  private Provider<CheckoutPresenter> checkoutPresenterProvider;

  private ThreadExecutorProvider threadExecutorProvider;

  /**
   * Assigned first in initialize and read by all delegating getters, inject helpers and adapter
   * providers, so it must be non-null, which Builder.build enforces.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Private, so instances come only from Builder.build after both inputs have been checked.
   */
  private DaggerUserComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory's create receives the provider fields' current values. A
   * field read before its own assignment would be passed as null and fail only later, at get().
   * For example, checkoutPresenterProvider is wired last because it needs cartInteractorProvider,
   * paymentInteractorProvider and sharedContextProvider, all assigned above it.
   */
  private void initialize(final Builder builder) {

    this.applicationComponent = builder.applicationComponent;
    // Nothing is created yet; DoubleCheck defers the factory call until the first get().
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // Each adapter captures the same applicationComponent reference; creating one does not call
    // the application component.
    this.threadExecutorProvider = new ThreadExecutorProvider(builder.applicationComponent);

    this.postExecutionThreadProvider = new PostExecutionThreadProvider(builder.applicationComponent);

    this.contextProvider = new ContextProvider(builder.applicationComponent);

    this.userDetailsRepositoryProvider = new UserDetailsRepositoryProvider(builder.applicationComponent);

    this.sharedContextProvider = new SharedContextProvider(builder.applicationComponent);

    // No dependency is fetched here; the five providers are only read when this DoubleCheck's
    // first get() builds the interactor.
    this.userDetailsInteractorProvider = DoubleCheck.provider(UserDetailsInteractor_Factory.create(threadExecutorProvider, postExecutionThreadProvider, contextProvider, userDetailsRepositoryProvider, sharedContextProvider));
    // Depends only on userDetailsInteractorProvider, which must already be assigned on the line
    // above.
    this.userDetailsPresenterProvider = DoubleCheck.provider(UserDetailsPresenter_Factory.create(userDetailsInteractorProvider));

    this.orderRepositoryProvider = new OrderRepositoryProvider(builder.applicationComponent);

    // Shares the executor, post-execution and context adapters with the other two interactors.
    // Because those adapters query applicationComponent on each call, whether the underlying
    // objects are shared depends on what the application component returns.
    this.cartInteractorProvider = DoubleCheck.provider(CartInteractor_Factory.create(threadExecutorProvider, postExecutionThreadProvider, contextProvider, orderRepositoryProvider));
    this.paymentRepositoryProvider = new PaymentRepositoryProvider(builder.applicationComponent);

    // Same three shared adapters as the cart interactor, plus the payment repository adapter
    // assigned just above.
    this.paymentInteractorProvider =DoubleCheck.provider(PaymentInteractor_Factory.create(threadExecutorProvider, postExecutionThreadProvider, contextProvider, paymentRepositoryProvider));

    this.checkoutPresenterProvider = DoubleCheck.provider(CheckoutPresenter_Factory.create(cartInteractorProvider, paymentInteractorProvider, sharedContextProvider));


  }

  /**
   * Fills Session only from the application component; nothing scoped to this component is used.
   */
  @Override
  public void inject(Session session) {
    injectSession(session);
  }

  @Override
  public Context context() {
    // Each delegating getter asks applicationComponent afresh and throws NullPointerException with
    // this message if it returns null. No value is cached here, so repeated calls return whatever
    // the application component returns at that time.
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
   * Unlike the other getters, this one is served by activityProvider: the first call obtains the
   * Activity from the activity module, and every later call on this component returns that same
   * object.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Each public inject method only forwards to a private helper; the helper returns the instance,
   * but that value is ignored here.
   */
  @Override
  public void injectUserRegistration(UserRegistrationFragment userRegistrationFragment) {
    injectUserRegistrationFragment(userRegistrationFragment);
  }

  @Override
  public void injectUserLogin(UserLoginFragment userLoginFragment) {
    injectUserLoginFragment(userLoginFragment);
  }

  @Override
  public void injectUserOTPRegistration(UserOTPRegistrationActivity userOTPRegistrationActivity) {
    injectUserOTPRegistrationActivity(userOTPRegistrationActivity);
  }

  @Override
  public void injectUserEditProfile(UserEditProfileActivity userEditProfileActivity) {
    injectUserEditProfileActivity(userEditProfileActivity);
  }

  /**
   * Overloaded with the next method; Java picks between the list and details screens by the
   * argument's static type.
   */
  @Override
  public void injectCurrentOrder(UserCurrentAndPastOrdersListActivity userCurrentAndPastOrdersListActivity) {
    injectUserCurrentAndPastOrdersListActivity(userCurrentAndPastOrdersListActivity);
  }

  @Override
  public void injectCurrentOrder(UserCurrentAndPastOrderDetailsActivity userCurrentAndPastOrderDetailsActivity) {
    injectUserCurrentAndPastOrderDetailsActivity(userCurrentAndPastOrderDetailsActivity);
  }

  @Override
  public void injectRecommendOutlet(UserRecommendOutletActivity userRecommendOutletActivity) {
    injectUserRecommendOutletActivity(userRecommendOutletActivity);
  }

  /**
   * Sets five members in a fixed order, each from a fresh null-checked application getter. If a
   * later getter returns null, the exception comes after the earlier members were already set,
   * leaving the Session partly filled.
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
    return instance;
  }

  /**
   * The shared context is fetched from the application component on each call, while the presenter
   * is this component's single UserDetailsPresenter. So this fragment and every other user screen
   * injected by the same component hold the same presenter.
   */
  private UserRegistrationFragment injectUserRegistrationFragment(UserRegistrationFragment instance) {
    UserRegistrationFragment_MembersInjector.injectSharedContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    UserRegistrationFragment_MembersInjector.injectPresenter(
        instance, userDetailsPresenterProvider.get());
    return instance;
  }

  /**
   * The only helper that also injects the CheckoutPresenter. The first such call on a component
   * also builds the cart and payment interactors behind it.
   */
  private UserLoginFragment injectUserLoginFragment(UserLoginFragment instance) {
    UserLoginFragment_MembersInjector.injectSharedContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    UserLoginFragment_MembersInjector.injectPresenter(
        instance, userDetailsPresenterProvider.get());
    UserLoginFragment_MembersInjector.injectCheckoutPresenter(
        instance, checkoutPresenterProvider.get());
    return instance;
  }

  private UserOTPRegistrationActivity injectUserOTPRegistrationActivity(UserOTPRegistrationActivity instance) {
    UserOTPRegistrationActivity_MembersInjector.injectSharedContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    UserOTPRegistrationActivity_MembersInjector.injectPresenter(
        instance, userDetailsPresenterProvider.get());
    return instance;
  }

  private UserEditProfileActivity injectUserEditProfileActivity(UserEditProfileActivity instance) {
    UserEditProfileActivity_MembersInjector.injectSharedContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    UserEditProfileActivity_MembersInjector.injectPresenter(
        instance, userDetailsPresenterProvider.get());
    return instance;
  }

  private UserCurrentAndPastOrdersListActivity injectUserCurrentAndPastOrdersListActivity(UserCurrentAndPastOrdersListActivity instance) {
    UserCurrentAndPastOrdersListActivity_MembersInjector.injectSharedContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    UserCurrentAndPastOrdersListActivity_MembersInjector.injectPresenter(
        instance, userDetailsPresenterProvider.get());
    return instance;
  }

  private UserCurrentAndPastOrderDetailsActivity injectUserCurrentAndPastOrderDetailsActivity(UserCurrentAndPastOrderDetailsActivity instance) {
    UserCurrentAndPastOrderDetailsActivity_MembersInjector.injectSharedContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    // Only the order-details screen also receives a LayoutInflater, taken from the application
    // component.
    UserCurrentAndPastOrderDetailsActivity_MembersInjector.injectLayoutInflater(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.layoutInflater(),
            "Cannot return null from a non-@Nullable component method"));
    UserCurrentAndPastOrderDetailsActivity_MembersInjector.injectPresenter(
        instance, userDetailsPresenterProvider.get());
    return instance;
  }

  private UserRecommendOutletActivity injectUserRecommendOutletActivity(UserRecommendOutletActivity instance) {
    UserRecommendOutletActivity_MembersInjector.injectSharedContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    UserRecommendOutletActivity_MembersInjector.injectPresenter(
        instance, userDetailsPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters may be called in any order, but build must come
   * after both.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    /**
     * Reached only through builder().
     */
    private Builder() {
    }

    /**
     * Checks the activity module first, so with both inputs missing the message names
     * ActivityModule. Each build creates a separate component with its own presenters and
     * interactors; separate components share only what the application component returns.
     */
    public UserComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException instead of waiting for build. Calling it
     * again replaces the earlier module, and it returns this for chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same contract as activityModule: null is rejected immediately, a repeat call overwrites, and
     * the builder is returned.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Keeps only the application component and reads the matching getter on every get(), with the
   * same null check as the component's own getters. It does no caching; any single-instance
   * behaviour comes from a DoubleCheck wrapping its consumer.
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
   * Read by the user details interactor factory; like the other adapters, it returns whatever the
   * application component hands back on each get().
   */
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
   * Shared by all three interactor factories in initialize; each get() asks the application
   * component again.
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
}
