/*
 * Caches items under a model plus width and height in a size-bounded LRU cache. Lookups use keys
 * from a shared pool: get borrows a key and returns it right away, while put hands its key to the
 * cache, which returns it to the pool when the entry is evicted.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import java.util.Queue;

public class SizedModelCache<A, B> {

    public final LruCacheBase<ModelKey<A>, B> cache;

    public SizedModelCache(long size) {
        cache = new LruCacheBase<ModelKey<A>, B>(size) {
            @Override
            public void onItemEvicted(final ModelKey<A> key, B item) {
                // Recycles an evicted key only after the cache has dropped its entry.
                key.recycle();
            }
        };
    }

    public B get(A model, int width, int height) {
        final ModelKey<A> key = ModelKey.obtain(model, width, height);
        final B item = cache.get(key);
        // A lookup key is pooled again right after use.
        key.recycle();
        return item;
    }

    public void put(A model, int width, int height, B item) {
        final ModelKey<A> key = ModelKey.obtain(model, width, height);
        // The key stays owned by the cache until eviction, so it is not recycled here.
        cache.put(key, item);
    }

    public static final class ModelKey<A> {

        /**
         * Shared by all key types; every access is synchronized on the queue.
         */
        public static final Queue<ModelKey<?>> pool = Util.createQueue(0);

        public A model;
        public int width;
        public int height;

        /**
         * Returns a pooled key when one is available, otherwise a new one, set to the given values.
         */
        @SuppressWarnings("unchecked")
        public static <A> ModelKey<A> obtain(A model, int width, int height) {
            ModelKey<A> key;
            synchronized (pool) {
                key = (ModelKey<A>) pool.poll();
            }

            // An empty pool gives a new key; a pooled key has all three fields overwritten.
            if (key == null) {
                key = new ModelKey<>();
            }
            key.model = model;
            key.width = width;
            key.height = height;
            return key;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof ModelKey) {
                ModelKey<?> other = (ModelKey<?>) o;
                return width == other.width
                        && height == other.height
                        && model.equals(other.model);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Height 2, width 3 and a model hash of 5 give 31 * (31 * 2 + 3) + 5 = 2020.
            int i = height;
            i = 31 * i + width;
            i = 31 * i + model.hashCode();
            return i;
        }

        public void recycle() {
            synchronized (pool) {
                pool.offer(this);
            }
        }
    }
}
