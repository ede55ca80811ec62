package unnamed;

import java.util.List;

/** Knows every parent path under which a collection id is used (CollectionParentStore). */
public interface CollectionParentIndex {
    List<StoragePath> getParents(String collectionId);
}
