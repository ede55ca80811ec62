package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.viewpager.MyVerticalViewPager;

/**
 * What a reader page (ReadBookFragment) uses of its host's binding (BaseLibraryBinding): the
 * comment sheet, the pager of the reader's pages and the background behind the content.
 */
public abstract class ParentBinding extends ViewDataBinding {
    public BookListBinding commentContainer;
    public MyVerticalViewPager viewPager;
    public View contentBackground;

    public ParentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
