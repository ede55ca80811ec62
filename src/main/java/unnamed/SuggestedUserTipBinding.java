/*
 * Binds suggested_user_tip on top of GeneratedBindingBase. mapBindings collects the root and four
 * ids. The constructor hands the tips list and progress label to the base and keeps the empty
 * state and divider in fields of their own. The base gets null for its image and its second text
 * slot, so those stay null here. No variable is bound, so the dirty flag only marks a pending
 * rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evrovan.erudirereader.R;

/**
 * The binding of suggested_user_tip, the own profile's setup tips block: its progress label, the
 * tips list, the empty state and the divider (ProfileTipsAdapterHelper fills it).
 */
public class SuggestedUserTipBinding extends GeneratedBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tipsList, 1);
        sViewsWithIds.put(R.id.progressLabel, 2);
        sViewsWithIds.put(R.id.emptyState, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    public final View rootLayout;
    public long mDirtyFlags = -1L;

    public SuggestedUserTipBinding(DataBindingComponent bindingComponent, View root) {
        // 5 views are collected: the root at index 0, then tipsList, progressLabel, emptyState and
        // divider at 1 to 4, in the order registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SuggestedUserTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The tips list goes in the base's recycler slot and the progress label in its text slot.
        super(bindingComponent, root, 0, null, null, (RecyclerView) bindings[1], (TextView) bindings[2]);
        this.emptyState = (View) bindings[3];
        this.divider = (View) bindings[4];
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
            mDirtyFlags = 0;
        }
    }
}
