/*
 * Casts a cache entry to a SlideEntity, sets its state to the deleting state and returns the same
 * object. The one shared instance serves all calls because it keeps no state.
 */
package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;

/**
 * Marks a cached slide as being deleted ("Deleting Slide").
 */
public final class DeletingUpdater implements EntityUpdater {
    public static final DeletingUpdater INSTANCE = new DeletingUpdater();

    private DeletingUpdater() {
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        SlideEntity slideEntity = (SlideEntity) entity;
        slideEntity.setState(SlideModel.DELETING_STATE);
        return slideEntity;
    }
}
