/*
 * Builds the object graph for the outlet, menu, cart and location screens on top of a parent
 * ApplicationComponent, and injects those screens and the Session. A Builder takes a required
 * ActivityModule, an optional OutletModule and the required parent. The constructor then runs
 * initialize, which creates one provider per dependency; parent bindings are read through small
 * nested adapter providers. Interactors and presenters are wrapped with DoubleCheck, so each is
 * built once per component instance and shared by every screen injected through it. The accessor
 * methods pass parent bindings through with a null check, and the inject methods set fields
 * through each type's MembersInjector.
 */
package in.dalvirel.dalvirel.outlet.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import com.google.gson.Gson;

import in.dalvirel.dalvirel.about.AboutOutletActivity;
import in.dalvirel.dalvirel.about.AboutOutletActivity_MembersInjector;
import in.dalvirel.dalvirel.about.AboutOutletInteractor;
import in.dalvirel.dalvirel.about.AboutOutletInteractor_Factory;
import in.dalvirel.dalvirel.about.AboutOutletPresenter;
import in.dalvirel.dalvirel.about.AboutOutletPresenter_Factory;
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
import in.dalvirel.dalvirel.framework.interactor.IInteractor;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;
import in.dalvirel.dalvirel.googleMaps.repository.MapDetailsRepository;
import in.dalvirel.dalvirel.location.LocationInteractor;
import in.dalvirel.dalvirel.location.LocationInteractor_Factory;
import in.dalvirel.dalvirel.location.LocationPresenter;
import in.dalvirel.dalvirel.location.LocationPresenter_Factory;
import in.dalvirel.dalvirel.location.repository.LocationRepository;
import in.dalvirel.dalvirel.main.MainInteractor;
import in.dalvirel.dalvirel.main.MainInteractor_Factory;
import in.dalvirel.dalvirel.main.MainPresenter;
import in.dalvirel.dalvirel.main.MainPresenter_Factory;
import in.dalvirel.dalvirel.main.repository.MainRepository;
import in.dalvirel.dalvirel.menu.OutletAllProductListActivity;
import in.dalvirel.dalvirel.menu.OutletAllProductListActivity_MembersInjector;
import in.dalvirel.dalvirel.menu.OutletMenuListActivity;
import in.dalvirel.dalvirel.menu.OutletMenuListActivity_MembersInjector;
import in.dalvirel.dalvirel.menu.OutletMenuListFragment;
import in.dalvirel.dalvirel.menu.OutletMenuListFragment_MembersInjector;
import in.dalvirel.dalvirel.menu.OutletMenuListInteractor;
import in.dalvirel.dalvirel.menu.OutletMenuListInteractor_Factory;
import in.dalvirel.dalvirel.menu.OutletMenuListPresenter;
import in.dalvirel.dalvirel.menu.OutletMenuListPresenter_Factory;
import in.dalvirel.dalvirel.menu.OutletMenuProductActivity;
import in.dalvirel.dalvirel.menu.OutletMenuProductActivity_MembersInjector;
import in.dalvirel.dalvirel.menu.OutletMenuSearchActivity;
import in.dalvirel.dalvirel.menu.OutletMenuSearchActivity_MembersInjector;
import in.dalvirel.dalvirel.menu.OutletMenuVariantActivity;
import in.dalvirel.dalvirel.menu.OutletMenuVariantActivity_MembersInjector;
import in.dalvirel.dalvirel.network.NetworkErrorActivity;
import in.dalvirel.dalvirel.notification.repository.NotificationRepository;
import in.dalvirel.dalvirel.order.repository.OrderRepository;
import in.dalvirel.dalvirel.outlet.CategoryActivity;
import in.dalvirel.dalvirel.outlet.CategoryActivity_MembersInjector;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.outlet.OutletListActivity_MembersInjector;
import in.dalvirel.dalvirel.outlet.OutletSearchActivity;
import in.dalvirel.dalvirel.outlet.OutletSearchActivity_MembersInjector;
import in.dalvirel.dalvirel.outlet.RatingActivity;
import in.dalvirel.dalvirel.outlet.RatingActivity_MembersInjector;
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
 * Instances come only from Builder.build(), so every field below is assigned in initialize before
 * any public method can run; the cached presenters live as long as this object does.
 */
