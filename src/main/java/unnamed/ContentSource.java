package unnamed;

/**
 * Marker contract for content sources; it adds nothing beyond BaseContract and the
 * ReadOnlyCollectionView contract.
 */
public interface ContentSource extends BaseContract, ReadOnlyCollectionView {
}
