package unnamed;

import com.evrovan.erudirereader.model.feed.local.UserPostEntity;

/**
 * Applies a count change (votes, comments or views, named by key) to a cached UserPostEntity.
 */
public final class UserPostCountUpdate implements CacheUpdater {
    private final String key;
    private final int delta;

    public UserPostCountUpdate(String key, int delta) {
        this.key = key;
        this.delta = delta;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity value) {
        UserPostEntity entity = (UserPostEntity) value;
        EntityCountHelper.applyUserPostDelta(this.key, this.delta, entity);
        return entity;
    }
}
