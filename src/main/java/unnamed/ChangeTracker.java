/*
 * Collects a change type per document key and turns them into a ChangeSet of three key sets,
 * together with the latest metadata and the forced flag.
 */
package unnamed;

import com.google.protobuf.ByteString;
import java.util.HashMap;
import java.util.Map;

public final class ChangeTracker {
  public int changeCount = 0;

  public final Map<CacheKey, DocumentViewChange.ChangeType> changes = new HashMap<>();

  public boolean dirty = true;

  public ByteString metadata = ByteString.EMPTY;

  public boolean forced = false;

  public boolean hasChanges() {
    return changeCount != 0;
  }

  public ChangeSet build() {
    SortedKeySet updated = CacheKey.EMPTY_SET;
    SortedKeySet deleted = CacheKey.EMPTY_SET;
    SortedKeySet limboResolutions = CacheKey.EMPTY_SET;

    for (Map.Entry<CacheKey, DocumentViewChange.ChangeType> entry : changes.entrySet()) {
      CacheKey documentKey = entry.getKey();
      DocumentViewChange.ChangeType changeType = entry.getValue();

      // dispatch on the change type's ordinal
      switch (changeType.ordinal()) {
        // Ordinal 1 goes to updated, 0 to limbo resolutions and 2 to deleted; insert returns a new
        // set, hence the reassignment.
        case 1:
          updated = updated.insert(documentKey);
          break;
        case 0:
          limboResolutions = limboResolutions.insert(documentKey);
          break;
        case 2:
          deleted = deleted.insert(documentKey);
          break;
        default:
          Failures.fail("Encountered invalid change type: %s", changeType);
          throw null;
      }
    }

    return new ChangeSet(metadata, forced, updated, deleted, limboResolutions);
  }

  public void setMetadata(ByteString metadata) {
    // An empty ByteString is ignored, so it never replaces stored metadata or marks the tracker
    // dirty.
    if (!metadata.isEmpty()) {
      dirty = true;
      this.metadata = metadata;
    }
  }
}
