package unnamed;

/** Fetches data for a load. */
public final class gx {
    private gx() {
    }

    /** A load's data source with its model and options (DataFetchHolder). */
    public interface b {
    }
}
