/*
 * Base class for use cases that take an input model and report the outcome through an
 * InteractorCallback. execute stores the model and the callback. If the Session reports no
 * network, it sends a connection error; otherwise it hands an Executable to threadExecutor.
 * Results and errors are delivered by posting Runnables to postExecutionThread. Each posted
 * Runnable reads the interactorCallback field only when it runs, so a later execute on the same
 * instance redirects any notification still pending. Subclasses either override run or pass a
 * DefaultExecutable, whose error methods post to the same callback.
 */
package in.dalvirel.dalvirel.framework.interactor;

import android.content.Context;

import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.executor.Executor;

import java.io.IOException;

public abstract class BaseInteractor<T> implements IInteractor<T> {
    private final static String TAG = BaseInteractor.class.getName();
    protected final PostExecutionThread postExecutionThread;
    protected final Executor threadExecutor;
    /**
     * Replaced on every execute call; the notify methods below read it at delivery time, not at
     * posting time.
     */
    protected InteractorCallback interactorCallback;
    protected Context context;

    protected BaseInteractor(Executor threadExecutor, PostExecutionThread postExecutionThread, Context context) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.context = context;
    }

    /**
     * Input of the latest execute call, left for run or the executable to read.
     */
    protected T model;

    @Override
    public void execute(T model, InteractorCallback callback) {
        // Passes this interactor as the executable, so its own run is what threadExecutor
        // receives; that run is empty here and must be overridden to do any work.
        execute(model, callback, this);
    }

    public void execute(T model, InteractorCallback interactorCallback, Executable executable) {
        this.model = model;

        // The callback is checked before the network test because notifyConnectionError posts to
        // it.
        if (interactorCallback == null) {
            throw new IllegalArgumentException("InteractorCallback can't be null, the client of this interactor needs to get the response in the callback");
        }

        this.interactorCallback = interactorCallback;

        // The application context must be a Session or the cast throws; with no network the
        // executable is never run.
        if (!((Session)context.getApplicationContext()).sharedContext.getIsNetworkAvailable()) {
            notifyConnectionError();
            return;
        }
        this.threadExecutor.run(executable);
    }

    @Override
    public void run() throws IOException {

    }

    /**
     * Inner class, so each instance needs an enclosing interactor and reports to that interactor's
     * current callback; subclasses supply only run.
     */
    public abstract class DefaultExecutable implements Executable {

        protected DefaultExecutable() {
        }

        @Override
        public void onError(final ErrorBundle errorBundle) {
            postExecutionThread.post(new Runnable() {
                @Override
                public void run() {
                    interactorCallback.onError(errorBundle);
                }
            });
        }

        @Override
        public void onApplicationError(final ErrorBundle errorBundle) {
            postExecutionThread.post(new Runnable() {
                @Override
                public void run() {
                    interactorCallback.onApplicationError(errorBundle);
                }
            });
        }

    }

    @Override
    public void onError(final ErrorBundle errorBundle) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                interactorCallback.onError(errorBundle);
            }
        });
    }

    /**
     * Notifies the View about a connection error
     */
    protected void notifyConnectionError() {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                interactorCallback.onConnectionError();
            }
        });
    }

    /**
     * Notifies the View that the entity has not been found
     */
    protected void dataNotFound() {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                interactorCallback.dataNotFound();
            }
        });
    }

    /**
     * Notifies the View that the data has been loaded successfully
     */
    protected void dataLoaded(final T model) {
        // Posts the argument rather than the model field, which holds the input.
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                interactorCallback.dataLoaded(model);
            }
        });
    }

    @Override
    public void onApplicationError(final ErrorBundle errorBundle) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                interactorCallback.onApplicationError(errorBundle);
            }
        });
    }
}
