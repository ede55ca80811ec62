package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;

/**
 * The actions sheet of a text selection: a tapped row is handled by Callback2Util.handleMenuItem
 * for the selected text, its item and its bounds.
 */
public class MenuSelectionListener implements BottomSheetMenu.BottomSheetMenuListener {
    public final Callback2Util callback;
    public final String selectedText;
    public final ContentItem item;
    public final int min;
    public final int max;
    public final Callback2Util.SelectionContext context;

    public MenuSelectionListener(Callback2Util callback, String selectedText, ContentItem item, int min, int max, Callback2Util.SelectionContext context) {
        this.callback = callback;
        this.selectedText = selectedText;
        this.item = item;
        this.min = min;
        this.max = max;
        this.context = context;
    }

    @Override
    public boolean onItemClick(int position, BottomSheetItemBinder itemBinder, Context viewContext) {
        return callback.handleMenuItem(selectedText, item, min, max, context, position, itemBinder, viewContext);
    }
}
