/*
 * Forwards notification loads and saves to NotificationInteractor, first showing a loading state
 * on its view. setView must be called before either method, because both use the view; the
 * interactor is set by field injection.
 */
package in.dalvirel.dalvirel.notification;

import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.framework.interactor.InteractorCallbackDefault;
import in.dalvirel.dalvirel.framework.view.BaseView;
import in.dalvirel.dalvirel.framework.view.Presenter;

@PerActivity
public class NotificationPresenter extends Presenter {

    public static final int LOAD_MSG_OFFERS = 0;

    NotificationInteractor interactor;

    private BaseView view;

    @Override
    //provide base view to presenter
    public <T extends BaseView> void setView(T view) {
        this.view = view;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
    }

    public void loadNotifications() {
        view.showLoading(LOAD_MSG_OFFERS);
        // The callback wraps the current view, so results go to whichever view was set last.
        interactor.loadNotifications(new InteractorCallbackDefault(view));
    }

    public void saveNotification(NotificationViewModel viewModel) {
        view.showLoading(LOAD_MSG_OFFERS);
        interactor.saveNotification(viewModel, new InteractorCallbackDefault(view));
    }

}
