/*
 * Records, in the collection_parents table, which parent paths each collection id appears under,
 * and reads them back as paths. saveParent skips paths already held in an in-memory set, so each
 * distinct parent is written at most once per store instance. getParents queries the table
 * directly, so it also returns rows that the set never saw.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CollectionParentStore implements CollectionParentIndex {

    public final LocalDatabase database;
    public final MemoryIndex.ParentSet checker = new MemoryIndex.ParentSet();

    public CollectionParentStore(LocalDatabase database) {
        this.database = database;
    }

    public void saveParent(StoragePath parent) {
        // An odd segment count marks a collection path: a path of 3 segments passes, one of 2
        // fails the check.
        Checks.checkState(parent.length() % 2 == 1, "Expected a collection path.", new Object[0]);

        // only write parents that have not been recorded yet
        if (!checker.add(parent)) {
            return;
        }

        // For a 3-segment path the last segment becomes the collection id and the first two form
        // the stored parent path.
        String collectionId = parent.getLastSegment();
        StoragePath parentPath = parent.popLast();
        this.database.db.execSQL("INSERT OR REPLACE INTO collection_parents (collection_id, parent) VALUES (?, ?)",
                new Object[] {
                        collectionId, Preconditions.toPathString(parentPath)
                });
    }

    @Override
    public List<StoragePath> getParents(String collectionId) {
        List<StoragePath> parents = new ArrayList<>();
        LocalDatabase.Query query = new LocalDatabase.Query(this.database.db, "SELECT parent FROM collection_parents WHERE collection_id = ?");
        query.binding(collectionId);
        // Each stored string is turned back into a path; an id with no rows yields an empty list.
        query.forEach(row ->
                        parents.add(Preconditions.fromPathString(row.getString(0))));
        return parents;
    }
}
