/*
 * Sets and reads view alpha through the transition-alpha methods while they exist, and falls back
 * to plain alpha after the first NoSuchMethodError. The flag is static, so one failure switches
 * every instance to the fallback. The save and clear hooks do nothing.
 */
package unnamed;

import android.view.View;

public class ViewAlphaCompat extends ViewUtilsBase {
    // Cleared once the transition alpha methods turn out to be unavailable.
    public static boolean transitionAlphaSupported = true;

    @Override
    public void setTransitionAlpha(View view, float alpha) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                // Falls through so that this same call still sets plain alpha.
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(alpha);
    }

    @Override
    public float getTransitionAlpha(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    @Override
    public void saveNonTransitionAlpha(View view) {
    }

    @Override
    public void clearNonTransitionAlpha(View view) {
    }
}
