/*
 * Sits between a map screen and MapInteractor. Most screen requests go to the interactor with this
 * presenter as the callback, and the answers reach the view only when it implements IMapDetails.
 * The error and not-found callbacks hide the loading indicator before showing their message. Every
 * callback does nothing while no view is set.
 */
package in.dalvirel.dalvirel.googleMaps;

import com.google.android.gms.maps.model.LatLng;

import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.interactor.InteractorCallback;
import in.dalvirel.dalvirel.framework.view.BaseView;
import in.dalvirel.dalvirel.framework.view.Presenter;
import in.dalvirel.dalvirel.googleMaps.interfaces.IMapDetails;
import in.dalvirel.dalvirel.location.models.RecentLocation;
import in.dalvirel.dalvirel.main.models.MainActivityModel;

public class MapPresenter extends Presenter implements InteractorCallback<IMapDetails>, IMapDetails {

    private BaseView<IMapDetails> view;
    MapInteractor interactor;

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void initialize() {

    }

    public MapPresenter(MapInteractor homeInteractor) {
        this.interactor = homeInteractor;
    }

    @Override
    public void onConnectionError() {
        // Results that arrive before setView has been called are dropped.
        if(view!=null){
            view.hideLoading();
            view.showConnectionErrorMessage();
        }
    }

    @Override
    public void onError(ErrorBundle errorBundle) {
        if(view!=null){
            view.hideLoading();
            view.showError(errorBundle);
        }
    }

    @Override
    public void dataNotFound() {
        if(view!=null){
            view.hideLoading();
            view.dataNotFound();
        }
    }

    @Override
    public void dataLoaded(IMapDetails iMapDetails) {

    }

    @Override
    public void onApplicationError(ErrorBundle errorBundle) {
        if(view!=null){
            view.hideLoading();
            view.showApplicationError(errorBundle);
        }
    }

    @Override
    public <T extends BaseView> void setView(T view) {
        // Unchecked cast: the view is stored as BaseView<IMapDetails> whatever its type argument.
        this.view = (BaseView<IMapDetails>) view;
    }

    public void getLocationAddress(LatLng latLng) {
        interactor.getLocationAddress(latLng,this);
    }

    @Override
    public void onGetAddressCompleted(MainActivityModel model) {
        // A view that does not implement IMapDetails, or no view at all, silently receives
        // nothing.
        if(view instanceof IMapDetails)
            ((IMapDetails) view).onGetAddressCompleted(model);
    }

    public void predictPlaces(String place,InteractorCallback interactorCallback) {
        // Passes the caller's callback instead of this presenter, so prediction results go
        // straight to that callback and never reach dataLoaded here.
        interactor.predictPlaces(place,interactorCallback);
    }

    public void getRecentLocations() {
        interactor.getRecentLocations(this);
    }

    @Override
    public void onGetRecentLocationCompleted(MainActivityModel model) {
        if(view instanceof IMapDetails)
            ((IMapDetails) view).onGetRecentLocationCompleted(model);
    }

    public void updateRecentLocation(RecentLocation place) {
        interactor.updateRecentLocation(place,this);
    }

    @Override
    public void onUpdateRecentLocationCompleted(MainActivityModel model) {
        if(view instanceof IMapDetails){
            ((IMapDetails) view).onUpdateRecentLocationCompleted(model);
        }
    }
}
