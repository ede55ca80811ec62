/*
 * Static helpers for adding or removing a highlight, each taking the bookmark sheet listener along
 * with the highlight.
 */
package unnamed;

import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;

public final class HighlightActions
{


    public static void removeHighlight(final BookmarkSheetFragment.BookmarkSheetListener listener, final Highlight highlight)
    {
    }
    public static void addHighlight(final BookmarkSheetFragment.BookmarkSheetListener listener, final Highlight highlight)
    {
    }

}
