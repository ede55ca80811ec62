/*
 * Handles taps and swipe-deletes from the bookmark sheet. A delete hides the item at once, parks
 * it in the dialog's selected-bookmark map under its uid, and offers an undo snackbar. After the
 * same delay, a posted task deletes it for good only if undo has not taken it back out of the map.
 */
package unnamed;

import android.os.Handler;

import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.utilities.SnackUtils;

public class BookmarkItemListener implements BookmarkSheetFragment.BookmarkSheetHost {
  public final BookmarkSheetFragment dialog;

  public BookmarkItemListener(BookmarkSheetFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onHighlightClicked(Highlight model) {
    dialog.dismiss();
    dialog.listener.onRemove(model);
  }

  @Override
  public BookmarkSheetFragment getOwner() {
    return dialog;
  }

  @Override
  public void onHighlightChanged(Highlight bookmark, int position) {
    dialog.adapter.removeAt(position);
    dialog.getSelectedBookmarks().put(bookmark.getUid(), bookmark);
    if (dialog.adapter.items.isEmpty()) {
      // A null item stands in for the empty list, and undo clears it again before reinserting.
      dialog.adapter.addItem((Highlight) null);
    }
    new SnackUtils(dialog.binding.root).makeSnackbarWithActionAndDuration(BookmarkSheetFragment.maxSize, "Undo delete", "Undo", (l, s) -> {
      int pos = position;
      if (!dialog.adapter.items.isEmpty() && dialog.adapter.items.get(0) == null) {
        dialog.adapter.clear();
      }
      if (dialog.adapter.hasHeader) {
        // With a header row, the position is shifted down by one, floored at 0.
        pos = pos - 1;
        pos = Math.max(pos, 0);
      }
      dialog.adapter.insertItem(pos, bookmark);
      dialog.getSelectedBookmarks().remove(bookmark.getUid());
    });

    new Handler().postDelayed(() -> {
      if (dialog.getSelectedBookmarks().get(bookmark.getUid()) != null) {
        dialog.removeBookmark(bookmark, true);
      }
    }, BookmarkSheetFragment.maxSize);
  }

}
