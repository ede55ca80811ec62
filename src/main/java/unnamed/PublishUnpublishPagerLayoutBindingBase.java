/*
 * Keeps the floating add button, coordinator layout and vertical pager of a data-bound layout in
 * final fields, while ViewDataBinding gets the binding component, root and local field count.
 */
package unnamed;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.customviews.viewpager.MyVerticalViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class PublishUnpublishPagerLayoutBindingBase extends ViewDataBinding {
    public final FloatingActionButton add;
    public final CoordinatorLayout coordinatorLayout;
    public final MyVerticalViewPager pager;

    /**
     * The three views follow the superclass's arguments, so a subclass passes them in that order.
     */
    public PublishUnpublishPagerLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton add, CoordinatorLayout coordinatorLayout, MyVerticalViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.coordinatorLayout = coordinatorLayout;
        this.pager = pager;
    }
}
