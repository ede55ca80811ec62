package unnamed;

import android.animation.Animator;

import androidx.collection.ArrayMap;

/**
 * The running animators, each with the state it animates.
 */
public class AnimatorMap extends ArrayMap<Animator, Object> {
}
