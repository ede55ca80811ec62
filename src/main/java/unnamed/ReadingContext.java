package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * What the reader is reading: the book, the content responses and comments refer to, and the
 * comment an answers link opens.
 */
public class ReadingContext {
    public BooksModel book;
    public BaseFirestoreModel content;
    public String answers;

    /** The comment to open (from ANSWERS_EXTRA), or null. */
    public String getPath() {
        return answers;
    }

    public boolean isSingleChapter() {
        return book != null && book.getChapters() <= 1;
    }

    public boolean isOwned() {
        return book != null && HelperMethodUtil.isCurrentUser(book.getUserUid());
    }

    /** The comment bar is off while the book is not published (its owner previews it). */
    public boolean isCommentLayoutDisabled() {
        return book == null || !book.isPublish();
    }

    public boolean hideFooter;

    public boolean shouldHideFooter() {
        return hideFooter;
    }
}
