/*
 * Declares an empty interface that only extends BaseContract, adding no members.
 */
package unnamed;

public interface TypedExtension extends BaseContract {

}
