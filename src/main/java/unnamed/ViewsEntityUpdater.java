/*
 * Writes a stored model into a cached ViewsEntity through ViewsRepository.fillViewsEntity, passing
 * the increment flag, and returns the same entity object it was given.
 */
package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.view.local.ViewsEntity;

/**
 * Cache updater that applies the given model to a cached ViewsEntity.
 */
public final class ViewsEntityUpdater implements CacheUpdater {
    private final BaseFirestoreModel localModel;

    private final boolean increment;

    public ViewsEntityUpdater(BaseFirestoreModel localModel, boolean increment) {
        this.localModel = localModel;

        this.increment = increment;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity viewsModel) {
        // The cast throws ClassCastException if the cache passes in anything other than a
        // ViewsEntity.
        ViewsRepository
                .fillViewsEntity(localModel, increment, (ViewsEntity) viewsModel);
        return viewsModel;
    }
}
