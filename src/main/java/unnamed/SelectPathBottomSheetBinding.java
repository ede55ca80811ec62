package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The binding of select_path_bottom_sheet: the Books / Insights choice that
 * {@link BaseBookCardBindingImpl} binds (the mapper names this class for the layout).
 */
public class SelectPathBottomSheetBinding extends BaseBookCardBindingImpl {

    public SelectPathBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
