/*
 * Receives an interactor's outcome: a loaded result of type T, no data, a connection failure, or
 * one of two error kinds.
 */
package in.dalvirel.dalvirel.framework.interactor;

import in.dalvirel.dalvirel.framework.exception.ErrorBundle;

public interface InteractorCallback<T> {

    void onConnectionError();

    void onError(ErrorBundle errorBundle);

    void dataLoaded(T data);

    void dataNotFound();

    void onApplicationError(ErrorBundle errorBundle);
}
