/*
 * Runs each submitted command on the main looper by posting it to a shared Handler. execute
 * therefore returns before the command runs, even when called from the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;


import java.util.concurrent.Executor;

/**
 * Executor that runs on the main thread.
 */
public final class MainThreadExecutor implements Executor {
  public static final MainThreadExecutor INSTANCE = new MainThreadExecutor();
  public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

  @Override
  public final void execute(Runnable command) {
    mainThreadHandler.post(command);
  }
}
