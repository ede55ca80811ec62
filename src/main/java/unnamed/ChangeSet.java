package unnamed;

import com.google.protobuf.ByteString;

/** The document changes of a target gathered by a ChangeTracker, with its resume metadata. */
public final class ChangeSet {
    public final ByteString metadata;
    public final boolean forced;
    public final SortedKeySet updated;
    public final SortedKeySet deleted;
    public final SortedKeySet limboResolutions;

    public ChangeSet(ByteString metadata, boolean forced, SortedKeySet updated, SortedKeySet deleted,
            SortedKeySet limboResolutions) {
        this.metadata = metadata;
        this.forced = forced;
        this.updated = updated;
        this.deleted = deleted;
        this.limboResolutions = limboResolutions;
    }
}
