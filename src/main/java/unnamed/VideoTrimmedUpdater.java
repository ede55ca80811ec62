package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.workers.SlideWorker;

/**
 * Records on the cached slide that the video at position was trimmed into trimmedUri.
 */
public final class VideoTrimmedUpdater implements EntityUpdater {
    private final int position;
    private final String trimmedUri;

    public VideoTrimmedUpdater(int position, String trimmedUri) {
        this.position = position;
        this.trimmedUri = trimmedUri;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        SlideEntity slideEntity = (SlideEntity) entity;
        SlideWorker.markVideoTrimmed(position, trimmedUri, slideEntity);
        return slideEntity;
    }
}
