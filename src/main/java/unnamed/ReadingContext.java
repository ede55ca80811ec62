package unnamed;

import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;

/**
 * What the reader screen is showing: the book, the chapter (content) open in it, whether the user
 * owns the book and whether the screen's footer is hidden. The reading view model fills it in; the
 * reader's bindings read it.
 */
public class ReadingContext {
    public BooksModel book;
    public BooksChaptersModel content;
    public boolean owned;
    public boolean hideFooter;

    public boolean isOwned() {
        return owned;
    }

    public boolean shouldHideFooter() {
        return hideFooter;
    }

    /** The comment layout is off while the open chapter does not take comments. */
    public boolean isCommentLayoutDisabled() {
        return content != null && !content.isEnableComment();
    }
}
