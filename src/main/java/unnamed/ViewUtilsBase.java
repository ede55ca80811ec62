package unnamed;

import android.view.View;

/**
 * The transition alpha of a view: the alpha a transition animates, kept apart from the view's
 * own alpha where the platform allows.
 */
public abstract class ViewUtilsBase {
    public abstract void setTransitionAlpha(View view, float alpha);

    public abstract float getTransitionAlpha(View view);

    /** Keeps the view's own alpha before a transition changes it. */
    public abstract void saveNonTransitionAlpha(View view);

    /** Drops the alpha kept by {@link #saveNonTransitionAlpha}. */
    public abstract void clearNonTransitionAlpha(View view);
}
