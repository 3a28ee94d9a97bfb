package in.dalvirel.dalvirel.about;

import android.content.Context;

import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.BaseInteractor;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.repository.OutletRepository;

import java.io.IOException;

/**
 * Runs itself on the executor: the model is a Store carrying only the id to look up, and the
 * store the repository returns for it is delivered, or dataNotFound when there is none.
 */
@PerActivity
public class AboutOutletInteractor extends BaseInteractor<Store> {

    private OutletRepository outletRepository;

    public AboutOutletInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, Context context, OutletRepository outletRepository) {
        super(threadExecutor, postExecutionThread, context);
        this.outletRepository = outletRepository;
    }

    @Override
    public void run() throws IOException {
        Store store = outletRepository.getOutletById(model.getId());
        if (store == null) {
            dataNotFound();
        } else {
            dataLoaded(store);
        }
    }
}
