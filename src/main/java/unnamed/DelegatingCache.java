/*
 * Forwards each cache call to a CacheStore fetched from a DelegateRef at the moment of the call,
 * so the target can change or be absent between calls. When the reference yields null, writes are
 * dropped without error. Reads then return fixed answers: the shared NO_OP entry from getEntry,
 * true from exists and isValid, and false from isLocked.
 */
package unnamed;

import java.io.File;

public final class DelegatingCache implements CacheStore {

    /**
     * Returned by getEntry when no delegate is present; its file is null.
     */
    public static final CacheEntry NO_OP = new NullEntry();
    public final DelegateRef<CacheStore> mDelegateRef;

    public DelegatingCache(DelegateRef<CacheStore> delegateRef) {
        mDelegateRef = delegateRef;
    }

    public CacheEntry getEntry(String key) {
        // Each method reads the reference afresh rather than keeping the delegate, so it sees
        // whatever the reference holds right then.
        CacheStore delegate = mDelegateRef.get();
        // The call is forwarded to the delegate through the CacheStore interface.
        return (delegate != null) ? delegate.getEntry(key) : NO_OP;
    }

    public void putDetailed(String key, String data, String dataPath, String photoPath,
            String thumbnailPath, int swatchColor, String swatchTitleHex) {
        CacheStore delegate = mDelegateRef.get();
        if (delegate != null) {
            delegate.putDetailed(key, data, dataPath, photoPath, thumbnailPath, swatchColor,
                    swatchTitleHex);
        }
    }

    public void putFlagged(String key, String cacheId, String data, boolean flagState) {
        CacheStore delegate = mDelegateRef.get();
        if (delegate != null) {
            delegate.putFlagged(key, cacheId, data, flagState);
        }
    }

    public void put(String key, String data, long expiration) {
        CacheStore delegate = mDelegateRef.get();
        if (delegate != null) {
            delegate.put(key, data, expiration);
        }
    }


    public void putFull(String cacheId, int size, String resource,
            int priority, long addedTime, long dateAdded, boolean isTelevision,
            int duration,
            String thumbnailUrl, String trailerPath) {
        CacheStore delegate = mDelegateRef.get();
        if (delegate != null) {
            delegate.putFull(cacheId, size, resource, priority, addedTime, dateAdded, isTelevision,
                    duration, thumbnailUrl, trailerPath);
        }
    }

    public boolean exists(String value) {
        CacheStore delegate = mDelegateRef.get();
        // Without a delegate this reports true, while getEntry would return NO_OP for the same
        // key.
        return (delegate != null) ? delegate.exists(value) : true;
    }

    public boolean isLocked(String cacheId) {
        CacheStore delegate = mDelegateRef.get();
        return (delegate != null) ? delegate.isLocked(cacheId) : false;
    }


    public boolean isValid(String cacheKey) {
        CacheStore delegate = mDelegateRef.get();
        return (delegate != null) ? delegate.isValid(cacheKey) : true;
    }

    /**
     * Entry with no backing file: getFile returns null on every call.
     */
    public static final class NullEntry implements CacheEntry {
        public NullEntry() {
        }

        public File getFile() {
            return null;
        }
    }
}
