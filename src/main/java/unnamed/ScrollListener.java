package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.paths.library.read_books.ReadBookFragment;
import com.evrovan.erudirereader.utilities.CustomScrollBehavior;

/**
 * Follows the reader's content as the host's scroll behavior reports it: the title bar shows the
 * section being read, and the reader's bottom bar shows and hides with the host's bars.
 */
public class ScrollListener extends CustomScrollBehavior.ScrollListener {
    public final ReadBookFragment fragment;

    public ScrollListener(ReadBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollOffsetChanged(int dy, int scrollY, boolean scrollingDown, RecyclerView recyclerView) {
        fragment.updateTitleForScroll(recyclerView);
    }

    @Override
    public void onVisibilityChanged(boolean shown, boolean animate) {
        if (fragment.immersiveScrollBehavior == null) return;
        if (shown) fragment.immersiveScrollBehavior.show(animate);
        else fragment.immersiveScrollBehavior.hide(animate);
    }
}
