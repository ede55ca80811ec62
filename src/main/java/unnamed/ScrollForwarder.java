package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.utilities.CustomScrollBehavior;

/**
 * Hands a RecyclerView's scrolling to the {@link CustomScrollBehavior} that moves its view.
 */
public class ScrollForwarder extends RecyclerView.OnScrollListener {
    public final CustomScrollBehavior behavior;

    public ScrollForwarder(CustomScrollBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        behavior.onRecyclerScrolled(recyclerView, dy);
    }
}
