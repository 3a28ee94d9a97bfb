package in.dalvirel.dalvirel.about;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.framework.interactor.IInteractor;
import in.dalvirel.dalvirel.framework.interactor.InteractorCallbackDefault;
import in.dalvirel.dalvirel.framework.view.BaseView;
import in.dalvirel.dalvirel.framework.view.Presenter;
import in.dalvirel.dalvirel.outlet.models.Store;

/**
 * Asks the interactor for one store by id; the result reaches the view through
 * InteractorCallbackDefault (render or dataNotFound).
 */
@PerActivity
public class AboutOutletPresenter extends Presenter {

    IInteractor interactor;

    /**
     * Must be set through setView before getOutletDetails.
     */
    private BaseView view;

    public AboutOutletPresenter(IInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public <T extends BaseView> void setView(T view) {
        this.view = view;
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

    public void getOutletDetails(String restaurantId) {
        view.showLoading(R.string.loading_default);
        interactor.execute(new Store().setId(restaurantId), new InteractorCallbackDefault(view));
    }
}
