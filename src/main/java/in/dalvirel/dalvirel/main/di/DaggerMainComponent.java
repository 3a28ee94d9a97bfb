/*
 * Builds the activity-level MainComponent from an ActivityModule and an ApplicationComponent, both
 * required by the Builder. Most accessor methods pass straight through to the application
 * component and use Preconditions.checkNotNull to turn a null result into a NullPointerException
 * with a fixed message. initialize sets up providers. Small nested providers read from the
 * application component on every get, while DoubleCheck wraps the activity, the user-details
 * interactor and the presenter so each is created once per component instance. The inject methods
 * fill fields on Session and SplashActivity, and SplashActivity receives the cached presenter.
 */
package in.dalvirel.dalvirel.main.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import com.google.gson.Gson;

import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.Session_MembersInjector;
import in.dalvirel.dalvirel.application.SharedContext;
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
import in.dalvirel.dalvirel.payment.repository.PaymentRepository;
import in.dalvirel.dalvirel.preferences.Preferences;
import in.dalvirel.dalvirel.splash.SplashActivity;
import in.dalvirel.dalvirel.splash.SplashActivity_MembersInjector;
import in.dalvirel.dalvirel.user.UserDetailsInteractor;
import in.dalvirel.dalvirel.user.UserDetailsInteractor_Factory;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;
import in.dalvirel.dalvirel.user.UserDetailsPresenter_Factory;
import in.dalvirel.dalvirel.user.repository.UserDetailsRepository;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Cached through DoubleCheck, so activity() hands back the same Activity on every call for this
   * component.
   */
  private Provider<Activity> activityProvider;

  private Provider<UserDetailsInteractor> userDetailsInteractorProvider;

  private Provider<UserDetailsPresenter> userDetailsPresenterProvider;

  /**
   * Every pass-through accessor and nested provider reads from this instance; it is set once in
   * initialize.
   */
  private ApplicationComponent applicationComponent;

  /**
   * The nested providers below hold no cached value; each get asks the application component
   * again.
   */
  private ThreadExecutorProvider threadExecutorProvider;

  private PostExecutionThreadProvider postExecutionThreadProvider;

  private ContextProvider contextProvider;

  private UserDetailsRepositoryProvider userDetailsRepositoryProvider;

  private SharedContextProvider sharedContextProvider;

  /**
   * Reachable only through Builder.build, which has already checked that both dependencies are
   * set.
   */
  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the five providers passed to UserDetailsInteractor_Factory.create must be
   * assigned before it runs, and the interactor provider must exist before the presenter factory
   * receives it.
   */
  private void initialize(final Builder builder) {

    this.applicationComponent = builder.applicationComponent;
    // DoubleCheck.provider makes the wrapped factory run at most once, on the first get, and
    // returns that same object on later calls, even from several threads.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.threadExecutorProvider = new ThreadExecutorProvider(builder.applicationComponent);
    this.postExecutionThreadProvider =
        new PostExecutionThreadProvider(builder.applicationComponent);
    this.contextProvider = new ContextProvider(builder.applicationComponent);
    this.userDetailsRepositoryProvider =
        new UserDetailsRepositoryProvider(builder.applicationComponent);
    this.sharedContextProvider = new SharedContextProvider(builder.applicationComponent);
    // One interactor per component; its five dependencies are fetched when the interactor is first
    // built.
    this.userDetailsInteractorProvider =
        DoubleCheck.provider(
            UserDetailsInteractor_Factory.create(
                threadExecutorProvider,
                postExecutionThreadProvider,
                contextProvider,
                userDetailsRepositoryProvider,
                sharedContextProvider));
    // The presenter receives the single cached interactor, and it is cached as well, so repeated
    // SplashActivity injections share one presenter.
    this.userDetailsPresenterProvider =
        DoubleCheck.provider(UserDetailsPresenter_Factory.create(userDetailsInteractorProvider));
  }

  @Override
  public void inject(Session session) {
    injectSession(session);
  }

  @Override
  public Context context() {
    // The message is raised only when the application component returns null; otherwise its value
    // passes through unchanged.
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
   * Unlike the pass-through accessors, this one is served by this component's own cached provider.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  /**
   * Sets five members on the given Session, each fetched fresh from the application component. The
   * same instance is returned, and a null result from any of the five throws before later members
   * are set.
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
   * The shared context is fetched fresh, while the presenter comes from the cached provider. The
   * shared context is set first, so it is in place even if building the presenter fails.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectSharedContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    SplashActivity_MembersInjector.injectUserDetailsPresenter(
        instance, userDetailsPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required dependencies; each setter returns the builder for chaining and may
   * be called again to replace a value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks run in field order. With neither value set, the message names ActivityModule, because
     * that check comes first.
     */
    public MainComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }
    public Builder activityModule(ActivityModule activityModule) {
      // A null argument fails here, at the call, not later in build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Deprecated
    public Builder mainModule(MainModule mainModule) {
      Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * This nested provider and the four below each forward get to one application component method
   * and apply the same null check.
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

  private static class UserDetailsRepositoryProvider
      implements Provider<UserDetailsRepository> {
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
   * Feeds the context into the interactor factory; each get asks the application component again.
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
