package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;

/**
 * Marks a cached slide whose files and document are gone as no longer deployed, before its cache
 * entry is dropped.
 */
public final class DeletedUpdater implements EntityUpdater {
    public static final DeletedUpdater INSTANCE = new DeletedUpdater();

    private DeletedUpdater() {
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        SlideEntity slideEntity = (SlideEntity) entity;
        slideEntity.setDeployed(false);
        return slideEntity;
    }
}
