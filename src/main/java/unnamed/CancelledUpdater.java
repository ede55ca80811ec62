package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.workers.SlideWorker;

/**
 * Ends a SlideWorker run on the cached slide: a slide that the user was cancelling is now
 * cancelled. Other states are left as the run set them.
 */
public final class CancelledUpdater implements EntityUpdater {
    public static final CancelledUpdater INSTANCE = new CancelledUpdater();

    private CancelledUpdater() {
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        SlideEntity slideEntity = (SlideEntity) entity;
        if (slideEntity.getState() == SlideModel.CANCELLING_STATE) SlideWorker.cancelEntity(slideEntity);
        return slideEntity;
    }
}
