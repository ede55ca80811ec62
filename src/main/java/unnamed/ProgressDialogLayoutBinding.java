/*
 * Data binding for progress_dialog_layout that maps its root plus four views with ids: the
 * background, the message and progress TextViews, and the cancel TextView. No expression is bound,
 * so its only state is a dirty flag that invalidateAll sets and executeBindings clears; the
 * dialog's own code fills and wires the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

/**
 * The binding of progress_dialog_layout (LoadingDialog): a dimmed background that cancels on a tap
 * while the dialog is cancelable, and a panel with the message, the progress and a cancel button.
 */
public class ProgressDialogLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the mapBindings array; slot 0 is the root, so the four ids
        // take 1 to 4 and the array has 5 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundView, 1);
        sViewsWithIds.put(R.id.messageView, 2);
        sViewsWithIds.put(R.id.progressView, 3);
        sViewsWithIds.put(R.id.cancelView, 4);
    }

    public final View rootLayout;
    public final View backgroundView;
    public final TextView messageView;
    public final TextView progressView;
    public final TextView cancelView;

    public long mDirtyFlags = -1L;

    public ProgressDialogLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProgressDialogLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundView = (View) bindings[1];
        this.messageView = (TextView) bindings[2];
        this.progressView = (TextView) bindings[3];
        this.cancelView = (TextView) bindings[4];
        // Stores this binding on the root under BindingTags.dataBinding so it can be looked up
        // from the view.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is -1 before the constructor's invalidateAll and 1 after it; both count as
            // pending until executeBindings stores 0.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout is bound to an expression; the screen sets them itself.
    }
}
