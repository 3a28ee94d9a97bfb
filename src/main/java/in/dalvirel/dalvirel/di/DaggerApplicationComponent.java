/*
 * Assembles the application-wide object graph from one ApplicationModule: the Context, shared
 * context, preferences, database manager, REST client, Gson, executors, and the repositories with
 * their service factories. initialize() wires one Provider per type and wraps each in DoubleCheck,
 * so each object is built lazily on its first get() and then reused for the life of this
 * component. Dependencies spread out from the Context. The REST client needs the context, shared
 * context and database manager. Each service factory needs the context, REST client and database
 * manager. Most repositories need only their service factory. Accessors and Session injection do
 * nothing but call get() on these providers.
 */
package in.dalvirel.dalvirel.di;

import dagger.internal.Preconditions;

import android.content.Context;
import android.view.LayoutInflater;

import com.google.gson.Gson;

import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.Session_MembersInjector;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.executor.JobExecutor;
import in.dalvirel.dalvirel.framework.executor.JobExecutor_Factory;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.framework.interactor.UIThread;
import in.dalvirel.dalvirel.framework.interactor.UIThread_Factory;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;
import in.dalvirel.dalvirel.googleMaps.repository.MapDetailsRepository;
import in.dalvirel.dalvirel.googleMaps.repository.MapDetailsRepository_Factory;
import in.dalvirel.dalvirel.googleMaps.repository.MapDetailsServiceFactory;
import in.dalvirel.dalvirel.googleMaps.repository.MapDetailsServiceFactory_Factory;
import in.dalvirel.dalvirel.location.repository.LocationRepository;
import in.dalvirel.dalvirel.location.repository.LocationRepository_Factory;
import in.dalvirel.dalvirel.location.repository.LocationServiceFactory;
import in.dalvirel.dalvirel.location.repository.LocationServiceFactory_Factory;
import in.dalvirel.dalvirel.main.repository.MainRepository;
import in.dalvirel.dalvirel.main.repository.MainRepository_Factory;
import in.dalvirel.dalvirel.main.repository.MainServiceFactory;
import in.dalvirel.dalvirel.main.repository.MainServiceFactory_Factory;
import in.dalvirel.dalvirel.notification.repository.NotificationRepository;
import in.dalvirel.dalvirel.notification.repository.NotificationRepository_Factory;
import in.dalvirel.dalvirel.order.repository.OrderRepository;
import in.dalvirel.dalvirel.order.repository.OrderRepository_Factory;
import in.dalvirel.dalvirel.order.repository.OrderServiceFactory;
import in.dalvirel.dalvirel.order.repository.OrderServiceFactory_Factory;
import in.dalvirel.dalvirel.outlet.repository.OutletRepository;
import in.dalvirel.dalvirel.outlet.repository.OutletServiceFactory;
import in.dalvirel.dalvirel.outlet.repository.OutletServiceFactory_Factory;
import in.dalvirel.dalvirel.payment.repository.PaymentRepository;
import in.dalvirel.dalvirel.payment.repository.PaymentRepository_Factory;
import in.dalvirel.dalvirel.payment.repository.PaymentServiceFactory;
import in.dalvirel.dalvirel.payment.repository.PaymentServiceFactory_Factory;
import in.dalvirel.dalvirel.preferences.Preferences;
import in.dalvirel.dalvirel.user.repository.UserDetailsRepository;
import in.dalvirel.dalvirel.user.repository.UserDetailsRepository_Factory;
import in.dalvirel.dalvirel.user.repository.UserDetailsServiceFactory;
import in.dalvirel.dalvirel.user.repository.UserDetailsServiceFactory_Factory;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Most providers below depend on this one, so the Context is usually the first object built when
   * any of them is first read.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<SharedContext> provideSharedContextProvider;

  private Provider<Preferences> providePreferencesProvider;

  private Provider<DatabaseManager> provideDatabaseManagerProvider;

  /**
   * Holds the single REST client. Every service factory and the notification repository receive
   * this provider, so they all share one client.
   */
  private Provider<RestClientService> provideRestClientServiceProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<UserDetailsServiceFactory> userDetailsServiceFactoryProvider;

  private Provider<UserDetailsRepository> userDetailsRepositoryProvider;

  private Provider<OrderServiceFactory> orderServiceFactoryProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  /**
   * A JobExecutor created with no arguments. It is passed to the module to obtain the
   * ThreadExecutor.
   */
  private Provider<JobExecutor> jobExecutorProvider;

  private Provider<ThreadExecutor> provideThreadExecutorProvider;

  /**
   * A UIThread created with no arguments. It is passed to the module to obtain the
   * PostExecutionThread.
   */
  private Provider<UIThread> uIThreadProvider;

  private Provider<PostExecutionThread> providePostExecutionThreadProvider;

  private Provider<OutletServiceFactory> outletServiceFactoryProvider;

  /**
   * Comes from an ApplicationModule method, unlike the other repositories, which come from their
   * own factories.
   */
  private Provider<OutletRepository> provideOutletRepositoryProvider;

  private Provider<LocationServiceFactory> locationServiceFactoryProvider;

  private Provider<LocationRepository> locationRepositoryProvider;

  private Provider<MapDetailsServiceFactory> mapDetailsServiceFactoryProvider;

  private Provider<MapDetailsRepository> mapDetailsRepositoryProvider;

  private Provider<MainServiceFactory> mainServiceFactoryProvider;

  private Provider<MainRepository> mainRepositoryProvider;

  private Provider<PaymentServiceFactory> paymentServiceFactoryProvider;

  private Provider<PaymentRepository> paymentRepositoryProvider;

  /**
   * Private, so construction always goes through Builder.build(), which guarantees that a module
   * was set.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each create(...) call receives the current value of earlier provider fields, so
   * a provider must be assigned before any line that passes it in. For example, moving the shared
   * context line above the application context line would hand its factory a null field. No object
   * is built here, because DoubleCheck defers every factory until its first get().
   */
  private void initialize(final Builder builder) {

    this.provideApplicationContextProvider =
        dagger.internal.DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

    // Shared context, preferences, database manager and layout inflater each take the module and
    // the Context provider.
    this.provideSharedContextProvider =
        dagger.internal.DoubleCheck.provider(
            ApplicationModule_ProvideSharedContextFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    this.providePreferencesProvider =
        dagger.internal.DoubleCheck.provider(
            ApplicationModule_ProvidePreferencesFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    this.provideDatabaseManagerProvider =
        dagger.internal.DoubleCheck.provider(
            ApplicationModule_ProvideDatabaseManagerFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    // Needs the Context, shared context and database manager, so all three are assigned above. Its
    // first get() builds any of them that were not built yet.
    this.provideRestClientServiceProvider =
        dagger.internal.DoubleCheck.provider(
            ApplicationModule_ProvideRestClientServiceFactory.create(
                builder.applicationModule,
                provideApplicationContextProvider,
                provideSharedContextProvider,
                provideDatabaseManagerProvider));

    // Gson depends only on the module.
    this.provideGsonProvider =
        dagger.internal.DoubleCheck.provider(ApplicationModule_ProvideGsonFactory.create(builder.applicationModule));

    // Unlike the other repositories, this one is built directly from the Context, REST client,
    // database manager and Gson rather than through a service factory.
    this.notificationRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            NotificationRepository_Factory.create(
                provideApplicationContextProvider,
                provideRestClientServiceProvider,
                provideDatabaseManagerProvider,
                provideGsonProvider));

    // Service factory and repository pairs below share one shape. The factory takes the Context,
    // REST client and database manager, and the repository takes only its factory's provider.
    this.userDetailsServiceFactoryProvider =
        dagger.internal.DoubleCheck.provider(
            UserDetailsServiceFactory_Factory.create(
                provideApplicationContextProvider,
                provideRestClientServiceProvider,
                provideDatabaseManagerProvider));

    this.userDetailsRepositoryProvider =
        dagger.internal.DoubleCheck.provider(UserDetailsRepository_Factory.create(userDetailsServiceFactoryProvider));

    this.orderServiceFactoryProvider =
        dagger.internal.DoubleCheck.provider(
            OrderServiceFactory_Factory.create(
                provideApplicationContextProvider,
                provideRestClientServiceProvider,
                provideDatabaseManagerProvider));

    // Example: the first orderRepository() call builds OrderServiceFactory first. That builds the
    // Context, then the REST client along with the shared context and database manager, and
    // finally OrderRepository. Later calls return the cached repository, and the other
    // repositories reuse the same Context, client and database manager.
    this.orderRepositoryProvider =
        dagger.internal.DoubleCheck.provider(OrderRepository_Factory.create(orderServiceFactoryProvider));

    this.provideLayoutInflaterProvider =
        dagger.internal.DoubleCheck.provider(
            ApplicationModule_ProvideLayoutInflaterFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    // Takes no inputs. One JobExecutor is made on first use and handed to the module's
    // ThreadExecutor method below.
    this.jobExecutorProvider = dagger.internal.DoubleCheck.provider(JobExecutor_Factory.create());

    this.provideThreadExecutorProvider =
        dagger.internal.DoubleCheck.provider(
            ApplicationModule_ProvideThreadExecutorFactory.create(
                builder.applicationModule, jobExecutorProvider));

    // Takes no inputs. One UIThread is made on first use and handed to the module's
    // PostExecutionThread method below.
    this.uIThreadProvider = dagger.internal.DoubleCheck.provider(UIThread_Factory.create());

    this.providePostExecutionThreadProvider =
        dagger.internal.DoubleCheck.provider(
            ApplicationModule_ProvidePostExecutionThreadFactory.create(
                builder.applicationModule, uIThreadProvider));

    this.outletServiceFactoryProvider =
        dagger.internal.DoubleCheck.provider(
            OutletServiceFactory_Factory.create(
                provideApplicationContextProvider,
                provideRestClientServiceProvider,
                provideDatabaseManagerProvider));

    // The only repository obtained through an ApplicationModule method. It still receives the
    // outlet service factory provider, like the other pairs.
    this.provideOutletRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            ApplicationModule_ProvideOutletRepositoryFactory.create(
                builder.applicationModule, outletServiceFactoryProvider));

    this.locationServiceFactoryProvider =
        dagger.internal.DoubleCheck.provider(
            LocationServiceFactory_Factory.create(
                provideApplicationContextProvider,
                provideRestClientServiceProvider,
                provideDatabaseManagerProvider));

    this.locationRepositoryProvider =
        dagger.internal.DoubleCheck.provider(LocationRepository_Factory.create(locationServiceFactoryProvider));

    this.mapDetailsServiceFactoryProvider =
        dagger.internal.DoubleCheck.provider(
            MapDetailsServiceFactory_Factory.create(
                provideApplicationContextProvider,
                provideRestClientServiceProvider,
                provideDatabaseManagerProvider));

    this.mapDetailsRepositoryProvider =
        dagger.internal.DoubleCheck.provider(MapDetailsRepository_Factory.create(mapDetailsServiceFactoryProvider));

    this.mainServiceFactoryProvider =
        dagger.internal.DoubleCheck.provider(
            MainServiceFactory_Factory.create(
                provideApplicationContextProvider,
                provideRestClientServiceProvider,
                provideDatabaseManagerProvider));

    this.mainRepositoryProvider =
        dagger.internal.DoubleCheck.provider(MainRepository_Factory.create(mainServiceFactoryProvider));

    this.paymentServiceFactoryProvider =
        dagger.internal.DoubleCheck.provider(
            PaymentServiceFactory_Factory.create(
                provideApplicationContextProvider,
                provideRestClientServiceProvider,
                provideDatabaseManagerProvider));

    this.paymentRepositoryProvider =
        dagger.internal.DoubleCheck.provider(PaymentRepository_Factory.create(paymentServiceFactoryProvider));
  }

  @Override
  public void inject(Session session) {
    // Sets the Session's fields from the cached providers; see injectSession.
    injectSession(session);
  }

  @Override
  public Context context() {
    // Every accessor below only reads a cached provider, so repeated calls return the same
    // instance. A first call may build a whole chain of dependencies.
    return this.provideApplicationContextProvider.get();
  }

  @Override
  public SharedContext sharedContext() {
    return this.provideSharedContextProvider.get();
  }

  @Override
  public Preferences preferences() {
    return this.providePreferencesProvider.get();
  }

  @Override
  public LayoutInflater layoutInflater() {
    return this.provideLayoutInflaterProvider.get();
  }

  @Override
  public ThreadExecutor threadExecutor() {
    return this.provideThreadExecutorProvider.get();
  }

  @Override
  public PostExecutionThread postExecutionThread() {
    return this.providePostExecutionThreadProvider.get();
  }

  @Override
  public RestClientService restClientService() {
    return this.provideRestClientServiceProvider.get();
  }

  @Override
  public OutletRepository restaurantRepository() {
    // Exposes the OutletRepository under the method name restaurantRepository.
    return this.provideOutletRepositoryProvider.get();
  }

  @Override
  public UserDetailsRepository userDetailsRepository() {
    return this.userDetailsRepositoryProvider.get();
  }

  @Override
  public OrderRepository orderRepository() {
    return this.orderRepositoryProvider.get();
  }

  @Override
  public LocationRepository locationRepository() {
    return this.locationRepositoryProvider.get();
  }

  @Override
  public MapDetailsRepository mapDetailsRepository() {
    return this.mapDetailsRepositoryProvider.get();
  }

  @Override
  public MainRepository mainRepository() {
    return this.mainRepositoryProvider.get();
  }

  @Override
  public PaymentRepository paymentRepository() {
    return this.paymentRepositoryProvider.get();
  }

  @Override
  public DatabaseManager databaseManager() {
    return this.provideDatabaseManagerProvider.get();
  }

  @Override
  public Gson gson() {
    return this.provideGsonProvider.get();
  }

  @Override
  public NotificationRepository notificationRepository() {
    return this.notificationRepositoryProvider.get();
  }

  /**
   * Sets five Session members in a fixed order, each from its cached provider. If no earlier call
   * did so, the notification repository's get() builds Gson, the REST client and their inputs
   * here. Returns the same instance it was given.
   */
  private Session injectSession(Session instance) {
    Session_MembersInjector.injectSharedContext(
        instance, this.provideSharedContextProvider.get());
    Session_MembersInjector.injectPreferences(
        instance, this.providePreferencesProvider.get());
    Session_MembersInjector.injectNotificationRepository(
        instance, this.notificationRepositoryProvider.get());
    Session_MembersInjector.injectUserDetailsRepository(
        instance, this.userDetailsRepositoryProvider.get());
    Session_MembersInjector.injectOrderRepository(
        instance, this.orderRepositoryProvider.get());
    return instance;
  }

  /**
   * Needs only the ApplicationModule. Its setter rejects null at once, and build() rejects a
   * module that was never set.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // initialize reads the module from the builder, so setting a different module after build()
      // does not change this component.
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module throws NullPointerException here rather than in build(). Returns the builder
      // so calls can be chained.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
