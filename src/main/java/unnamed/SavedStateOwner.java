package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * Implementers are lifecycle owners that also expose a saved-state registry.
 */
public interface SavedStateOwner extends LifecycleOwner {

    /**
     * Returns the {@link SavedStateRegistry} owned by this SavedStateOwner.
     *
     * @return The owned {@link SavedStateRegistry}.
     */
    SavedStateRegistry getSavedStateRegistry();
}
