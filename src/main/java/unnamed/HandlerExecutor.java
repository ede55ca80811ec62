package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Executor that posts each command to its handler's looper.
 */
public class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
