package unnamed;

/**
 * A callback handed to a task: get() supplies what the task needs (an activity, a value),
 * onResult receives the task's value, onComplete and onFailure tell how it ended. Each method does
 * nothing until a subclass overrides it.
 */
public abstract class Callback<T> {

    public void onResult(T value) {
    }

    /**
     * The answer of a spoiler (or other yes/no) check.
     */
    public void onSpoilerResult(T value) {
        onResult(value);
    }

    public T get() {
        return null;
    }

    public T getData() {
        return get();
    }

    public void onComplete() {
    }

    public void onFailure() {
    }
}
