package unnamed;

import androidx.lifecycle.ViewModelStore;

/**
 * Implementers return the store that holds this owner's view models.
 */
public interface ViewModelStoreOwner {
    /**
     * Returns owned {@link ViewModelStore}
     *
     * @return a {@code ViewModelStore}
     */
    ViewModelStore getViewModelStore();
}
