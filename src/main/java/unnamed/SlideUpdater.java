/*
 * Singleton cache updater for slides: each entity is cast to SlideEntity, passed to
 * SlideWorker.cancelEntity and returned unchanged. Any other entity type fails the cast.
 */
package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.workers.SlideWorker;

public final class SlideUpdater implements CacheUpdater {

    public static final SlideUpdater INSTANCE = new SlideUpdater();

    private SlideUpdater() {
    }

    @Override
    public final CacheEntity updateValue(CacheEntity object) {

        SlideEntity entity = (SlideEntity) object;

        SlideWorker.cancelEntity(entity);
        return entity;
    }
}
