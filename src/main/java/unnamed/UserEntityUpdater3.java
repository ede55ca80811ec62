/*
 * Cache updater that applies UserEntityUpdates.updater with the fixed user id to a cached
 * UserEntity and returns that same object.
 */
package unnamed;

import com.evrovan.erudirereader.model.user.local.UserEntity;

public final class UserEntityUpdater3 implements CacheUpdater {
    private final long userId;

    public UserEntityUpdater3(long userId) {
        this.userId = userId;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity cacheEntity) {
        // Any other entity type fails here with ClassCastException.
        UserEntity entity = (UserEntity) cacheEntity;
        UserEntityUpdates.updater.update(this.userId, entity);
        return entity;
    }
}
