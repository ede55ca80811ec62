/*
 * Shakes and tilts a view at once. Offsets scale with width/100, so a 400-pixel view first moves
 * -25 × 4 = -100 pixels while the rotation swings in degrees.
 */
package unnamed;

import android.view.View;

public class WobbleAnimation extends ViewAnimator
{
    @Override
    public void prepare(View view)
    {
        float pixelSize = (float) ((float) view.getWidth() / 100.0);
        animatorSet.playTogether(
          ObjectAnimatorFactory.ofFloat(view, "translationX", 0.00f, -25f * pixelSize, 20f * pixelSize, -15f * pixelSize, 10f * pixelSize, -5f * pixelSize, 0.00f, 0.00f),
          ObjectAnimatorFactory.ofFloat(view, "rotation", 0f, -5f, 3f, -3f, 2f, -1f, 0f));
    }
}
