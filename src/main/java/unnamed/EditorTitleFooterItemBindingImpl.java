/*
 * Binds the title-and-footer editor row. The public constructor has mapBindings collect the
 * layout's views into a six-slot array: slot 0 holds the root FrameLayout, and slots 1 to 5 hold
 * the views keyed in sViewsWithIds, which go to the superclass. mDirtyFlags records whether a
 * rebind is pending. invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.editor.EditorLayout;
import com.evrovan.erudirereader.editor.SpanTouchTextView;

/**
 * The binding of editor_title_footer_item, whose views are those of EditorTitleFooterItemBinding.
 */
public class EditorTitleFooterItemBindingImpl extends EditorTitleFooterItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each number is the slot in the mapBindings array where that view lands, so it must match
        // the index cast to that view's type in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.titleView, 3);
        sViewsWithIds.put(R.id.editorLayout, 4);
        sViewsWithIds.put(R.id.footerView, 5);
    }

    public final FrameLayout rootView;
    public long mDirtyFlags = -1L;

    public EditorTitleFooterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 6 is the array size: the root plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EditorTitleFooterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Barrier) bindings[1], (LinearLayout) bindings[2], (SpanTouchTextView) bindings[3], (EditorLayout) bindings[4], (View) bindings[5]);
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        // Storing the binding under BindingTags.dataBinding on the root lets the binding be found
        // again from its view.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting any nonzero value marks the binding dirty, so hasPendingBindings returns
            // true until executeBindings runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The layout binds no expression to these views; the screen sets them itself.
        synchronized (this) {
            // Clearing the flags is all a rebind does here, because no view has a bound
            // expression.
            mDirtyFlags = 0;
        }
    }
}
