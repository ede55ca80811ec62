package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;

/**
 * Marks a cached slide as processing while one of its videos is trimmed ("Processing...").
 */
public final class TrimStartedUpdater implements EntityUpdater {
    public static final TrimStartedUpdater INSTANCE = new TrimStartedUpdater();

    private TrimStartedUpdater() {
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        SlideEntity slideEntity = (SlideEntity) entity;
        slideEntity.setState(SlideModel.PROCESSING_VID_STATE);
        return slideEntity;
    }
}
