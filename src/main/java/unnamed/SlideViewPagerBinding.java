/*
 * Data-binding class for a layout with a view pager and a dot container. The constructor maps the
 * layout's views into the parent binding's fields, and dirtyFlags records whether a rebind is
 * pending. With no variables, executeBindings only clears that flag.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SlideViewPagerBinding extends ViewPagerWithDotsBinding {
public static final ViewDataBinding.IncludedLayouts includes = null;
/**
 * The three ids fill slots 1 to 3; together with slot 0 they give the size of 4 passed to
 * mapBindings.
 */
public static final SparseIntArray viewIdMap = new SparseIntArray();
public long dirtyFlags = -1L;
static  {
viewIdMap.put(com.evrovan.erudirereader.R.id.root, 1);
viewIdMap.put(com.evrovan.erudirereader.R.id.viewpager, 2);
viewIdMap.put(com.evrovan.erudirereader.R.id.dotContainer, 3);
}

public SlideViewPagerBinding(DataBindingComponent bindingComponent, View root) {
this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
}
private SlideViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
, (android.widget.LinearLayout) bindings[3]
, (android.widget.LinearLayout) bindings[0]
, (android.widget.FrameLayout) bindings[1]
, (androidx.viewpager.widget.ViewPager) bindings[2]
);
this.rightPanel.setTag(null);
root.setTag(DataBindingIds.dataBinding,this);
invalidateAll();
}
@Override
public void executeBindings() {
synchronized(this) {
dirtyFlags = 0;
}
}
@Override
public boolean hasPendingBindings() {
synchronized(this) {
if (dirtyFlags != 0) {
return true;
}
}
return false;
}
@Override
public void invalidateAll() {
synchronized(this) {
// Setting the flag before requestRebind makes hasPendingBindings return true until executeBindings
// resets it to 0.
dirtyFlags = 1;
}
requestRebind();
}

@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
return false;
}
}
