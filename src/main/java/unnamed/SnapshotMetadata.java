/*
 * Immutable pair of flags about a snapshot, with value equality. Two instances are equal when both
 * flags match. The hash combines the flags so that each of the four combinations gets a distinct
 * value.
 */
package unnamed;

public class SnapshotMetadata {
    public final boolean hasPendingWrites;
    public final boolean isFromCache;

    public SnapshotMetadata(boolean hasPendingWrites, boolean isFromCache) {
        this.hasPendingWrites = hasPendingWrites;
        this.isFromCache = isFromCache;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than a class comparison, so a subclass with the same flags compares
        // equal.
        if (!(o instanceof SnapshotMetadata)) return false;

        SnapshotMetadata that = (SnapshotMetadata) o;
        return hasPendingWrites == that.hasPendingWrites && isFromCache == that.isFromCache;
    }

    @Override
    public int hashCode() {
        int result = (hasPendingWrites ? 1 : 0);
        // (true, true) gives 32, (true, false) 31, (false, true) 1 and (false, false) 0.
        result = 31 * result + (isFromCache ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SnapshotMetadata{" +
                "hasPendingWrites=" + hasPendingWrites +
                ", isFromCache=" + isFromCache +
                '}';
    }
}
