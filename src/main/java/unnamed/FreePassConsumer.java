/*
 * Singleton cache updater that casts the cached value to UserEntity, consumes its free pass
 * through RewardService and returns that same entity.
 */
package unnamed;

import com.evrovan.erudirereader.model.user.local.UserEntity;

public final class FreePassConsumer implements CacheUpdater {

    public static final FreePassConsumer instance = new FreePassConsumer();

    private FreePassConsumer() {
    }

    @Override
    public final CacheEntity updateValue(CacheEntity value) {
        UserEntity entity = (UserEntity) value;

        RewardService.consumeFreePass(entity);

        return entity;
    }
}
