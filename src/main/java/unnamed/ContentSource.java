package unnamed;

/**
 * Marker contract for content sources; it adds nothing beyond BaseContract.
 */
public interface ContentSource extends BaseContract {
}
