/*
 * Extends BaseCallback without adding any members of its own.
 */
package unnamed;

public interface ExtendedCallback extends BaseCallback {
}
