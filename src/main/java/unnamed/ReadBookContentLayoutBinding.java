package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper makes for read_book_content_layout: ReadBookContentBinding, the type
 * ReadBookFragment holds it as.
 */
public class ReadBookContentLayoutBinding extends ReadBookContentBinding {
    public ReadBookContentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
