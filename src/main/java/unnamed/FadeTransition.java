/*
 * Fades views by animating their transition alpha. captureStartValues records the alpha a view has
 * before the transition, and onDisappear fades from that value, or from 1 when none was captured,
 * to 0 through createAnimator. FadeListener puts the view on a hardware layer only while the
 * animation runs. When the whole transition ends, the view's transition alpha goes back to 1 and
 * the alpha saved before disappearing is cleared.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

public class FadeTransition extends VisibilityTransition {
    /**
     * Mode is a bit set: 1, 2 or 3 pass, while 4, for example, has a bit outside the low two and
     * throws.
     */
    public FadeTransition(int mode) {
        // Only the in (1) and out (2) mode flags are valid
        if ((mode & ~3) != 0) {
            throw new IllegalArgumentException("Only MODE_IN and MODE_OUT flags are allowed");
        }
        this.mode = mode;
    }
    

    public final Animator createAnimator(final View view, float startAlpha, float endAlpha) {
        // Equal start and end alpha give no animator, so nothing animates and no end listener is
        // added.
        if (startAlpha == endAlpha) {
            return null;
        }
        ViewUtils4.transitionImpl.setTransitionAlpha(view, startAlpha); 
        final ObjectAnimator anim = ObjectAnimator.ofFloat(view, ViewUtils4.TRANSITION_ALPHA, endAlpha);
        FadeListener listener = new FadeListener(view); 
        anim.addListener(listener);
        // Restores full alpha once the transition finishes, then removes itself so it runs only
        // once for this view.
        addListener(new TransitionListenerBase() {
            @Override
            public void onTransitionEnd(BaseTransition transition) {
                ViewUtils4.transitionImpl.setTransitionAlpha(view, 1F);
                ViewUtils4.transitionImpl.clearNonTransitionAlpha(view);
                transition.removeListener(this);
            }
        });
        return anim;
    }

    @Override
    public void captureStartValues(TransitionSnapshot transitionValues) {
        captureValues(transitionValues); 
        transitionValues.values.put(PROPNAME_TRANSITION_ALPHA, ViewUtils4.getTransitionAlpha(transitionValues.view));
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionSnapshot startValues, TransitionSnapshot endValues) {
        float startAlpha = 1;
        // Saves the view's own alpha before the animator changes its transition alpha, so the
        // transition-end listener can clear it afterwards.
        ViewUtils4.transitionImpl.saveNonTransitionAlpha(view);
        return createAnimator(view, getStartAlpha(startValues, startAlpha), 0);
    }

    public static float getStartAlpha(TransitionSnapshot startValues, float fallbackValue) {
        // Uses the alpha captured under the property key when one exists, else the fallback; a
        // view captured at 0.5 fades from 0.5, and an uncaptured view fades from the fallback.
        float startAlpha = fallbackValue; 
        if (startValues != null) { 
            Float startAlphaFloat = (Float) startValues.values.get(PROPNAME_TRANSITION_ALPHA);
            if (startAlphaFloat != null) {
                startAlpha = startAlphaFloat;
            }
        }
        return startAlpha;
    }

    private static final String PROPNAME_TRANSITION_ALPHA= "android:fade:transitionAlpha";

    public static class FadeListener extends AnimatorListenerAdapter {

        public boolean layerTypeChanged = false;
        public final View view;

        public FadeListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            ViewUtils4.transitionImpl.setTransitionAlpha(view, 1F);
            // Resets only a layer this listener set itself, leaving alone any layer the view
            // already had.
            if (layerTypeChanged) {
                view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Use a hardware layer during the fade if the view has been laid out and has no layer yet
            if (ViewUtils.isLaidOut(view) && view.getLayerType() == View.LAYER_TYPE_NONE) {
                layerTypeChanged = true;
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
    }
}
