/*
 * Deprecated marker interface adding nothing to BaseListener's contract.
 */
package unnamed;

@Deprecated
public interface LegacyListener extends BaseListener {
}
