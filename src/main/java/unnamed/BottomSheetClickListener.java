/*
 * Adapts bottom-sheet menu events to two shared handlers. Checked-state changes go to
 * BottomSheetMenuDefaults with this listener passed along, and item clicks go to
 * BottomSheetActions together with the host and callback given at construction.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;

public final class BottomSheetClickListener implements BottomSheetMenu.BottomSheetMenuListener {

    private final BottomSheetHost host;
    private final ItemClickCallback callback;

    public BottomSheetClickListener(BottomSheetHost host, ItemClickCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(boolean z, BottomSheetItemBinder bottomSheetItemBinder, CompoundButton compoundButton, BottomSheetMenu bottomSheetMenu) {
        BottomSheetMenuDefaults.handleCheckedChanged(this, z, bottomSheetItemBinder, compoundButton, bottomSheetMenu);
    }

    @Override
    public final boolean onItemClick(int i, BottomSheetItemBinder bottomSheetItemBinder, Context context) {
        BottomSheetActions.handleItemClick(this.host, this.callback, i, bottomSheetItemBinder, context);
        // Every click is reported as handled, whatever position was clicked and whatever the
        // handler did.
        return true;
    }
}
