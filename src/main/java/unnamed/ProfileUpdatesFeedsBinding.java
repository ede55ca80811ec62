package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The binding of profile_updates_feeds, a profile update in the feed (type 885), as FeedRowBindingBase:
 * the post's title and what changed.
 */
public class ProfileUpdatesFeedsBinding extends FeedTextRowBinding {

    public ProfileUpdatesFeedsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
