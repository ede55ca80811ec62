package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of ad_unified_large_itemsx2: the large native ad laid out for a wider slot, with
 * the same views as ad_unified_large_items.
 */
public class AdUnifiedLargeItemsx2Binding extends AdUnifiedLargeItemsBinding {
    public AdUnifiedLargeItemsx2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
