/*
 * Keeps an ExpandController's state and animator fields in step with one running animation. On
 * start it updates the controller's visibility with the expanding flag fixed at construction,
 * stores the animator and sets state 2. On end it clears both back to state 0 and then tells the
 * callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorStateListener extends AnimatorListenerAdapter {
    public final ExpandController host;
    public final boolean expanding;
    public final ExpandController.Callback callback;

    public AnimatorStateListener(ExpandController host, boolean expanding, ExpandController.Callback callback) {
        this.host = host;
        this.expanding = expanding;
        this.callback = callback;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener 
    public void onAnimationEnd(Animator animator) {
        ExpandController expandController = this.host;
        // State 0 and a null animator are reset before the callback runs, so a callback that
        // starts another animation finds the controller idle.
        expandController.state = 0;
        expandController.animator = null;
        ExpandController.Callback callback = this.callback;
        if (callback != null) {
            // The cast means every callback given here must be an ExpandCallbackAdapter; any other
            // Callback type throws ClassCastException when the animation ends.
            ExpandCallbackAdapter adapter = (ExpandCallbackAdapter) callback;
            adapter.listener.onExpandAnimationFinished(adapter.owner);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener 
    public void onAnimationStart(Animator animator) {
        this.host.visibility.setVisible(0, this.expanding);
        ExpandController expandController = this.host;
        expandController.state = 2;
        expandController.animator = animator;
    }
}
