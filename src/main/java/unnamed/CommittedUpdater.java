package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;

/**
 * Marks a cached slide as committed: its price was paid and its document written.
 */
public final class CommittedUpdater implements EntityUpdater {
    public static final CommittedUpdater INSTANCE = new CommittedUpdater();

    private CommittedUpdater() {
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        SlideEntity slideEntity = (SlideEntity) entity;
        slideEntity.setCommit(true);
        return slideEntity;
    }
}
