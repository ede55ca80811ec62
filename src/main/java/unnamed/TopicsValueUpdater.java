/*
 * A cache updater that applies its stored key and index to a topics entity through
 * EntityCountHelper.applyTopicDelta and returns that same entity.
 */
package unnamed;

import com.evrovan.erudirereader.model.insight.local.TopicsEntity;

/**
 * Updates a topics entity with the given key and index.
 */
public final class TopicsValueUpdater implements CacheUpdater {

    private final String valueKey;
    private final int valueIndex;

    public TopicsValueUpdater(String key, int index) {
        valueKey = key;
        valueIndex = index;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity cacheEntity) {
        // The cast requires a TopicsEntity; any other CacheEntity throws ClassCastException.
        EntityCountHelper.applyTopicDelta(valueKey, valueIndex, (TopicsEntity) cacheEntity);
        return cacheEntity;
    }

}
