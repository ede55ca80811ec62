package unnamed;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * Base of the view animations: a subclass fills the animator set for its target view, and the set
 * runs over the given duration.
 */
public abstract class ViewAnimator {
    /** Duration of an animation in milliseconds. */
    public long duration = 1000;
    public AnimatorSet animatorSet = new AnimatorSet();

    /** Adds the animators of this animation for the given view to the animator set. */
    public abstract void prepare(View view);
}
