package unnamed;

import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;

/**
 * The bookmark rows of the insight lists (InsightListFragment): a tap opens the bookmark, a change
 * redraws the row.
 */
public class HighlightItemCallback implements BookmarkSheetFragment.BookmarkSheetHost {
    public final InsightListFragment fragment;

    public HighlightItemCallback(InsightListFragment fragment) {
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
