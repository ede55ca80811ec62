/*
 * Fixed int constants, one per named attribute, all written inline except coordinatorLayoutStyle,
 * which the static block assigns. Because of that assignment coordinatorLayoutStyle is not a
 * compile-time constant: other classes read it when this class loads rather than copying the
 * number in when they compile, and it cannot be used as a switch case label.
 */
package unnamed;

public final class CoordinatorLayoutAttrs {
    public static final int alpha = 2130968629;
    public static final int coordinatorLayoutStyle;
    public static final int font = 2130969067;
    public static final int fontProviderAuthority = 2130969069;
    public static final int fontProviderCerts = 2130969070;
    public static final int fontProviderFetchStrategy = 2130969071;
    public static final int fontProviderFetchTimeout = 2130969072;
    public static final int fontProviderPackage = 2130969073;
    public static final int fontProviderQuery = 2130969074;
    public static final int fontStyle = 2130969075;
    public static final int fontVariationSettings = 2130969076;
    public static final int fontWeight = 2130969077;
    public static final int keylines = 2130969159;
    public static final int layout_anchor = 2130969168;
    public static final int layout_anchorGravity = 2130969169;
    public static final int layout_behavior = 2130969170;
    public static final int layout_dodgeInsetEdges = 2130969215;
    public static final int layout_insetEdge = 2130969227;
    public static final int layout_keyline = 2130969228;
    public static final int statusBarBackground = 2130969591;
    public static final int ttcIndex = 2130969731;

    static {
        // This runs once when the class initializes. Any read of coordinatorLayoutStyle through
        // the class happens after this line.
        coordinatorLayoutStyle = 2130968856;
    }
}
