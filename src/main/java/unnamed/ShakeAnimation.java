/*
 * Queues a shake that swings the view to 12, -12, 3 and -3 degrees and settles at 0.
 */
package unnamed;

import android.view.View;

public class ShakeAnimation extends ViewAnimator {
   @Override
   public void prepare(View view) {
      // A width of 200 with 10 px side padding gives halfWidth 90 and pivotX 100; odd widths lose
      // half a pixel to integer division.
      int halfWidth = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 2;
      float pivotX = view.getPaddingLeft() + halfWidth;
      float pivotY = view.getHeight() - view.getPaddingBottom();
      // rotates around the bottom centre of the content
      animatorSet.playTogether(ObjectAnimatorFactory.ofFloat(view, "rotation", new float[]{12.0F, -12.0F, 3.0F, -3.0F, 0.0F}), ObjectAnimatorFactory.ofFloat(view, "pivotX", new float[]{pivotX, pivotX, pivotX, pivotX, pivotX}), ObjectAnimatorFactory.ofFloat(view, "pivotY", new float[]{pivotY, pivotY, pivotY, pivotY, pivotY}));
   }
}
