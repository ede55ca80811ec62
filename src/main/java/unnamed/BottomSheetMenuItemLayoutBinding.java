package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of bottom_sheet_menu_item_layout: a bottom-sheet menu row, bound by BottomSheetItemBinding
 * (icon, title, subtitle, switch from the row's BottomSheetItemBinder).
 */
public class BottomSheetMenuItemLayoutBinding extends BottomSheetItemBinding {
    public BottomSheetMenuItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
