/*
 * A cache updater bound to one SlideItem: it casts the cached value to a SlideEntity, lets
 * SlideWorker.removeItem apply that item to it in place, and returns the same entity.
 */
package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.remote.SlideItem;
import com.evrovan.erudirereader.workers.SlideWorker;

public final class SlideItemUpdater implements CacheUpdater {

    private final SlideItem slideItem;

    public SlideItemUpdater(SlideItem slideItem) {
        this.slideItem = slideItem;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity value) {
        SlideEntity slide = (SlideEntity) value;
        SlideWorker.removeItem(slideItem, slide);
        return slide;
    }
}
