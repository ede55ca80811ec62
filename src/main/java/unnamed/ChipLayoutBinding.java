package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper makes for chip_layout: the chip binding of the first commit
 * (ChipItemBinding3: layout, label and icon), under the mapper's name.
 */
public class ChipLayoutBinding extends ChipItemBinding3 {

    public ChipLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
