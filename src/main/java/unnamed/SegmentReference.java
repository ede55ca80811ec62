/*
 * Identifies a track by its group and track index; equality, hashing and order all use just these
 * two numbers.
 */
package unnamed;

/**
 * Names one track of a manifest: the stream element (group) and the track within it. References
 * sort by group, then by track.
 */
public final class SegmentReference implements Comparable<SegmentReference> {

    public final int groupIndex;
    public final int trackIndex;

    public SegmentReference(int groupIndex, int trackIndex) {
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }

    @Override
    public int compareTo(SegmentReference other) {
        int result = Integer.compare(groupIndex, other.groupIndex);
        // The group decides first, so (0, 5) sorts before (1, 0); within a group, the track index
        // decides.
        return result != 0 ? result : Integer.compare(trackIndex, other.trackIndex);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        SegmentReference that = (SegmentReference) other;
        return groupIndex == that.groupIndex && trackIndex == that.trackIndex;
    }

    @Override
    public int hashCode() {
        // For example, (1, 2) hashes to 31 + 2 = 33.
        return 31 * groupIndex + trackIndex;
    }

    @Override
    public String toString() {
        // Prints as group.track, for example "1.2".
        return groupIndex + "." + trackIndex;
    }
}
