/*
 * Binds the comment_sort_header layout. The public constructor collects its two views once,
 * through the static index table, and hands them to EmptyStateBinding. A single dirty flag then
 * tracks whether a rebind is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;

/**
 * The binding of comment_sort_header: the header over a comment list, whose button picks the sort order.
 */
public class CommentSortHeaderBinding extends EmptyStateBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the sort button's id to slot 1 of the views array that mapBindings fills; slot 0 holds
     * the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sortButton, 1);
    }

    /**
     * Starting with every bit set means bindings count as pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public CommentSortHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the size of the views array: the root plus the sort button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CommentSortHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1]);
        this.headerView.setTag(null);
        // Tagging the root lets this binding be found again from its view.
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
        // There are no observed fields, so no change ever asks for a rebind.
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