public final class DaggerOutletComponent implements OutletComponent {
  /**
   * Wrapped in DoubleCheck, so ActivityModule's factory is asked at most once and activity() hands
   * back that same Activity on every call.
   */
  private Provider<Activity> activityProvider;

  /**
   * Plain adapter with no caching: each get() asks the parent again; it feeds every interactor
   * factory in initialize.
   */
  private in_dalvirel_dalvirel_di_ApplicationComponent_threadExecutor threadExecutorProvider;

  private in_dalvirel_dalvirel_di_ApplicationComponent_postExecutionThread postExecutionThreadProvider;

  /**
   * Holds an OutletRepository despite the field name, and is shared by the about, menu list and
   * location interactor factories.
   */
  private in_dalvirel_dalvirel_di_ApplicationComponent_restaurantRepository restaurantRepositoryProvider;

  private in_dalvirel_dalvirel_di_ApplicationComponent_context contextProvider;

  /**
   * Concrete about interactor; the presenter never sees it directly, only through the IInteractor
   * binding below.
   */
  private Provider<AboutOutletInteractor> aboutOutletInteractorProvider;

  /**
   * IInteractor binding supplied by OutletModule from the concrete about interactor;
   * AboutOutletPresenter is built from this provider, not from the concrete one.
   */
  private Provider<IInteractor> provideAboutHotelInteractorProvider;

  private Provider<AboutOutletPresenter> aboutOutletPresenterProvider;

  private Provider<OutletMenuListInteractor> outletMenuListInteractorProvider;

  /**
   * Cached menu list presenter shared by the menu list, product, variant and search activities and
   * the menu list fragment, so they all see one presenter per component.
   */
  private Provider<OutletMenuListPresenter> outletMenuListPresenterProvider;

  private in_dalvirel_dalvirel_di_ApplicationComponent_userDetailsRepository
      userDetailsRepositoryProvider;

  private in_dalvirel_dalvirel_di_ApplicationComponent_sharedContext sharedContextProvider;

  private Provider<UserDetailsInteractor> userDetailsInteractorProvider;

  /**
   * Cached presenter injected into most screens here, with each screen getting the same instance.
   */
  private Provider<UserDetailsPresenter> userDetailsPresenterProvider;

  private in_dalvirel_dalvirel_di_ApplicationComponent_orderRepository orderRepositoryProvider;

  private Provider<CartInteractor> cartInteractorProvider;

  private in_dalvirel_dalvirel_di_ApplicationComponent_paymentRepository paymentRepositoryProvider;

  private Provider<PaymentInteractor> paymentInteractorProvider;

  /**
   * Combines the cart and payment interactors with the shared context; it is injected into every
   * screen here except the About and Rating activities and the Session.
   */
  private Provider<CheckoutPresenter> checkoutPresenterProvider;

  private in_dalvirel_dalvirel_di_ApplicationComponent_locationRepository locationRepositoryProvider;

  private Provider<LocationInteractor> locationInteractorProvider;

  private Provider<LocationPresenter> locationPresenterProvider;

  private in_dalvirel_dalvirel_di_ApplicationComponent_mainRepository mainRepositoryProvider;

  private Provider<MainInteractor> mainInteractorProvider;

