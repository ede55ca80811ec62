package unnamed;

/**
 * The field a filter reads, by its path.
 */
public final class FilterTarget {
    public final String path;

    public FilterTarget(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
