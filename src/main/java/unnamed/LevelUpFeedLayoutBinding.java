package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The binding of level_up_feed_layout, a level reached in the feed (type 555), as FeedPostBinding2:
 * the title FeedPost builds for it.
 */
public class LevelUpFeedLayoutBinding extends FeedTextRowBinding {

    public LevelUpFeedLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
