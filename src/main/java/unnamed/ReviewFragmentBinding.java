package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The binding of review_fragment, a book's details page (FeedFragment): the page's views and
 * includes as BookDetailBindingImpl binds them.
 */
public class ReviewFragmentBinding extends BookDetailBindingImpl {

    public ReviewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
