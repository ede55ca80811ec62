/*
 * Returns the registered ServiceLocator after the app handle is initialised; calls are serialised
 * on the class lock.
 */
package unnamed;

public abstract class ServiceLocator {

    public static synchronized ServiceLocator get() {
        AppHandle handle = AppHandle.getInstance();
        handle.ensureInitialized();
        return handle.registry.get(ServiceLocator.class);
    }
}
