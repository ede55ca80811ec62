package unnamed;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintHelper;

/** A ConstraintLayout helper view over the views it references (VisibilityHelperView). */
public abstract class ConstraintHelperBase extends ConstraintHelper {
    public ConstraintHelperBase(Context context) {
        super(context);
    }

    /** Applies the helper's visibility and elevation to its referenced views again. */
    public void refresh() {
        applyLayoutFeatures();
    }
}
