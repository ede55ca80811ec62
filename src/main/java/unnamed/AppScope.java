/*
 * Declares an empty marker interface that only extends BaseContract.
 */
package unnamed;

public interface AppScope extends BaseContract {
}
