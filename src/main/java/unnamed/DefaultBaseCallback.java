/*
 * A concrete subclass of the registry's base callback that adds no members.
 */
package unnamed;

public class DefaultBaseCallback extends CallbackRegistry.BaseCallback {

}
