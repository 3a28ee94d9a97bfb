package in.dalvirel.dalvirel.webapp.di;

import a.a.d;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import com.google.gson.e;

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

import javax.a.a_2;

/**
 * Builds the web-activity graph. Almost every accessor delegates to the application component on
 * each call. Only the activity and the user-details chain are held here.
 */
public final class DaggerWebComponent implements WebComponent {
  private a_2<Activity> activityProvider;

  private ApplicationComponent applicationComponent;

  private PostExecutionThreadProvider postExecutionThreadProvider;

  private ContextProvider contextProvider;

  private UserDetailsRepositoryProvider userDetailsRepositoryProvider;

  private SharedContextProvider sharedContextProvider;

  private a_2<UserDetailsInteractor> userDetailsInteractorProvider;

  private a_2<UserDetailsPresenter> userDetailsPresenterProvider;

  private ThreadExecutorProvider threadExecutorProvider;

  private DaggerWebComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Kept for the accessor methods and injectSession, which read it on every call.
    this.applicationComponent = builder.applicationComponent;
    // The activity comes from the ActivityModule given to the builder, not from the application
    // component.
    this.activityProvider = a.a.a_2.a(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.threadExecutorProvider = new ThreadExecutorProvider(builder.applicationComponent);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(builder.applicationComponent);
    this.contextProvider = new ContextProvider(builder.applicationComponent);
    this.userDetailsRepositoryProvider = new UserDetailsRepositoryProvider(builder.applicationComponent);
    this.sharedContextProvider = new SharedContextProvider(builder.applicationComponent);
    // The arguments follow the factory's parameter order, so swapping two providers of different
    // types will not compile.
    this.userDetailsInteractorProvider = a.a.a_2.a(UserDetailsInteractor_Factory.create(threadExecutorProvider, postExecutionThreadProvider, contextProvider, userDetailsRepositoryProvider, sharedContextProvider));
    this.userDetailsPresenterProvider = a.a.a_2.a(UserDetailsPresenter_Factory.create(userDetailsInteractorProvider));
  }

  @Override
  public void inject(Session session) {
    injectSession(session);
  }

  /**
   * The application component's result goes through d.a with this message on every call. Nothing
   * is cached in this class.
   */
  @Override
  public in.dalvirel.dalvirel.framework.executor.ThreadExecutor threadExecutor() {
    return d.a(applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public in.dalvirel.dalvirel.framework.interactor.PostExecutionThread postExecutionThread(
      ) {
    return d.a(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public in.dalvirel.dalvirel.user.repository.UserDetailsRepository userDetailsRepository(
      ) {
    return d.a(applicationComponent.userDetailsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public android.content.Context context() {
    return d.a(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LayoutInflater layoutInflater() {
    return d.a(applicationComponent.layoutInflater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public in.dalvirel.dalvirel.application.SharedContext sharedContext(
      ) {
    return d.a(applicationComponent.sharedContext(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The only accessor that goes through a provider field instead of the application component.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public RestClientService restClientService() {
    return d.a(applicationComponent.restClientService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OutletRepository restaurantRepository() {
    return d.a(applicationComponent.restaurantRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OrderRepository orderRepository() {
    return d.a(applicationComponent.orderRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationRepository locationRepository() {
    return d.a(applicationComponent.locationRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MapDetailsRepository mapDetailsRepository() {
    return d.a(applicationComponent.mapDetailsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MainRepository mainRepository() {
    return d.a(applicationComponent.mainRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PaymentRepository paymentRepository() {
    return d.a(applicationComponent.paymentRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DatabaseManager databaseManager() {
    return d.a(applicationComponent.databaseManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public e gson() {
    return d.a(applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Preferences preferences() {
    return d.a(applicationComponent.preferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotificationRepository notificationRepository() {
    return d.a(applicationComponent.notificationRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(WebAppActivity webAppActivity) {
    // Overloaded with inject(Session). The static type of the argument picks which set of fields
    // is filled.
    injectWebAppActivity(webAppActivity);
  }

  /**
   * Fills five Session fields, each fetched from the application component at this moment.
   */
  private Session injectSession(Session instance) {
    Session_MembersInjector.injectSharedContext(instance, d.a(applicationComponent.sharedContext(), "Cannot return null from a non-@Nullable component method"));
    Session_MembersInjector.injectPreferences(instance, d.a(applicationComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    Session_MembersInjector.injectNotificationRepository(instance, d.a(applicationComponent.notificationRepository(), "Cannot return null from a non-@Nullable component method"));
    Session_MembersInjector.injectUserDetailsRepository(instance, d.a(applicationComponent.userDetailsRepository(), "Cannot return null from a non-@Nullable component method"));
    Session_MembersInjector.injectOrderRepository(instance, d.a(applicationComponent.orderRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Calls the same static setter as WebAppActivity_MembersInjector, passing the held presenter
   * provider.
   */
  private WebAppActivity injectWebAppActivity(WebAppActivity instance) {
    WebAppActivity_MembersInjector.injectUserDetailsPresenter(instance, userDetailsPresenterProvider.get());
    return instance;
  }

  /**
   * Both activityModule and applicationComponent must be set before build; build checks both.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public WebComponent build() {
      if (activityModule == null) {
        // The message names the missing dependency by its canonical class name.
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The builder is read once, in initialize. Later changes to it do not reach the built
      // component.
      return new DaggerWebComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = d.a(activityModule);
      return this;
    }

    /**
     * The module passed here is not stored, so the built component does not depend on it.
     */
    @Deprecated
    public Builder webModule(WebModule webModule) {
      d.a(webModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = d.a(applicationComponent);
      return this;
    }
  }

  /**
   * Holds no value. Each get asks the application component again. The four wrappers below work
   * the same way.
   */
  private static class PostExecutionThreadProvider implements a_2<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    PostExecutionThreadProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return d.a(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements a_2<Context> {
    private final ApplicationComponent applicationComponent;

    ContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return d.a(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserDetailsRepositoryProvider implements a_2<UserDetailsRepository> {
    private final ApplicationComponent applicationComponent;

    UserDetailsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDetailsRepository get() {
      return d.a(applicationComponent.userDetailsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharedContextProvider implements a_2<SharedContext> {
    private final ApplicationComponent applicationComponent;

    SharedContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SharedContext get() {
      return d.a(applicationComponent.sharedContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ThreadExecutorProvider implements a_2<ThreadExecutor> {
    private final ApplicationComponent applicationComponent;

    ThreadExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return d.a(applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
