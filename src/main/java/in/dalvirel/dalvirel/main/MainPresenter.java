/*
 * Links the outlet-list screen to MainInteractor. Request methods forward their arguments to the
 * interactor with this presenter as the callback, and the IBootstrap callbacks then pass each
 * result on to the view. The view is set through setView and must also implement IBootstrap, since
 * results are cast to it. Application and general errors go to the view's showError, connection
 * and not-found cases are only logged, and the lifecycle methods and dataLoaded do nothing.
 */
package in.dalvirel.dalvirel.main;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.interactor.InteractorCallback;
import in.dalvirel.dalvirel.framework.view.BaseView;
import in.dalvirel.dalvirel.framework.view.Presenter;
import in.dalvirel.dalvirel.main.interfaces.IBootstrap;
import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.main.models.MainActivityModel;
import in.dalvirel.dalvirel.outlet.OutletListActivity;

@PerActivity
public class MainPresenter extends Presenter implements InteractorCallback<BootstrapModel>, IBootstrap {
    private static final String TAG = OutletListActivity.class.getName();
    MainInteractor interactor;
    /**
     * Null until setView is called; onError, onApplicationError and every IBootstrap callback
     * dereference it.
     */
    private BaseView<OutletListActivity> view;

    public MainPresenter(MainInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void dataLoaded(BootstrapModel model) {

    }

    @Override
    public void onConnectionError() {
        Log.e("Show error", "");
    }

    @Override
    public void onError(ErrorBundle error) {
        view.showError(error);
    }

    @Override
    public void dataNotFound() {
        Log.e("Show error", "");
    }

    @Override
    public void onApplicationError(ErrorBundle error) {
        view.showError(error);
    }

    @Override
    public void showUserLookupDialog() {

    }

    /**
     * Accepts any BaseView without checking that it is an IBootstrap, so a view of the wrong type
     * fails only at the first result cast.
     */
    @Override
    public <T extends BaseView> void setView(T view) {
        this.view = view;
    }


    public void getAppInfo(String versionId, String city, double latitude,
                            double longitude) {
        interactor.getAppInfo(versionId, city, latitude, longitude, this);
    }

    /**
     * Called on the post-execution thread, because the interactor posts it there.
     */
    @Override
    public void onBootstrapCompleted(BootstrapModel model) {
        ((IBootstrap) view).onBootstrapCompleted(model);
    }

    @Override
    public void onGetOutletsCompleted(MainActivityModel model) {
        ((IBootstrap) view).onGetOutletsCompleted(model);
    }

    @Override
    public void onCurrentAddressCompleted(MainActivityModel model) {
        ((IBootstrap) view).onCurrentAddressCompleted(model);
    }

    /**
     * The result returns through onCurrentAddressCompleted.
     */
    public void getCurrentAddress(LatLng latLng) {
        interactor.getCurrentAddress(latLng, this);
    }

    /**
     * The result returns through onGetAddressCompleted, a separate path from getCurrentAddress.
     */
    public void getLocationAddress(LatLng latLng) {
        interactor.getLocationAddress(latLng, this);
    }

    @Override
    public void onGetAddressCompleted(MainActivityModel model) {
        ((IBootstrap) view).onGetAddressCompleted(model);
    }

    /**
     * Both outlet requests complete through onGetOutletsCompleted with different model fields
     * filled.
     */
    public void getOutlets(double latitude, double longitude, boolean avoidMockOutlets) {
        interactor.getOutlets(latitude, longitude, avoidMockOutlets, this);
    }

    public void getOutletsList(double latitude, double longitude,boolean avoidMockOutlets,
                               String sharedStoreName) {
        interactor.getOutletsList(latitude, longitude, avoidMockOutlets, sharedStoreName, this);
    }

    /**
     * Passes the caller's callback rather than this presenter, so predictions skip the view
     * forwarding and arrive at that callback's dataLoaded.
     */
    public void predictPlaces(String query, InteractorCallback interactorCallback) {
        interactor.predictPlaces(query, interactorCallback);
    }
}
