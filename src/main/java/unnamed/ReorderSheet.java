package unnamed;

import androidx.lifecycle.LifecycleOwner;

/**
 * A shown sheet as the chapter manager's reorder binder uses it: it can be closed, and its view's
 * lifecycle owns what the sheet's list observes.
 */
public interface ReorderSheet {
    void dismiss();

    LifecycleOwner getViewLifecycleOwner();
}
