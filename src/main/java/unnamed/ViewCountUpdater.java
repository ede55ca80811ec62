package unnamed;

import com.evrovan.erudirereader.model.view.local.ViewsEntity;

/**
 * Cache updater that counts one more view on a cached ViewsEntity.
 */
public final class ViewCountUpdater implements CacheUpdater {
    public static final ViewCountUpdater INCREMENT = new ViewCountUpdater();

    @Override
    public final CacheEntity updateValue(CacheEntity cacheEntity) {
        ViewsEntity entity = (ViewsEntity) cacheEntity;
        entity.setViewsCount(entity.getViewsCount() + 1);
        return entity;
    }
}
