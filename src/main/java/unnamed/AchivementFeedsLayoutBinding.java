package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The binding of achivement_feeds_layout, an achievement unlocked in the feed (type 444), as FeedRowBindingBase:
 * the title FeedPost builds for it.
 */
public class AchivementFeedsLayoutBinding extends FeedTextRowBinding {

    public AchivementFeedsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
