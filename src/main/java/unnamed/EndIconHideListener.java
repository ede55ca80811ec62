/*
 * Hides the end icon of the holder's layout when an animation ends, so the icon stays visible
 * while the animation runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndIconHideListener extends AnimatorListenerAdapter {
    public final EndIconHolder holder;
    public EndIconHideListener(EndIconHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        holder.layout.setEndIconVisible(false);
    }
}
