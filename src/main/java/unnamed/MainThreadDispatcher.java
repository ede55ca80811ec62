package unnamed;

/**
 * The app's main-thread dispatcher: hands a value to a callback on the main looper (a loaded
 * bitmap to its fade-in, a timer's tick to the screen it updates).
 */
public class MainThreadDispatcher extends TaskDispatcher {
    private static MainThreadDispatcher instance;

    public static synchronized TaskDispatcher getInstance() {
        if (instance == null) instance = new MainThreadDispatcher();
        return instance;
    }

    /** Completes a task with the value and hands it to the callback on the main thread. */
    public <T> void dispatch(ResultCallback<T> callback, T value) {
        TaskResult2<T> result = new TaskResult2<>();
        result.setResult(value);
        handler.post(() -> callback.onComplete(result));
    }

    public <T> void execute(ResultCallback<T> callback, T value) {
        dispatch(callback, value);
    }
}
