package unnamed;

/** A document's version: the server time of its last change (DeleteMutation, PatchMutation). */
public final class SnapshotVersion implements Comparable<SnapshotVersion> {
    /** No version: the document has not been seen at the server. */
    public static final SnapshotVersion NONE = new SnapshotVersion(0, 0);

    public final long seconds;
    public final int nanoseconds;

    public SnapshotVersion(long seconds, int nanoseconds) {
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }

    @Override
    public int compareTo(SnapshotVersion other) {
        int bySeconds = Long.compare(seconds, other.seconds);
        return bySeconds != 0 ? bySeconds : Integer.compare(nanoseconds, other.nanoseconds);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SnapshotVersion && compareTo((SnapshotVersion) o) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(seconds) + nanoseconds;
    }

    @Override
    public String toString() {
        return "SnapshotVersion(seconds=" + seconds + ", nanos=" + nanoseconds + ")";
    }
}
