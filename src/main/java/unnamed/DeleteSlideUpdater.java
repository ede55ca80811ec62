/*
 * Cache updater that marks a slide entity as deleted by setting its state to DELETE_STATE,
 * changing the given object in place and returning it.
 */
package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;

public final class DeleteSlideUpdater implements CacheUpdater {

    public static final DeleteSlideUpdater INSTANCE = new DeleteSlideUpdater();

    @Override // unnamed.CacheUpdater
    public final CacheEntity updateValue(CacheEntity cacheEntity) {
        // Any entity that is not a SlideEntity makes this cast throw ClassCastException.
        SlideEntity slideEntity = (SlideEntity) cacheEntity;
        slideEntity.setState(SlideModel.DELETE_STATE);
        return slideEntity;
    }

    private DeleteSlideUpdater() {
    }
}
