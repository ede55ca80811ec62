/*
 * Binds the confirm-follow sheet: the constructor puts the root and three views found by id into
 * fields, tags the root with this binding and marks the binding dirty. No variable is bound, so
 * executeBindings only takes and clears the dirty flags. hasPendingBindings stays true from
 * construction until that first run.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;

/**
 * The binding of confirm_follow_bottomsheet_layout, the sheet that offers to follow a user before opening their profile (FollowListener).
 */
public class ConfirmFollowBottomsheetLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot, 1 to 3, in the array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.usernameText, 1);
        sViewsWithIds.put(R.id.followButton, 2);
        sViewsWithIds.put(R.id.viewProfileButton, 3);
    }

    public final View root;
    public final android.widget.TextView usernameText;
    public final com.google.android.material.button.MaterialButton followButton;
    public final com.google.android.material.button.MaterialButton viewProfileButton;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 0, and
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public ConfirmFollowBottomsheetLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The array has four slots: the constructor reads the root from slot 0 and the three
        // mapped views from 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ConfirmFollowBottomsheetLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.usernameText = (android.widget.TextView) bindings[1];
        this.followButton = (com.google.android.material.button.MaterialButton) bindings[2];
        this.viewProfileButton = (com.google.android.material.button.MaterialButton) bindings[3];
        this.root.setTag(null);
        // Stores this binding on the root view under the BindingTags.dataBinding key.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public static ConfirmFollowBottomsheetLayoutBinding bind(View root) {
        return (ConfirmFollowBottomsheetLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root, R.layout.confirm_follow_bottomsheet_layout);
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, then requestRebind schedules
            // executeBindings.
            mDirtyFlags = 0x1L;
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
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the same lock as invalidateAll means a flag set by
            // another thread is either seen here or left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
