package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of book_slide_layout under the name the book page uses (the slider row at the
 * top of its related-books list); BookSlideLayoutBinding is the generated one.
 */
public abstract class BookSlideBinding extends ViewDataBinding {
    protected BookSlideBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
