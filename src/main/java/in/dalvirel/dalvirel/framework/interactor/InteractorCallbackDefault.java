/*
 * Default callback that drives a BaseView: each outcome hides the loading indicator and then shows
 * the matching state, and loaded data is handed to render.
 */
package in.dalvirel.dalvirel.framework.interactor;

import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.view.BaseView;

public class InteractorCallbackDefault <T extends BaseView,T2> implements InteractorCallback<T2>{

    protected T view;

    public InteractorCallbackDefault(T view) {
        this.view = view;
    }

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
    public void dataLoaded(T2 data) {
        view.hideLoading();
        view.render(data);
    }

    @Override
    public void dataNotFound() {
        view.hideLoading();
        view.dataNotFound();
    }

    @Override
    public void onApplicationError(ErrorBundle errorBundle) {
        // When the view is not ready, the application error is dropped and the loading indicator
        // is left as it is.
        if(view.isReady()) {
            view.hideLoading();
            view.showApplicationError(errorBundle);
        }
    }
}
