package unnamed;

/**
 * Orders all instances as equal: compareTo returns zero for every argument.
 */
public final class SortableVersion implements Comparable<SortableVersion> {

    @Override
    public int compareTo(SortableVersion other) {
        return 0;
    }
}
