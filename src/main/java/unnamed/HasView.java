package unnamed;

import android.view.View;

public interface HasView {
    /**
     * Visibility and enabled state of the view.
     */
    boolean isVisible();

    boolean isEnabled();

    View getView();
}
