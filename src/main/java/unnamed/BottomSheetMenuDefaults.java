/*
 * Static counterparts of the listener's default toggle handler. Each of the four methods ends in
 * onCheckedChanged, which does nothing, so a call to any of them has no effect whatever arguments
 * it gets.
 */
package unnamed;

import android.widget.CompoundButton;

import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;

/**
 * What a bottom-sheet menu listener does with a toggled row when it does not say otherwise:
 * nothing, as BottomSheetMenu.BottomSheetMenuListener's own default.
 */
public final class BottomSheetMenuDefaults {

    /**
     * No argument is read, so null values pass without error, and the listener is not called back.
     */
    public static void onCheckedChanged(BottomSheetMenu.BottomSheetMenuListener listener, boolean checked,
                                        BottomSheetItemBinder item, CompoundButton button, BottomSheetMenu menu) {
    }

    public static void handleCheckedChanged(BottomSheetMenu.BottomSheetMenuListener listener, boolean checked,
                                            BottomSheetItemBinder item, CompoundButton button, BottomSheetMenu menu) {
        // The three alias methods all route here, so giving the default a behaviour means changing
        // only this one method.
        onCheckedChanged(listener, checked, item, button, menu);
    }

    public static void onItemChecked(BottomSheetMenu.BottomSheetMenuListener listener, boolean checked,
                                     BottomSheetItemBinder item, CompoundButton button, BottomSheetMenu menu) {
        onCheckedChanged(listener, checked, item, button, menu);
    }

    public static void onItemToggled(BottomSheetMenu.BottomSheetMenuListener listener, boolean checked,
                                     BottomSheetItemBinder item, CompoundButton button, BottomSheetMenu menu) {
        onCheckedChanged(listener, checked, item, button, menu);
    }
}
