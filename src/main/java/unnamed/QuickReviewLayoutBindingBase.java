package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The book page's quick review form (quick_review_layout, inflated from the page's search stub):
 * its text input. QuickReviewLayoutBinding is the generated binding.
 */
public abstract class QuickReviewLayoutBindingBase extends ViewDataBinding {
    public final EditText input;

    protected QuickReviewLayoutBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText input) {
        super(bindingComponent, root, localFieldCount);
        this.input = input;
    }
}
