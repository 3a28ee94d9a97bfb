package in.dalvirel.dalvirel.di;

import a.a.d;

import android.content.Context;
import android.view.LayoutInflater;

import com.google.gson.e;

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

import javax.a.a_2;

/**
 * Root component. Every binding is held in a provider field that is set up once in initialize. The
 * accessors hold no logic of their own beyond calling get on their field.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private a_2<Context> provideApplicationContextProvider;

  private a_2<SharedContext> provideSharedContextProvider;

  private a_2<Preferences> providePreferencesProvider;

  private a_2<DatabaseManager> provideDatabaseManagerProvider;

  private a_2<RestClientService> provideRestClientServiceProvider;

  private a_2<e> provideGsonProvider;

  private a_2<NotificationRepository> notificationRepositoryProvider;

  private a_2<UserDetailsServiceFactory> userDetailsServiceFactoryProvider;

  private a_2<UserDetailsRepository> userDetailsRepositoryProvider;

  private a_2<OrderServiceFactory> orderServiceFactoryProvider;

  private a_2<OrderRepository> orderRepositoryProvider;

  private a_2<LayoutInflater> provideLayoutInflaterProvider;

  private a_2<JobExecutor> jobExecutorProvider;

  private a_2<ThreadExecutor> provideThreadExecutorProvider;

  private a_2<UIThread> uIThreadProvider;

  private a_2<PostExecutionThread> providePostExecutionThreadProvider;

  private a_2<OutletServiceFactory> outletServiceFactoryProvider;

  private a_2<OutletRepository> provideOutletRepositoryProvider;

  private a_2<LocationServiceFactory> locationServiceFactoryProvider;

  private a_2<LocationRepository> locationRepositoryProvider;

  private a_2<MapDetailsServiceFactory> mapDetailsServiceFactoryProvider;

  private a_2<MapDetailsRepository> mapDetailsRepositoryProvider;

  private a_2<MainServiceFactory> mainServiceFactoryProvider;

  private a_2<MainRepository> mainRepositoryProvider;

  private a_2<PaymentServiceFactory> paymentServiceFactoryProvider;

  private a_2<PaymentRepository> paymentRepositoryProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call receives the current value of the provider fields it
   * depends on, and a field not yet assigned is still null. Every provider must therefore be
   * assigned before any provider that takes it. For example, the application context provider
   * comes first because the shared context, preferences, database manager and rest client
   * providers all take it.
   */
  private void initialize(final Builder builder) {

    this.provideApplicationContextProvider =
        a.a.a_2.a(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

    this.provideSharedContextProvider =
        a.a.a_2.a(
            ApplicationModule_ProvideSharedContextFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    this.providePreferencesProvider =
        a.a.a_2.a(
            ApplicationModule_ProvidePreferencesFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    this.provideDatabaseManagerProvider =
        a.a.a_2.a(
            ApplicationModule_ProvideDatabaseManagerFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    // The rest client depends on three earlier providers: context, shared context and database
    // manager. Moving it above any of them would hand it a null.
    this.provideRestClientServiceProvider =
        a.a.a_2.a(
            ApplicationModule_ProvideRestClientServiceFactory.create(
                builder.applicationModule,
                provideApplicationContextProvider,
                provideSharedContextProvider,
                provideDatabaseManagerProvider));

    // This needs only the module, but it must stay above notificationRepositoryProvider, which
    // takes it.
    this.provideGsonProvider =
        a.a.a_2.a(ApplicationModule_ProvideGsonFactory.create(builder.applicationModule));

    // The notification repository is the only repository built directly from the context, rest
    // client, database manager and gson providers. The others go through a service factory.
    this.notificationRepositoryProvider =
        a.a.a_2.a(
            NotificationRepository_Factory.create(
                provideApplicationContextProvider,
                provideRestClientServiceProvider,
                provideDatabaseManagerProvider,
                provideGsonProvider));

    // Each feature below follows the same two steps. First a service factory is built from
    // context, rest client and database manager, then a repository is built from that factory. The
    // factory line must therefore come first.
    this.userDetailsServiceFactoryProvider =
        a.a.a_2.a(
            UserDetailsServiceFactory_Factory.create(
                provideApplicationContextProvider,
                provideRestClientServiceProvider,
                provideDatabaseManagerProvider));

    this.userDetailsRepositoryProvider =
        a.a.a_2.a(UserDetailsRepository_Factory.create(userDetailsServiceFactoryProvider));

    this.orderServiceFactoryProvider =
        a.a.a_2.a(
            OrderServiceFactory_Factory.create(
                provideApplicationContextProvider,
                provideRestClientServiceProvider,
                provideDatabaseManagerProvider));

    this.orderRepositoryProvider =
        a.a.a_2.a(OrderRepository_Factory.create(orderServiceFactoryProvider));

    this.provideLayoutInflaterProvider =
        a.a.a_2.a(
            ApplicationModule_ProvideLayoutInflaterFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    // Created with no inputs, and reachable only through the thread executor binding below.
    this.jobExecutorProvider = a.a.a_2.a(JobExecutor_Factory.create());

    this.provideThreadExecutorProvider =
        a.a.a_2.a(
            ApplicationModule_ProvideThreadExecutorFactory.create(
                builder.applicationModule, jobExecutorProvider));

    // Likewise created with no inputs, and exposed only as the PostExecutionThread binding.
    this.uIThreadProvider = a.a.a_2.a(UIThread_Factory.create());

    this.providePostExecutionThreadProvider =
        a.a.a_2.a(
            ApplicationModule_ProvidePostExecutionThreadFactory.create(
                builder.applicationModule, uIThreadProvider));

    this.outletServiceFactoryProvider =
        a.a.a_2.a(
            OutletServiceFactory_Factory.create(
                provideApplicationContextProvider,
                provideRestClientServiceProvider,
                provideDatabaseManagerProvider));

    // Unlike the other repositories, the outlet repository is produced by the application module
    // from its service factory, not by a generated repository factory.
    this.provideOutletRepositoryProvider =
        a.a.a_2.a(
            ApplicationModule_ProvideOutletRepositoryFactory.create(
                builder.applicationModule, outletServiceFactoryProvider));

    this.locationServiceFactoryProvider =
        a.a.a_2.a(
            LocationServiceFactory_Factory.create(
                provideApplicationContextProvider,
                provideRestClientServiceProvider,
                provideDatabaseManagerProvider));

    this.locationRepositoryProvider =
        a.a.a_2.a(LocationRepository_Factory.create(locationServiceFactoryProvider));

    this.mapDetailsServiceFactoryProvider =
        a.a.a_2.a(
            MapDetailsServiceFactory_Factory.create(
                provideApplicationContextProvider,
                provideRestClientServiceProvider,
                provideDatabaseManagerProvider));

    this.mapDetailsRepositoryProvider =
        a.a.a_2.a(MapDetailsRepository_Factory.create(mapDetailsServiceFactoryProvider));

    this.mainServiceFactoryProvider =
        a.a.a_2.a(
            MainServiceFactory_Factory.create(
                provideApplicationContextProvider,
                provideRestClientServiceProvider,
                provideDatabaseManagerProvider));

    this.mainRepositoryProvider =
        a.a.a_2.a(MainRepository_Factory.create(mainServiceFactoryProvider));

    this.paymentServiceFactoryProvider =
        a.a.a_2.a(
            PaymentServiceFactory_Factory.create(
                provideApplicationContextProvider,
                provideRestClientServiceProvider,
                provideDatabaseManagerProvider));

    this.paymentRepositoryProvider =
        a.a.a_2.a(PaymentRepository_Factory.create(paymentServiceFactoryProvider));
  }

  @Override
  public void inject(Session session) {
    injectSession(session);
  }

  @Override
  public Context context() {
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

  /**
   * The method name differs from its return type: it returns the OutletRepository binding.
   */
  @Override
  public OutletRepository restaurantRepository() {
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
  public e gson() {
    return this.provideGsonProvider.get();
  }

  @Override
  public NotificationRepository notificationRepository() {
    return this.notificationRepositoryProvider.get();
  }

  /**
   * Sets the same five Session members as the activity component's injector, read straight from
   * the provider fields rather than through the accessors.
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

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * Fails with an IllegalStateException naming ApplicationModule if it was never set. The very
     * first provider built in initialize takes the module from the builder.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = d.a(applicationModule);
      return this;
    }
  }
}
