/*
 * Adapts BookChapterSync.update to the EntityUpdater interface, passing each incoming entity
 * together with the enabled flag that was fixed at construction.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;

public final class ChapterTypeUpdater implements EntityUpdater {
    private final boolean enabled;

    public ChapterTypeUpdater(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity obj) {
        boolean enabled = this.enabled;
        // Any entity that is not a BookChaptersEntity throws ClassCastException; the same object
        // comes back after the update.
        BookChaptersEntity bookChaptersEntity = (BookChaptersEntity) obj;
        BookChapterSync.update(enabled, bookChaptersEntity);
        return bookChaptersEntity;
    }
}
