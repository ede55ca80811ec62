/*
 * Animation listener that finishes a container's view transition once the animation ends, then
 * signals the end callback.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class ViewTransitionListener implements Animation.AnimationListener {
    public final ViewGroup container;
    public final View view;
    public final TransitionAnimator.EndCallback callback;

    public ViewTransitionListener(TransitionAnimator transition, ViewGroup container, View view, TransitionAnimator.EndCallback callback) {
        this.container = container;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting defers the work to the container's message queue, so endViewTransition and the
        // callback run after the animation's end notification has returned rather than inside it.
        container.post(new Runnable() {
            @Override
            public void run() {
                container.endViewTransition(view);
                callback.onEnd();
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
