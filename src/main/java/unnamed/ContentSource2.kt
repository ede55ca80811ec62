package unnamed

/**
 * Adds no members, so the ReadOnlyCollectionView contract applies unchanged.
 */
interface ContentSource : ReadOnlyCollectionView
