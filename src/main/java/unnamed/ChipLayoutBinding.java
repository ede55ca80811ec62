package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper makes for chip_layout: the chip binding (ChipItemBindingImpl: layout,
 * label and icon), under the mapper's name.
 */
public class ChipLayoutBinding extends ChipItemBindingImpl {

    public ChipLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
