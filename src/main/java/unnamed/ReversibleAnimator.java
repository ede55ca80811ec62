/*
 * Holds a ValueAnimator that runs a float from 0 to 1, or from 1 to 0 when constructed reversed,
 * and can report the end to an EndListener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public class ReversibleAnimator {
    public final ValueAnimator animator;
    public EndListener endListener;

    public interface EndListener {
        void onFinished();
    }

    public interface ProgressListener {
        void onProgress(float progress);
    }


    public ReversibleAnimator(boolean reversed) {
        if (reversed)
            animator = ValueAnimator.ofFloat(1, 0);
        else
            animator = ValueAnimator.ofFloat(0, 1);
    }

    /**
     * A new end listener is added on every call while endListener is set. Set it before the first
     * call and call this only once, or onFinished runs once per added listener.
     */
    public ValueAnimator getAnimator() {
        if (this.endListener != null) {
            this.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    endListener.onFinished();
                }
            });
        }

        return this.animator;
    }
}
