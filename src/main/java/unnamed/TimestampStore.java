package unnamed;

/** Items kept in time order (TimestampComparatorProvider sorts them by their timestamps). */
public final class TimestampStore {
    private TimestampStore() {
    }

    /** An item that carries the time it stands for. */
    public interface TimestampedItem {
        long getTimestamp();
    }
}
