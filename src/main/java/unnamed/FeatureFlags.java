/*
 * Two global switches, both off by default; they are not final, so any code may change them.
 */
package unnamed;

public final class FeatureFlags {

    public static boolean enabled = false ;

    public static boolean verbose = false ;

}
