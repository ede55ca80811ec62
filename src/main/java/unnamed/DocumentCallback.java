package unnamed;

/**
 * Hears the current state of one watched document (null once it is gone).
 */
public abstract class DocumentCallback<M> extends Callback<M> {
}
