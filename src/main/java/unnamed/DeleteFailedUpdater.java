package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;

/**
 * A slide whose deletion failed stays marked for deletion, so the next SlideWorker run deletes it
 * again.
 */
public final class DeleteFailedUpdater implements EntityUpdater {
    public static final DeleteFailedUpdater INSTANCE = new DeleteFailedUpdater();

    private DeleteFailedUpdater() {
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        SlideEntity slideEntity = (SlideEntity) entity;
        slideEntity.setState(SlideModel.DELETE_STATE);
        return slideEntity;
    }
}
