package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** In-memory indexes of the local store. */
public final class MemoryIndex {
    private MemoryIndex() {
    }

    /** The parent paths seen for each collection id (CollectionParentStore writes only new ones). */
    public static final class ParentSet {
        public final Map<String, Set<StoragePath>> parentsByCollectionId = new HashMap<>();

        /** Records the collection path's parent; false when it was already recorded. */
        public boolean add(StoragePath collectionPath) {
            String collectionId = collectionPath.getLastSegment();
            Set<StoragePath> parents = parentsByCollectionId.get(collectionId);
            if (parents == null) {
                parents = new HashSet<>();
                parentsByCollectionId.put(collectionId, parents);
            }
            return parents.add(collectionPath.popLast());
        }
    }
}
