/*
 * Links a bottom sheet menu to one chapter. Item clicks go, with the stored BooksChaptersModel, to
 * the view holder's handleMenuItem, whose result becomes the click result, and switch changes go
 * to BottomSheetMenuDefaults.onCheckedChanged together with this listener.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

public final class ChapterMenuListener implements BottomSheetMenu.BottomSheetMenuListener {
    private final TrashFragment.ChapterViewHolder model;
    private final BooksChaptersModel booksChaptersModel;

    public ChapterMenuListener(TrashFragment.ChapterViewHolder model, BooksChaptersModel booksChaptersModel) {
        this.model = model;
        this.booksChaptersModel = booksChaptersModel;
    }

    @Override
    public void onCheckedChanged(boolean checked, BottomSheetItemBinder bindItem, CompoundButton switchCompat, BottomSheetMenu bottomSheetMenu) {
        BottomSheetMenuDefaults.onCheckedChanged(this, checked, bindItem, switchCompat, bottomSheetMenu);
    }

    @Override
    public final boolean onItemClick(int position, BottomSheetItemBinder bindItem, Context context) {
        return model.handleMenuItem(booksChaptersModel, position, bindItem, context);
    }
}
