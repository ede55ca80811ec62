package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;

/**
 * Marks a cached slide as being sent again: a SlideWorker run has started on it ("Retrying").
 */
public final class StartingUpdater implements EntityUpdater {
    public static final StartingUpdater INSTANCE = new StartingUpdater();

    private StartingUpdater() {
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        SlideEntity slideEntity = (SlideEntity) entity;
        slideEntity.setState(SlideModel.RETRYING_STATE);
        return slideEntity;
    }
}
