/*
 * Sits between a location screen and LocationInteractor. Request methods forward their arguments
 * to the interactor with this presenter as the callback, and the callback methods, which run on
 * the post-execution thread, update the view. Generic results hide the loading indicator and go to
 * render, dataNotFound or an error display. Store lists, ratings and the current address reach the
 * view only when it also implements ILocationListener and are dropped otherwise. setView must run
 * before the first result arrives, since most callbacks use view without a null check.
 */
package in.dalvirel.dalvirel.location;

import com.google.android.gms.maps.model.LatLng;

import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.interactor.InteractorCallback;
import in.dalvirel.dalvirel.framework.view.BaseView;
import in.dalvirel.dalvirel.framework.view.Presenter;
import in.dalvirel.dalvirel.location.models.LocationFragmentModel;
import in.dalvirel.dalvirel.location.models.OutletsCountModel;
import in.dalvirel.dalvirel.location.models.RecentLocation;
import in.dalvirel.dalvirel.main.interfaces.ILocationListener;
import in.dalvirel.dalvirel.main.models.MainActivityModel;
import in.dalvirel.dalvirel.outlet.models.LogPushData;
import in.dalvirel.dalvirel.outlet.models.ReviewModel;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;

import java.util.List;

@PerActivity
public class LocationPresenter extends Presenter implements InteractorCallback<LocationFragmentModel>, ILocationListener {

    private LocationInteractor interactor;
    /**
     * Typed for LocationFragmentModel renders; the ILocationListener results reach it only through
     * instanceof checks.
     */
    private BaseView<LocationFragmentModel> view;

    public LocationPresenter(LocationInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * The lifecycle hooks do nothing; work starts only when a caller invokes one of the request
     * methods.
     */
    @Override
    public void initialize() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * Each failure path hides the loading indicator before showing its message, so the indicator
     * does not stay over the error.
     */
    @Override
    public void onConnectionError() {
        view.hideLoading();
        view.showConnectionErrorMessage();
    }

    @Override
    public void onError(ErrorBundle errorBundle) {
        view.hideLoading();
        view.showError(errorBundle);
    }

    @Override
    public void dataLoaded(LocationFragmentModel model) {
        view.hideLoading();
        view.render(model);
    }

    @Override
    public void dataNotFound() {
        view.hideLoading();
        view.dataNotFound();
    }

    /**
     * Unlike the other error paths, this one checks isReady first, so an application error
     * arriving while the view is not ready is ignored entirely, including hiding the loading
     * indicator.
     */
    @Override
    public void onApplicationError(ErrorBundle errorBundle) {
        if (view.isReady()) {
            view.hideLoading();
            view.showApplicationError(errorBundle);
        }
    }

    /**
     * Accepts any BaseView and stores it as the render target for LocationFragmentModel results.
     */
    @Override
    public <T extends BaseView> void setView(T view) {
        this.view = view;
    }

    public void getAddress(LatLng latLng) {
        interactor.getAddress(latLng, this);
    }

    public void updateRecentLocation(RecentLocation location) {
        interactor.updateRecentLocation(location, this);
    }

    public void getOutletsList(double latitude, double longitude, boolean avoidMockOutlets, String storeName) {
        interactor.getOutletsList(latitude, longitude, avoidMockOutlets, storeName, this);
    }

    public void getStoreList(double latitude, double longitude, boolean avoidMockOutlets, String sharedStoreName,
                             String city, int pageIndex, String category, String[] receivedTypes, String uuid, String userId) {
        interactor.getStoreList(latitude, longitude, avoidMockOutlets, sharedStoreName, city, pageIndex, category, receivedTypes,
                uuid, userId, this);
    }

    public void getRecentLocations() {
        interactor.getRecentLocations(this);
    }

    /**
     * Unlike the other requests, results go to the callback supplied here rather than to this
     * presenter, because predictions arrive as a PlacesPrediction through dataLoaded.
     */
    public void predictPlaces(String queryString, InteractorCallback interactorCallback) {
        interactor.predictPlaces(queryString, interactorCallback);
    }

    @Override
    public void onGetOutletsCountCompleted(List<OutletsCountModel> response) {
        if (view instanceof ILocationListener) {
            ((ILocationListener) this.view).onGetOutletsCountCompleted(response);
        }
    }

    @Override
    public void onCurrentAddressCompleted(MainActivityModel model) {
        if (view instanceof ILocationListener) {
            ((ILocationListener) this.view).onCurrentAddressCompleted(model);
        }
    }

    @Override
    public void getRatingCompleted(ReviewModel reviewModel) {
        if (view instanceof ILocationListener) {
            ((ILocationListener) this.view).getRatingCompleted(reviewModel);
        }
    }

    public void getRating(String userId) {
        interactor.getRating(userId, this);
    }

    public void submitRating(String userId, ReviewModel submitRating) {
        interactor.submitRating(userId, submitRating, this);
    }

    public void getCurrentAddress(LatLng latLng) {
        interactor.getCurrentAddress(latLng, this);
    }

    /**
     * Passes this presenter as the callback, but the interactor posts no result for this request,
     * so no view method follows it.
     */
    @Override
    public void postPushId(final String pushId, final LogPushData payload) {
        interactor.postPushId(pushId, payload, this);
    }

    /**
     * Reached after the interactor casts its callback to ILocationListener, a cast this presenter
     * satisfies; the response is then forwarded only to an ILocationListener view.
     */
    @Override
    public void onStoreListCompleted(StoreListResponse response) {
        if (view instanceof ILocationListener) {
            ((ILocationListener) this.view).onStoreListCompleted(response);
        }
    }
}
