package unnamed;

import com.evrovan.erudirereader.model.insight.local.TopicsEntity;

/**
 * Cache updater that applies a fixed subscription-count delta to a cached TopicsEntity.
 */
public final class TopicCountUpdater implements CacheUpdater {
    private final int delta;

    public TopicCountUpdater(int delta) {
        this.delta = delta;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity oldValue) {
        TopicsEntity entity = (TopicsEntity) oldValue;
        TopicSubscriptionRepository.adjustTopicSubscriptionCount(delta, entity);
        return entity;
    }
}
