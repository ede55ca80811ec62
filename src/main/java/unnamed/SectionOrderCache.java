package unnamed;

import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;

/**
 * Cache updater that gives a cached chapter its order within the section it moved to.
 */
public final class SectionOrderCache implements CacheUpdater {
    private final long order;

    public SectionOrderCache(long order) {
        this.order = order;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity oldValue) {
        return FirestoreBooksRepository.withChapterOrder(order, (BookChaptersEntity) oldValue);
    }
}
