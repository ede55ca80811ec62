package unnamed;

import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

/**
 * Cache updater that copies a chapter's uploaded content and thumbnail onto its cached entity.
 */
public final class ChapterModelCache implements CacheUpdater {
    private final BooksChaptersModel chapter;

    public ChapterModelCache(BooksChaptersModel chapter) {
        this.chapter = chapter;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity oldValue) {
        return FirestoreBooksRepository.copyContentToEntity(chapter, (BookChaptersEntity) oldValue);
    }
}
