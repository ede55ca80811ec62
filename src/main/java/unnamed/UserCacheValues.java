package unnamed;

import com.evrovan.erudirereader.model.user.local.UserEntity;

/**
 * Cache updates of the signed-in user's entry. USER marks the first start as done.
 */
public final class UserCacheValues implements CacheUpdater {
    public static final UserCacheValues USER = new UserCacheValues();

    private UserCacheValues() {
    }

    @Override
    public final CacheEntity updateValue(CacheEntity cacheEntity) {
        UserEntity user = (UserEntity) cacheEntity;
        user.setFirstTime(false);
        return user;
    }
}
