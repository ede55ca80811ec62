/*
 * Cache updater that casts the cached value to a DiscussionEntity, passes it with the fixed delta
 * to TopicSubscriptionRepository.adjustDiscussionSubscriptionCount, and returns that same
 * instance.
 */
package unnamed;

import com.evrovan.erudirereader.model.discussion.local.DiscussionEntity;

public final class DiscussionCountUpdater implements CacheUpdater {
    private final int delta;

    public DiscussionCountUpdater(int delta) {
        this.delta  = delta;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity oldValue) {
        int delta = this.delta;
        DiscussionEntity entity = (DiscussionEntity)oldValue;
        TopicSubscriptionRepository.adjustDiscussionSubscriptionCount(delta, entity);
        return entity;
    }
}
