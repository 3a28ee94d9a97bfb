/*
 * Builds an activity-level object graph that holds one Activity of its own and forwards every
 * other accessor to an ApplicationComponent. Each forwarded accessor, and the Session injection,
 * calls the matching method on that component every time. A null result is rejected with a
 * NullPointerException, so the Activity is the only object held here. The Builder must receive
 * both an ActivityModule and an ApplicationComponent before build() runs. build() then passes the
 * builder through the constructor to initialize().
 */
package in.dalvirel.dalvirel.di;

import dagger.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import com.google.gson.Gson;

import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.Session_MembersInjector;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.db.DatabaseManager;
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

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Supplies every object except the Activity. It is set once in initialize and never replaced, so
   * it stays the Builder's instance for the life of this component.
   */
  private ApplicationComponent applicationComponent;

  /**
   * The module's Activity factory is wrapped in DoubleCheck. The first get() asks the module, and
   * every later get() on this component returns that same Activity. A new component gets its own
   * Activity.
   */
  private Provider<Activity> activityProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that both
   * inputs were set.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the builder's state into fields. The ActivityModule is kept only inside the factory,
   * and nothing is read from it until activity() is first called.
   */
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;

    this.activityProvider =
        dagger.internal.DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public void inject(Session session) {
    // Fills the Session's fields from the application component; see injectSession.
    injectSession(session);
  }

  @Override
  public Context context() {
    // Every forwarding accessor below follows this pattern. It asks applicationComponent on each
    // call, so nothing is cached here, and it throws NullPointerException with this message if the
    // answer is null.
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
    // Returns an OutletRepository under the name restaurantRepository, forwarding to the
    // application component method of the same name.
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
    // Returns the Activity cached by DoubleCheck. The first call triggers its creation through the
    // ActivityModule's factory.
    return activityProvider.get();
  }

  /**
   * Sets five Session members in a fixed order: shared context, preferences, then the
   * notification, user details and order repositories. Each value comes fresh from
   * applicationComponent. A null value throws before the later members are set, which leaves the
   * Session partly filled. The method returns the same instance it was given.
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
   * Collects the two required inputs. Each setter rejects null at once, and build() rejects any
   * input that was never set.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ActivityComponent build() {
      // Example: builder().applicationComponent(app).build() with no activityModule call fails
      // here with an IllegalStateException naming ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // initialize copies both values while the component is being constructed, so calling the
      // setters again after build() does not change this component.
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws NullPointerException here. That leaves build()'s checks to catch
      // only a setter that was never called. Returns the builder so calls can be chained.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Same rule as activityModule: null fails at once, and a setter that is never called fails
      // in build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
