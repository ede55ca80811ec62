package unnamed;

import com.bumptech.glide.load.engine.Resource;

/**
 * The side of the image loading engine that takes back resources a memory cache lets go of, and
 * recycles them.
 */
public class CacheEngine implements ResourceCache.ResourceRemovedListener {

    public final ResourceRecycler resourceRecycler = new ResourceRecycler();

    @Override
    public void onResourceRemoved(Resource<?> removed) {
        resourceRecycler.recycle(removed, true);
    }
}
