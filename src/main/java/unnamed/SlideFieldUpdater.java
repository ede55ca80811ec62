/*
 * Cache updater that applies a stored flag, index and Uri to a slide entity through
 * SlideWorker.setItemUri, then returns the same entity after the change.
 */
package unnamed;

import android.net.Uri;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.workers.SlideWorker;

public final class SlideFieldUpdater implements CacheUpdater {

    private final boolean flag;

    private final int index;

    private final Uri uri;

    public SlideFieldUpdater(boolean flag, int index, Uri uri) {
        this.flag = flag;
        this.index = index;
        this.uri = uri;
    }

    @Override // unnamed.CacheUpdater
    public final CacheEntity updateValue(CacheEntity cacheEntity) {
        boolean flag = this.flag;
        int index = this.index;
        Uri uri = this.uri;
        // The entity must be a SlideEntity; any other type makes this cast throw
        // ClassCastException.
        SlideEntity slideEntity = (SlideEntity) cacheEntity;
        SlideWorker.setItemUri(flag, index, uri, slideEntity);
        return slideEntity;
    }
}
