package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;

/**
 * Marks a cached committed slide whose time ran out as no longer deployed while it is charged and
 * sent again.
 */
public final class ExpiringUpdater implements EntityUpdater {
    public static final ExpiringUpdater INSTANCE = new ExpiringUpdater();

    private ExpiringUpdater() {
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        SlideEntity slideEntity = (SlideEntity) entity;
        slideEntity.setDeployed(false);
        return slideEntity;
    }
}
