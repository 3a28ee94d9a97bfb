package in.dalvirel.dalvirel.framework.interactor;

/**
 * All BaseInteractor notifications go through post, so the implementation decides the delivery
 * thread.
 */
public interface PostExecutionThread {

    /**
     * Posts a runnable to the thread that delivers the results
     */
    void post(Runnable runnable);

}
