/*
 * A shared, stateless long-click listener that passes the pressed view to
 * ViewHelper.handleLongClick and returns true, so the long click counts as consumed.
 */
package unnamed;

import android.view.View;

public final class ViewLongClickHandler implements View.OnLongClickListener {

        public static final ViewLongClickHandler INSTANCE = new ViewLongClickHandler();

        private ViewLongClickHandler() {
        }

        @Override
        public final boolean onLongClick(View it) {
            ViewHelper.handleLongClick(it);
            return true;
        }
    }
