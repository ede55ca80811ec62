package unnamed;

/**
 * A decoded image held by the image pipeline; once closed, its memory is gone.
 */
public abstract class BaseHelper {
    /** Returns whether this image was closed. */
    public abstract boolean isClosed();
}
