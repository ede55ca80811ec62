/*
 * Animator callbacks for a Material bar: at the start it calls b(0, 180) on the bar's d field, and
 * at the end it passes the stored dismiss event to the bar's b method.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarAnimatorListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;
    public final int dismissEvent;

    public SnackbarAnimatorListener(BaseTransientBottomBar bar, int dismissEvent) {
        this.bar = bar;
        this.dismissEvent = dismissEvent;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        bar.d.b(0, 180);
    }
    @Override
    public void onAnimationEnd(Animator animator) {
        bar.b(dismissEvent);
    }
}
