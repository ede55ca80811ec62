package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.workers.SlideWorker;

/**
 * Records that the stored file of an item (its thumbnail when thumb) is missing, so a later run
 * uploads it again.
 */
public final class UrlMissingUpdater implements EntityUpdater {
    private final boolean thumb;
    private final int index;

    public UrlMissingUpdater(boolean thumb, int index) {
        this.thumb = thumb;
        this.index = index;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        SlideEntity slideEntity = (SlideEntity) entity;
        SlideWorker.resetItemUploadFlag(thumb, index, slideEntity);
        return slideEntity;
    }
}
