package unnamed;

import com.evrovan.erudirereader.model.insight.local.TopicsEntity;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;

/**
 * Cache updater that refreshes a cached insight from its model once its media were uploaded.
 */
public final class TopicCacheUpdater implements CacheUpdater {
    private final TopicsModel model;

    public TopicCacheUpdater(TopicsModel model) {
        this.model = model;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity oldValue) {
        return ((TopicsEntity) oldValue).updateCache(model);
    }
}
