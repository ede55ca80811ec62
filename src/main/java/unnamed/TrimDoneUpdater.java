package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;

/**
 * Marks a cached slide as sending again once a video trim is done ("Sending Post").
 */
public final class TrimDoneUpdater implements EntityUpdater {
    public static final TrimDoneUpdater INSTANCE = new TrimDoneUpdater();

    private TrimDoneUpdater() {
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        SlideEntity slideEntity = (SlideEntity) entity;
        slideEntity.setState(SlideModel.UPLOADING_STATE);
        return slideEntity;
    }
}
