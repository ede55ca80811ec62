package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.utilities.CustomScrollBehavior;

/**
 * Keeps the insight page's toolbar title on the paragraph being read as its list scrolls.
 */
public class ToolbarScrollListener extends CustomScrollBehavior.ScrollListener {
    public final TopicDetailFragment fragment;

    public ToolbarScrollListener(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dy) {
        fragment.updateTitleOnScroll(recyclerView);
    }
}
