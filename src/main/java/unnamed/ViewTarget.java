package unnamed;

import android.view.View;

/**
 * A target that shows loaded resources in a view.
 */
public abstract class ViewTarget {
    public final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    /** Shows the loaded resource in the view. */
    public abstract void setDrawable(Object resource);
}
