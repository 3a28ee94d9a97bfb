/*
 * Assembles the dependencies for the notification screen and handlers on top of an
 * ApplicationComponent. The Builder must receive both an ActivityModule and an
 * ApplicationComponent before build. initialize then wires providers so the interactor is made
 * from the thread executor, post-execution thread, context and notification repository, and the
 * presenter from that interactor. Interactor, presenter and activity are each created once per
 * component instance and shared, so NotificationActivity and every NotificationBaseHandler
 * injected by one component get the same presenter. Each other accessor forwards to
 * ApplicationComponent and throws NullPointerException if it returns null.
 */
package in.dalvirel.dalvirel.notification;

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
import in.dalvirel.dalvirel.user.repository.UserDetailsRepository;

import javax.inject.Provider;

public final class DaggerNotificationComponent implements NotificationComponent {
  /**
   * The forwarding providers fetch from applicationComponent on each get() and cache nothing.
   */
  private ContextProvider contextProvider;

  private NotificationRepositoryProvider notificationRepositoryProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() creates the interactor and later calls return that
   * same one.
   */
  private Provider<NotificationInteractor> notificationInteractorProvider;

  /**
   * One presenter per component, and it is what both injection targets receive.
   */
  private Provider<NotificationPresenter> notificationPresenterProvider;

  private Provider<Activity> activityProvider;

  private ThreadExecutorProvider threadExecutorProvider;

  private PostExecutionThreadProvider postExecutionThreadProvider;

  /**
   * The parent component that every forwarding accessor and injector reads from.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Reachable only through Builder.build, which has already checked both inputs.
   */
  private DaggerNotificationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The four forwarding providers must exist before the interactor factory is
   * given them, and the interactor provider must exist before the presenter factory.
   */
  private void initialize(final Builder builder) {

    this.applicationComponent = builder.applicationComponent;
    // The activity from the module is made once and then memoized.
    this.activityProvider =
        dagger.internal.DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.threadExecutorProvider = new ThreadExecutorProvider(builder.applicationComponent);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(builder.applicationComponent);
    this.contextProvider = new ContextProvider(builder.applicationComponent);
    this.notificationRepositoryProvider =
        new NotificationRepositoryProvider(builder.applicationComponent);
    // DoubleCheck memoizes lazily, so nothing is built until the first injection or get().
    this.notificationInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            NotificationInteractor_Factory.create(
                threadExecutorProvider,
                postExecutionThreadProvider,
                contextProvider,
                notificationRepositoryProvider));
    this.notificationPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            NotificationPresenter_Factory.create(notificationInteractorProvider));
  }

  @Override
  public void inject(Session session) {
    // Fills Session's fields from the parent component; the notification-specific providers are
    // not used for it.
    injectSession(session);
  }


  @Override
  public Context context() {
    // Preconditions.checkNotNull throws NullPointerException with this message when the parent
    // returns null, so callers never receive null here. The same holds for each forwarding
    // accessor below.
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
   * restaurantRepository hands out the parent's OutletRepository unchanged.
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

  @Override
  public Activity activity() {
    // Returns the memoized activity, the same object on every call.
    return activityProvider.get();
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {
    injectNotificationActivity(notificationActivity);
  }

  @Override
  public void inject(NotificationBaseHandler notificationHandler) {
    // Only the presenter is set on handlers; CampaignsHandler uses it in its constructor to save
    // the message.
    injectNotificationBaseHandler(notificationHandler);
  }

  private Session injectSession(Session instance) {
    // Five Session fields are set, each read fresh from the parent and null-checked. A null from
    // any of them stops injection at that point, with the fields before it already set.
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

  private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
    // The presenter comes from the memoized provider, so it is the same instance given to handlers
    // from this component.
    NotificationActivity_MembersInjector.injectPresenter(
        instance, notificationPresenterProvider.get());
    // The shared context comes straight from the parent on each injection.
    NotificationActivity_MembersInjector.injectSharedContext(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private NotificationBaseHandler injectNotificationBaseHandler(NotificationBaseHandler instance) {
    NotificationBaseHandler_MembersInjector.injectPresenter(
        instance, notificationPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. Setters chain, may be called in any order and may be
   * repeated, with the last value winning.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public NotificationComponent build() {
      // A missing input fails here with IllegalStateException whose message is the class's
      // canonical name followed by "must be set".
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotificationComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument is rejected at once with NullPointerException rather than at build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Supplies the context to the interactor factory; each get() asks the parent again.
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
   * Supplies the interactor factory with its notification repository from the parent.
   */
  private static class NotificationRepositoryProvider implements Provider<NotificationRepository> {
    private final ApplicationComponent applicationComponent;

    NotificationRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NotificationRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.notificationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the post-execution thread to the interactor factory.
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
   * Supplies the thread executor to the interactor factory; like the other providers, it holds
   * only the parent reference.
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
