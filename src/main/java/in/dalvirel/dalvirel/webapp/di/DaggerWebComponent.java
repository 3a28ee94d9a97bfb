/*
 * Builds the dependency graph for the web screen on top of an application component. The builder
 * requires an activity module and an application component, and the constructor wires every
 * provider once in initialize. Most getters forward to the application component and throw if it
 * returns null; the activity and the presenter instead come from providers that cache their first
 * result for this component's life. Injecting a web activity asks for the presenter, whose
 * interactor draws an executor, post-execution thread, context, user details repository and shared
 * context through small forwarding providers, while session injection copies five application
 * objects straight into the session.
 */
package in.dalvirel.dalvirel.webapp.di;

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
import in.dalvirel.dalvirel.user.UserDetailsInteractor;
import in.dalvirel.dalvirel.user.UserDetailsInteractor_Factory;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;
import in.dalvirel.dalvirel.user.UserDetailsPresenter_Factory;
import in.dalvirel.dalvirel.user.repository.UserDetailsRepository;
import in.dalvirel.dalvirel.webapp.WebAppActivity;
import in.dalvirel.dalvirel.webapp.WebAppActivity_MembersInjector;

import javax.inject.Provider;

public final class DaggerWebComponent implements WebComponent {
  /**
   * Caches the Activity the module factory produces on the first get, so every later activity()
   * call returns that same object.
   */
  private Provider<Activity> activityProvider;

  /**
   * Parent graph read by every forwarding getter, every forwarding provider and session injection;
   * assigned once in initialize.
   */
  private ApplicationComponent applicationComponent;

  private PostExecutionThreadProvider postExecutionThreadProvider;

  private ContextProvider contextProvider;

  private UserDetailsRepositoryProvider userDetailsRepositoryProvider;

  private SharedContextProvider sharedContextProvider;

  /**
   * Both this and the presenter provider are memoized, so all web activities injected through one
   * component share a single interactor and a single presenter.
   */
  private Provider<UserDetailsInteractor> userDetailsInteractorProvider;

  private Provider<UserDetailsPresenter> userDetailsPresenterProvider;

  private ThreadExecutorProvider threadExecutorProvider;

