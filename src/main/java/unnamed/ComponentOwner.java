/*
 * Lazily creates a lifecycle tracker and a saved-state controller together and hands them out
 * through the owner interfaces.
 */
package unnamed;

public class ComponentOwner implements SavedStateOwner {

    public LifecycleTracker lifecycleRegistry = null;
    public SavedStateController savedStateController = null;

    /**
     * Both objects are created in one step, so either both are null or neither is.
     */
    public void ensureInitialized() {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleTracker(this);
            savedStateController = new SavedStateController(this);
        }
    }

    
    @Override
    public DispatchTypes getLifecycle() {
        ensureInitialized();
        return lifecycleRegistry;
    }

    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        // savedStateController starts null, so ensureInitialized creates it if needed.
        ensureInitialized();
        return savedStateController.savedStateRegistry;
    }

    /**
     * Does not call ensureInitialized, so getLifecycle, getSavedStateRegistry or ensureInitialized
     * must run first; otherwise lifecycleRegistry is null here.
     */
    public void handleLifecycleEvent(DispatchTypes.DispatchKind event) {
        lifecycleRegistry.enforceMainThread("handleLifecycleEvent");
        lifecycleRegistry.moveToState(event.getTargetState());
    }
}
