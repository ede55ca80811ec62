package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of a row of the reorder sheet (reorder_item_layout): the content's title and the
 * handle it is dragged by.
 */
public abstract class ReorderItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final View dragHandle;

    public ReorderItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, View dragHandle) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.dragHandle = dragHandle;
    }
}
