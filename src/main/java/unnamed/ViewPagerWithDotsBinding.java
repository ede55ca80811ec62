/*
 * A data binding holder that exposes a view pager, its frame container and two linear panels as
 * public finals.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evrovan.erudirereader.R;

public abstract class ViewPagerWithDotsBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final ViewPager viewPager;

    public ViewPagerWithDotsBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout leftPanel, LinearLayout rightPanel, FrameLayout container, ViewPager viewPager) {
        super(bindingComponent, view, localFieldCount);
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.container = container;
        this.viewPager = viewPager;
    }

    /**
     * Binds an already inflated view of viewpager_with_dot_layout using the default binding
     * component. The result is cast, so that layout must produce this binding type.
     */
    public static ViewPagerWithDotsBinding bind(View view) {
        return (ViewPagerWithDotsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.viewpager_with_dot_layout);
    }
}
