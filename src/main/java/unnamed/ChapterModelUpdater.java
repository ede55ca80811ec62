/*
 * Copies a fetched chapters model onto a cached book-chapters entity through BookChapterSync and
 * returns the same entity object.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

public final class ChapterModelUpdater implements EntityUpdater {

    public ChapterModelUpdater(BooksChaptersModel result) {
        this.chaptersModel = result;
    }

    private final BooksChaptersModel chaptersModel;

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {

        // Any entity that is not a BookChaptersEntity fails here with ClassCastException.
        BookChaptersEntity bookChaptersEntity = (BookChaptersEntity) entity;

        BooksChaptersModel response = chaptersModel;

        BookChapterSync.sync(response, bookChaptersEntity);

        return bookChaptersEntity;
    }
}
