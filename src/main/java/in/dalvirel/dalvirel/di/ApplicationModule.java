/*
 * Builds the application-wide objects from one Application. The Application serves as the Context,
 * and the other methods take that context or already-built parts as arguments and then wrap them
 * or return them unchanged. Matching factory classes call each method and reject a null result.
 */
package in.dalvirel.dalvirel.di;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.executor.JobExecutor;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.framework.interactor.UIThread;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;
import in.dalvirel.dalvirel.outlet.repository.OutletRepository;
import in.dalvirel.dalvirel.outlet.repository.OutletServiceFactory;
import in.dalvirel.dalvirel.preferences.Preferences;

public class ApplicationModule {

    private final Application mApplication;

    public ApplicationModule(Application application) {
        this.mApplication = application;
    }

    /**
     * Returns the Application itself, so every consumer of Context from this module gets the
     * application context, not an activity.
     */
    Context provideApplicationContext() {
        return this.mApplication;
    }

    /**
     * Needs the context, SharedContext and DatabaseManager first; the factory fetches all three
     * before calling this.
     */
    RestClientService provideRestClientService(Context context,
                                               SharedContext sharedContext,
                                               DatabaseManager databaseManager) {
        return new RestClientService(context, sharedContext, databaseManager);
    }

    OutletRepository provideOutletRepository(OutletServiceFactory outletServiceFactory) {
        return new OutletRepository(outletServiceFactory);
    }

    DatabaseManager provideDatabaseManager(Context applicationContext) {
        return new DatabaseManager(applicationContext);
    }

    LayoutInflater provideLayoutInflater(Context applicationContext) {
        return LayoutInflater.from(applicationContext);
    }

    SharedContext provideSharedContext(Context applicationContext) {
        return new SharedContext(applicationContext);
    }

    Preferences providePreferences(Context context) {
        return new Preferences(context);
    }

    Gson provideGson() {
        // Dates are written and read with this pattern, which carries no time zone.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();
    }

    /**
     * Binds the interface to the UIThread passed in and returns it unchanged;
     * provideThreadExecutor does the same for JobExecutor.
     */
    PostExecutionThread providePostExecutionThread(UIThread uiThread) {
        return uiThread;
    }

    ThreadExecutor provideThreadExecutor(JobExecutor threadExecutor) {
        return threadExecutor;
    }

}
