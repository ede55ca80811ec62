package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;

/**
 * Keeps a cached slide deleting while its stored files are removed, after its document was marked
 * deleting.
 */
public final class StorageDeletedUpdater implements EntityUpdater {
    public static final StorageDeletedUpdater INSTANCE = new StorageDeletedUpdater();

    private StorageDeletedUpdater() {
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        SlideEntity slideEntity = (SlideEntity) entity;
        slideEntity.setState(SlideModel.DELETING_STATE);
        return slideEntity;
    }
}
