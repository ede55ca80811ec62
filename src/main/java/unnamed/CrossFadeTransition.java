/*
 * Replaces an ImageView's drawable with a TransitionDrawable that fades from the current drawable
 * to the new resource over duration milliseconds.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class CrossFadeTransition implements Transition {
    public final int duration;
    /**
     * When true, the old layer fades out while the new one fades in. When false, the new layer
     * fades in over the old one.
     */
    public final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean transition(Object resource, Transition.ViewAdapter target) {
        Drawable currentDrawable = (Drawable) resource;
        ViewTarget viewTarget = (ImageViewTarget) target;
        Drawable previousDrawable = ((ImageView) viewTarget.view).getDrawable();
        // With no current drawable, the image fades in from transparent.
        if (previousDrawable == null) {
            previousDrawable = new ColorDrawable(Color.TRANSPARENT);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{previousDrawable, currentDrawable});
        transitionDrawable.setCrossFadeEnabled(this.crossFade);
        transitionDrawable.startTransition(this.duration);
        ((ImageView) viewTarget.view).setImageDrawable(transitionDrawable);
        return true;
    }
}
