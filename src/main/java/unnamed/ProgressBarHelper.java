package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Applies a progress bar's drawables from its XML attributes.
 */
public class ProgressBarHelper {

    private static final int[] DRAWABLE_ATTRS = {
            android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    public final ProgressBar view;

    public ProgressBarHelper(ProgressBar view) {
        this.view = view;
    }

    /** Sets the indeterminate and progress drawables that the attributes name, if any. */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, DRAWABLE_ATTRS, defStyleAttr, 0);
        Drawable indeterminate = a.getDrawable(0);
        if (indeterminate != null) {
            view.setIndeterminateDrawable(indeterminate);
        }
        Drawable progress = a.getDrawable(1);
        if (progress != null) {
            view.setProgressDrawable(progress);
        }
        a.recycle();
    }
}
