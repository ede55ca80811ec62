package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list to an item: scrollTo(position, offset) puts the item at position offset pixels
 * from the top.
 */
public class RecyclerScroller {
    public final RecyclerView recyclerView;

    public RecyclerScroller(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void scrollTo(int position, int offset) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, offset);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}
