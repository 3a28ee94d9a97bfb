/*
 * An Executable that starts itself from an input model and a result callback.
 */
package in.dalvirel.dalvirel.framework.interactor;

public interface IInteractor<T> extends Executable {

    void execute(T model, InteractorCallback callback);

}
