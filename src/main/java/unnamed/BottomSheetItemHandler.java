package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;

/**
 * A screen that handles the item clicks of a bottom sheet menu it opened (through
 * BottomSheetListener); true means the click was handled.
 */
public interface BottomSheetItemHandler {
    boolean onBottomSheetItemClick(int index, BottomSheetItemBinder binder, Context context);

    default boolean handleItemClick(int index, BottomSheetItemBinder binder, Context context) {
        return onBottomSheetItemClick(index, binder, context);
    }
}
