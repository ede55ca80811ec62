package unnamed

/**
 * Marks a ReadOnlyCollectionView subtype that declares no members of its own.
 */
interface RangeSource : ReadOnlyCollectionView
