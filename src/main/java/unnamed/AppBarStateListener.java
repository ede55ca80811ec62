/*
 * Turns AppBarLayout scroll offsets into one of three expansion states and reports them to the
 * profile fragment. Every offset change first redraws the fragment's header with its cover tint.
 * The view model hears about a state only when it differs from currentState.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so a first offset partway through the range sends nothing to the view model.
     */
    public ExpansionState currentState = ExpansionState.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The profile fragment's listener is the only subclass; reach its enclosing fragment.
        ProfileFragment profileFragment = ((AppBarOffsetListener) this).fragment;
        profileFragment.updateHeader(i, profileFragment.coverTintColor);
        // An offset of 0 means fully expanded. With a scroll range of 300, an offset of -300
        // counts as collapsed, and -120 counts as IDLE.
        if (i == 0) {
            if (currentState != ExpansionState.EXPANDED) {
                profileFragment.getViewModel().setAppBarState(ExpansionState.EXPANDED);
            }
            currentState = ExpansionState.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != ExpansionState.COLLAPSED) {
                profileFragment.getViewModel().setAppBarState(ExpansionState.COLLAPSED);
            }
            currentState = ExpansionState.COLLAPSED;
        } else {
            if (currentState != ExpansionState.IDLE) {
                profileFragment.getViewModel().setAppBarState(ExpansionState.IDLE);
            }
            currentState = ExpansionState.IDLE;
        }
    }

    public enum ExpansionState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
