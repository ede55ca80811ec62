package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.workers.SlideWorker;

/**
 * Resets the cached slide of an expired, charged-again model to a fresh commit: idle, no views, no
 * timestamps.
 */
public final class ExpiredUpdater implements EntityUpdater {
    private final SlideModel model;

    public ExpiredUpdater(SlideModel model) {
        this.model = model;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        SlideEntity slideEntity = (SlideEntity) entity;
        SlideWorker.prepareEntityForCommit(model, slideEntity);
        return slideEntity;
    }
}
