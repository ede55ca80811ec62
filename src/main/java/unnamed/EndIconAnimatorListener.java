/*
 * Animator listener that makes the host's TextInputLayout end icon visible at the start of the
 * animation, so the icon stays shown while the animation runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndIconAnimatorListener extends AnimatorListenerAdapter {

    public final ClearTextIconHelper host;

    public EndIconAnimatorListener(ClearTextIconHelper host) {
        super();
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.host.textInputLayout.setEndIconVisible(true);
    }
}