  /**
   * Only OutletListActivity receives this presenter.
   */
  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * Parent component kept for the accessor methods and for the sharedContext and Session fields
   * that are read from it directly instead of through an adapter.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Private so that only build(), after its checks, can create an instance.
   */
  private DaggerOutletComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory call reads provider fields at that moment, so a provider must be
   * assigned before any line that passes it; moving a factory call above its inputs would hand it
   * a null field.
   */
  private void initialize(final Builder builder) {

    // The adapters below take builder.applicationComponent directly; it is the same object stored
    // here.
    this.applicationComponent = builder.applicationComponent;
    // ActivityModule is guaranteed non-null here because build() throws before construction when
    // it is unset.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // Adapters do not call the parent until get(), so a parent that would return null does not
    // stop build(); the NullPointerException appears at the first injection that needs the value.
    this.threadExecutorProvider = new in_dalvirel_dalvirel_di_ApplicationComponent_threadExecutor(builder.applicationComponent);

    this.postExecutionThreadProvider = new in_dalvirel_dalvirel_di_ApplicationComponent_postExecutionThread(builder.applicationComponent);

    this.contextProvider = new in_dalvirel_dalvirel_di_ApplicationComponent_context(builder.applicationComponent);

    this.restaurantRepositoryProvider = new in_dalvirel_dalvirel_di_ApplicationComponent_restaurantRepository(builder.applicationComponent);

    // Needs the four adapters assigned just above; DoubleCheck makes the first get() build the
    // interactor and later calls return that instance.
    this.aboutOutletInteractorProvider =
        DoubleCheck.provider(
            AboutOutletInteractor_Factory.create(
                threadExecutorProvider, postExecutionThreadProvider, contextProvider, restaurantRepositoryProvider));

    // builder.outletModule is never null here because build() fills in a default OutletModule.
    this.provideAboutHotelInteractorProvider =
        DoubleCheck.provider(
            OutletModule_ProvideAboutHotelInteractorFactory.create(
                builder.outletModule, aboutOutletInteractorProvider));

    // Depends on the IInteractor provider, not on aboutOutletInteractorProvider, so whatever
    // OutletModule returns is what the presenter receives.
    this.aboutOutletPresenterProvider =
        DoubleCheck.provider(AboutOutletPresenter_Factory.create(provideAboutHotelInteractorProvider));

    this.outletMenuListInteractorProvider =
        DoubleCheck.provider(
            OutletMenuListInteractor_Factory.create(
                threadExecutorProvider, postExecutionThreadProvider, contextProvider, restaurantRepositoryProvider));

    // No eager work: the presenter and its interactor are created only when an inject method first
    // calls get().
    this.outletMenuListPresenterProvider =
        DoubleCheck.provider(OutletMenuListPresenter_Factory.create(outletMenuListInteractorProvider));

    // These two adapters only need to exist before the user details interactor below;
    // sharedContextProvider is later reused by the checkout presenter and the location and main
    // interactors.
    this.userDetailsRepositoryProvider = new in_dalvirel_dalvirel_di_ApplicationComponent_userDetailsRepository(builder.applicationComponent);

    this.sharedContextProvider = new in_dalvirel_dalvirel_di_ApplicationComponent_sharedContext(builder.applicationComponent);

    // Takes five inputs, the three common ones plus the user details repository and shared
    // context.
    this.userDetailsInteractorProvider =
        DoubleCheck.provider(
            UserDetailsInteractor_Factory.create(
                threadExecutorProvider,
                postExecutionThreadProvider,
                contextProvider,
                userDetailsRepositoryProvider,
                sharedContextProvider));

    this.userDetailsPresenterProvider =
        DoubleCheck.provider(UserDetailsPresenter_Factory.create(userDetailsInteractorProvider));

    this.orderRepositoryProvider = new in_dalvirel_dalvirel_di_ApplicationComponent_orderRepository(builder.applicationComponent);

    // Cart work reads from the order repository adapter created just above.
    this.cartInteractorProvider =
        DoubleCheck.provider(
            CartInteractor_Factory.create(
                threadExecutorProvider,
                postExecutionThreadProvider,
                contextProvider,
                orderRepositoryProvider));

    this.paymentRepositoryProvider = new in_dalvirel_dalvirel_di_ApplicationComponent_paymentRepository(builder.applicationComponent);

    // Built from the same three common adapters plus the payment repository adapter.
    this.paymentInteractorProvider =
        DoubleCheck.provider(
            PaymentInteractor_Factory.create(
                threadExecutorProvider,
                postExecutionThreadProvider,
                contextProvider,
                paymentRepositoryProvider));

    // The first get() on this provider builds the cart and payment interactors as well; for
    // example, injecting OutletMenuListActivity and then OutletMenuProductActivity into one
    // component gives both the same CheckoutPresenter, CartInteractor and PaymentInteractor.
    this.checkoutPresenterProvider =
        DoubleCheck.provider(
            CheckoutPresenter_Factory.create(
                cartInteractorProvider, paymentInteractorProvider, sharedContextProvider));

    this.locationRepositoryProvider = new in_dalvirel_dalvirel_di_ApplicationComponent_locationRepository(builder.applicationComponent);

    // Takes six inputs and reuses restaurantRepositoryProvider and sharedContextProvider from
    // above rather than making new adapters.
    this.locationInteractorProvider =
        DoubleCheck.provider(
            LocationInteractor_Factory.create(
                threadExecutorProvider,
                postExecutionThreadProvider,
                contextProvider,
                locationRepositoryProvider,
                restaurantRepositoryProvider,
                sharedContextProvider));

    // Shared by OutletListActivity, CategoryActivity and RatingActivity.
    this.locationPresenterProvider =
        DoubleCheck.provider(LocationPresenter_Factory.create(locationInteractorProvider));

    this.mainRepositoryProvider = new in_dalvirel_dalvirel_di_ApplicationComponent_mainRepository(builder.applicationComponent);

    this.mainInteractorProvider =
        DoubleCheck.provider(
            MainInteractor_Factory.create(
                threadExecutorProvider,
                postExecutionThreadProvider,
                contextProvider,
                mainRepositoryProvider,
                sharedContextProvider));

    // Last assignment; every provider used by the inject methods is set once initialize returns.
    this.mainPresenterProvider = DoubleCheck.provider(MainPresenter_Factory.create(mainInteractorProvider));
  }

