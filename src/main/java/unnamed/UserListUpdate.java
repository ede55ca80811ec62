/*
 * A cache updater that casts the cached entity to UserEntity and returns what
 * UserUtils.applyInterests gives for the held interests; any other entity type throws
 * ClassCastException.
 */
package unnamed;

import com.evrovan.erudirereader.model.user.local.UserEntity;

import java.util.List;

/**
 * Puts the reader's chosen interests into their cached user.
 */
public final class UserListUpdate implements CacheUpdater {
    private final List interests;

    public UserListUpdate(List interests) {
        this.interests = interests;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity cacheEntity) {
        return UserUtils.applyInterests(interests, (UserEntity) cacheEntity);
    }
}
