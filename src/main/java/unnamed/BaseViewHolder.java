package unnamed;

/**
 * A one-off result handed back to whoever asked: {@link #onResult} gets the value (a found
 * position, a loaded entity, a deleted model), {@link #onComplete} says a step with no value has
 * ended (a notice was dismissed). Each does nothing unless overridden.
 */
public abstract class BaseViewHolder<T> {

    public void onResult(T result) {
    }

    public void onComplete() {
    }

    /** A loaded value arrived: the same as {@link #onResult}. */
    public void onSuccess(T result) {
        onResult(result);
    }

    /** The load failed. */
    public void onFailure(Exception e) {
    }

    /** Hands a loaded value over: the same as {@link #onResult}. */
    public void bind(T result) {
        onResult(result);
    }

    /** A delete was confirmed and is about to run. */
    public void onDeleteStart() {
    }

    /** The model to delete, marked for deletion. */
    public void onDeleteConfirmed(T model) {
    }
}
