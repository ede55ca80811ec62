/*
 * Wraps the inflated text_activity view tree so the screen gets typed fields for its five views
 * with ids. The public constructor has mapBindings walk the tree into a six-slot array, with the
 * root at slot 0 and each view at the slot that sViewsWithIds gives its id. The private
 * constructor then casts each slot into its field. The dirty state is a single bit: the
 * constructor and invalidateAll set it, hasPendingBindings reads it and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

/**
 * The binding of text_activity (AddTextActivity): a toolbar with close, title and done, the text input
 * and its length counter.
 */
public class TextActivityBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so the five
     * ids take slots 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.actionButton, 3);
        sViewsWithIds.put(R.id.inputView, 4);
        sViewsWithIds.put(R.id.counterView, 5);
    }

    public final View rootLayout;
    public final ImageView closeButton;
    public final TextView titleView;
    public final ImageView actionButton;
    public final EditText inputView;
    public final TextView counterView;

    /**
     * Starts with every bit set, but the invalidateAll call at the end of the constructor narrows
     * it to the one bit this layout uses.
     */
    public long mDirtyFlags = -1L;

    public TextActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the array: the root plus five views with ids. A new id in sViewsWithIds
        // needs a slot within this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TextActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (ImageView) bindings[1];
        this.titleView = (TextView) bindings[2];
        this.actionButton = (ImageView) bindings[3];
        this.inputView = (EditText) bindings[4];
        this.counterView = (TextView) bindings[5];
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this layout has, so any nonzero value means a rebind is
            // pending.
            mDirtyFlags = 0x1L;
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
            // The flags are read and cleared under one lock, so hasPendingBindings reports false
            // from here on until the next invalidateAll.
            mDirtyFlags = 0;
        }
        // No view of this layout is bound to an expression; the screen sets them itself.
    }
}
