/*
 * Cache updater that charges for an unlocked model: it gives the model and the cached user entry
 * to UserUtils.deductEcoins, and the result becomes the new entry.
 */
package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;

/**
 * Takes an unlocked content's price from the cached user's ecoins.
 */
public final class UserCacheUpdate implements CacheUpdater {
    private final BaseFirestoreModel model;

    public UserCacheUpdate(BaseFirestoreModel model) {
        this.model = model;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity cacheEntity) {
        return UserUtils.deductEcoins(model, (UserEntity) cacheEntity);
    }
}
