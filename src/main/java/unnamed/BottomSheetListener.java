/*
 * Routes bottom sheet menu events: item clicks go to the wrapped BottomSheetItemHandler, and its
 * boolean result is returned unchanged, while check changes go to the shared
 * BottomSheetMenuDefaults handling.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;

public final class BottomSheetListener implements BottomSheetMenu.BottomSheetMenuListener {
    private final BottomSheetItemHandler delegate;

    public BottomSheetListener(BottomSheetItemHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCheckedChanged(boolean checked, BottomSheetItemBinder binder, CompoundButton compoundButton, BottomSheetMenu sheetMenu) {
        // This listener itself is passed first, along with the new state, the item binder, the
        // toggled button and the menu.
        BottomSheetMenuDefaults.onItemToggled(this, checked, binder, compoundButton, sheetMenu);
    }

    @Override
    public final boolean onItemClick(int index, BottomSheetItemBinder binder, Context context) {
        return delegate.handleItemClick(index, binder, context);
    }
}
