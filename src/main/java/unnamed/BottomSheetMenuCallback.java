/*
 * Forwards a tapped entry to AddChapterActivity with its position and item, and the activity's
 * boolean answer tells BottomSheetMenu whether to close.
 */
package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.paths.library.add_chapters.AddChapterActivity;

/**
 * Hands a picked entry of the chapter manager's options menu to the screen.
 */
public class BottomSheetMenuCallback implements BottomSheetMenu.BottomSheetMenuListener {
    public final AddChapterActivity activity;

    public BottomSheetMenuCallback(AddChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(int position, BottomSheetItemBinder item, Context context) {
        // Toggle events are not overridden here, so switch rows get the listener's empty default.
        return activity.onMenuItemSelected(position, item, context);
    }
}
