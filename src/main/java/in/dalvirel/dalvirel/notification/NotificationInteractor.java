/*
 * Runs notification reads and saves through BaseInteractor.execute and reports the results to the
 * callback. Each operation ends by reading the whole repository. A null or empty list goes to
 * dataNotFound(); otherwise the list is wrapped in a NotificationViewModel and handed to
 * dataLoaded() through postExecutionThread.
 */
package in.dalvirel.dalvirel.notification;

import android.content.Context;

import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.BaseInteractor;
import in.dalvirel.dalvirel.framework.interactor.InteractorCallbackDefault;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.framework.view.BaseView;
import in.dalvirel.dalvirel.notification.model.NotificationData;
import in.dalvirel.dalvirel.notification.repository.NotificationRepository;

import java.io.IOException;
import java.util.List;

@PerActivity
public class NotificationInteractor extends BaseInteractor<NotificationViewModel> {

    private NotificationRepository repository;

    /**
     * Protected; callers obtain it through NotificationInteractor_Factory, which supplies all four
     * dependencies.
     */
    protected NotificationInteractor(ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread, Context context, NotificationRepository repository) {
        super(threadExecutor, postExecutionThread, context);
        this.repository = repository;
    }

    public void loadNotifications(InteractorCallbackDefault callback) {
        // Passes a null view model, since loading needs no input.
        execute(null, callback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                final List<NotificationData> notifications = repository.getAll();
                if (notifications == null || notifications.isEmpty()) {
                    dataNotFound();
                } else {
                    // dataLoaded runs on the post-execution thread, while dataNotFound is called
                    // directly from run.
                    postExecutionThread.post(new Runnable() {
                        public void run() {
                            NotificationViewModel result = new NotificationViewModel(
                                    notifications);
                            dataLoaded(result);

                        }
                    });
                }
            }
        });
    }

    public void saveNotification(NotificationViewModel viewModel, final InteractorCallbackDefault<BaseView, NotificationViewModel> callback) {
        execute(viewModel, callback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {
                // Saves first, then re-reads every entry, so the callback receives the full list
                // read after the save, not only the saved item.
                repository.save(model.getNotification());
                final List<NotificationData> notifications = repository.getAll();
                // An empty list after a save is still reported through dataNotFound.
                if (notifications == null || notifications.isEmpty()) {
                    dataNotFound();
                } else {
                    postExecutionThread.post(new Runnable() {
                        public void run() {
                            dataLoaded(new NotificationViewModel(notifications));
                        }
                    });
                }
            }
        });
    }
}
