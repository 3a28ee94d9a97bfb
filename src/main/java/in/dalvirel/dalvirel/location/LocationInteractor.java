/*
 * Runs location, rating and store lookups off the caller's thread and hands results back through
 * an InteractorCallback on the post-execution thread. Each public method passes a task to the
 * inherited execute, and the task's run calls LocationRepository or OutletRepository and then
 * posts the result through one of the private helpers. Results wrapped in LocationFragmentModel or
 * PlacesPrediction reach callback.dataLoaded. Store lists, ratings and the current address go to
 * ILocationListener methods, so callers of those requests must also implement that interface. The
 * tasks of submitRating and postPushId post nothing back.
 */
package in.dalvirel.dalvirel.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import in.dalvirel.dalvirel.about.AboutOutletActivity;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.BaseInteractor;
import in.dalvirel.dalvirel.framework.interactor.InteractorCallback;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.location.models.LocationFragmentModel;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.location.models.RecentLocation;
import in.dalvirel.dalvirel.location.repository.LocationRepository;
import in.dalvirel.dalvirel.main.interfaces.ILocationListener;
import in.dalvirel.dalvirel.main.models.MainActivityModel;
import in.dalvirel.dalvirel.outlet.models.LogPushData;
import in.dalvirel.dalvirel.outlet.models.ReviewModel;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.outlet.repository.OutletRepository;

import java.io.IOException;
import java.text.ParseException;

@PerActivity
public class LocationInteractor extends BaseInteractor<Location> {

    private static final String TAG = AboutOutletActivity.class.getName();
    private LocationRepository repository;
    private OutletRepository outletRepository;

    /**
     * Package-visible so LocationInteractor_MembersInjector can assign it after construction; it
     * stays null until then.
     */
    SharedContext sharedContext;

