package unnamed;

import com.bumptech.glide.load.engine.Resource;

/**
 * A memory cache of decoded resources, which tells a listener of each resource it lets go of.
 */
public interface ResourceCache {

    /** Told of each resource that leaves the cache, so that it can be recycled. */
    interface ResourceRemovedListener {
        void onResourceRemoved(Resource<?> removed);
    }
}
