package unnamed;

import com.evrovan.erudirereader.model.library.local.BooksEntity;

/**
 * Cache updater that applies a fixed subscription-count delta to a cached BooksEntity.
 */
public final class BookCountUpdater implements CacheUpdater {
    private final int delta;

    public BookCountUpdater(int delta) {
        this.delta = delta;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity oldValue) {
        BooksEntity entity = (BooksEntity) oldValue;
        TopicSubscriptionRepository.adjustBookSubscriptionCount(delta, entity);
        return entity;
    }
}
