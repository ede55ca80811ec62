/*
 * Holds a layout's list and the coordinator layout around it as final fields, set once by a
 * subclass through the constructor; the other arguments go to ViewDataBinding unchanged.
 */
package unnamed;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerDataBindingBase extends ViewDataBinding {
    public final RecyclerView recycler;
    public final CoordinatorLayout coordinatorLayout;

    public RecyclerDataBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycler, CoordinatorLayout coordinatorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.coordinatorLayout = coordinatorLayout;
    }
}
