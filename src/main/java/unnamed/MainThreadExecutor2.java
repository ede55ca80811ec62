package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Executor that runs commands on the main looper.
 */
public class MainThreadExecutor2 extends HandlerExecutor {
    public static MainThreadExecutor2 instance;

    public MainThreadExecutor2() {
        super(new Handler(Looper.getMainLooper()));
    }

    public static MainThreadExecutor2 getInstance() {
        if (instance == null) {
            instance = new MainThreadExecutor2();
        }

        return instance;
    }

    @Override
    public void execute(Runnable command) {
        // On the main thread the command runs inline, finishing before execute returns. Other
        // threads queue it on the handler.
        boolean isMainThread = Thread.currentThread() == handler.getLooper().getThread();
        if (isMainThread) {
            command.run();
        } else {
            handler.post(command);
        }

    }
}
