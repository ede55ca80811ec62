/*
 * Abstract data-binding base for a layout with two child views, which the constructor keeps as
 * final fields after passing the binding component, root and local field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DualViewBinding extends ViewDataBinding {

    public final View primaryView;
    public final View secondaryView;

    public DualViewBinding(Object bindingComponent, View root, int localFieldCount,
                           View primaryView, View secondaryView) {
        super(bindingComponent, root, localFieldCount);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}
