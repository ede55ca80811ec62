/*
 * Entity updater that hands its stored slide id and the slide entity to
 * SlideWorker.markThumbnailUploaded, then returns that same entity.
 */
package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.workers.SlideWorker;

public final class SlideWorkerUpdater implements EntityUpdater {

    private final int slideId;

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        SlideEntity slideEntity = (SlideEntity) entity;
        SlideWorker.markThumbnailUploaded(this.slideId, slideEntity);
        return slideEntity;
    }

    public SlideWorkerUpdater(int id) {
        this.slideId = id;
    }
}
