/*
 * Keeps an owner's set of running animators current: each animator is added when it starts, and
 * when it ends it is removed from both that set and a separate animator map.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorCleanupListener extends AnimatorListenerAdapter {

    public final AnimatorMap animators;
    public final AnimationOwner owner;

    public AnimatorCleanupListener(AnimationOwner owner, AnimatorMap animators) {
        this.owner = owner;
        this.animators = animators;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animators.remove(animation);
        owner.currentAnimators.remove(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.currentAnimators.add(animation);
    }
};
