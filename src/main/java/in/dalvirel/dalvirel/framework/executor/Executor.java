/*
 * Declares the single entry point that accepts an Executable to run.
 */
package in.dalvirel.dalvirel.framework.executor;

import in.dalvirel.dalvirel.framework.interactor.Executable;

public interface Executor {

  void run(final Executable executable);
}
