/*
 * Marker interface; it adds no members to BaseContract.
 */
package unnamed;

public interface MarkerExtension extends BaseContract {}
