/*
 * Cache updater that casts the cached value to a DiscussionEntity and passes it, with the stored
 * key and mode, to EntityCountHelper.applyDiscussionDelta. It then returns that same instance.
 */
package unnamed;

import com.evrovan.erudirereader.model.discussion.local.DiscussionEntity;

public final class DiscussionValueUpdater implements CacheUpdater {
    private final String key;
    private final int mode;

    public DiscussionValueUpdater(String key, int mode) {
        this.key = key;
        this.mode = mode;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity value) {
        DiscussionEntity entity = (DiscussionEntity) value;
        EntityCountHelper.applyDiscussionDelta(this.key, this.mode, entity);
        return entity;
    }
}
