/*
 * Routes bottom-sheet menu events for one book row to shared handling code. It stores the book
 * list, row position, context and action handler given at construction, and passes them on with
 * each event.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.model.library.remote.BooksModel;

public final class BookActionsMenuListener implements BottomSheetMenu.BottomSheetMenuListener {

    private final BooksModel books;

    private final int position;

    private final Context context;

    private final AdapterContract actionHandler;

    public BookActionsMenuListener(Context context, BooksModel books, AdapterContract actionHandler, int position) {
        this.context = context;
        this.books = books;
        this.actionHandler = actionHandler;
        this.position = position;
    }

    @Override public void onCheckedChanged(boolean isSelected, BottomSheetItemBinder binder, CompoundButton checkBox, BottomSheetMenu bottomSheet) {
        // Checkbox changes go to the default handler, with this listener passed along.
        BottomSheetMenuDefaults.onItemChecked(this, isSelected, binder, checkBox, bottomSheet);
    }

    @Override public final boolean onItemClick(int itemId, BottomSheetItemBinder binder, Context context) {
        // Passes on both the stored context and the one supplied by the menu, and always reports
        // the click as handled.
        BookUtils.handleBookOption(this.context, books, actionHandler, position, itemId, binder, context);
        return true;
    }
}
