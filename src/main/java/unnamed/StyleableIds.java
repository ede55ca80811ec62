/*
 * Re-exposes ConstraintLayout's layout attribute set and two indexes into it as constants of this
 * package.
 */
package unnamed;

/** ConstraintLayout's layout attributes (its R.styleable) read by VisibilityHelperView. */
public final class StyleableIds {
    private StyleableIds() {
    }

    /**
     * Pass the array to obtainStyledAttributes; the int fields are indexes into the returned
     * TypedArray.
     */
    public static final int[] ConstraintLayout_Layout = androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout;
    public static final int ConstraintLayout_Layout_android_visibility =
            androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout_android_visibility;
    public static final int ConstraintLayout_Layout_android_elevation =
            androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout_android_elevation;
}
