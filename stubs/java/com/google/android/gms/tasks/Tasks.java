// Stand-in for com.google.android.gms.tasks.Tasks (play-services-tasks).
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.getTask();
    }

    public static <TResult> TResult await(Task<TResult> task, long timeout, TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        // This stub has no main-thread check, unlike the library, which throws
        // IllegalStateException when await is called on the main thread.
        long end = System.nanoTime() + unit.toNanos(timeout);
        synchronized (task) {
            while (!task.isComplete()) {
                long left = end - System.nanoTime();
                if (left <= 0) throw new TimeoutException("Timed out waiting for Task");
                TimeUnit.NANOSECONDS.timedWait(task, left);
            }
        }
        if (!task.isSuccessful()) throw new ExecutionException(task.getException());
        return task.getResult();
    }
}
