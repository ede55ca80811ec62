/*
 * Binds a card layout's views to typed fields: the card, an input layout with a text input, an
 * action row with two buttons, a message layout with an OK text view, and a loader frame. The
 * class exposes no bound variables. Its dirty flags therefore only record a pending invalidateAll,
 * and executeBindings just clears them.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

public class CardActionsBinding extends CardActionsBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids use
     * slots 1 to 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.input_layout, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.actions, 4);
        sViewsWithIds.put(R.id.action_two, 5);
        sViewsWithIds.put(R.id.action_one, 6);
        sViewsWithIds.put(R.id.message_layout, 7);
        sViewsWithIds.put(R.id.ok, 8);
        sViewsWithIds.put(R.id.loader, 9);
    }
    
    public long mDirtyFlags = -1L;

    public CardActionsBinding(DataBindingComponent bindingComponent, View root) {
        // The 10 is the slot count and must exceed the largest index in sViewsWithIds, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CardActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot that sViewsWithIds gives that view, and the argument
        // order must match the base constructor. The 0 is the number of observed fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under DataBindingIds.dataBinding so it can be
        // looked up from the view.
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
