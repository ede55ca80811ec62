package unnamed;

import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;

/**
 * Sets a cached chapter's order (its position in the book's list).
 */
public final class ChapterOrderUpdate implements EntityUpdater {
    private final long order;

    public ChapterOrderUpdate(long order) {
        this.order = order;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity item) {
        ((BookChaptersEntity) item).setOrder(this.order);
        return item;
    }
}
