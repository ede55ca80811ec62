/*
 * Applies a chapters model to a cached book: the entry is cast to a books entity, passed with the
 * model to the repository's book update, and the same object is returned.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.local.BooksEntity;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

public final class ChapterLinker implements CacheUpdater {
    private final BooksChaptersModel model;

    public ChapterLinker(BooksChaptersModel model) {
        this.model = model;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        BooksChaptersModel chapters = model;
        BooksEntity book = (BooksEntity) entity;
        BooksRepositoryImpl.updateBook(chapters, book);
        return book;
    }
}
