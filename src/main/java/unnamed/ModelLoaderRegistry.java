/*
 * Keeps model loader factories in a MultiModelLoaderFactory and caches, per model class, an
 * unmodifiable list of the loaders built from them. register adds a factory and drops the whole
 * cache, so the next lookup for any class builds its list again. getModelLoadersFor narrows the
 * cached list to loaders whose handles accepts the given instance, and throws when none does.
 * Cache reads and writes happen inside synchronized methods.
 */
package unnamed;

import androidx.core.util.Pools.Pool;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry {
    public static class ModelLoaderCache {
        public final Map<Class<?>, CacheEntry<?>> entries = new HashMap();

        public static class CacheEntry<Model> {
            public final List<ModelLoader<Model, ?>> loaders;

            public CacheEntry(List<ModelLoader<Model, ?>> list) {
                this.loaders = list;
            }
        }
    }

    public final ModelLoaderCache cache;
    public final MultiModelLoaderFactory multiModelLoaderFactory;

    public ModelLoaderRegistry(Pool<List<Throwable>> pool) {
        MultiModelLoaderFactory factory = new MultiModelLoaderFactory(pool);
        this.cache = new ModelLoaderCache();
        this.multiModelLoaderFactory = factory;
    }

    public synchronized <Model, Data> void register(Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<? extends Model, ? extends Data> modelLoaderFactory) {
        this.multiModelLoaderFactory.add(modelClass, dataClass, modelLoaderFactory);
        // Every cached list is dropped, since a list cached earlier would not include the factory
        // just added.
        this.cache.entries.clear();
    }

    public final synchronized <A> List<ModelLoader<A, ?>> getModelLoaders(Class<A> modelClass) {
        List<ModelLoader<A, ?>> list;
        ModelLoaderCache.CacheEntry cacheEntry = (ModelLoaderCache.CacheEntry) this.cache.entries.get(modelClass);
        if (cacheEntry == null) {
            list = null;
        } else {
            list = cacheEntry.loaders;
        }
        if (list == null) {
            list = Collections.unmodifiableList(this.multiModelLoaderFactory.getModelLoaders(modelClass));
            // The put runs under the same lock as the miss above. If an entry still turns up, the
            // call fails instead of replacing it.
            if (((ModelLoaderCache.CacheEntry) this.cache.entries.put(modelClass, new ModelLoaderCache.CacheEntry(list))) != null) {
                throw new IllegalStateException("Already cached loaders for model: " + modelClass);
            }
        }
        return list;
    }

    public synchronized List<Class<?>> getModelClasses(Class<?> modelClass) {
        return this.multiModelLoaderFactory.getDataClasses(modelClass);
    }

    public <A> List<ModelLoader<A, ?>> getModelLoadersFor(A model) {
        // Calling getClass means a null model throws NullPointerException before any lookup.
        List modelLoaders = getModelLoaders(model.getClass());
        if (!modelLoaders.isEmpty()) {
            int size = modelLoaders.size();
            // The result starts as the shared empty list and is allocated only at the first match,
            // sized for the loaders left. Example: with 5 loaders and the first match at index 2,
            // the capacity is 3.
            List filtered = Collections.emptyList();
            boolean isFirstMatch = true;
            for (int i = 0; i < size; i++) {
                ModelLoader modelLoader = (ModelLoader) modelLoaders.get(i);
                if (modelLoader.handles(model)) {
                    if (isFirstMatch) {
                        filtered = new ArrayList(size - i);
                        isFirstMatch = false;
                    }
                    filtered.add(modelLoader);
                }
            }
            if (!filtered.isEmpty()) {
                return filtered;
            }
            // Loaders exist for the class but none handles this instance, and the exception
            // receives the full list. When no loaders exist at all, the exception below gets only
            // the model.
            throw new Registry.NoModelLoaderAvailableException(model, modelLoaders);
        }
        throw new Registry.NoModelLoaderAvailableException(model);
    }
}
