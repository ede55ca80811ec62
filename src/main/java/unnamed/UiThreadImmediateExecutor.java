/*
 * Runs commands on the main thread: inline when the caller is already on it, otherwise by posting
 * to a main-looper Handler, so main-thread callers see no delay. getInstance lazily creates one
 * shared instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class UiThreadImmediateExecutor extends HandlerExecutor {
    public static UiThreadImmediateExecutor instance;

    public UiThreadImmediateExecutor() {
        super(new Handler(Looper.getMainLooper()));
    }

    public static UiThreadImmediateExecutor getInstance() {
        if (instance == null) {
            instance = new UiThreadImmediateExecutor();
        }

        return instance;
    }

    @Override
    public void execute(Runnable command) {
        boolean isMainThread = Thread.currentThread() == handler.getLooper().getThread();
        if (isMainThread) {
            command.run();
        } else {
            handler.post(command);
        }

    }
}
