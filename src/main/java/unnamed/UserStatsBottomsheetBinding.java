/*
 * Gathers the sheet's root, title and stats views into fields through an id-to-slot table and tags
 * the root with this binding. It registers no observable fields, so onFieldChange never reports a
 * change. executeBindings only clears the dirty flags and never sets the views' text.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;

/**
 * The binding of user_stats_bottomsheet, a user's account statistics (AccountStatsDialog).
 */
public class UserStatsBottomsheetBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 of the mapBindings array is the root, so two ids give an array of size 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.statsText, 2);
    }

    public final View root;
    public final android.widget.TextView titleText;
    public final android.widget.TextView statsText;
    /**
     * Nonzero until the first executeBindings; hasPendingBindings reports whether it is nonzero.
     */
    public long mDirtyFlags = -1L;

    public UserStatsBottomsheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UserStatsBottomsheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.titleText = (android.widget.TextView) bindings[1];
        this.statsText = (android.widget.TextView) bindings[2];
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
        // Clearing the flags under the lock makes hasPendingBindings turn false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
