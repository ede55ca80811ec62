/*
 * Defines an insight contract that adds no members to BaseContract.
 */
package unnamed;

public interface InsightContract extends BaseContract {

}