  /**
   * The Session's fields come straight from the parent, not from this component's cached
   * presenters.
   */
  @Override
  public void inject(Session session) {
    injectSession(session);
  }

  /**
   * Each call asks the parent again with nothing cached here; a null from the parent becomes a
   * NullPointerException carrying the given message.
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
   * Returns the parent's restaurantRepository binding, typed as OutletRepository.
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
   * Unlike the pass-through accessors, this reads the cached provider, so repeated calls return
   * one Activity per component.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * The returned instance from the private helper is not needed and is dropped.
   */
  @Override
  public void inject(AboutOutletActivity aboutHotelActivity) {
    injectAboutOutletActivity(aboutHotelActivity);
  }

  /**
   * Delegates to a helper whose name ends in 2, so it does not clash with this public method,
   * which takes the same parameter type.
   */
  @Override
  public void injectOutletMenuListActivity(OutletMenuListActivity outletMenuListActivity) {
    injectOutletMenuListActivity2(outletMenuListActivity);
  }

  @Override
  public void injectOutletMenuProductActivity(OutletMenuProductActivity outletMenuProductActivity) {
    injectOutletMenuProductActivity2(outletMenuProductActivity);
  }

  @Override
  public void injectOutletMenuVariantActivity(OutletMenuVariantActivity outletMenuVariantActivity) {
    injectOutletMenuVariantActivity2(outletMenuVariantActivity);
  }

  @Override
  public void injectOutletMenuSearchActivity(OutletMenuSearchActivity outletMenuSearchActivity) {
    injectOutletMenuSearchActivity2(outletMenuSearchActivity);
  }

