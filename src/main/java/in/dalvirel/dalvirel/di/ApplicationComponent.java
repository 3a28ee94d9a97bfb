/*
 * Declares the application-wide graph: inject(Session) fills the members of a Session, and each
 * no-argument method hands out one dependency, such as the context, the executors, the database
 * manager, Gson, the REST client and the feature repositories. ActivityComponent extends this
 * interface, so everything listed here is reachable from an activity graph too.
 */
package in.dalvirel.dalvirel.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.google.gson.Gson;

import in.dalvirel.dalvirel.application.Session;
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

public interface ApplicationComponent {

    /**
     * Takes a Session that already exists and sets its injected members; the Session itself is not
     * created here.
     */
    void inject(Session session);

    /**
     * Expose the Context to sub-graphs
     */
    Context context();

    SharedContext sharedContext();

    PostExecutionThread postExecutionThread();

    ThreadExecutor threadExecutor();

    MapDetailsRepository mapDetailsRepository();

    LayoutInflater layoutInflater();

    DatabaseManager databaseManager();

    Preferences preferences();

    Gson gson();

    RestClientService restClientService();

    //Repositories
    OutletRepository restaurantRepository();
    UserDetailsRepository userDetailsRepository();
    NotificationRepository notificationRepository();
    MainRepository mainRepository();
    PaymentRepository paymentRepository();
    LocationRepository locationRepository();
    OrderRepository orderRepository();
}
