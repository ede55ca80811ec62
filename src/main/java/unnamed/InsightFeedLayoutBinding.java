package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The binding of insight_feed_layout, an insight released in the feed (type 999922), as FeedRowBindingBase:
 * the post's title and the insight's preview.
 */
public class InsightFeedLayoutBinding extends FeedTextRowBinding {

    public InsightFeedLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