  @Override
  public void inject(OutletMenuListFragment outletMenuListFragment) {
    injectOutletMenuListFragment(outletMenuListFragment);
  }

  @Override
  public void injectOutletAllProductActivity(
      OutletAllProductListActivity outletAllProductListActivity) {
    injectOutletAllProductListActivity(outletAllProductListActivity);
  }

  /**
   * Overloads of this name are picked by the argument's static type: an OutletListActivity goes to
   * injectOutletListActivity, a RatingActivity to injectRatingActivity.
   */
  @Override
  public void injectOutletListFragment(OutletListActivity outletListActivity) {
    injectOutletListActivity(outletListActivity);
  }

  @Override
  public void injectOutletSearchActivity(OutletSearchActivity outletSearchActivity) {
    injectOutletSearchActivity2(outletSearchActivity);
  }

  /**
   * Same pattern as above: a CategoryActivity argument selects this overload, an
   * OutletSearchActivity selects the other.
   */
  @Override
  public void injectOutletSearchActivity(CategoryActivity categoryActivity) {
    injectCategoryActivity(categoryActivity);
  }

  @Override
  public void injectOutletListFragment(RatingActivity ratingActivity) {
    injectRatingActivity(ratingActivity);
  }

  @Override
  public void injectNetworkErrorActivity(NetworkErrorActivity networkErrorActivity) {
  }

