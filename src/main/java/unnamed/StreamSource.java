package unnamed;

/**
 * Marker type that adds no members to BaseContract.
 */
public interface StreamSource extends BaseContract {
    /** Makes the sources of one kind of stream. */
    interface Factory {
    }
}
