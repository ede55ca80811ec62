/*
 * Animator listener that calls BottomAppBar.d with the bar given at construction when an animation
 * starts, and BottomAppBar.e with it when the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also reports the end of a cancelled animation, so this runs after a cancel as
        // well.
        BottomAppBar.e(this.bottomAppBar);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        BottomAppBar.d(this.bottomAppBar);
    }
}
