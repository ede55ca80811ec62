package unnamed;

import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;

/**
 * The bookmark rows of the bookmarks list: a tap opens the bookmark, a change redraws the row.
 */
public class BookmarkEventListener implements BookmarkSheetFragment.BookmarkSheetHost {
    public final BookListFragment fragment;

    public BookmarkEventListener(BookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHighlightChanged(Highlight highlight, int position) {
        fragment.adapter.notifyItemChanged(position);
    }

    @Override
    public void onHighlightClicked(Highlight highlight) {
        fragment.onBookmarkRemoved(highlight);
    }

    @Override
    public BookmarkSheetFragment getOwner() {
        return null;
    }
}