    public LocationInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                              Context applicationContext, LocationRepository repository, OutletRepository outletRepository) {
        super(threadExecutor, postExecutionThread, applicationContext);
        this.repository = repository;
        this.outletRepository = outletRepository;
    }

    public void getRecentLocations(final InteractorCallback interactorCallback) {
        super.execute(null, interactorCallback, new DefaultExecutable() {

            @Override
            public void run() {
                // The repository read runs inside the task, so it happens on the executor's thread
                // rather than the caller's.
                LocationFragmentModel response = new LocationFragmentModel();
                response.setRecentLocations(repository.getRecentLocations());
                updateModel(response, interactorCallback);
            }
        });
    }

    /**
     * Model results are posted rather than delivered directly, so dataLoaded runs on the
     * post-execution thread even though the model was built on a worker thread.
     */
    private void updateModel(LocationFragmentModel model, InteractorCallback interactorCallback) {

        postExecutionThread.post(() -> interactorCallback.dataLoaded(model));
    }

    public void updateRecentLocation(final RecentLocation recentLocation, final InteractorCallback interactorCallback) {
        super.execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() {
                repository.updateRecentLocation(recentLocation);

                // Nothing is set on this model; it serves only as a completion signal once the
                // repository update has returned.
                LocationFragmentModel response = new LocationFragmentModel();
                updateModel(response, interactorCallback);
            }
        });
    }

    public void getAddress(final LatLng latLng, final InteractorCallback interactorCallback) {
        super.execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                LocationFragmentModel fragmentModel = new LocationFragmentModel();
                // Coordinates are joined as "lat,lng" using default double formatting; for
                // example, 12.97 and 77.59 become "12.97,77.59".
                String currentLocation = latLng.latitude + "," + latLng.longitude;
                fragmentModel.setAddress(repository.getLocationAddress(currentLocation));
                updateModel(fragmentModel, interactorCallback);
            }
        });
    }

    public void predictPlaces(final String queryString, final InteractorCallback interactorCallback) {
        super.execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                PlacesPrediction response = repository.predictPlaces(queryString);
                updatePlacePredictionModel(response, interactorCallback);
            }
        });
    }

    /**
     * Delivers through dataLoaded, so the callback given to predictPlaces must accept a
     * PlacesPrediction, not a LocationFragmentModel.
     */
    private void updatePlacePredictionModel(final PlacesPrediction model, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                interactorCallback.dataLoaded(model);
            }
        });
    }

    /**
     * avoidMockOutlets and sharedStoreName pass straight through to OutletRepository; this class
     * does not interpret them.
     */
    public void getOutletsList(final double latitude, final double longitude, final boolean avoidMockOutlets,
                               final String sharedStoreName, final InteractorCallback interactorCallback) {
        super.execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException, ParseException {
                LocationFragmentModel model = new LocationFragmentModel();
                model.setOutletsList(outletRepository.getOutletsList(latitude, longitude, avoidMockOutlets,
                        sharedStoreName));
                updateModel(model, interactorCallback);
            }
        });
    }

    /**
     * All ten request inputs pass unchanged to OutletRepository.getStoreList, which handles paging
     * by pageIndex; the result goes to onStoreListCompleted, not to dataLoaded.
     */
    public void getStoreList(final double latitude, final double longitude, final boolean avoidMockOutlets,
                             final String sharedStoreName, final String city, final int pageIndex, String category, String[] receivedTypes, String uuid,
                             final String userId, final InteractorCallback interactorCallback) {
        super.execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException, ParseException {
                StoreListResponse response = outletRepository.getStoreList(latitude, longitude, avoidMockOutlets,
                        sharedStoreName, city, pageIndex, category, receivedTypes, uuid, userId);
                onStoreListCompleted(response, interactorCallback);
            }
        });
    }

    /**
     * The cast to ILocationListener happens on the post-execution thread, so a callback lacking
     * that interface fails there with ClassCastException, not at the call site.
     */
    private void onStoreListCompleted(final StoreListResponse response, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((ILocationListener) interactorCallback).onStoreListCompleted(response);
            }
        });
    }

    @Override
    public void run() {

    }

    /**
     * Reads the rating through LocationRepository, not OutletRepository, and reports it through
     * getRatingCompleted.
     */
    public void getRating(final String userId, final InteractorCallback interactorCallback) {
        super.execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                ReviewModel reviewModel = repository.getRating(userId);
                getRatingCompleted(reviewModel, interactorCallback);
            }
        });
    }

    /**
     * Uses the same ILocationListener cast rule as onStoreListCompleted.
     */
    private void getRatingCompleted(final ReviewModel reviewModel, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((ILocationListener) interactorCallback).getRatingCompleted(reviewModel);
            }
        });
    }

    /**
     * Only the repository call runs in this task; nothing is posted to the callback when it
     * completes.
     */
    public void submitRating(final String userId, final ReviewModel submitRating, final InteractorCallback interactorCallback) {
        super.execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                repository.submitRating(userId, submitRating);
            }
        });
    }

    public void getCurrentAddress(final LatLng latLng, final InteractorCallback interactorCallback) {
        super.execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                MainActivityModel mainActivityModel = new MainActivityModel();
                // Builds the same "lat,lng" string as getAddress, but sends it to
                // getCurrentAddress and wraps the reply in MainActivityModel instead of
                // LocationFragmentModel.
                String currentLocation = latLng.latitude + "," + latLng.longitude;
                mainActivityModel.setAddress(repository.getCurrentAddress(currentLocation));
                updateCurrentAddress(mainActivityModel, interactorCallback);
            }
        });
    }

    /**
     * Delivers to onCurrentAddressCompleted, which requires the same ILocationListener callback as
     * the store list and rating results.
     */
    private void updateCurrentAddress(final MainActivityModel model, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((ILocationListener) interactorCallback).onCurrentAddressCompleted(model);
            }
        });
    }

    /**
     * As with submitRating, the callback is passed to execute, but the task posts no result after
     * the repository call.
     */
    public void postPushId(final String pushId, final LogPushData payload, final InteractorCallback callback) {
        super.execute(null, callback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                repository.postPushId(pushId, payload);
            }
        });
    }
}
