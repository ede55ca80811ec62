package unnamed;

/** Runs a view's leave animation (ViewTransitionListener) and reports its end. */
public interface TransitionAnimator {
    /** Told once the view's transition has ended. */
    interface EndCallback {
        void onEnd();
    }
}
