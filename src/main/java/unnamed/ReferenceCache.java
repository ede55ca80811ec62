/*
 * Keeps image sources by pipeline cache key and guards the map with the instance monitor. put
 * stores a clone of the given source and closes whatever it replaced. get hands out a fresh clone
 * and evicts entries found closed. remove takes an entry out and closes its buffer, and replace
 * removes an entry only when it wraps the very same buffer object as the given source.
 */
package unnamed;

import com.facebook.common.references.CloseableReference;

import java.util.HashMap;
import java.util.Map;

public class ReferenceCache {

    public static final Class<?> TAG = ReferenceCache.class;
    /**
     * Each value here is a clone made by put; it is closed when put replaces it and released when
     * remove or replace takes it out.
     */
    public Map<PipelineCacheKey, ImageSource> referenceMap = new HashMap<>();

    public synchronized void put(PipelineCacheKey key, ImageSource value){
        if (key == null)
            throw new NullPointerException();
        // Rejects invalid sources before storing; a null key throws NullPointerException before
        // this check.
        AppUtils.checkArg(ImageSource.isValidImage(value));
        // The clone goes into the map so the caller keeps its own reference; any previous value is
        // closed only after the new one is in place.
        ImageSource oldValue = referenceMap.put(key, ImageSource.cloneOrNull(value));
        ImageSource.closeSafely(oldValue);
        logCount();
    }

    public synchronized ImageSource get(PipelineCacheKey key){
        if (key == null)
            throw new NullPointerException();
        ImageSource reference = referenceMap.get(key);
        if (reference != null){
            // The validity check and the clone happen under the reference's own monitor as one
            // step.
            synchronized (reference){
                if (!ImageSource.isValidImage(reference)){
                    // The reference was closed while still stored in the map; drop the entry.
                    referenceMap.remove(key);
                    FrescoLog.warn(TAG, "Found closed reference %d for key %s (%d)",
                            System.identityHashCode(reference),
                            key.getKey(), System.identityHashCode(key));
                    return null;
                }
                return ImageSource.cloneOrNull(reference);
            }
        }
        // Reached only when nothing is stored for the key, so this returns null.
        return reference;
    }

    public boolean remove(PipelineCacheKey key){
        if (key == null)
            throw new NullPointerException();
        ImageSource oldRef;
        // Only the map removal holds the cache lock; reading validity and closing the buffer
        // happen after the lock is released.
        synchronized (this){
            oldRef = referenceMap.remove(key);
        }
        if (oldRef == null)
            return false;
        try {
            // Returns the validity seen just before the buffer is closed, so a stored entry that
            // was already closed is still removed but reports false.
            return oldRef.isValid();
        } finally {
            CloseableReference.closeSafely(oldRef.bufferRef);
        }
    }

    /**
     * Removes the entry for the key if it holds the same underlying value as {@code newRef}.
     *
     * @return true if the entry was removed.
     */
    public synchronized boolean replace(PipelineCacheKey key, ImageSource newRef){
        if (key == null)
            throw new NullPointerException();
        if (newRef == null)
            throw new NullPointerException();
        AppUtils.checkArg(ImageSource.isValidImage(newRef));

        ImageSource oldRef = referenceMap.get(key);
        if (oldRef == null){
            return false;
        }

        CloseableReference oldValue = oldRef.getBufferRef();
        CloseableReference newValue = newRef.getBufferRef();

        try {
            // If either side lacks a buffer, the two do not count as the same value, and the entry
            // stays.
            if (oldValue == null || newValue == null)
                return false;
            // Identity, not equality: two buffers holding equal content in different objects do
            // not match.
            if (oldValue.get() != newValue.get())
                return false;
            referenceMap.remove(key);
        } finally {
            // The two buffer references fetched above are closed on every exit from the try,
            // whether or not the entry was removed.
            CloseableReference.closeSafely(newValue);
            CloseableReference.closeSafely(oldValue);
            ImageSource.closeSafely(oldRef);
        }
        logCount();
        return true;
    }

    public final synchronized void logCount(){
        FrescoLog.verbose(TAG, "Count = %d", referenceMap.size());
    }
}