  /**
   * Reached only through Builder.build, which has already rejected a missing module or application
   * component.
   */
  private DaggerWebComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Set the activity module and application component, then call build; WebModule may be passed
   * but is ignored.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The factories receive the field values current at the call, so the forwarding providers must
   * be assigned before the interactor factory and the interactor provider before the presenter
   * factory; reordering would hand them null.
   */
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // DoubleCheck defers the module factory until the first get and reuses that result afterwards.
    this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Unlike the memoized providers, these keep no value and query the application component again
    // on every get.
    this.threadExecutorProvider = new ThreadExecutorProvider(builder.applicationComponent);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(builder.applicationComponent);
    this.contextProvider = new ContextProvider(builder.applicationComponent);
    this.userDetailsRepositoryProvider = new UserDetailsRepositoryProvider(builder.applicationComponent);
    this.sharedContextProvider = new SharedContextProvider(builder.applicationComponent);
    // Argument order follows the factory: executor, post-execution thread, context, user details
    // repository, shared context.
    this.userDetailsInteractorProvider = dagger.internal.DoubleCheck.provider(UserDetailsInteractor_Factory.create(threadExecutorProvider, postExecutionThreadProvider, contextProvider, userDetailsRepositoryProvider, sharedContextProvider));
    // The presenter depends only on the interactor provider, so asking for the presenter is what
    // first builds the interactor.
    this.userDetailsPresenterProvider = dagger.internal.DoubleCheck.provider(UserDetailsPresenter_Factory.create(userDetailsInteractorProvider));
  }

  @Override
  public void inject(Session session) {
    injectSession(session);
  }

  @Override
  public in.dalvirel.dalvirel.framework.executor.ThreadExecutor threadExecutor() {
    // Pattern for every forwarding getter: a null from the application component becomes a
    // NullPointerException carrying this message instead of being passed on.
    return Preconditions.checkNotNull(applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public in.dalvirel.dalvirel.framework.interactor.PostExecutionThread postExecutionThread(
      ) {
    return Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public in.dalvirel.dalvirel.user.repository.UserDetailsRepository userDetailsRepository(
      ) {
    return Preconditions.checkNotNull(applicationComponent.userDetailsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public android.content.Context context() {
    return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LayoutInflater layoutInflater() {
    return Preconditions.checkNotNull(applicationComponent.layoutInflater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public in.dalvirel.dalvirel.application.SharedContext sharedContext(
      ) {
    return Preconditions.checkNotNull(applicationComponent.sharedContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Activity activity() {
    // Not delegated: the activity comes from this component's own module through the cached
    // provider, so it never touches the application component.
    return activityProvider.get();
  }

  @Override
  public RestClientService restClientService() {
    return Preconditions.checkNotNull(applicationComponent.restClientService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OutletRepository restaurantRepository() {
    return Preconditions.checkNotNull(applicationComponent.restaurantRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OrderRepository orderRepository() {
    return Preconditions.checkNotNull(applicationComponent.orderRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationRepository locationRepository() {
    return Preconditions.checkNotNull(applicationComponent.locationRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MapDetailsRepository mapDetailsRepository() {
    return Preconditions.checkNotNull(applicationComponent.mapDetailsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MainRepository mainRepository() {
    return Preconditions.checkNotNull(applicationComponent.mainRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PaymentRepository paymentRepository() {
    return Preconditions.checkNotNull(applicationComponent.paymentRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DatabaseManager databaseManager() {
    return Preconditions.checkNotNull(applicationComponent.databaseManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Gson gson() {
    return Preconditions.checkNotNull(applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Preferences preferences() {
    return Preconditions.checkNotNull(applicationComponent.preferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotificationRepository notificationRepository() {
    return Preconditions.checkNotNull(applicationComponent.notificationRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(WebAppActivity webAppActivity) {
    // Delegates to the private helper, which returns the instance for chaining though this method
    // drops it.
    injectWebAppActivity(webAppActivity);
  }

  /**
   * Fields are filled in this order; if any application getter returns null the check throws
   * midway and the session keeps the fields already set.
   */
  private Session injectSession(Session instance) {
    Session_MembersInjector.injectSharedContext(instance, Preconditions.checkNotNull(applicationComponent.sharedContext(), "Cannot return null from a non-@Nullable component method"));
    Session_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(applicationComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    Session_MembersInjector.injectNotificationRepository(instance, Preconditions.checkNotNull(applicationComponent.notificationRepository(), "Cannot return null from a non-@Nullable component method"));
    Session_MembersInjector.injectUserDetailsRepository(instance, Preconditions.checkNotNull(applicationComponent.userDetailsRepository(), "Cannot return null from a non-@Nullable component method"));
    Session_MembersInjector.injectOrderRepository(instance, Preconditions.checkNotNull(applicationComponent.orderRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private WebAppActivity injectWebAppActivity(WebAppActivity instance) {
    // Runs at injection time, not at construction, so building the component creates no presenter
    // until a web activity is injected.
    WebAppActivity_MembersInjector.injectUserDetailsPresenter(instance, userDetailsPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs; build throws IllegalStateException naming the first missing
   * type.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public WebComponent build() {
      // The module is checked first, so when both are missing the message names ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWebComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Setters reject null at once, so build only reports a missing input when its setter was
      // never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Null-checks a WebModule and keeps nothing, so supplying one leaves the graph unchanged.
     */
    @Deprecated
    public Builder webModule(WebModule webModule) {
      Preconditions.checkNotNull(webModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts one application getter to a Provider for the interactor factory; it, and the four like
   * it below, keeps no value and checks for null on every get.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    PostExecutionThreadProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the context argument; each get calls context() again, so any caching is up to the
   * application component.
   */
  private static class ContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the repository the interactor is built with; a null result is rethrown as
   * NullPointerException.
   */
  private static class UserDetailsRepositoryProvider implements Provider<UserDetailsRepository> {
    private final ApplicationComponent applicationComponent;

    UserDetailsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDetailsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.userDetailsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies shared context, the last interactor argument.
   */
  private static class SharedContextProvider implements Provider<SharedContext> {
    private final ApplicationComponent applicationComponent;

    SharedContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SharedContext get() {
      return Preconditions.checkNotNull(applicationComponent.sharedContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Declared last but created first in initialize; supplies the interactor's executor argument.
   */
  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final ApplicationComponent applicationComponent;

    ThreadExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
