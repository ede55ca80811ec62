/*
 * Holds an empty nested Listener interface that declares no methods.
 */
package unnamed;

public interface ViewCallbacks {

    interface Listener {

    }

}
