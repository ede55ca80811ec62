package unnamed;

import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;

/**
 * A bookmark's page as AddBookmarkActivity hosts it on its own (HighlightsFragment).
 */
public class BookmarkFragment extends HighlightsFragment {

    public static BookmarkFragment newInstance(Highlight highlight) {
        BookmarkFragment fragment = new BookmarkFragment();
        fragment.highlight = highlight;
        return fragment;
    }
}
