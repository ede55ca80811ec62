package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class ZoomGestureHandler {

    public static int DEFAULT_STATE = 2;
    /**
     * Static, so every attached zoomable shares one state; two active at once interfere.
     */
    public static int currentState = DEFAULT_STATE;

    // currentState: 2 = idle, 1 = zoom threshold passed (vibrated), 3 = state change to 3 seen after 1
    public static void attachZoomListener(Zoomable zoomable, ZoomListener listener) {

        ZoomProgressListener progressListener = (view, state, zoom) -> {

            // The threshold is 150. The vibration fires once per crossing from idle, and zoom > 0
            // is implied by zoom >= 150.
            if (zoom > 0.0F && zoom >= 150 && currentState == 2) {
                currentState = 1;

                //Handle vibration here
                HelperMethodUtil.vibrate(Erudire.getAppContext(), 50);
            } else if (zoom < 150 && currentState != 3) {
                // Dropping below 150 returns to idle, except in state 3, which waits for zoom to
                // reach exactly 0.
                currentState = 2;
            } else if (zoom == 0.0F && currentState == 3) {
                currentState = 2;
                listener.onZoomReset();
            }

            // Progress is reported on every update, whichever branch ran.
            listener.onZoomProgress(state, zoom);

        };
        ZoomLayout zoomLayout = (ZoomLayout) zoomable;
        zoomLayout.addZoomProgressListener(progressListener);
        // Assigning replaces any stateListener set earlier on this layout.
        zoomLayout.stateListener = (v, fromState, toState) -> {
            listener.onStateChanged(fromState, toState);
            // State 3 is entered only on the layout's 1 to 3 transition after the threshold was
            // passed.
            if (toState == 3 && fromState == 1 && currentState == 1) {
                currentState = 3;
            }
        };
    }

    public interface ZoomListener {
        /**
         * Called on every zoom progress update.
         *
         * @param state   current state
         * @param progress current zoom progress
         */
        void onZoomProgress(int state, float progress);

        /**
         * Called when the zoom returns to zero after the maximum state was reached.
         */
        void onZoomReset();

        /**
         * Called when the zoom state changes.
         *
         * @param fromState The previous state
         * @param toState The new state
         */
        void onStateChanged(int fromState, int toState);

    }
}
