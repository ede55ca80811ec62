package unnamed;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Linear smooth scroller that hands its decelerating curve to subclasses for the final scroll
 * action.
 */
public class SmoothScrollerBase extends LinearSmoothScroller {
    public final DecelerateInterpolator decelerateInterpolator;

    public SmoothScrollerBase(Context context) {
        super(context);
        this.decelerateInterpolator = mDecelerateInterpolator;
    }
}
