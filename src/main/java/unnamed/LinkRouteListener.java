/*
 * Marker interface that adds no methods to its parent listener type.
 */
package unnamed;

public interface LinkRouteListener extends BaseLinkListener {
}
