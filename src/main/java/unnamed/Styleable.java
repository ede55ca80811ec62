package unnamed;

/**
 * The appcompat attribute sets (styleables) that the action bar copies read, under the names they
 * use.
 */
public final class Styleable {

    private Styleable() {
    }

    /** Attributes of a view's layout params inside an action bar: android:layout_gravity. */
    public static final int[] ActionBarLayout = androidx.appcompat.R.styleable.ActionBarLayout;
    public static final int ActionBarLayout_android_layout_gravity =
            androidx.appcompat.R.styleable.ActionBarLayout_android_layout_gravity;
}
