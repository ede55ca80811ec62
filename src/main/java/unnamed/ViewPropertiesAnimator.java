package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Animates properties of views; ViewStateHolder lets go of a view's targets when it ends. */
public class ViewPropertiesAnimator {
    public final Map<View, List<AnimationTarget>> targets = new HashMap<>();

    /** The property animations this animator runs on the view (none if it runs none). */
    public Collection<AnimationTarget> getTargets(View view) {
        List<AnimationTarget> viewTargets = targets.get(view);
        return viewTargets == null ? Collections.<AnimationTarget>emptyList() : new ArrayList<>(viewTargets);
    }

    /** One property animation of a view. */
    public static class AnimationTarget {
        public final ViewPropertyAnimation animation;

        public AnimationTarget(ViewPropertyAnimation animation) {
            this.animation = animation;
        }
    }
}
