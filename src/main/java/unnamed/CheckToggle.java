package unnamed;

import android.animation.Animator;
import android.widget.Checkable;

/**
 * The button whose checked state is applied once a toggle animation ends, and the animator that runs next.
 */
public class CheckToggle {
    public Checkable button;
    public boolean checkedState;
    public Animator nextAnimator;
}
