/*
 * Plugs a chapters model into a cache update: the cached entry is handed, together with the model,
 * to the repository's chapter update and then returned as the new value.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

public final class ChapterEntityBinder implements CacheUpdater {
    private final BooksChaptersModel model;

    public ChapterEntityBinder(BooksChaptersModel model) {
        this.model = model;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        BooksChaptersModel chapters = model;
        // The cast throws ClassCastException if the updater is applied to an entry that is not a
        // BookChaptersEntity.
        BookChaptersEntity chapter = (BookChaptersEntity) entity;
        BooksRepositoryImpl.updateChapter(chapters, chapter);
        return chapter;
    }
}
