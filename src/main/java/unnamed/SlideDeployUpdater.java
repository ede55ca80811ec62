/*
 * Singleton entity updater that sets a slide entity's state to deployed and returns the same
 * object.
 */
package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;

public final class SlideDeployUpdater implements EntityUpdater {

    public static final SlideDeployUpdater INSTANCE;

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        // The entity must be a SlideEntity; any other CacheEntity fails this cast.
        SlideEntity slideEntity = (SlideEntity) entity;
        slideEntity.setState(SlideModel.DEPLOYED_STATE);
        return slideEntity;
    }

    private SlideDeployUpdater() {
    }

    static {
        SlideDeployUpdater slideDeployUpdater = new SlideDeployUpdater();
        INSTANCE = slideDeployUpdater;
    }
}
