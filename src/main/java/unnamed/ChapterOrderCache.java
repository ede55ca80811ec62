/*
 * Cache updater that passes the stored chapter id and the given entity, which must be a
 * BookChaptersEntity, to FirestoreBooksRepository.withEntityOrder, then returns that same entity.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;

public final class ChapterOrderCache implements CacheUpdater {
    private final long chapterId;

    public ChapterOrderCache(long chapterId) {
        this.chapterId = chapterId;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity it) {
        long j = this.chapterId;
        FirestoreBooksRepository.withEntityOrder(j, (BookChaptersEntity) it);
        return it;
    }
}
