package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;

/**
 * Changes to a cached slide's own state: VIEWED marks it as seen by this user.
 */
public final class SlideCacheValue {
    public static final CacheUpdater<SlideEntity> VIEWED = slide -> {
        slide.setViewed(true);
        return slide;
    };

    private SlideCacheValue() {
    }
}
