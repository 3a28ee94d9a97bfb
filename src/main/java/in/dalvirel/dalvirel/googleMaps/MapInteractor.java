/*
 * Carries out map lookups through MapDetailsRepository: it resolves a coordinate to an address,
 * predicts places for a query, and reads and stores recent locations. Each public method hands a
 * DefaultExecutable to the inherited execute together with the caller's callback. That executable
 * calls the repository and then posts the result through postExecutionThread. Address,
 * recent-location and update results go to IMapDetails methods on the callback, while predictions
 * go to its generic dataLoaded.
 */
package in.dalvirel.dalvirel.googleMaps;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.BaseInteractor;
import in.dalvirel.dalvirel.framework.interactor.InteractorCallback;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.googleMaps.interfaces.IMapDetails;
import in.dalvirel.dalvirel.googleMaps.repository.MapDetailsRepository;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.location.models.RecentLocation;
import in.dalvirel.dalvirel.main.models.MainActivityModel;

import java.io.IOException;

public class MapInteractor extends BaseInteractor<IMapDetails> {

    private MapDetailsRepository repository;

    /**
     * Set by field injection after the constructor returns, so it is still null inside the
     * constructor.
     */
    SharedContext sharedContext;

    protected MapInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, Context context, MapDetailsRepository repository) {
        super(threadExecutor, postExecutionThread, context);
        this.repository = repository;
    }


    public void getLocationAddress(LatLng latLng, InteractorCallback interactorCallback) {
        execute(null,interactorCallback, new DefaultExecutable(){
            @Override
            public void run() throws IOException {
                MainActivityModel model = new MainActivityModel();
                // The repository gets the point as "latitude,longitude"; LatLng(12.5, 77.25)
                // becomes "12.5,77.25".
                model.setAddress(repository.getLocationAddress(latLng.latitude + "," + latLng.longitude));
                updateLocationAddress(model,interactorCallback);
            }
        });
    }

    /**
     * The callback must implement IMapDetails, or the cast fails when the posted runnable runs.
     */
    private void updateLocationAddress(final MainActivityModel model, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override public void run() {
                ((IMapDetails)interactorCallback).onGetAddressCompleted(model);
            }
        });
    }

    public void predictPlaces(final String query, InteractorCallback interactorCallback) {
        execute(null,interactorCallback, new DefaultExecutable(){
            @Override
            public void run() throws IOException {
                PlacesPrediction model = repository.predictPlaces(query);
                updatePredictPlace(model, interactorCallback);
            }
        });
    }

    /**
     * Unlike the other results, predictions use the generic dataLoaded, so any InteractorCallback
     * can receive them.
     */
    private void updatePredictPlace(final PlacesPrediction model, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override public void run() {
                //noinspection unchecked
                interactorCallback.dataLoaded(model);
            }
        });
    }

    public void getRecentLocations(InteractorCallback interactorCallback) {
        execute(null,interactorCallback, new DefaultExecutable(){
            @Override
            public void run() {
                MainActivityModel model = new MainActivityModel();
                model.setRecentLocations(repository.getRecentLocations());
                onGetRecentLocation(model,interactorCallback);
            }
        });
    }

    /**
     * Does nothing; each public method does its work in the DefaultExecutable it passes to
     * execute.
     */
    @Override
    public void run() {

    }

    private void onGetRecentLocation(final MainActivityModel model, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override public void run() {
                ((IMapDetails) interactorCallback).onGetRecentLocationCompleted(model);
            }
        });
    }

    public void updateRecentLocation(RecentLocation recentLocation, InteractorCallback interactorCallback) {
        execute(null,interactorCallback, new DefaultExecutable(){
            @Override
            public void run() {
                repository.updateRecentLocation(recentLocation);
                // Completion carries a new, empty MainActivityModel rather than data from the
                // repository.
                onUpdateRecentLocationModel(new MainActivityModel(),interactorCallback);
            }
        });
    }

    private void onUpdateRecentLocationModel(final MainActivityModel model, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override public void run() {
                ((IMapDetails) interactorCallback).onUpdateRecentLocationCompleted(model);
            }
        });
    }

}
