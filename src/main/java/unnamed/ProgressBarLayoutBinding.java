/*
 * Binds a layout that holds a web browser view plus two included layouts, a toolbar and a material
 * progress indicator, each with its own child binding. This binding has no expressions of its own.
 * It tracks change bits for the two children, forwards invalidation and pending checks to them,
 * and runs their bindings when it executes. Changes to either child object arrive through
 * onFieldChange, which routes local field 0 to the toolbar and local field 1 to the progress
 * binding.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

public class ProgressBarLayoutBinding extends BaseDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits are 1 for a toolbar change, 2 for a progress change and 4 for a full rebind.
     */
    public long mDirtyFlags;
    public final FrameLayout progressContainer;
    public final LinearLayout rootLayout;

    static {
        // Six slots in all. Slot 1 hosts the toolbar include bound at slot 3, slot 2 hosts the
        // progress include at slot 4, and the browser sits at slot 5 through sViewsWithIds.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"layout_tool_bar"}, new int[]{3}, new int[]{R.layout.layout_tool_bar});
        sIncludes.setIncludes(2, new String[]{"layout_material_progress"}, new int[]{4}, new int[]{R.layout.layout_material_progress});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.browser, 5);
    }

    public ProgressBarLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProgressBarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: 0 for the toolbar binding and 1 for the
        // progress binding.
        super(bindingComponent, root, 2, (WebView) bindings[5], (FrameLayout) bindings[2], (MaterialProgressLayoutBinding) bindings[4], (BookEditBindingImpl) bindings[3]);
        this.mDirtyFlags = -1;
        this.browser.setTag((Object) null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag((Object) null);
        FrameLayout frameLayout = (FrameLayout) bindings[1];
        this.progressContainer = frameLayout;
        frameLayout.setTag((Object) null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so this binding reports pending
        // until both children are done.
        if (this.toolBarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Children are invalidated too, so one call refreshes the whole tree.
            this.mDirtyFlags = 4;
        }
        this.toolBarBinding.invalidateAll();
        this.progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeToolBar(fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeProgress(fieldId);
    }

    public final boolean onChangeToolBar(int fieldId) {
        // Only the whole-object id 0 marks the toolbar dirty, and other ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeProgress(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared without being read, since nothing here depends on them beyond
            // running the included bindings.
            this.mDirtyFlags = 0;
        }
        this.toolBarBinding.executeBindingsInternal();
        this.progressBinding.executeBindingsInternal();
    }
}
