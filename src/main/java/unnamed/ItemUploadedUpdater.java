package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.workers.SlideWorker;

/**
 * Records on the cached slide that the item at position was uploaded.
 */
public final class ItemUploadedUpdater implements EntityUpdater {
    private final int position;

    public ItemUploadedUpdater(int position) {
        this.position = position;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        SlideEntity slideEntity = (SlideEntity) entity;
        SlideWorker.markItemUploaded(position, slideEntity);
        return slideEntity;
    }
}
