/*
 * Holds the tracking flag read from the preference store under the bnc_tracking_state key; it is
 * loaded at construction and reloaded by refresh.
 */
package unnamed;

import android.content.Context;

public class TrackingState {
    public boolean trackingEnabled = true;

    public TrackingState(Context context) {
        PreferenceStore prefAccess = PreferenceStore.getInstance(context);
        // The stored value replaces the field's true default immediately.
        trackingEnabled = prefAccess.getBoolean("bnc_tracking_state");
    }

    //--------------------------------------------
    // Public methods
    //--------------------------------------------

    public void refresh(Context context) {
        PreferenceStore prefAccess = PreferenceStore.getInstance(context);
        trackingEnabled = prefAccess.getBoolean("bnc_tracking_state");
    }
}
