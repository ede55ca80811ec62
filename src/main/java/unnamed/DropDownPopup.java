package unnamed;

import android.view.View;

/**
 * A popup shown below its anchor view.
 */
public abstract class DropDownPopup {
    public View anchorView;

    public abstract void show();
}
