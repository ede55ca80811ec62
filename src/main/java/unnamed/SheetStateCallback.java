/*
 * Bottom-sheet callback that marks the host's sheet controller as settled on states 3 and 4. It
 * also tracks in wasExpanded whether the last state was 3.
 */
package unnamed;

import android.view.View;

public class SheetStateCallback extends BottomSheetCallbackBase {
    public boolean wasExpanded;
    public final BottomSheetHost host;

    public SheetStateCallback(BottomSheetHost sheetHost) {
        this.host = sheetHost;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Only states 3 and 4 mark the controller settled. Other states leave the settled flag as
        // it was.
        if (newState == 4 || newState == 3) {
            host.getSheetController().setSettled(true);
        }
        // wasExpanded becomes true on state 3 and false on any other state, whatever the
        // controller's mode.
        if (newState == 3) {
            wasExpanded = true;
        } else if (wasExpanded && host.getSheetController().mode == 0) {
            wasExpanded = false;
        } else if (wasExpanded) {
            wasExpanded = false;
        }
    }
}
