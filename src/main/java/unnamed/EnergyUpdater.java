package unnamed;

import com.evrovan.erudirereader.model.user.local.UserEntity;

/**
 * Sets the energy of a cached user to the value read from the user's settings.
 */
public final class EnergyUpdater implements EntityUpdater {
    private final long energy;

    public EnergyUpdater(long energy) {
        this.energy = energy;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        UserEntity userEntity = (UserEntity) entity;
        userEntity.setEnergy((int) energy);
        return userEntity;
    }
}
