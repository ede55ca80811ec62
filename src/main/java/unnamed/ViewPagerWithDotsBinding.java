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

    /**
     * Parameter order must match the call site. The two LinearLayouts have the same type, so
     * swapping them still compiles.
     */
    public ViewPagerWithDotsBinding(Object obj, View view, int i2, LinearLayout linearLayout, LinearLayout linearLayout2, FrameLayout frameLayout, ViewPager viewPager2) {
        super(obj, view, i2);
        this.leftPanel = linearLayout;
        this.rightPanel = linearLayout2;
        this.container = frameLayout;
        this.viewPager = viewPager2;
    }

    /**
     * The view must come from R.layout.viewpager_with_dot_layout, because the result is cast to
     * this class.
     */
    public static ViewPagerWithDotsBinding bind(View view) {
        return (ViewPagerWithDotsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.viewpager_with_dot_layout);
    }
}
