package unnamed;

import com.evrovan.erudirereader.model.insight.local.TopicsEntity;

/**
 * Applies a count change (votes, comments or views, named by key) to a cached TopicsEntity.
 */
public final class TopicCountUpdate implements CacheUpdater {
    private final String key;
    private final int delta;

    public TopicCountUpdate(String key, int delta) {
        this.key = key;
        this.delta = delta;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity value) {
        TopicsEntity entity = (TopicsEntity) value;
        EntityCountHelper.applyTopicDelta(this.key, this.delta, entity);
        return entity;
    }
}
