package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The binding of book_feed_layout, a book released in the feed (type 88822), as FeedRowBindingBase:
 * the post's title and the book's preview.
 */
public class BookFeedLayoutBinding extends FeedTextRowBinding {

    public BookFeedLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
