/*
 * Binds quick_menu_chip_layout to one ChipInfo variable: the chip image is found through the id
 * table, setChipInfo stores the value and marks bit 0x1 dirty, and executeBindings, run after
 * requestRebind, enables the chip unless the ChipInfo disables the quick menu. Bit 0x2 is set only
 * by invalidateAll, so a full invalidation also rebinds.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;

/**
 * The binding of quick_menu_chip_layout, the quick menu chip in front of a chip list (ChipItemAdapter); it shows the chip list's
 * ChipInfo.
 */
public class QuickMenuChipLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 in the mapped array; index 0 is the root, hence the size 2 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.chip, 1);
    }

    public final View rootLayout;
    public final ImageView chip;

    public ChipInfo mChipInfo;
    public long mDirtyFlags = -1L;

    public QuickMenuChipLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private QuickMenuChipLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.chip = (ImageView) bindings[1];
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setChipInfo(ChipInfo chipInfo) {
        // Stored before the flag is raised so the rebind reads the new value.
        this.mChipInfo = chipInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public ChipInfo getChipInfo() {
        return mChipInfo;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x3L;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setChipInfo during this pass
            // marks a new change and is bound on the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no ChipInfo the chip keeps whatever enabled state it had; isDisableQuickMenu
            // true gives setEnabled(false).
            if (mChipInfo != null) {
                chip.setEnabled(!mChipInfo.isDisableQuickMenu());
            }
        }
    }
}
