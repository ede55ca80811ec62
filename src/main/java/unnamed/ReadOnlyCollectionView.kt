/*
 * Marker interface fixing Request2's type argument to Unit.
 */
package unnamed

interface ReadOnlyCollectionView : Request2<Unit>
