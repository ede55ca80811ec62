package unnamed;

/** Holds the cancel hook of a running animation (CancellableAnimator). */
public interface ub {
    /** Cancels what it stands for. */
    interface a {
        void cancel();
    }
}
