/*
 * Binds the referral footer layout. mapBindings fills four slots: the root at 0, then the text,
 * progress bar and action button at the indices sViewsWithIds gives their ids. The constructor
 * casts each slot to its field. No value is bound by expression; the flags only track whether a
 * rebind is pending. invalidateAll sets them and executeBindings clears them, both under the
 * object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;

/**
 * The wallet's footer: friends referred against the goal of five, and the invite button.
 */
public class ReferralProgressBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These numbers are slot indices in the array mapBindings returns; they must stay below
        // the size 4 passed in the constructor and match the casts made there.
        sViewsWithIds.put(R.id.referralText, 1);
        sViewsWithIds.put(R.id.referralProgress, 2);
        sViewsWithIds.put(R.id.actionButton, 3);
    }

    public final View root;
    public final android.widget.TextView referralText;
    public final com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar referralProgress;
    public final com.google.android.material.button.MaterialButton actionButton;
    public long mDirtyFlags = -1L;

    public ReferralProgressBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReferralProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.referralText = (android.widget.TextView) bindings[1];
        this.referralProgress = (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[2];
        this.actionButton = (com.google.android.material.button.MaterialButton) bindings[3];
        this.root.setTag(null);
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
            // The flags are read and reset inside the same lock, so an invalidateAll running on
            // another thread is not lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
