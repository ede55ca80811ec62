package unnamed;

/**
 * The appcompat attribute sets (styleables) that the action bar and seek bar copies read, under the
 * names they use.
 */
public final class Styleable {

    private Styleable() {
    }

    /** Attributes of a view's layout params inside an action bar: android:layout_gravity. */
    public static final int[] ActionBarLayout = androidx.appcompat.R.styleable.ActionBarLayout;
    public static final int ActionBarLayout_android_layout_gravity =
            androidx.appcompat.R.styleable.ActionBarLayout_android_layout_gravity;

    /** Attributes of a seek bar: android:thumb and the tick mark drawable, tint and tint mode. */
    public static final int[] AppCompatSeekBar = androidx.appcompat.R.styleable.AppCompatSeekBar;
    public static final int AppCompatSeekBar_android_thumb =
            androidx.appcompat.R.styleable.AppCompatSeekBar_android_thumb;
    public static final int AppCompatSeekBar_tickMark = androidx.appcompat.R.styleable.AppCompatSeekBar_tickMark;
    public static final int AppCompatSeekBar_tickMarkTint =
            androidx.appcompat.R.styleable.AppCompatSeekBar_tickMarkTint;
    public static final int AppCompatSeekBar_tickMarkTintMode =
            androidx.appcompat.R.styleable.AppCompatSeekBar_tickMarkTintMode;
}
