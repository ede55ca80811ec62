/*
 * ConstraintLayout helper that passes its own visibility and elevation on to the views it
 * references. init records whether the XML layout set android:visibility or android:elevation on
 * it. onAttachedToWindow then copies those values to each referenced view found in the parent
 * layout. The overridden setElevation and setVisibility call refresh after the value changes.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class VisibilityHelperView extends ConstraintHelperBase {

    public boolean applyElevation;
    public boolean applyVisibility;

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        // With no attributes, as when the view is built in code, both flags stay false and nothing
        // is propagated on attach.
        if (attrs != null) {
            TypedArray a =
                    getContext().obtainStyledAttributes(
                            attrs, StyleableIds.ConstraintLayout_Layout);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == StyleableIds.ConstraintLayout_Layout_android_visibility) {
                    applyVisibility = true;
                } else if (attr == StyleableIds.ConstraintLayout_Layout_android_elevation) {
                    applyElevation = true;
                }
            }
            a.recycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (applyVisibility || applyElevation) {
            ViewParent parent = getParent();
            // The ids in mIds are resolved through the parent, so nothing happens unless the
            // parent is a ConstraintLayout; ids with no matching view are skipped.
            if (parent != null && parent instanceof ConstraintLayout) {
                ConstraintLayout layout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();

                for (int i = 0; i < mCount; i++) {
                    View view = layout.getViewById(mIds[i]);
                    if (view != null) {
                        if (applyVisibility) {
                            view.setVisibility(visibility);
                        }

                        // Elevation is added to each view's existing translationZ rather than
                        // replacing it, and only when it is positive.
                        if (applyElevation && elevation > 0) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        refresh();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        refresh();
    }

    public void onLayoutUpdated() {
    }

    protected VisibilityHelperView() {
        super(null);
    }
}
