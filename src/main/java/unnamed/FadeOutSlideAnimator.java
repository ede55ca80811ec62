/*
 * Fades a view from opaque to transparent while moving it up by its bottom coordinate, with both
 * animations playing together in the inherited animator set.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

public class FadeOutSlideAnimator extends ViewAnimator {

  @Override
  public void prepare(View view) {
    ViewGroup groupParent = (ViewGroup)view.getParent();
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0F, 0.0F}),
        ObjectAnimator.ofFloat(view, "translationY", new float[]{0f, -view.getBottom()})
    );
  }
}
