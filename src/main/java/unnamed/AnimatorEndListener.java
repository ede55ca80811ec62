/*
 * Chains animations for a CheckToggle: when one animator ends, the toggle's button takes the
 * stored checkedState and the toggle's nextAnimator starts.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorEndListener extends AnimatorListenerAdapter {
    public final CheckToggle owner;

    public AnimatorEndListener(CheckToggle owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.owner.button.setChecked(this.owner.checkedState);
        this.owner.nextAnimator.start();
    }
}
