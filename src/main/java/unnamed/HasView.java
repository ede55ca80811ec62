package unnamed;

import android.view.View;

public interface HasView {
    /**
     * Whether the view is scrolled to its start, and to its end.
     */
    boolean isAtStart();

    boolean isAtEnd();

    View getView();
}
