package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A path of stored documents and collections, such as rooms/r1/messages (CollectionParentStore):
 * collections sit at odd lengths, documents at even ones.
 */
public final class StoragePath {
    public final List<String> segments;

    public StoragePath(List<String> segments) {
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    public int length() {
        return segments.size();
    }

    public String getLastSegment() {
        return segments.get(segments.size() - 1);
    }

    /** The path without its last segment. */
    public StoragePath popLast() {
        return new StoragePath(segments.subList(0, segments.size() - 1));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StoragePath && segments.equals(((StoragePath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return String.join("/", segments);
    }
}
