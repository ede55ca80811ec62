package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding of the reorder sheet (reorder_content_bottom_sheet): its title and header, the list
 * of contents to drag into order, and the done button.
 */
public abstract class ReorderSheetBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView headerText;
    public final RecyclerView recyclerView;
    public final View doneButton;

    public ReorderSheetBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
                               TextView headerText, RecyclerView recyclerView, View doneButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.headerText = headerText;
        this.recyclerView = recyclerView;
        this.doneButton = doneButton;
    }

    /**
     * The binding of an inflated reorder sheet view.
     */
    public static ReorderSheetBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
