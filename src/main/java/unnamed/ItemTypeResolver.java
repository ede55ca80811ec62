/*
 * Maps one value of type V to an integer item type.
 */
package unnamed;

public interface ItemTypeResolver<V> {
    int resolveType(V position);
}
