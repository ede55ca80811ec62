/*
 * A single shared CacheUpdater normalizes a cached UserEntity in place and returns the same
 * object, so the old value must be a UserEntity.
 */
package unnamed;

import com.evrovan.erudirereader.model.user.local.UserEntity;

public final class UserEntityUpdater implements CacheUpdater {
    public static final UserEntityUpdater INSTANCE = new UserEntityUpdater();

    private UserEntityUpdater() {
    }

    @Override
    public final CacheEntity updateValue(final CacheEntity old) {
        UserEntityHelper.normalize((UserEntity) old);
        return old;
    }
}
