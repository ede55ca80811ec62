/*
 * A singleton cache updater that casts the cached value to a SlideEntity, marks it active in
 * place, and hands back that same object.
 */
package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;

public final class ActiveSlideUpdater implements CacheUpdater {

    public static final ActiveSlideUpdater INSTANCE = new ActiveSlideUpdater();

    private ActiveSlideUpdater() {
    }

    @Override
    public final CacheEntity updateValue(CacheEntity value) {
        SlideEntity slide = (SlideEntity) value;
        slide.setActive(true);
        return slide;
    }
}
