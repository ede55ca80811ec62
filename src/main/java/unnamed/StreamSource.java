package unnamed;

/**
 * Marker type that adds no members to BaseContract.
 */
public interface StreamSource extends BaseContract {
}
