/*
 * Abstract data-binding base for a screen built around a vertical view pager inside a coordinator
 * layout, keeping references to the coordinator, the frame and the pager.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.viewpager.MyVerticalViewPager;
import com.pnikosis.materialishprogress.ProgressWheel;

public abstract class ViewPagerBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout frameLayout;
    public final MyVerticalViewPager viewPager;

    public ViewPagerBinding(Object _bindingComponent, View _root,
                               int _localFieldCount, CoordinatorLayout coordinatorLayout, FrameLayout frameLayout,
                               ProgressWheel progressWheel, MyVerticalViewPager viewPager) {
        // The superclass gets the binding component, root view and local field count before the
        // view fields are assigned from the matching arguments.
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.frameLayout = frameLayout;
        this.viewPager = viewPager;
    }
}
