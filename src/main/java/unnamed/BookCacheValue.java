package unnamed;

import com.evrovan.erudirereader.model.library.local.BooksEntity;
import com.evrovan.erudirereader.model.library.remote.BooksModel;

/**
 * Copies a book's current values (such as its ratings) into its cached entity.
 */
public final class BookCacheValue implements EntityUpdater {
    private final BooksModel book;

    public BookCacheValue(BooksModel book) {
        this.book = book;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity item) {
        return ((BooksEntity) item).updateCache(this.book);
    }
}
