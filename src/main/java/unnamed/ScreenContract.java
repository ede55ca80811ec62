/*
 * Marker interface that adds no members to ScreenContractBase.
 */
package unnamed;

public interface ScreenContract extends ScreenContractBase {


}
