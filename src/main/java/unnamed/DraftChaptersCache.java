package unnamed;

import com.evrovan.erudirereader.model.library.local.BooksEntity;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

import java.util.List;

/**
 * Cache updater that sets a cached book's draft count to the number of its draft chapters.
 */
public final class DraftChaptersCache implements CacheUpdater {
    private final List<BooksChaptersModel> chapters;

    public DraftChaptersCache(List<BooksChaptersModel> chapters) {
        this.chapters = chapters;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity oldValue) {
        return FirestoreBooksRepository.setDraftCount(chapters, (BooksEntity) oldValue);
    }
}
