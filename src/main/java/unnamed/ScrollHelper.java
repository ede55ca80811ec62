package unnamed;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollState;

/**
 * Hands a list's over-scroll (the overscroll-decor effect) to a callback: each offset and state
 * change, and a trigger when a pull at the top of at least {@link #TRIGGER_OFFSET} px is let go.
 */
public final class ScrollHelper {
    /** The pull at the top (in px) that arms the trigger; the reader's indicator is full there. */
    public static final float TRIGGER_OFFSET = 150f;

    public interface Callback {
        void onTriggered();

        void onOverScrollUpdate(int state, float offset);

        void onOverScrollStateChanged(int oldState, int newState);
    }

    private ScrollHelper() {
    }

    public static void attach(IOverScrollDecor decor, Callback callback) {
        float[] maxTopPull = new float[1];
        decor.setOverScrollUpdateListener((overScrollDecor, state, offset) -> {
            if (state == IOverScrollState.STATE_DRAG_START_SIDE) maxTopPull[0] = Math.max(maxTopPull[0], offset);
            callback.onOverScrollUpdate(state, offset);
        });
        decor.setOverScrollStateListener((overScrollDecor, oldState, newState) -> {
            callback.onOverScrollStateChanged(oldState, newState);
            if (oldState == IOverScrollState.STATE_DRAG_START_SIDE && newState == IOverScrollState.STATE_BOUNCE_BACK) {
                if (maxTopPull[0] >= TRIGGER_OFFSET) callback.onTriggered();
                maxTopPull[0] = 0f;
            }
        });
    }
}
