/*
 * App-bar state listener that keeps a reference to its profile fragment.
 */
package unnamed;

public class AppBarOffsetListener extends AppBarStateListener {
    public final ProfileFragment fragment;

    public AppBarOffsetListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }
}
