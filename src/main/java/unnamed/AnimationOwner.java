package unnamed;

import android.animation.Animator;

import java.util.ArrayList;

/**
 * Owner of the animators that are running now.
 */
public class AnimationOwner {
    public final ArrayList<Animator> currentAnimators = new ArrayList<>();
}
