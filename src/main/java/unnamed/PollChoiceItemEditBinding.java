/*
 * Binding for a poll choice row that has no bound variables. The root goes through mapBindings,
 * and the choice input and remove button are found with findViewById on the root, then exposed as
 * fields for the view holder. After the constructor's single rebind, executeBindings only clears
 * the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of poll_choice_item_edit.
 * The choice field and its remove button, found by id (PollChoiceViewHolder).
 */
public class PollChoiceItemEditBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final View rootLayout;
    public final android.widget.EditText choiceInput;
    public final android.widget.ImageView removeButton;
    public long mDirtyFlags = -1L;

    public PollChoiceItemEditBinding(DataBindingComponent bindingComponent, View root) {
        // Only the root takes a slot; sViewsWithIds is empty, which is why the two child views are
        // looked up by id below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PollChoiceItemEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        // findViewById gives null if the inflated layout lacks this id, and the field then stays
        // null for the view holder.
        this.choiceInput = root.findViewById(com.evrovan.erudirereader.R.id.choiceInput);
        this.removeButton = root.findViewById(com.evrovan.erudirereader.R.id.removeButton);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // There is one dirty bit, and since onFieldChange always returns false, only
            // invalidateAll sets it.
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
