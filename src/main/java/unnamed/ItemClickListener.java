package unnamed;

import android.view.View;

/**
 * Hears a tap on a list row: the tapped view, its position and its item.
 */
public interface ItemClickListener<M> {
    void onItemClick(View view, int position, M item);
}
