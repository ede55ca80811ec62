/*
 * Singleton cache updater that casts each CacheEntity to a SlideEntity, resets it through
 * SlideWorker.resetState and returns the same object. Input of any other type throws
 * ClassCastException.
 */
package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.workers.SlideWorker;

public final class SlideResetUpdater implements CacheUpdater {

    public static final SlideResetUpdater INSTANCE = new SlideResetUpdater();

    private SlideResetUpdater() {
        super();
    }

    @Override
    public final CacheEntity updateValue(CacheEntity i) {
        SlideEntity slideEntity = (SlideEntity) i;
        SlideWorker.resetState(slideEntity);

        return slideEntity;
    }
}
