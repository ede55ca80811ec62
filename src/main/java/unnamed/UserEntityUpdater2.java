package unnamed;

import com.evrovan.erudirereader.model.user.local.UserEntity;

/**
 * Stateless singleton. updateValue requires a UserEntity and returns that same instance after
 * updating it.
 */
public final class UserEntityUpdater2 implements CacheUpdater {

    public static final UserEntityUpdater2 instance = new UserEntityUpdater2();

    private UserEntityUpdater2() {
    }

    @Override
    public final CacheEntity updateValue(CacheEntity value) {
        UserEntity entity = (UserEntity) value;

        RewardService.consumeFreePass(entity);

        return entity;
    }
}
