package in.dalvirel.dalvirel.framework.executor;

/**
 * Abstraction for an executor running work on background threads.
 */
public interface ThreadExecutor extends Executor {}