  /**
   * The five fields are set in this order, and each value is null-checked just before its own
   * assignment; if, say, notificationRepository comes back null, sharedContext and preferences are
   * already set and the last two are not.
   */
  private Session injectSession(Session session) {
    Session_MembersInjector.injectSharedContext(
        session,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    Session_MembersInjector.injectPreferences(
        session,
        Preconditions.checkNotNull(
            applicationComponent.preferences(),
            "Cannot return null from a non-@Nullable component method"));
    Session_MembersInjector.injectNotificationRepository(
        session,
        Preconditions.checkNotNull(
            applicationComponent.notificationRepository(),
            "Cannot return null from a non-@Nullable component method"));
    Session_MembersInjector.injectUserDetailsRepository(
        session,
        Preconditions.checkNotNull(
            applicationComponent.userDetailsRepository(),
            "Cannot return null from a non-@Nullable component method"));
    Session_MembersInjector.injectOrderRepository(
        session,
        Preconditions.checkNotNull(
            applicationComponent.orderRepository(),
            "Cannot return null from a non-@Nullable component method"));
    return session;
  }

  /**
   * The first call here builds the about interactor, its IInteractor wrapper and the presenter in
   * that order; later calls reuse them.
   */
  private AboutOutletActivity injectAboutOutletActivity(AboutOutletActivity aboutHotelActivity) {
    AboutOutletActivity_MembersInjector.injectPresenter(
        aboutHotelActivity, aboutOutletPresenterProvider.get());
    return aboutHotelActivity;
  }

  /**
   * If this is the first injection on the component, the presenter gets trigger construction of
   * the menu list, user details, cart and payment chains; a null repository from the parent would
   * then fail partway, after the shared context is already set.
   */
  private OutletMenuListActivity injectOutletMenuListActivity2(
      OutletMenuListActivity outletMenuListActivity) {
    OutletMenuListActivity_MembersInjector.injectSharedContext(
        outletMenuListActivity,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    // Same instance that the product, variant and search activities and the fragment receive from
    // this component.
    OutletMenuListActivity_MembersInjector.injectPresenter(
        outletMenuListActivity, outletMenuListPresenterProvider.get());
    OutletMenuListActivity_MembersInjector.injectUserDetailsPresenter(
        outletMenuListActivity, userDetailsPresenterProvider.get());
    OutletMenuListActivity_MembersInjector.injectCheckOutPresenter(
        outletMenuListActivity, checkoutPresenterProvider.get());
    return outletMenuListActivity;
  }

  /**
   * Same four fields as the menu list activity, with the menu presenter set through
   * injectMenuPresenter.
   */
  private OutletMenuProductActivity injectOutletMenuProductActivity2(
      OutletMenuProductActivity outletMenuProductActivity) {
    OutletMenuProductActivity_MembersInjector.injectSharedContext(
        outletMenuProductActivity,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    OutletMenuProductActivity_MembersInjector.injectMenuPresenter(
        outletMenuProductActivity, outletMenuListPresenterProvider.get());
    OutletMenuProductActivity_MembersInjector.injectCheckOutPresenter(
        outletMenuProductActivity, checkoutPresenterProvider.get());
    OutletMenuProductActivity_MembersInjector.injectUserDetailsPresenter(
        outletMenuProductActivity, userDetailsPresenterProvider.get());
    return outletMenuProductActivity;
  }

  /**
   * Sets the same four values as the product activity in a different order; only which field is
   * already set when a get() fails depends on that order.
   */
  private OutletMenuVariantActivity injectOutletMenuVariantActivity2(
      OutletMenuVariantActivity outletMenuVariantActivity) {
    OutletMenuVariantActivity_MembersInjector.injectPresenter(
        outletMenuVariantActivity, outletMenuListPresenterProvider.get());
    OutletMenuVariantActivity_MembersInjector.injectUserDetailsPresenter(
        outletMenuVariantActivity, userDetailsPresenterProvider.get());
    OutletMenuVariantActivity_MembersInjector.injectSharedContext(
        outletMenuVariantActivity,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    OutletMenuVariantActivity_MembersInjector.injectCheckOutPresenter(
        outletMenuVariantActivity, checkoutPresenterProvider.get());
    return outletMenuVariantActivity;
  }

  /**
   * Mirrors the menu list activity: shared context first, then three cached presenters.
   */
  private OutletMenuSearchActivity injectOutletMenuSearchActivity2(
      OutletMenuSearchActivity outletMenuSearchActivity) {
    OutletMenuSearchActivity_MembersInjector.injectSharedContext(
        outletMenuSearchActivity,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    OutletMenuSearchActivity_MembersInjector.injectPresenter(
        outletMenuSearchActivity, outletMenuListPresenterProvider.get());
    OutletMenuSearchActivity_MembersInjector.injectUserDetailsPresenter(
        outletMenuSearchActivity, userDetailsPresenterProvider.get());
    OutletMenuSearchActivity_MembersInjector.injectCheckOutPresenter(
        outletMenuSearchActivity, checkoutPresenterProvider.get());
    return outletMenuSearchActivity;
  }

  /**
   * The fragment shares the hosting screens' presenters when it is injected through the same
   * component as its activity.
   */
  private OutletMenuListFragment injectOutletMenuListFragment(
      OutletMenuListFragment outletMenuListFragment) {
    OutletMenuListFragment_MembersInjector.injectMenuListPresenter(
        outletMenuListFragment, outletMenuListPresenterProvider.get());
    OutletMenuListFragment_MembersInjector.injectSharedContext(
        outletMenuListFragment,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    OutletMenuListFragment_MembersInjector.injectUserDetailsPresenter(
        outletMenuListFragment, userDetailsPresenterProvider.get());
    OutletMenuListFragment_MembersInjector.injectCheckOutPresenter(
        outletMenuListFragment, checkoutPresenterProvider.get());
    return outletMenuListFragment;
  }

  /**
   * Receives no menu list presenter, only shared context, user details and checkout.
   */
  private OutletAllProductListActivity injectOutletAllProductListActivity(
      OutletAllProductListActivity outletAllProductListActivity) {
    OutletAllProductListActivity_MembersInjector.injectSharedContext(
        outletAllProductListActivity,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    OutletAllProductListActivity_MembersInjector.injectUserDetailsPresenter(
        outletAllProductListActivity, userDetailsPresenterProvider.get());
    OutletAllProductListActivity_MembersInjector.injectCheckOutPresenter(
        outletAllProductListActivity, checkoutPresenterProvider.get());
    return outletAllProductListActivity;
  }

  /**
   * The only screen that receives the main presenter; its first get() builds the main interactor
   * from the main repository adapter.
   */
  private OutletListActivity injectOutletListActivity(OutletListActivity outletListActivity) {
    OutletListActivity_MembersInjector.injectCheckoutPresenter(
        outletListActivity, checkoutPresenterProvider.get());
    OutletListActivity_MembersInjector.injectUserDetailsPresenter(
        outletListActivity, userDetailsPresenterProvider.get());
    // The location presenter fills the field named presenter here.
    OutletListActivity_MembersInjector.injectPresenter(
        outletListActivity, locationPresenterProvider.get());
    OutletListActivity_MembersInjector.injectSharedContext(
        outletListActivity,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    OutletListActivity_MembersInjector.injectMainPresenter(
        outletListActivity, mainPresenterProvider.get());
    return outletListActivity;
  }

  /**
   * Needs only the shared context and the checkout presenter.
   */
  private OutletSearchActivity injectOutletSearchActivity2(
      OutletSearchActivity outletSearchActivity) {
    OutletSearchActivity_MembersInjector.injectSharedContext(
        outletSearchActivity,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    OutletSearchActivity_MembersInjector.injectCheckoutPresenter(
        outletSearchActivity, checkoutPresenterProvider.get());
    return outletSearchActivity;
  }

  /**
   * Receives the same location presenter instance as OutletListActivity and RatingActivity on this
   * component.
   */
  private CategoryActivity injectCategoryActivity(CategoryActivity categoryActivity) {
    CategoryActivity_MembersInjector.injectCheckoutPresenter(
        categoryActivity, checkoutPresenterProvider.get());
    CategoryActivity_MembersInjector.injectPresenter(
        categoryActivity, locationPresenterProvider.get());
    CategoryActivity_MembersInjector.injectSharedContext(
        categoryActivity,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    return categoryActivity;
  }

  /**
   * Gets the location presenter through a setter named injectLocationPresenter, unlike the others,
   * which use injectPresenter.
   */
  private RatingActivity injectRatingActivity(RatingActivity ratingActivity) {
    RatingActivity_MembersInjector.injectSharedContext(
        ratingActivity,
        Preconditions.checkNotNull(
            applicationComponent.sharedContext(),
            "Cannot return null from a non-@Nullable component method"));
    RatingActivity_MembersInjector.injectLocationPresenter(
        ratingActivity, locationPresenterProvider.get());
    return ratingActivity;
  }

  /**
   * A builder may call build() more than once; each call makes a new component with its own cached
   * presenters, but they share any OutletModule held in the builder.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private OutletModule outletModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Checks run in this order, so when both required parts are unset the ActivityModule message
     * is the one thrown.
     */
    public OutletComponent build() {
      // The message uses the canonical name, so a missing module reads
      // "in.dalvirel.dalvirel.di.ActivityModule must be set".
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // For example, a builder given only an activityModule and applicationComponent gets a fresh
      // OutletModule here, stored in the builder so a later build() reuses it.
      if (outletModule == null) {
        this.outletModule = new OutletModule();
      }
      // Required. A missing parent gives "in.dalvirel.dalvirel.di.ApplicationComponent must be set".
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOutletComponent(this);
    }

    /**
     * A null argument throws NullPointerException right away instead of reaching the null check in
     * build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Optional; set it only to replace the default OutletModule that build() would create.
     */
    public Builder outletModule(OutletModule outletModule) {
      this.outletModule = Preconditions.checkNotNull(outletModule);
      return this;
    }

    /**
     * The parent that supplies every repository, executor and context binding used by initialize
     * and the accessors.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Bridges the parent's threadExecutor() into a Provider; it stores the parent only and reads the
   * value on every get().
   */
  private static class in_dalvirel_dalvirel_di_ApplicationComponent_threadExecutor implements Provider<ThreadExecutor> {
    private final ApplicationComponent applicationComponent;

    in_dalvirel_dalvirel_di_ApplicationComponent_threadExecutor(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      // The executor is fetched fresh per get(); the DoubleCheck-wrapped interactors call this
      // once each, on their own first creation.
      return Preconditions.checkNotNull(
          applicationComponent.threadExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the same seven interactor factories as the thread executor adapter.
   */
  private static class in_dalvirel_dalvirel_di_ApplicationComponent_postExecutionThread implements Provider<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    in_dalvirel_dalvirel_di_ApplicationComponent_postExecutionThread(ApplicationComponent applicationComponent) {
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
   * Serves only the interactor factories; the public context() accessor calls the parent directly
   * instead of going through this adapter.
   */
  private static class in_dalvirel_dalvirel_di_ApplicationComponent_context implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    in_dalvirel_dalvirel_di_ApplicationComponent_context(ApplicationComponent applicationComponent) {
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
   * Used by the about, menu list and location interactors, so all three read the repository
   * returned by the parent.
   */
  private static class in_dalvirel_dalvirel_di_ApplicationComponent_restaurantRepository implements Provider<OutletRepository> {
    private final ApplicationComponent applicationComponent;

    in_dalvirel_dalvirel_di_ApplicationComponent_restaurantRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OutletRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.restaurantRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its only consumer here is the user details interactor factory.
   */
  private static class in_dalvirel_dalvirel_di_ApplicationComponent_userDetailsRepository implements Provider<UserDetailsRepository> {
    private final ApplicationComponent applicationComponent;

    in_dalvirel_dalvirel_di_ApplicationComponent_userDetailsRepository(ApplicationComponent applicationComponent) {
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
   * Consumed by the user details, location and main interactors and by the checkout presenter;
   * screens instead get their shared context straight from applicationComponent.
   */
  private static class in_dalvirel_dalvirel_di_ApplicationComponent_sharedContext implements Provider<SharedContext> {
    private final ApplicationComponent applicationComponent;

    in_dalvirel_dalvirel_di_ApplicationComponent_sharedContext(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SharedContext get() {
      return Preconditions.checkNotNull(
          applicationComponent.sharedContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its only consumer is the cart interactor factory.
   */
  private static class in_dalvirel_dalvirel_di_ApplicationComponent_orderRepository implements Provider<OrderRepository> {
    private final ApplicationComponent applicationComponent;

    in_dalvirel_dalvirel_di_ApplicationComponent_orderRepository(ApplicationComponent applicationComponent) {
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
   * Its only consumer is the payment interactor factory.
   */
  private static class in_dalvirel_dalvirel_di_ApplicationComponent_paymentRepository implements Provider<PaymentRepository> {
    private final ApplicationComponent applicationComponent;

    in_dalvirel_dalvirel_di_ApplicationComponent_paymentRepository(ApplicationComponent applicationComponent) {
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
   * Its only consumer is the location interactor factory.
   */
  private static class in_dalvirel_dalvirel_di_ApplicationComponent_locationRepository implements Provider<LocationRepository> {
    private final ApplicationComponent applicationComponent;

    in_dalvirel_dalvirel_di_ApplicationComponent_locationRepository(ApplicationComponent applicationComponent) {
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
   * Its only consumer is the main interactor factory, which is reached only when
   * OutletListActivity is injected.
   */
  private static class in_dalvirel_dalvirel_di_ApplicationComponent_mainRepository implements Provider<MainRepository> {
    private final ApplicationComponent applicationComponent;

    in_dalvirel_dalvirel_di_ApplicationComponent_mainRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MainRepository get() {
      // A null from the parent throws here on the first get(); DoubleCheck then stores nothing, so
      // the next injection tries again.
      return Preconditions.checkNotNull(
          applicationComponent.mainRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
