/*
 * Wraps an Animator so that the cancel required by ub.a cancels that animation.
 */
package unnamed;

import android.animation.Animator;

public class CancellableAnimator implements ub.a {
    public final Animator animator;

    public CancellableAnimator(kf owner, Animator animator) {
        this.animator = animator;
    }

    @Override
    public void cancel() {
        animator.cancel();
    }
}
