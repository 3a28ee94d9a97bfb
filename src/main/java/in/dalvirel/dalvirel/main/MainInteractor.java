/*
 * Runs MainRepository calls on the background executor given to BaseInteractor and hands each
 * result back through postExecutionThread. Every public request follows one pattern: execute wraps
 * a DefaultExecutable whose run performs the blocking repository call and builds a model. It then
 * passes that model to a private helper that posts a Runnable invoking the matching callback. All
 * results except place predictions need the callback to also implement IBootstrap, because those
 * helpers cast it.
 */
package in.dalvirel.dalvirel.main;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.BaseInteractor;
import in.dalvirel.dalvirel.framework.interactor.InteractorCallback;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.main.interfaces.IBootstrap;
import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.main.models.MainActivityModel;
import in.dalvirel.dalvirel.main.repository.MainRepository;
import in.dalvirel.dalvirel.outlet.OutletListActivity;

import java.io.IOException;
import java.text.ParseException;

@PerActivity
public class MainInteractor extends BaseInteractor<String> {
    private static final String TAG = OutletListActivity.class.getName();

    /**
     * Set after construction through MainInteractor_MembersInjector, not by the constructor.
     */
    SharedContext sharedContext;

    private MainRepository mainRepository;

    public MainInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                          Context context, MainRepository mainRepository) {
        super(threadExecutor, postExecutionThread, context);
        this.mainRepository = mainRepository;
    }

    /**
     * Bootstrap request combining app version, city and coordinates; the repository's
     * BootstrapModel reaches onBootstrapCompleted on the post-execution thread.
     */
    public void getAppInfo(final String versionId, final String city, final double latitude,
                              final double longitude ,final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                // An IOException from the repository propagates out of run, so the helper is not
                // called and no bootstrap callback fires.
                BootstrapModel model = mainRepository.getAppInfo(versionId, city, latitude, longitude);
                onPostBootstrapResponse(model, interactorCallback);
            }
        });
    }

    private void onPostBootstrapResponse(final BootstrapModel model, final InteractorCallback interactorCallback) {
        // Posting moves the callback off the worker thread; the cast throws ClassCastException
        // there if the callback is not an IBootstrap.
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IBootstrap) interactorCallback).onBootstrapCompleted(model);
            }
        });
    }

    /**
     * Coordinates are sent as one "lat,lng" string built by concatenating the doubles, e.g. 12.97
     * and 77.59 become "12.97,77.59".
     */
    public void getCurrentAddress(final LatLng latLng, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                MainActivityModel mainActivityModel = new MainActivityModel();
                mainActivityModel.setAddress(mainRepository.getCurrentAddress(latLng.latitude + "," + latLng.longitude));
                updateCurrentAddress(mainActivityModel, interactorCallback);
            }
        });
    }

    private void updateCurrentAddress(final MainActivityModel mainActivityModel, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IBootstrap) interactorCallback).onCurrentAddressCompleted(mainActivityModel);
            }
        });
    }

    /**
     * Same query format as getCurrentAddress but uses the repository's getLocationAddress and
     * reports through onGetAddressCompleted, so callers can tell the two lookups apart.
     */
    public void getLocationAddress(final LatLng latLng, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                MainActivityModel mainActivityModel = new MainActivityModel();
                mainActivityModel.setAddress(mainRepository.getLocationAddress(latLng.latitude + "," + latLng.longitude));
                updateModel(mainActivityModel, interactorCallback);
            }
        });
    }

    private void updateModel(final MainActivityModel mainActivityModel, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IBootstrap) interactorCallback).onGetAddressCompleted(mainActivityModel);
            }
        });
    }

    /**
     * Fills only the outlets field of a fresh model; a ParseException from the repository
     * propagates out of run like an IOException.
     */
    public void getOutlets(final double latitude, final double longitude,final boolean avoidMockOutlets,
                                 final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException, ParseException {
                MainActivityModel mainActivityModel = new MainActivityModel();
                mainActivityModel.setOutlets(mainRepository.getOutlets(latitude, longitude, avoidMockOutlets));
                updateDataModel(mainActivityModel, interactorCallback);
            }
        });
    }

    /**
     * Differs from getOutlets by filling outletsList and passing sharedStoreName; both report
     * through onGetOutletsCompleted, so the receiver must check which field is set.
     */
    public void getOutletsList(final double latitude, final double longitude,final boolean avoidMockOutlets,
                           final String sharedStoreName, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException, ParseException {
                MainActivityModel mainActivityModel = new MainActivityModel();
                mainActivityModel.setOutletsList(mainRepository.getOutletsList(latitude, longitude, avoidMockOutlets, sharedStoreName));
                updateDataModel(mainActivityModel, interactorCallback);
            }
        });
    }

    private void updateDataModel(final MainActivityModel mainActivityModel, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IBootstrap) interactorCallback).onGetOutletsCompleted(mainActivityModel);
            }
        });
    }

    /**
     * Unlike the other requests, the result goes to the generic dataLoaded callback, so any
     * InteractorCallback works here without being an IBootstrap.
     */
    public void predictPlaces(final String query, final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                PlacesPrediction placesPredictions = mainRepository.predictPlaces(query);
                updatePlacePredictionModel(placesPredictions, interactorCallback);
            }
        });
    }

    private void updatePlacePredictionModel(final PlacesPrediction placesPredictions,
                                            final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                interactorCallback.dataLoaded(placesPredictions);
            }
        });
    }

    @Override
    public void run() {

    }
}
