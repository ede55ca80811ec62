/*
 * Adds nothing to BaseContract.
 */
package unnamed;

public interface RequestObserver extends BaseContract
{
}
