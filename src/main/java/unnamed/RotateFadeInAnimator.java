/*
 * Rotates a view about its X axis through 90, −15, 15 and 0 degrees while alpha climbs from 0.25
 * to 1, both together.
 */
package unnamed;

import android.view.View;

public class RotateFadeInAnimator extends ViewAnimator {
    @Override
    public void prepare(final View view) {

        animatorSet.playTogether(ObjectAnimatorFactory.ofFloat(view, "rotationX", new float[]{90f, -15f, 15f, 0f}), ObjectAnimatorFactory.ofFloat(view, "alpha", new float[]{0.25f, 0.5f, 0.75f, 1f}));
    }

}
