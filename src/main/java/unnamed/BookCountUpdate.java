package unnamed;

import com.evrovan.erudirereader.model.library.local.BooksEntity;

/**
 * Applies a count change (votes, comments or views, named by key) to a cached BooksEntity.
 */
public final class BookCountUpdate implements CacheUpdater {
    private final String key;
    private final int delta;

    public BookCountUpdate(String key, int delta) {
        this.key = key;
        this.delta = delta;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity value) {
        BooksEntity entity = (BooksEntity) value;
        EntityCountHelper.applyBookDelta(this.key, this.delta, entity);
        return entity;
    }
}
