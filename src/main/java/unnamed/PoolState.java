package unnamed;

/**
 * The pool state of a pooled object.
 */
public abstract class PoolState {
    /** Whether the object is in its pool, that is released and not to be used. */
    public static final class State extends PoolState {
        public volatile boolean inPool;
    }
}
