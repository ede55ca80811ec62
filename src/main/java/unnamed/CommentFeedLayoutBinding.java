package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The binding of comment_feed_layout, a comment in the feed as FeedRowBindingBase: the post's title
 * and its text (the comment).
 */
public class CommentFeedLayoutBinding extends FeedTextRowBinding {

    public CommentFeedLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
