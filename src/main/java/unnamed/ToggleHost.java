package unnamed;

import android.widget.Checkable;

/**
 * Owner of a toggle view; told after each toggle, then refreshed.
 */
public abstract class ToggleHost {
    public Checkable toggleView;

    public abstract void onToggled(Checkable toggleView);

    public abstract void refresh();
}
