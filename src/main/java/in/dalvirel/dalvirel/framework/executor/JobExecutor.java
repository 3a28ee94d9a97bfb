/*
 * Runs Executables on a shared thread pool and turns any exception they throw into an error
 * callback on the same Executable. run() wraps each job in a Runnable that catches exceptions, and
 * ExceptionHandler maps the exception type to a message, sending service errors to
 * onApplicationError and all others to onError. These callbacks run on the pool thread, not the
 * caller's.
 */
package in.dalvirel.dalvirel.framework.executor;

import android.util.Log;

import in.dalvirel.dalvirel.framework.exception.DefaultErrorBundle;
import in.dalvirel.dalvirel.framework.exception.ServiceException;
import in.dalvirel.dalvirel.framework.exception.UnAuthorizedException;
import in.dalvirel.dalvirel.framework.interactor.Executable;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * This class is used to execute BaseInteractor In background thread using a {@link
 * ThreadPoolExecutor}
 * <p/>
 */
public class JobExecutor implements ThreadExecutor {

  private static final int INITIAL_POOL_SIZE = 3;
  private static final int MAX_POOL_SIZE = 5;

  // Sets the amount of seconds the Thread will wait for the next task
  // before destroying the Thread.
  private static final int KEEP_ALIVE_TIME = 60;
  private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;

  private static final String TAG = JobExecutor.class.getName();


  private final BlockingQueue<Runnable> workQueue;
  private final ThreadPoolExecutor threadPoolExecutor;
  private final ThreadFactory threadFactory;

  public JobExecutor() {
    this.workQueue = new LinkedBlockingQueue<>();
    this.threadFactory = new JobThreadFactory();
    // Because the LinkedBlockingQueue is unbounded, tasks beyond the three core threads wait in
    // the queue; ThreadPoolExecutor starts threads up to the maximum only when the queue refuses a
    // task.
    this.threadPoolExecutor = new ThreadPoolExecutor(INITIAL_POOL_SIZE, MAX_POOL_SIZE,
        KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT, this.workQueue, this.threadFactory);
  }

  @Override public void run(final Executable executable) {
    if (executable == null) {
      throw new IllegalArgumentException("BaseInteractor to execute can't be null");
    }

    // The Future returned by submit is not kept, so exceptions are caught inside the Runnable;
    // otherwise submit would hold them in that Future and no callback would fire.
    this.threadPoolExecutor.submit(new Runnable() {
      @Override
      public void run() {
        try {
          executable.run();
        } catch (Exception e) {
          ExceptionHandler.handle(executable, e);
        }
      }
    });
  }

  private static class JobThreadFactory implements ThreadFactory {

    private static final String THREAD_NAME = "android_";

    private int counter = 0;

    @Override public Thread newThread(Runnable runnable) {
      // Names threads android_1, android_2 and so on, in creation order.
      return new Thread(runnable, THREAD_NAME + (++counter));
    }
  }

  private static class ExceptionHandler {
    /**
     * Checks use instanceof, so subclasses take their parent's branch; any type not listed,
     * including other IOExceptions, gets the generic message and a full stack-trace log.
     */
    public static void handle(Executable executable, Exception e) {
      if (e instanceof UnAuthorizedException) {
          Log.i(TAG, e.getMessage());
          // This bundle keeps the exception's own message, while the two network cases below
          // replace it with fixed text.
          executable.onError(new DefaultErrorBundle(e,e.getMessage()));
      }
      else if (e instanceof SocketTimeoutException) {
        Log.i(TAG, e.getMessage());
          executable.onError(new DefaultErrorBundle(e,"Network is too slow. Please try again!"));
      } else if (e instanceof SocketException) {
        Log.i(TAG, e.getMessage());
          executable.onError(new DefaultErrorBundle(e,"Unable to reach our server. Please try again after some time!"));
      } else if (e instanceof ServiceException) {
          Log.i(TAG, ((ServiceException) e).getError().toString());
          executable.onApplicationError(new DefaultErrorBundle((ServiceException) e));
      }
      else {
        Log.e(TAG, Log.getStackTraceString(e));
          executable.onError(new DefaultErrorBundle(e,"Unknown Error. Please try again after some time!"));
      }
    }
  }
}
