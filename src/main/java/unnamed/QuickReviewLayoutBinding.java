/*
 * Binds quick_review_layout with no variables, handing its text input to
 * QuickReviewLayoutBindingBase, where input is final and so must be supplied through the super
 * constructor. The dirty bit only records whether an empty binding pass is due.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

/**
 * The binding of quick_review_layout.
 * Its text input is the one view the book page reads (QuickReviewLayoutBindingBase.input).
 */
public class QuickReviewLayoutBinding extends QuickReviewLayoutBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.input, 1);
    }

    public final View rootLayout;
    public long mDirtyFlags = -1L;

    public QuickReviewLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings runs as an argument, before any constructor body, so the mapped array exists
        // when the super call needs bindings[1]. Two slots: root at 0, input at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private QuickReviewLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast throws ClassCastException if the view with id input is not an EditText.
        super(bindingComponent, root, 0, (EditText) bindings[1]);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout is bound to a variable.
        synchronized (this) {
            // Clearing makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
