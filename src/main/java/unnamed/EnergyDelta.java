package unnamed;

import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.users.utils.UserEnergy;

/**
 * Adds a number of energy points (negative for a read) to the cached user.
 */
public final class EnergyDelta implements CacheUpdater {
    private final int value;

    public EnergyDelta(int value) {
        this.value = value;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity cacheEntity) {
        return UserEnergy.addEnergyToEntity(value, (UserEntity) cacheEntity);
    }
}
